package zennotec.utilitylib;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter over font names; getItem(position) returns the name.
 */
public class FontAdapter extends ArrayAdapter<String> {
    public FontAdapter(Context context, List<String> fontNames) {
        super(context, android.R.layout.simple_spinner_item, fontNames);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
