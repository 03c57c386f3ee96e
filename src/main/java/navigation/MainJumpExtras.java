/*
 * Defines two string key constants, repeated with the same values on the Companion singleton, so
 * the interface field and the Companion field are interchangeable.
 */
package navigation;

import androidx.annotation.NonNull;

public interface MainJumpExtras {

    @NonNull
    Companion COMPANION = Companion.INSTANCE;

    @NonNull
    String EXTRA_JUMP_FROM = "JUMP_TO_MAIN_FROM";

    @NonNull
    String EXTRA_JUMP_FROM_FINISH = "JUMP_TO_MAIN_FROM_FINISH";

    public static final class Companion {

        public static final Companion INSTANCE = new Companion();

        @NonNull
        public static final String EXTRA_JUMP_FROM = "JUMP_TO_MAIN_FROM";

        @NonNull
        public static final String EXTRA_JUMP_FROM_FINISH = "JUMP_TO_MAIN_FROM_FINISH";
    }
}
