package binding;

/**
 * Ids of the data-binding variables and bindable properties. The app has one set of ids: every BR
 * class holds the same fields with the same values, so a binding may compare against any of them.
 */
public class BR {
    /**
     * Id 0 is the one a change of the whole value is reported under, and several aliases below
     * share it.
     */
    public static final int _all = 0;

    /** The same as _all: a change of the whole value. */
    public static final int all = _all;

    /**
     * Each value here must match the same-named field in every other BR class.
     */
    public static final int DATA = 1;
    public static final int SHARE = 2;
    public static final int actions = 3;
    public static final int args = 4;
    public static final int bottomViewModel = 5;
    public static final int buttonState = 6;
    public static final int buttonText = 7;
    public static final int cardModel = 8;
    public static final int cardState = 9;
    public static final int content = 10;
    public static final int data = 11;
    public static final int dataHandler = 12;
    public static final int detail = 13;
    /** The same as _all: ItemDetailBinding compares its LiveData's change (reported as _all) with it. */
    public static final int empty = _all;
    public static final int firstModel = 15;
    public static final int footer = 16;
    public static final int fragment = 17;
    public static final int guideParams = 18;
    public static final int handler = 19;
    public static final int holder = 20;
    public static final int icon = 21;
    public static final int image = 22;
    public static final int imageProgressItem = 23;
    public static final int item = 24;
    public static final int itemAction = 25;
    public static final int itemData = 26;
    public static final int itemState = 27;
    public static final int label = 28;
    public static final int leftItem = 29;
    public static final int listState = 30;
    public static final int listener = 31;
    /** The same as _all: the setting bindings compare their LiveData's change (reported as _all) with it. */
    public static final int liveData = _all;
    public static final int mediaItem = 33;
    public static final int model = 34;
    public static final int page = 35;
    public static final int pageState = 36;
    public static final int params = 37;
    public static final int playerViewConfig = 38;
    public static final int rechargeVM = 39;
    public static final int rightItem = 40;
    public static final int secondModel = 41;
    public static final int sectionState = 42;
    public static final int state = 43;
    public static final int stateModel = 44;
    /** The same as _all: DetectResultBinding compares its LiveData's change (reported as _all) with it. */
    public static final int subjectInfo = _all;
    public static final int text = 46;
    public static final int title = 47;
    public static final int uiState = 48;
    public static final int value = 49;
    public static final int videoProgressItem = 50;
    public static final int view = 51;
    public static final int viewModel = 52;
    public static final int viewModelState = 53;
    /**
     * These three come after the alphabetical run. New ids go after 56, so existing ids keep their
     * values.
     */
    public static final int button = 54;
    public static final int itemModel = 55;
    public static final int presenter = 56;
}
