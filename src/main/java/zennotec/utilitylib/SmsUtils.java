package zennotec.utilitylib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a message to the device's messaging app.
 */
public class SmsUtils {
    /**
     * Opens the messaging app with the message as its body; an empty recipient leaves the choice
     * to the user. The subject is accepted but not used, since SMS has no subject. Throws
     * ActivityNotFoundException if no app handles smsto: links.
     */
    public static void sendSms(Activity activity, String recipient, String subject, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + recipient));
        intent.putExtra("sms_body", message);
        activity.startActivity(intent);
    }
}
