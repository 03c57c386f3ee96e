package phone.textwatcher;

/**
 * Inserts separators into a phone number in 3-4-4 groups, for example "13812345678" becomes "138
 * 1234 5678" with the default space.
 */
public class PhoneFormatter {

    //region formatter设置

    public static char DASH_SEPARATOR = '-';
    public static char SPACE_SEPARATOR = ' ';

    /**
     * Holds every char typed so far; clear() empties it before each full reformat.
     */
    public final StringBuilder buffer = new StringBuilder();
    public char separator;

    //endregion

    //region 构造函数

    /**
     * 构造函数
     */
    public PhoneFormatter() {
        separator = SPACE_SEPARATOR;
    }

    //endregion

    /**
     * 按 3-4-4 的分段插入分隔符
     */
    public final String format(String phone) {
        StringBuilder out = new StringBuilder();
        if (!phone.isEmpty() ) {
            for (int i = 0; i < phone.length(); i++) {
                // Positions 3 and 8 are kept even when they are the separator, and elsewhere
                // separators are dropped, so existing group breaks survive a reformat.
                if (i == 3 || i == 8 || phone.charAt(i) != separator) {
                    out.append(phone.charAt(i));

                    // Output lengths 4 and 9 are the first character of the second and third
                    // groups.
                    boolean need = out.length() == 4 || out.length() == 9;

                    if (need && out.charAt(out.length() - 1) != separator) {

                        // Puts the separator before the char just appended, so "1381" becomes "138
                        // 1".
                        out.insert(out.length() - 1, separator);
                    }
                }
            }
        }
        return out.toString();
    }

    public void clear() {
        buffer.setLength(0);
    }

    public char getSeparator() {
        return separator;
    }

    /**
     * Appends a new char and formats the buffered phone number
     *
     * @param c new char
     * @return formatted phone string (with separators)
     */
    public String append(char c) {
        buffer.append(c);
        String source = buffer.toString();
        String temp = format(source);

        // An empty buffer formats to "", so the raw source is returned in that case.
        if (temp.length() > 0) {
            return temp;
        }
        return source;
    }

    /**
     * @param separator separator char
     */
    public void setSeparator(char separator) {
        // Changing the separator does not reformat what is already buffered.
        this.separator = separator;
    }

}
