/*
 * Keeps a current page and a page total as LiveData, both starting at 0, and derives a display
 * string and two flags from them. The rules sit in companion helpers that first pass each input
 * through parseOrDefault, so they work without an instance.
 */
package floatview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.util.combineLatest2
import app.util.orDefault
import asset.ProcessingKind

class PageIndicatorViewModel(val type: ProcessingKind) {

    val currentPage = MutableLiveData(0)
    val totalPages = MutableLiveData(0)

    val pageText = combineLatest2Default(
        MediatorLiveData<String>(), currentPage, totalPages
    ) { page, total -> formatPage(page, total) }

    /**
     * Helper functions for data processing
     */
    companion object {

        /**
         * A page of 0 or below gives false, so the initial value makes hasItems false.
         */
        fun hasPositiveCount(page: Int?): Boolean {
            val pageValue = parseOrDefault(page)
            return pageValue > 0
        }

        /**
         * Equal values pass: page 3 with total 3 gives true, page 4 with total 3 gives false.
         */
        fun isAtLeast(page: Int?, total: Int?): Boolean {
            val pageValue = parseOrDefault(page)
            val totalValue = parseOrDefault(total)
            return totalValue >= pageValue
        }

        /**
         * The total comes before the slash, so parsed values page 2 and total 5 give "5/2".
         */
        fun formatPage(page: Int?, total: Int?): String {
            val totalValue = parseOrDefault(total).toString()
            val pageValue = parseOrDefault(page).toString()
            return "$totalValue/$pageValue"
        }
    }

    /**
     * Whether the current page value is positive
     */
    val hasItems: LiveData<Boolean>  = Transformations.map(currentPage) { page ->
        hasPositiveCount(page)
    }

    /**
     * Whether the total is at least the current page value
     */
    val canNavigate: LiveData<Boolean> = combineLatest2Default(
            MediatorLiveData<Boolean>(), currentPage, totalPages
        ){ curPage, total ->
         isAtLeast(curPage, total)
    }
}
