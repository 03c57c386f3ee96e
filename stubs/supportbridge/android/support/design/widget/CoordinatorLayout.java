package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the Android Support Library class of this name, which SmartRefreshLayout
 * (io.github.scwang90:refresh-layout-kernel, built against the support library and meant to be
 * jetified) references; it bridges to the AndroidX class that replaced it.
 */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    /**
     * The support library's three-argument constructor is missing here.
     */
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
