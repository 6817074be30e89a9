package zennotec.utilitylib;

/**
 * Turns a category name such as "sweet_love" into a screen title such as "Sweet Love".
 */
public class TitleFormatter {
    /**
     * Underscores become spaces, the ends are trimmed and the first letter of each word is
     * upper-cased; the other letters are left as they are.
     */
    public static String format(String name) {
        char[] chars = name.replace('_', ' ').trim().toCharArray();
        boolean wordStart = true;
        for (int i = 0; i < chars.length; i++) {
            if (Character.isWhitespace(chars[i])) {
                wordStart = true;
            } else if (wordStart) {
                chars[i] = Character.toUpperCase(chars[i]);
                wordStart = false;
            }
        }
        return new String(chars);
    }
}
