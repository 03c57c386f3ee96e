/*
 * Holds the page state, which starts as a default TextState, and a loading flag that starts false.
 */
package app.paging

import androidx.lifecycle.MutableLiveData

open class PageViewModel: BaseViewModel() {
    val pageState: MutableLiveData<PageState> = MutableLiveData(TextState())

    var loading: MutableLiveData<Boolean> = MutableLiveData(false)
}
