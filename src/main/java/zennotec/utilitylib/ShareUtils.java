package zennotec.utilitylib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares message text, or a message page drawn as an image, with other apps.
 */
public class ShareUtils {

    /**
     * Lets the user pick any app that accepts plain text, with title as the chooser heading.
     */
    public static void shareText(Context context, String subject, String title, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, title));
    }

    /**
     * Sends the text straight to WhatsApp, or shows a toast if it is not installed. subject and
     * title are not used.
     */
    public static void shareToWhatsApp(Context context, String subject, String title, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        send.setPackage("com.whatsapp");
        try {
            context.startActivity(send);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showToast(context, "WhatsApp is not installed");
        }
    }

    /**
     * Draws the message page at the given pager position into a PNG under the app's external
     * Pictures directory and offers it to other apps through the FileProvider with authority
     * packageName + ".fileprovider".
     */
    public static void shareAsImage(Activity activity, int position) {
        // SmsFragment tags each page's frame with its pager position.
        View page = activity.getWindow().getDecorView().findViewWithTag(Integer.valueOf(position));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(page.getWidth(), 1), Math.max(page.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));

        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "sms_" + position + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/png");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, "Share image"));
    }
}
