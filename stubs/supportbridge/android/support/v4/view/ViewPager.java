package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the Android Support Library class of this name, which SmartRefreshLayout
 * (io.github.scwang90:refresh-layout-kernel, built against the support library and meant to be
 * jetified) references; it bridges to the AndroidX class that replaced it.
 * AndroidX pagers are not instances of it, so the refresh layout treats them as plain views.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
