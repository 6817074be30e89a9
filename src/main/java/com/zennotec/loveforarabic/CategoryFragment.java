/*
 * Builds the category screen from a JSON array in the category.txt asset and adds one inflated
 * button row per used entry to the scrolling container. It then routes button clicks. A category
 * button opens CustomListViewAndroidExample with the category ID taken from its tag, the consent
 * bundle from the fragment's arguments, and shuffling on. The other two buttons open the app's
 * store rating page or the publisher's store listing. Read and parse failures are only printed, so
 * the container keeps whatever rows were added before the failure.
 */
package com.zennotec.loveforarabic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zennotec.loveforarabic.ads.SmsRepository;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import app.logging.Logger;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class CategoryFragment extends Fragment
												implements View.OnClickListener {

	Button firstButton = null, secondButton = null, thirdButton = null;
	/**
	 * Taken from the CONSENT_INFO argument. It stays null when the fragment has no arguments and
	 * is then forwarded as null.
	 */
	Bundle consentInfo;

	private void populateCategories(LayoutInflater inflater, View rootView) {
		JSONParser jsonParser = new JSONParser();
		JSONArray categories = null;
		 
		try {

			// The asset must hold a top-level JSON array of objects whose ID and Name are strings;
			// the casts below rely on that shape.
			BufferedReader reader = new BufferedReader(new InputStreamReader(getActivity().getAssets().open("category.txt")));

			categories = (JSONArray) jsonParser.parse(reader);
			reader.close();
			
			// every second entry of the list is used
			for (int i = 0; i < categories.size(); i++)
			{
					// Each category gets its own button layout; firstButton refers to its cat_button.
					View v = inflater.inflate(R.layout.buttons, null);
					// These fields are overwritten on each pass, so afterwards they refer only to
					// the last row's buttons.
					firstButton = (Button) v.findViewById(R.id.cat_button);
					firstButton.setOnClickListener(this);
					JSONObject category = (JSONObject) categories.get(i);
				
					String categoryId = (String) category.get("ID");
				 	// The tag carries the category ID into onClick, which sends it as the smstype
				 	// extra.
				 	firstButton.setTag(categoryId);
					firstButton.setText((String) category.get("Name"));
					LinearLayout container = (LinearLayout) v.findViewById(R.id.ll_button);
				
					LinearLayout carousel = (LinearLayout) rootView.findViewById(R.id.ll_sv_in);
					carousel.addView(container);

					secondButton = (Button) v.findViewById(R.id.cat2_button);
					secondButton.setOnClickListener(this);

					thirdButton = (Button) v.findViewById(R.id.cat3_button);
					thirdButton.setOnClickListener(this);

					// Together with the loop's own increment, the index steps by two. With five
					// entries, rows are built for indexes 0, 2 and 4.
					i++;
				
			

		   }
			
			
		 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.categoryfragment, container, false);

			if (getArguments() != null) {
				consentInfo = getArguments().getBundle("CONSENT_INFO");
			}


		populateCategories(inflater, view);


    return view;
  }
  
  @Override
public void onClick(View view) {

	  
	  Intent i=null;
	  Logger.log("ContentValues", "onclick() choosesms.j204 viewId: " + view.getId(), 11);

	// Buttons are matched by id, so the buttons of every category row act.
	if(view.getId() == R.id.cat_button)
	{
		Logger.log("ContentValues", "message button pressed");
		 i= new Intent(getActivity(), CustomListViewAndroidExample.class);

		 Button button = (Button) view;
		 // A category whose ID is missing leaves a null tag, and toString would then throw here.
		 String smsType = button.getTag().toString();
			 i.putExtra("smstype",smsType);
		 i.putExtra("CONSENT_INFO", consentInfo);
			 i.putExtra("isShuffle", true);
	}
	else if(view.getId() == R.id.cat2_button)
	{
		Logger.log("ContentValues", "Rate app pressed");
		 Uri uri = Uri.parse("market://details?id=com.zennotec.loveforarabic");
        i = new Intent(Intent.ACTION_VIEW, uri);
        
	}
	
	else if(view.getId() == R.id.cat3_button)
	{
		Logger.log("ContentValues", "Other App pressed");
		// This branch starts its own activity and returns, so only the category and rate branches
		// reach the shared startActivity below. If no app handles the search link, the
		// developer-page link is tried instead.
		try {
	  	      // Launch Other app of ours
	  	      startActivity(new Intent(Intent.ACTION_VIEW,
	  	          Uri.parse("https://play.google.com/store/search?q=pub:Example Publisher")));
	  	     } catch (ActivityNotFoundException e) {
	  	      // if Other app not found launch our app page 
	  	      startActivity(new Intent(Intent.ACTION_VIEW,
	  	          Uri.parse("http://play.google.com/store/apps/developer?id=Example Publisher")));
	  	     }

		return;
	}
	else
	{
		// Any other view leaves i null, so the method returns before startActivity.
		return;
	}
	
	// Rate needs a store app; without one a toast is shown.
	try {
		startActivity(i);
	} catch (ActivityNotFoundException e) {
		SmsRepository.showToast(getActivity(), "Please install browser");
	}
	
	
	
}
  
  
  
}
