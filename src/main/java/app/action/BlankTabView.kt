/*
 * Renders a tab as a plain inflated layout, with no data binding, selection state or page;
 * TabFactory uses it for CreateAction items.
 */
package app.action

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelneren.moss.business.home.impl.HomeResources

class BlankTabView : TabContract.TabView {
    override fun createView(
        layoutInflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // attachToRoot is false, so the caller adds the returned view to the container.
        return layoutInflater.inflate(HomeResources.LayoutRes.BLANK_TAB, container, false)
    }

    /**
     * Left empty because the blank layout shows no model data.
     */
    override fun bind(model: TabContract.TabItem) {

    }

}
