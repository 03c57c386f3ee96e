/*
 * Six @-prefixed handle strings held as compile-time constants; two pairs share identical values,
 * and editing one member of a pair leaves the other unchanged.
 */
package app.settings.provider;

import androidx.annotation.NonNull;

public final class HandleConstants {

    @NonNull
    public static final String HANDLE_PRIMARY = "@SampleVideoApp";

    @NonNull
    public static final String HANDLE_ALT = "@SampleVideoApp";

    @NonNull
    public static final String HANDLE_OFFICIAL = "@samplevideo_main";

    @NonNull
    public static final String HANDLE_BRAND_ALT = "@SampleVideo_Studio";

    @NonNull
    public static final String HANDLE_OFFICIAL_ALT = "@samplevideo_main";

    @NonNull
    public static final String HANDLE_COMPANY = "@SampleStudio";
}
