/*
 * No-op implementation of the SmartRefreshLayout OnMultiListener callbacks. Each overridden method
 * has an empty body, so registering it has no effect on refresh or load-more. Being public and
 * non-final, it can be subclassed to override only the header, footer or state callbacks a caller
 * needs, rather than every method.
 */
package app.gesture;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.listener.OnMultiListener;

import androidx.annotation.NonNull;

public class EmptyTabSelectionListener implements OnMultiListener {
    /**
     * Does not call finishRefresh on the layout, so any end of the refresh has to come from
     * elsewhere.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout tab) {
    }

    @Override
    public void onHeaderReleased(RefreshHeader tabItem, int position, int id) {
    }

    /**
     * Likewise does not call finishLoadMore.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout tab) {
    }

    @Override
    public void onHeaderFinish(RefreshHeader tabItem, boolean isCurrent) {
    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader tabItem, int position, int id) {
    }

    @Override
    public void onFooterFinish(RefreshFooter sideItem, boolean isCurrent) {
    }

    @Override
    public void onFooterMoving(RefreshFooter sideItem, boolean scrolled, float offset, int position, int total, int scrollY) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout tab, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public void onHeaderMoving(RefreshHeader tabItem, boolean scrolled, float offset, int position, int total, int scrollY) {
    }

    @Override
    public void onFooterReleased(RefreshFooter sideItem, int position, int id) {
    }

    @Override
    public void onFooterStartAnimator(RefreshFooter sideItem, int position, int id) {
    }
}
