package detail.videoaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.state.StateHolder

/**
 * The right-hand action buttons of a detail item (reuse the prompt, use the image as a start):
 * what they show, read from one item's states.
 */
interface RightActionContract {

    interface ButtonState {
        /** The item the buttons act on. */
        val item: MutableLiveData<StateHolder>

        /** True when the item's author is the signed-in user. */
        val reuseEnabled: LiveData<Boolean>

        /** True for image items ("use as" start image). */
        val imageVisible2: LiveData<Boolean>

        /** The button title for the item's kind (template or image). */
        val titleText2: LiveData<String>

        /** False when the item may not be generated again. */
        val buttonEnabled2: LiveData<Boolean>

        /**
         * May be null, so readers must handle an item with no caption.
         */
        val caption: String?
    }
}
