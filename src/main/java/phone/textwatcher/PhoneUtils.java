package phone.textwatcher;

/**
 * Static helpers shared by the watcher and the formatter.
 */
public class PhoneUtils {

    /**
     * Creates a new instance of {@link PhoneUtils}
     *
     * @return a new utility instance
     */
    public static PhoneUtils newUtils() {
        return new PhoneUtils();
    }

    /**
     * Creates a new phone formatter
     *
     * @return a new formatter instance
     */
    public static PhoneFormatter newFormatter() {
        return new PhoneFormatter();
    }

    /**
     * 检测是否是合法的输入characters
     *
     * @param c The character to check.
     * @return true if the character is in the set of acceptable characters.
     */
    public static boolean isPhoneChar(char c) {
        // Digits plus '*', '#' and '+' count as phone chars; anything else is treated as a
        // separator or dropped.
        return (c >= '0' && c <= '9')
                || (c == '*') || (c == '#') || (c == '+');
    }

}
