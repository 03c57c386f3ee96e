package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.paging.GlobalConfig
import app.ui.context.LoadingStateSource
import app.util.AppFrontBackHelper
import com.pelneren.moss.common.util.ResourceUtils
import org.greenrobot.eventbus.EventBus

open class BaseViewModel : ViewModel(), LoadingStateSource {

    /**
     * Whether receivers may be registered on EventBus
     */
    open val eventBusActive: Boolean = false

    private val pendingReceivers = mutableListOf<Any>()

    private val loadingStateData: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    override fun getLoadingState(): MutableLiveData<Boolean> = loadingStateData

    val visibilityState: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)

    /**
     * Status bar height of the activity that was current when this view model was created
     */
    val statusBarHeight: Int? = AppFrontBackHelper.getCurrentActivity()?.let {
        // This value is read once when the object is built. It is null if no activity is current
        // at that moment.
        ResourceUtils.getStatusBarHeight(it)
    }

    /** Navigation bar height of that activity (0 without one): the room a page leaves below itself. */
    val bottomBarHeight: Int = AppFrontBackHelper.getCurrentActivity()?.let {
        ResourceUtils.getNavigationBarHeight(it)
    } ?: 0

    fun getDefaultOrientation(): Int = GlobalConfig.getOrientation()

    override fun onCleared() {
        super.onCleared()
        // Every receiver this view model registered is released when the owning activity scope is
        // cleared.
        unregisterReceivers()
    }

    /**
     * Register in EventBus
     */
    fun registerEventBus(receiver: Any = this) {
        // While eventBusActive is false this does nothing, and the receiver is not recorded
        // either.
        if (!eventBusActive) {
            return
        }
        if (!EventBus.getDefault().isRegistered(receiver)) {
            // Only receivers registered here are recorded, so unregisterReceivers never removes
            // subscribers that were registered elsewhere.
            pendingReceivers.add(receiver)
            EventBus.getDefault().register(receiver)
        }
    }

    /**
     * Unregister EventBus
     */
    fun unregisterReceivers() {
        pendingReceivers.forEach {
            if (EventBus.getDefault().isRegistered(it)) {
                EventBus.getDefault().unregister(it)
            }
        }
    }
}
