package zennotec.utilitylib;

/**
 * Prepares message text read as UTF-8 for the replacement rules in Sms.setText.
 */
public class SmsTextUtils {
    /**
     * Each U+FFFD replacement character becomes its Latin-1 mojibake form (U+00EF U+00BF U+00BD),
     * which is the form Sms.setText looks for. Nothing else is changed.
     */
    public static String normalize(String text) {
        return text.replace("\uFFFD", "\u00ef\u00bf\u00bd");
    }
}
