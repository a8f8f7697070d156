/*
 * Treats null and "" alike as empty, while " " is not empty.
 */
package unnamed;

/**
 * String checks shared by the screens.
 */
public final class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
