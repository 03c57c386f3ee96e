/*
 * Declares the view and model sides of the bottom action panel. The view binds to a LoadFragment
 * together with a model, shows loading, reacts to dialog show, dismiss and retry, and also
 * generates share content.
 */
package detail.videoaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.paging.LoadFragment
import app.state.StateHolder
import share2.ShareContentGenerator

interface BottomActionContract {

    interface BottomActionView : ShareContentGenerator {

        fun bindModel(fragment: LoadFragment, model: BottomActionModel)

        fun showLoading()

        fun onDialogShow()

        fun onDismiss()

        fun onRetry()
    }

    interface BottomActionModel {

        val reuseEnabled: LiveData<Boolean>

        val item: MutableLiveData<StateHolder>

        val caption: String?

        val titleText: LiveData<LiveData<String>>

        /**
         * This is nested LiveData, so observers must follow the outer value to reach the current
         * inner source.
         */
        val imageVisible: LiveData<LiveData<Boolean>>

        val reuseState: LiveData<LiveData<Boolean>>

        val buttonEnabled: LiveData<Boolean>

        val coverVisible: LiveData<Boolean>
    }
}
