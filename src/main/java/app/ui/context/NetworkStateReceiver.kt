/*
 * Turns system network events into onPageShow or onPageHide calls on every registered Resumable.
 * register must run with a context before any event can arrive. A new network is reported at once.
 * Validation and loss are rechecked after one second.
 */
package app.ui.context

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.AppHolder
import app.log.Logger
import app.util.mainHandler
import app.util.runOnMainThread
import com.pelneren.moss.common.util.ResourceUtils

object NetworkStateReceiver : ConnectivityManager.NetworkCallback() {
    const val TAG: String = "NetStateChangeReceiver"

    /**
     * A request with several transport types matches a network that has any one of them, here
     * cellular or Wi-Fi.
     */
    private val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .build()

    private val listeners: MutableList<Resumable> = mutableListOf()

    override fun onAvailable(network: Network) {
        dispatch(true)
        Logger.logDebug(TAG) { "onAvailable:true" }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)

        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            // Capability changes without VALIDATED dispatch nothing. Validated ones check that
            // network again one second later.
            mainHandler.postDelayed({ handleCapabilitiesChanged(network) }, 1000L)
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Instead of sending false, this rechecks overall connectivity through isNetworkConnected.
        mainHandler.postDelayed({ handleLost() }, 1000L)
    }

    private fun handleCapabilitiesChanged(network: Network) {
        dispatch(ResourceUtils.isNetworkAvailable(AppHolder.get().context, network))
        Logger.logDebug(TAG) { "onCapabilitiesChanged:${ResourceUtils.isNetworkAvailable(AppHolder.get().context, network)}" }
    }

    private fun handleLost() {
        dispatch(ResourceUtils.isNetworkConnected(AppHolder.get().context))
        Logger.logDebug(TAG) { "onLost:${ResourceUtils.isNetworkConnected(AppHolder.get().context)}" }
    }

    fun init(context: Context) {
        register(context)
    }

    fun register(context: Context) {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerNetworkCallback(networkRequest, this)
    }

    fun dispatch(available: Boolean) {
        // onAvailable calls this straight from the system callback, while the delayed paths
        // already run on mainHandler. In both cases runOnMainThread routes the listener calls.
        runOnMainThread { notifyListeners(available) }
    }

    // No-op: the network callback is not unregistered here.
    fun release(context: Context) {
    }

    fun addListener(listener: Resumable?) {
        listener ?: return
        // Duplicates are ignored, so each listener is notified once per event.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: Resumable?) {
        listener ?: return
        listeners.remove(listener)
    }

    private fun notifyListeners(available: Boolean) {
        if (available) listeners.forEach { it.onPageShow() } else listeners.forEach { it.onPageHide() }
    }
}
