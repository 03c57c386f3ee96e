package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the Android Support Library class of this name, which SmartRefreshLayout
 * (io.github.scwang90:refresh-layout-kernel, built against the support library and meant to be
 * jetified) references; it bridges to the AndroidX class that replaced it.
 * AndroidX RecyclerViews are not instances of it; the refresh layout reaches them as scrolling
 * views and nested-scrolling children instead.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
