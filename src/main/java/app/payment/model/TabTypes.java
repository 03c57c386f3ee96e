package app.payment.model;

/**
 * @Description: Contains different tab types.
 */
public final class TabTypes {

    /**
     * Numbering starts at 1, so 0 is not a valid tab type.
     */
    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_THREE = 3;

}
