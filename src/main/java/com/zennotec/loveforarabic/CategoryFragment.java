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

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Fragment that builds category buttons from assets/category.txt and handles the rate and
 * other-apps buttons.
 */
public class CategoryFragment extends b.j.a.g
												implements View.OnClickListener {

	Button firstButton = null, secondButton = null, thirdButton = null;
	Bundle consentInfo;

	private void populateCategories(LayoutInflater inflater, View rootView) {
		f.a.a.a.b_2 cp2 = new f.a.a.a.b_2();
		f.a.a.a_2 parser = null;
		 
		try {

			// The asset is read through the host activity; any read or parse failure is only
			// logged, and the category list is left empty.
			BufferedReader myInput = new BufferedReader(new InputStreamReader(l().getAssets().open("category.txt")));

			parser = (f.a.a.a_2) cp2.a(myInput);
			
			 // A single button layout is inflated once, so every loop pass reuses the same view;
			 // firstButton refers to its cat_button.
			 View v = inflater.inflate(R.layout.buttons, null);

			// every second entry of the list is used
			for (int i = 0; i < parser.size(); i++)
			{
						
					firstButton = (Button) v.findViewById(R.id.cat_button);
					firstButton.setOnClickListener(this);
					f.a.a.c_2 game = (f.a.a.c_2) parser.get(i);
				
					String gameID = (String) game.get("ID");
				 	firstButton.setTag(gameID);
					firstButton.setText((String) game.get("Name"));
					LinearLayout container = (LinearLayout) v.findViewById(R.id.ll_button);
				
					LinearLayout carousel = (LinearLayout) rootView.findViewById(R.id.ll_sv_in);
					carousel.addView(container);

					// Together with the loop's own increment this skips one entry per pass, e.g. a
					// list of 5 uses entries 0, 2 and 4.
					i++;
				
			

		   }
			
			secondButton = (Button) v.findViewById(R.id.cat2_button);
			secondButton.setOnClickListener(this);
			
			thirdButton = (Button) v.findViewById(R.id.cat3_button);
			thirdButton.setOnClickListener(this);
			
			
		 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (f.a.a.a.c_2 e) {
			e.printStackTrace();
		}

	}


	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.categoryfragment, container, false);

			// Arguments may be absent, in which case consentInfo stays null and a null extra is
			// sent on.
			if (q() != null) {
				consentInfo = q().getBundle("CONSENT_INFO");
			}


		populateCategories(inflater, view);


    return view;
  }
  
  @Override
public void onClick(View view) {

	  
	  Intent i=null;
	  c.a.a_2.a("ContentValues", "onclick() choosesms.j204 viewId: " + view.getId(), 11);

	// Buttons are matched by identity against the fields set in populateCategories.
	if(view == firstButton)
	{
		c.a.a_2.a("ContentValues", "message button pressed");
		 i= new Intent(l(), CustomListViewAndroidExample.class);

		 Button button = (Button) view;
		 String smsType = button.getTag().toString();
			 // The button's tag holds the category ID, which the list screen receives as smstype.
			 i.putExtra("smstype",smsType);
		 i.putExtra("CONSENT_INFO", consentInfo);
			 i.putExtra("isShuffle", true);
	}
	else if(view == secondButton)
	{
		c.a.a_2.a("ContentValues", "Rate app pressed");
		 Uri uri = Uri.parse("market://details?id=com.zennotec.loveforarabic");
        i = new Intent(Intent.ACTION_VIEW, uri);
        
	}
	
	else if(view == thirdButton)
	{
		c.a.a_2.a("ContentValues", "Other App pressed");
		// If the first intent has no handler, the second URI is tried; a failure there is not
		// caught.
		try {
	  	      // Launch Other app of ours
	  	      a(new Intent(Intent.ACTION_VIEW,
	  	          Uri.parse("https://play.google.com/store/search?q=pub:Example Publisher")));
	  	     } catch (ActivityNotFoundException e) {
	  	      // if Other app not found launch our app page 
	  	      a(new Intent(Intent.ACTION_VIEW,
	  	          Uri.parse("http://play.google.com/store/apps/developer?id=Example Publisher")));
	  	     }

		return;
	}
	else
	{
		return;
	}
	
	a(i);
	
	
	
}
  
  
  
}
