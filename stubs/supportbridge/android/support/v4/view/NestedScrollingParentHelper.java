package android.support.v4.view;

import android.view.ViewGroup;

/**
 * Stand-in for the Android Support Library class of this name, which SmartRefreshLayout
 * (io.github.scwang90:refresh-layout-kernel, built against the support library and meant to be
 * jetified) references; it bridges to the AndroidX class that replaced it.
 */
public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
