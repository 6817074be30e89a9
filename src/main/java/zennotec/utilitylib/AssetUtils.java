package zennotec.utilitylib;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Opens files from the app's assets as text.
 */
public class AssetUtils {
    /**
     * Reads the asset as UTF-8. The caller closes the reader; a missing asset throws
     * FileNotFoundException.
     */
    public static BufferedReader openReader(Activity activity, String path) throws IOException {
        return new BufferedReader(new InputStreamReader(activity.getAssets().open(path), StandardCharsets.UTF_8));
    }
}
