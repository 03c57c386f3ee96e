package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the Android Support Library class of this name, which SmartRefreshLayout
 * (io.github.scwang90:refresh-layout-kernel, built against the support library and meant to be
 * jetified) references; it bridges to the AndroidX class that replaced it.
 */
public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
