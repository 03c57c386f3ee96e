/*
 * Takes a preview's container and pager, turns swiping on or off with an animation choice, and
 * sets minimum and maximum scale.
 */
package app.preview;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public interface PreviewLayoutListener {

    void attachContainer(FrameLayout container);

    void attachPager(ViewPager pager);

    void setSwipeEnabled(boolean enabled, boolean animate);

    void setPreviewScale(float minScale, float maxScale);
}
