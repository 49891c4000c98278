/*
 * True for null or zero length; whitespace alone is not empty.
 */
package lib.common.text.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
