/*
 * Decides for a SmartRefreshLayout whether pull-to-refresh and load-more may start, either by
 * asking delegate or by falling back to SmartUtil with the recorded touchPoint.
 */
package app.gesture;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import android.graphics.PointF;
import android.view.View;

public class TouchRegionFilter implements ScrollBoundaryDecider {
    public PointF touchPoint;
    public boolean enabled = true;

    @Override
    public boolean canRefresh(View view) {
        // Read once into a local so a concurrent change of delegate cannot split the null check
        // from the call.
        final ScrollBoundaryDecider d = this.delegate;
        if (d != null) {
            return d.canRefresh(view);
        }
        return SmartUtil.canRefresh(view, touchPoint);
    }

    @Override
    public boolean canLoadMore(View view) {
        final ScrollBoundaryDecider d = this.delegate;
        if (d != null) {
            return d.canLoadMore(view);
        }
        return SmartUtil.canLoadMore(view, touchPoint, enabled);
    }

    // When set, both checks are answered by this instance instead
    public ScrollBoundaryDecider delegate;
}
