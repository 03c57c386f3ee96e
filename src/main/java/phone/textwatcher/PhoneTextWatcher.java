package phone.textwatcher;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reformats an editable phone field in place after each edit and keeps the cursor next to the same
 * digit.
 */
public class PhoneTextWatcher implements TextWatcher {

    public static final String TAG = "Phone_TextWatcher";

    /**
     * Set around the watcher's own replace() so that the nested afterTextChanged call returns
     * straight away.
     */
    public boolean selfChanging;
    public boolean skipNextChange;

    public final PhoneFormatter formatter;
    public PhoneChangeListener listener;

    //region 构造函数

    /**
     * 默认的空格区分电话分割符
     */
    public PhoneTextWatcher() {
        this(PhoneFormatter.SPACE_SEPARATOR);
    }

    /**
     * 构造方法指定电话分割符
     */
    public PhoneTextWatcher(char separatorChar) {
        // Must be set before the first edit, or the first change would be ignored as self-made.
        selfChanging = false;
        formatter = PhoneUtils.newFormatter();
        formatter.setSeparator(separatorChar);
        formatter.clear();
    }

    //endregion

    /**
     * 是否为 11 位数字
     */
    public boolean isValidPhoneNumber(String phoneNumber) {
        // Only 11 plain digits match, so a number still holding separators, '+', '*' or '#' is not
        // valid.
        Pattern p =
                Pattern.compile("\\d{11}");
        Matcher m = p.matcher(phoneNumber);
        return m.matches();

    }

    /**
     *
     * @param text The text that has been changed
     */
    @Override
    public synchronized void afterTextChanged(Editable text) {
        /* reset 之后直到文本被清空前都不格式化 */
        if (skipNextChange) {
            // Stays set until the field is empty, so after reset() no formatting happens until the
            // text is cleared.
            skipNextChange = text.length() != 0;
            return;
        }

        // 自身替换文本时触发，不需要处理
        if (selfChanging) {
            return;
        }

        // 根据光标的index判断是否在输入末位
        int selectionEnd = Selection.getSelectionEnd(text);
        // A cursor at the end follows the text to its new end; anywhere else it is mapped by
        // counting phone chars.
        boolean shouldMoveCursor = selectionEnd == text.length();

        // 构建调整后的数字
        String origin = text.toString();
        String formatted = formatText(text);

        int newSelection = selectionEnd;
        // 格式化结果有变化时重新计算光标位置
        if (!formatted.equals(origin)) {
            if (shouldMoveCursor) {
                newSelection = formatted.length();
            } else {
                // Counts the phone chars before the cursor in the old text, then finds the same
                // count in the formatted text.
                int nonSeparatorCount = 0;
                for (int i = 0; i < origin.length() && i < selectionEnd; i++) {
                    if (PhoneUtils.isPhoneChar(origin.charAt(i))) {
                        nonSeparatorCount++;
                    }
                }
                newSelection = 0;
                int currentNonSeparatorCount = 0;
                for (int i = 0; i < formatted.length(); i++) {
                    if (currentNonSeparatorCount == nonSeparatorCount) {
                        newSelection = i;
                        break;
                    }
                    if (PhoneUtils.isPhoneChar(formatted.charAt(i))) {
                        currentNonSeparatorCount++;
                    }
                }
            }
        }

        // navigate back to the first valid char
        if (!shouldMoveCursor) {
            // Steps back over separators so the cursor sits right after a phone char; position 1
            // or 0 is never passed.
            while (newSelection > 1
                    && !PhoneUtils.isPhoneChar(formatted.charAt(newSelection - 1))) {
                newSelection--;
            }
        }

        try {
            // selfChanging is cleared right after replace(); if replace() throws, it stays true
            // and later edits are skipped.
            selfChanging = true;
            text.replace(0, text.length(), formatted, 0, formatted.length());
            selfChanging = false;
            Selection.setSelection(text, newSelection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (listener != null) {
            // Reads the text after replacement, so the listener gets the formatted value with
            // separators removed.
            String phone = stripSeparator(text);
            listener.onFormatted(phone, isValidPhoneNumber(phone));
        }
    }

    /**
     * 格式化电话号码
     *
     * @param text - sequence of char's
     * @return formated text string (with separator - dashes, etc)
     */
    public String formatText(CharSequence text) {
        // The whole field is refed char by char, so any earlier buffer must be dropped.
        formatter.clear();

        int fullLength = text.length();
        String formatted = "";
        char temp = 0;

        for (int i = 0; i < fullLength; i++) {
            char c = text.charAt(i);
            if (PhoneUtils.isPhoneChar(c)) {
                // Each char is appended one step late; the last one is appended after the loop,
                // giving the same final buffer.
                if (temp != 0) {
                    formatted = formatter.append(temp);
                }
                temp = c;
            }
        }

        if (temp != 0) {
            formatted = formatter.append(temp);
        }
        // 去除空格
        formatted = formatted.trim();
        if(!TextUtils.isEmpty(formatted)){
            return formatted;
        }
        return  "";
    }

    /**
     * 这个函数不需要实现，用于再文本change调用
     *
     * @param text  输出框的文本内容
     * @param start 起始的坐标
     * @param count 去除的数量
     * @param after 追加的数量
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * 文本框中的字符有任何修改的时候调用
     * @param start start 起始的坐标
     * @param before 去除的数量
     * @param count 追加的数量
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * 判断是否存在可以用来分隔电话号码的字符。非数字是符合
     * @param s The char sequence what will be checked
     * @param start Start index
     * @param count count
     * @return If the char sequence contains non phone char numbers
     */
    public final boolean containsNonPhoneChars(CharSequence s, int start, int count) {
        // Reads from start to start+count, so the range must lie inside s.
        for (int i = start; i < start + count; i++) {
            char c = s.charAt(i);
            if (!PhoneUtils.isPhoneChar(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置输入格式化后的监听
     */
    public void setListener(PhoneChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 重置 TextWatcher (TextWatcher's state & phone formatter's)
     */
    public final void reset() {
        // Clearing the formatter alone is not enough; skipNextChange also holds off formatting
        // until the field is emptied.
        skipNextChange = true;
        formatter.clear();
    }

    /**
     * 剔除分隔符
     * @param text view 的文本内容
     * @return the phone without the separator
     */
    public String stripSeparator(CharSequence text) {
        String separator = String.valueOf(formatter.getSeparator());
        // Removes every copy of the separator; other non-phone chars stay in the string.
        text = text.toString().replace(separator, "");
        return text.toString();
    }

}
