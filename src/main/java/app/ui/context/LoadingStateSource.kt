package app.ui.context

import androidx.lifecycle.MutableLiveData

/**
 * Exposes loading state as observable LiveData.
 */
interface LoadingStateSource {
    val loadingState: MutableLiveData<Boolean>
}
