/*
 * Sealed base of the page states, with flags that test the runtime subclass. The four shown
 * subclasses are final and distinct, so at most one flag holds for any state. PageConfig carries
 * padding, gravity and the show and hide delays.
 */
package app.paging

import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ThemeRes

sealed class PageState {

    val isError: Boolean
        get() {
            return this is ErrorState
        }
    val isEmpty: Boolean
        get() {
            return this is EmptyState
        }
    val isLoading: Boolean
        get() {
            return this is LoadingState
        }
    val isText: Boolean
        get() {
            return this is TextState
        }

    class PageConfig(
        val paddingTop: Int = 0,
        val paddingBottom: Int = ResourceUtils.getDimensionPixelSize(ThemeRes.dimen.page_state_padding_bottom),
        val gravity: Int = -1,
        val showDelay: Long = 500,
        val hideDelay: Long = 500,
    )
}
