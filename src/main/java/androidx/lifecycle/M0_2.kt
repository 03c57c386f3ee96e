package androidx.lifecycle

/**
 * The app's reach into view model stores, kept in the lifecycle package beside ViewModelStore:
 * app/viewmodel/ViewModelExt.kt builds its lookups (parent fragment, activity, own store) on it.
 * p/q: the store of a fragment / an activity; r/u: read / write the view model under a key;
 * v: the store of the owner an owner producer gives.
 */
object M0_2 {

    /**
     * The same body as q: both read the owner's store.
     */
    @JvmStatic
    fun p(owner: ViewModelStoreOwner): ViewModelStore = owner.viewModelStore

    @JvmStatic
    fun q(owner: ViewModelStoreOwner): ViewModelStore = owner.viewModelStore

    /**
     * Null when no view model is kept under key.
     */
    @JvmStatic
    fun r(store: ViewModelStore, key: String): ViewModel? = store[key]

    /**
     * A view model already kept under key is replaced by the store.
     */
    @JvmStatic
    fun u(store: ViewModelStore, key: String, viewModel: ViewModel) = store.put(key, viewModel)

    /**
     * owner is never read; the store always comes from ownerProducer.
     */
    @JvmStatic
    fun v(owner: Any?, ownerProducer: () -> ViewModelStoreOwner): ViewModelStore = ownerProducer().viewModelStore
}
