package app.payment.model;

/**
 * @Description: Contains banner state constants.
 */
public final class BannerState {

    /**
     * Plain int constants rather than an enum, so values 0 to 2 are what callers compare and
     * store.
     */
    public static final int STATE_IDLE = 0;

    public static final int STATE_ACTIVE = 1;

    public static final int STATE_ENDED = 2;
}
