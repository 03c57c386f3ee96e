package phone.textwatcher;

/**
 * Callback that receives the number each time the watcher reformats the field.
 */
public abstract class PhoneChangeListener {

    /**
     * Method called each time after a new phone number is formatted.
     *
     * @param phone phone number without separators
     * @param isValidPhoneNumber    check if phone is a valid number
     */
    public abstract void onFormatted(String phone, boolean isValidPhoneNumber);

}
