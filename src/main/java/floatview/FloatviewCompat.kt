package floatview

import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.util.combineLatest2
import app.util.combineLatest3
import app.util.mainHandler
import app.util.orDefault
import app.util.setOrPostValue
import com.pelneren.moss.common.util.isNotActive
import feed.home.HomeFeedViewModel

// The float card code calls the LiveData and value helpers of app.util in these forms.

/** [MediatorLiveData.combineLatest3] with its default arguments, combining into [target]. */
fun <X, Y, Z, R> MediatorLiveData<R>.combineLatest3Default(
    liveData1: LiveData<X>, liveData2: LiveData<Y>, liveData3: LiveData<Z>, observer: (X?, Y?, Z?) -> R
): MediatorLiveData<R> = combineLatest3(liveData1, liveData2, liveData3, observer = observer)

/** [MediatorLiveData.combineLatest2] into [target], with its default arguments. */
fun <X, Y, R> combineLatest2Default(
    target: MediatorLiveData<R>, liveData1: LiveData<X>, liveData2: LiveData<Y>, observer: (X?, Y?) -> R
): MediatorLiveData<R> = target.combineLatest2(liveData1, liveData2, observer = observer)

/** Sets the value on the main thread, or posts it from any other thread. */
fun <T> MutableLiveData<T>.setValueSafe(value: T?) = setOrPostValue(value)

/**
 * Only a shorter name for app.util's orDefault on a nullable Int.
 */
fun Int?.toIntOrDefault(): Int = orDefault()

/**
 * The same as toIntOrDefault, taking the value as an argument.
 */
fun parseOrDefault(value: Int?): Int = value.orDefault()

/**
 * Returns the single handler from app.util, not a new one on each call.
 */
fun getMainHandler(): Handler = mainHandler

/**
 * Forwards to the Fragment extension of the same name from the common util.
 */
fun isNotActive(fragment: Fragment): Boolean = fragment.isNotActive()

/** LiveData.map in the Transformations.map(source) { } form. */
object Transformations {
    // Gives the same result as LiveData.map, which only updates while the result has active
    // observers.
    fun <X, Y> map(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)
}

/** The home feed's processing-asset counters, by the names the float card reads them. */
val HomeFeedViewModel.videoPages: PageIndicatorViewModel
    get() = videoEntry

/**
 * The same objects as videoEntry and imageEntry, not copies, so writes reach the home model.
 */
val HomeFeedViewModel.imagePages: PageIndicatorViewModel
    get() = imageEntry

/** The total count of the indicator, as the float card names it. */
val PageIndicatorViewModel.totalPagesLive: MutableLiveData<Int>
    get() = totalPages
