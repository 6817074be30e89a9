/*
 * Handles the two-item share choice on LoveQuotesScreen. Item 0 shares the current pager page as
 * an image, and item 1 shares the message as plain text. Both record the message as sent through
 * screen.saveMessage.
 */
package com.zennotec.loveforarabic;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import zennotec.utilitylib.ShareUtils;

class ShareOptionsListener implements DialogInterface.OnClickListener {
	final LoveQuotesScreen screen;
	final String message;

	ShareOptionsListener(LoveQuotesScreen screen, String message) {
        this.screen = screen;
        this.message = message;
	}
	


	@Override
	public void onClick(DialogInterface dialog, int value) {

       switch (value) {
            case 0:
 
                Log.i(screen.TAG, "Sending Text as image. Checking permission.");
                // Sharing an image needs write access to external storage. Without it, the
                // permission is requested and nothing is shared or saved on this click.
                if (ContextCompat.checkSelfPermission(screen, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // Permission has not been granted. Request permission.

                    screen.requestWritePermission();
                    return;
                } else {
                    // PErmission is already granted, proceed with accessing External Storage

                    Log.i(screen.TAG, "Write file permission has already been granted. Sending text as image.");

                     ShareUtils.shareAsImage(screen, screen.viewPager.getCurrentItem());
                     
                     // Here the message is saved after the image is handed off; in case 1 it is
                     // saved before the text is shared.
                     screen.saveMessage(message, "sent");
                     
                        
                }
                 
                break;
            case 1:
           	    screen.saveMessage(message, "sent");
                ShareUtils.shareText(screen,"","", message);
          
               break;
            // Any other position does nothing.
            default :
            	
            	
            	
            }
    }
}
