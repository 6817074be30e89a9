/*
 * Share-button handler for SmsFragment's edit dialog. saveSms records the fragment's original
 * message as sent, and then the edited dialog text is shared, so the saved record and the shared
 * text can differ.
 */
package com.zennotec.loveforarabic;

import android.content.DialogInterface;
import android.widget.EditText;

import zennotec.utilitylib.ShareUtils;

class ShareDialogListener implements DialogInterface.OnClickListener {
	final SmsFragment fragment;
	final EditText input;

	ShareDialogListener(SmsFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
	}
	


	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
	    
	    fragment.saveSms();
	    ShareUtils.shareText(fragment.getActivity(),"","",String.valueOf(input.getText()));
	 
	    
	         
	}
}
