/*
 * Cancel-button handler for SmsFragment's edit dialog. A click only cancels the dialog.
 */
package com.zennotec.loveforarabic;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final SmsFragment fragment;
	CancelDialogListener(SmsFragment fragment) {
        this.fragment = fragment;
	}
	


	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
      dialog.cancel();	
	    
	         
	}
}
