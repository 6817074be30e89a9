/*
 * Shows one message, styled from the stored font size, color and background, with BaseScreen's
 * statics as fallbacks. It offers an edit-then-share button and a direct share button. Its
 * arguments carry the text (sms_body), its position (count) and the category ID (smsTypeTag).
 * saveSms turns these into a FavoriteSms recorded as sent before each share. The view fields are
 * static, so each fragment that builds its view overwrites them, and they point at the most
 * recently created fragment's views.
 */
package com.zennotec.loveforarabic;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.logging.Logger;

import zennotec.utilitylib.ShareUtils;

import com.zennotec.loveforarabic.ads.SmsRepository;
import com.zennotec.loveforarabic.db.DbManager;
import com.zennotec.loveforarabic.model.FavoriteSms;

public class SmsFragment extends Fragment implements View.OnClickListener {


	
		static Button editButton = null;
		static ImageView shareImage;
		static TextView bodyText;
		static int count;

	static FrameLayout frameLayout;static FrameLayout frameLayout1;
	

	/**
	 * Package-private so ShareDialogListener can call it. smsTypeTag must be a decimal integer
	 * string, or parseInt throws before anything is saved.
	 */
	final void saveSms()

	{
		FavoriteSms newEntry = new FavoriteSms();
		newEntry.setCategoryId(Integer.parseInt(getArguments().getString("smsTypeTag")));
		newEntry.setPosition(getArguments().getInt("count"));
		newEntry.setMessage(getArguments().getString("sms_body"));
		SmsRepository.saveMessage(newEntry, "sent");
		
	}

	   
	   @SuppressLint("NewApi")
	   @Override
	   public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	                     Bundle savedInstanceState) {
	    
		  View v = inflater.inflate(R.layout.fragments, container, false);
	
		    
		    
	
		   bodyText   = (TextView) v.findViewById(R.id.tv_body);
	
		   frameLayout = (FrameLayout) v.findViewById(R.id.frameLay);
		   frameLayout1 = (FrameLayout) v.findViewById(R.id.frameLay1);


		   
		   editButton = (Button) v.findViewById(R.id.btn_edit);
		   shareImage = (ImageView) v.findViewById(R.id.btn_sharewhat);
		   
		   // Tags the inner frame with this message's position.
		   frameLayout1.setTag(getArguments().getInt("count"));


		    bodyText.setText(getArguments().getString("sms_body"));
		    // With no stored size, the static fontSize is used as is. A stored value is an offset
		    // added to 18, so a stored 4 gives text size 22.
		    if (DbManager.getInt("FONT_SIZE") == -1) {
		        bodyText.setTextSize(BaseScreen.fontSize);
		      }
		      else {
		        bodyText.setTextSize(18 + DbManager.getInt("FONT_SIZE"));
		      }
		    if (DbManager.getInt("FONT_COLOR") == -1) {
		        bodyText.setTextColor(BaseScreen.fontColor);
		      }
		      else
		      {
		        bodyText.setTextColor(DbManager.getInt("FONT_COLOR"));
		      }
		      if (android.os.Build.VERSION.SDK_INT >= 21) {
		        // The typeface is taken from the static set on Apply, not from the stored index.
		        bodyText.setTypeface(BaseScreen.fontTypeface);
		      }

		      // In color mode, both frames get the stored BG_COLOR, or the static bgColor when
		      // nothing is stored. In image mode, both get the shared bgDrawable.
		      if(BaseScreen.bgUsesColor)
		      {
		      
		      if (DbManager.getInt("BG_COLOR") == -1) {

		    	  frameLayout.setBackgroundColor(BaseScreen.bgColor);
		    	  frameLayout1.setBackgroundColor(BaseScreen.bgColor);
				 	
		        }
		      else
			      {

		    	  frameLayout.setBackgroundColor(DbManager.getInt("BG_COLOR"));
		    	  frameLayout1.setBackgroundColor(DbManager.getInt("BG_COLOR"));
				 
			      }
		      }
		      
			  else
			  { 
				  frameLayout.setBackgroundDrawable(BaseScreen.bgDrawable);
				  frameLayout1.setBackgroundDrawable(BaseScreen.bgDrawable);
			  } 
		      	 
		   
		   
			   count = getArguments().getInt("count");
		 
		   editButton.setOnClickListener(this); 
		   shareImage.setOnClickListener(this);


      return v;
	   }
    @Override
    public void onClick(View v) 
    {
      	// Edit opens a dialog pre-filled with the message in fixed 24sp black-on-white text,
      	// regardless of the display settings. Share passes the edited text to ShareDialogListener,
      	// and Cancel closes the dialog.
      	if (v.getId() == R.id.btn_edit) {
      		  
      	    Logger.log("Fragment", "click method2 called");
      	    
      	    
      		  AlertDialog.Builder alert = new AlertDialog.Builder(v.getContext());
      		  
      		  // Set an EditText view to get user input 
      		  final EditText input = new EditText(v.getContext());
      		  
      		  alert.setView(input);
      		  final String smsText = getArguments().getString("sms_body");
      		  input.setText(smsText);

		        input.setTextSize(24);
		      
      		  // sets background color
      		  input.setBackgroundColor(Color.parseColor("WHITE"));

        		  input.setTextColor(Color.parseColor("BLACK"));

      		  
      		  alert.setPositiveButton("Share", new ShareDialogListener(this, input));

      		  alert.setNegativeButton("Cancel", new CancelDialogListener(this));
      		  AlertDialog dialog = alert.create();
      		  dialog.show();
      		  }
	    
      	// A direct share records the unedited message as sent before passing it to ShareUtils.
      	if (v.getId() == R.id.btn_sharewhat) 
	     {   
		      saveSms();
	    	ShareUtils.shareToWhatsApp(getActivity(),"","", getArguments().getString("sms_body"));
	     }
	     
   }
}
