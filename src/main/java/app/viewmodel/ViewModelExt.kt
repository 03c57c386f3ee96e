package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.M0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns a [Lazy] delegate to access a ViewModel of this Fragment's ancestors,
 * looked up as in [ancestorViewModelsOrNull].
 * If no ancestor yields one, the ViewModel is taken from this Fragment's own store.
 *
 * @param key  The key to use to identify the ViewModel.
 * @param viewModelProducer The ViewModel factory
 */
inline fun <reified VM : ViewModel> Fragment.ancestorViewModels(
    key: String? = null,
    noinline viewModelProducer: () -> VM = { VM::class.java.getConstructor().newInstance() }
): Lazy<VM> = ProducerLazy {
    // A null from the ancestor lookup, whether no ancestor or a failed Activity lookup, sends the
    // request to this Fragment's own store.
    ancestorViewModelsOrNull(key, viewModelProducer).value ?: let {
        val store = M0_2.p(this)
        // Every helper builds the same default key, so all of them share one entry per class. For
        // example, `app.viewmodel.MainViewModel` maps to
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.viewmodel.MainViewModel".
        val viewModelKey = key ?: "androidx.lifecycle.ViewModelProvider.DefaultKey:" + VM::class.java.canonicalName
        (M0_2.r(store, viewModelKey) as? VM) ?: viewModelProducer().also {
            M0_2.u(store, viewModelKey, it)
        }
    }
}

/**
 * Returns the ViewModel from the parent Fragment's store,
 * else from the Activity's store, else from this Fragment's own store.
 *
 * @param key  The key to use to identify the ViewModel.
 * @param viewModelProducer The ViewModel factory
 */
inline fun <reified VM : ViewModel> Fragment.fragmentViewModel(
    key: String? = null,
    noinline viewModelProducer: () -> VM = { VM::class.java.getConstructor().newInstance() }
): VM =
    run l1@{
        try {
            parentFragment?.let { parentIterate ->
                M0_2.p(parentIterate)?.let { store ->
                    val viewModelKey = key ?: "androidx.lifecycle.ViewModelProvider.DefaultKey:" + VM::class.java.canonicalName
                    // This returns out of `run`, so when a parent yields a value the Activity
                    // branch is never reached.
                    return@l1 ((M0_2.r(store, viewModelKey) as? VM) ?: viewModelProducer().also {
                        M0_2.u(store, viewModelKey, it)
                    })
                }
            }
            activity?.let { parentIterate ->
                M0_2.q(parentIterate)?.let { store ->
                    val viewModelKey = key ?: "androidx.lifecycle.ViewModelProvider.DefaultKey:" + VM::class.java.canonicalName
                    (M0_2.r(store, viewModelKey) as? VM) ?: viewModelProducer().also {
                        M0_2.u(store, viewModelKey, it)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from either branch becomes null, which routes the request to the
            // own-store fallback below.
            null
        }
    } ?: let {
        // This fallback is also reached when there is no parent and no Activity, or when the
        // Activity branch yields null.
        val store = M0_2.p(this)
        val viewModelKey = key ?: "androidx.lifecycle.ViewModelProvider.DefaultKey:" + VM::class.java.canonicalName
        (M0_2.r(store, viewModelKey) as? VM) ?: viewModelProducer().also {
            M0_2.u(store, viewModelKey, it)
        }
    }

/**
 * Returns a [Lazy] delegate to access the ViewModel kept in the store of the
 * owner given by [ownerProducer].
 *
 * @param key  The key to use to identify the ViewModel.
 * @param ownerProducer  Producer for the [ViewModelStoreOwner] to use to retrieve the [ViewModel].
 * @param viewModelProducer The ViewModel factory
 */
inline fun <reified VM : ViewModel> Fragment.viewModels(
    key: String? = null,
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline viewModelProducer: () -> VM = { VM::class.java.getConstructor().newInstance() }
): Lazy<VM> = ProducerLazy {
    // `ownerProducer` is handed over unevaluated; by default it yields this Fragment.
    val store = M0_2.v(this, ownerProducer)
    val viewModelKey = key ?: "androidx.lifecycle.ViewModelProvider.DefaultKey:" + VM::class.java.canonicalName
    (M0_2.r(store, viewModelKey) as? VM) ?: viewModelProducer().also {
        M0_2.u(store, viewModelKey, it)
    }
}

/**
 * Returns a [Lazy] delegate to access a ViewModel of this Fragment's ancestors:
 * the parent Fragments are tried one after another while reading their store fails,
 * then the Activity's store is used.
 * Yields null if no ancestor provides one or the Activity lookup fails.
 *
 * @param key  The key to use to identify the ViewModel.
 * @param viewModelProducer The ViewModel factory
 */
inline fun <reified VM : ViewModel> Fragment.ancestorViewModelsOrNull(
    key: String? = null,
    noinline viewModelProducer: () -> VM = { VM::class.java.getConstructor().newInstance() }
): Lazy<VM?> = ProducerLazy {
    run {
        // The search starts at the direct parent, never at this Fragment itself.
        var parent = this.parentFragment
        var result: ViewModel? = null
        while (parent != null && result == null) {
            try {
                result = parent.let { parentIterate ->
                    val store = M0_2.p(parentIterate)
                    val viewModelKey = key ?: "androidx.lifecycle.ViewModelProvider.DefaultKey:" + VM::class.java.canonicalName
                    (M0_2.r(store, viewModelKey) as? VM) ?: viewModelProducer().also {
                        M0_2.u(store, viewModelKey, it)
                    }
                }
            } catch (e: Exception) {
                // The loop moves up to the grandparent only when reading a parent's store throws.
                // A lookup that completes always produces a non-null value, so the first parent
                // that does not throw ends the loop.
                parent = parent.parentFragment
            }
        }
        // The Activity is tried only when no parent answered, including when this Fragment has no
        // parent at all.
        if (result == null) {
            try {
                result = activity?.let { parentIterate ->
                    M0_2.q(parentIterate)?.let { store ->
                        val viewModelKey = key ?: "androidx.lifecycle.ViewModelProvider.DefaultKey:" + VM::class.java.canonicalName
                        (M0_2.r(store, viewModelKey) as? VM) ?: viewModelProducer().also {
                            M0_2.u(store, viewModelKey, it)
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure on the Activity path makes the whole delegate yield null rather than
                // falling through to `result`. ancestorViewModels then falls back to this
                // Fragment's own store.
                return@ProducerLazy null
            }
        }
        result
    } as VM?
}

/**
 * Returns the ViewModel from the parent Fragment's store, else from the Activity's store;
 * null if neither is available or the lookup fails.
 *
 * @param key  The key to use to identify the ViewModel.
 * @param viewModelProducer The ViewModel factory
 */
inline fun <reified VM : ViewModel> Fragment.ancestorViewModel(
    key: String? = null,
    noinline viewModelProducer: () -> VM = { VM::class.java.getConstructor().newInstance() }
) : VM? {
    // The result is kept as ViewModel? so the lambdas can assign it; it is cast back to VM? on
    // return.
    var result : ViewModel? = null
    try {
        parentFragment?.let { parentIterate ->
            M0_2.p(parentIterate)?.let { store ->
                val viewModelKey = key ?: "androidx.lifecycle.ViewModelProvider.DefaultKey:" + VM::class.java.canonicalName
                // This is a non-local return from the inlined lambdas. A parent's value leaves the
                // function at once and skips the Activity.
                return ((M0_2.r(store, viewModelKey) as? VM) ?: viewModelProducer().also {
                    M0_2.u(store, viewModelKey, it)
                })
            }
        }
        activity?.let { parentIterate ->
            M0_2.q(parentIterate)?.let { store ->
                val viewModelKey = key ?: "androidx.lifecycle.ViewModelProvider.DefaultKey:" + VM::class.java.canonicalName
                result = ((M0_2.r(store, viewModelKey) as? VM) ?: viewModelProducer().also {
                    M0_2.u(store, viewModelKey, it)
                })
            }
        }
    } catch (e: Exception) {
    }
    // The result is null when there is no parent or Activity, or when an exception was swallowed
    // by the empty catch.
    return result as VM?
}

/**
 * Returns the ViewModel from the parent Fragment's store, else from the Activity's store;
 * null if neither is available or the lookup fails.
 *
 * @param key  The key to use to identify the ViewModel.
 * @param viewModelProducer The ViewModel factory
 */
inline fun <reified VM : ViewModel> Fragment.ancestorViewModelOrThrow(
    key: String? = null,
    noinline viewModelProducer: () -> VM = { VM::class.java.getConstructor().newInstance() }
) : VM? {
    var result : ViewModel? = null
    try {
        parentFragment?.let { parentIterate ->
            M0_2.p(parentIterate)?.let { store ->
                val viewModelKey = key ?: "androidx.lifecycle.ViewModelProvider.DefaultKey:" + VM::class.java.canonicalName
                result = ((M0_2.r(store, viewModelKey) as? VM) ?: viewModelProducer().also {
                    M0_2.u(store, viewModelKey, it)
                })
                // `result` is never null here, because the elvis always supplies a VM, so a
                // parent's value is always returned without checking the Activity.
                if (result != null) return@ancestorViewModelOrThrow result as VM?
            }
        }
        activity?.let { parentIterate ->
            M0_2.q(parentIterate)?.let { store ->
                val viewModelKey = key ?: "androidx.lifecycle.ViewModelProvider.DefaultKey:" + VM::class.java.canonicalName
                result = ((M0_2.r(store, viewModelKey) as? VM) ?: viewModelProducer().also {
                    M0_2.u(store, viewModelKey, it)
                })
            }
        }
    } catch (e: Exception) {
    }
    // Failures are caught above, so this returns null instead of throwing.
    return result as VM?
}

/**
 * Returns a [Lazy] delegate to access the ViewModel from the parent Fragment's store,
 * else from the Activity's store, else from this Fragment's own store.
 *
 * @param key  The key to use to identify the ViewModel.
 * @param viewModelProducer The ViewModel factory
 */
inline fun <reified VM : ViewModel> Fragment.parentViewModels(
    key: String? = null,
    noinline viewModelProducer: () -> VM = { VM::class.java.getConstructor().newInstance() }
): ProducerLazy<VM> = ProducerLazy {
    // The lookup runs only on first access of the delegate. It uses the same parent, then
    // Activity, then own-store order as fragmentViewModel.
    run l1@{
        try {
            parentFragment?.let { parentIterate ->
                M0_2.p(parentIterate)?.let { store ->
                    val viewModelKey = key ?: "androidx.lifecycle.ViewModelProvider.DefaultKey:" + VM::class.java.canonicalName
                    return@l1 ((M0_2.r(store, viewModelKey) as? VM) ?: viewModelProducer().also {
                        M0_2.u(store, viewModelKey, it)
                    })
                }
            }
            activity?.let { parentIterate ->
                M0_2.q(parentIterate)?.let { store ->
                    val viewModelKey = key ?: "androidx.lifecycle.ViewModelProvider.DefaultKey:" + VM::class.java.canonicalName
                    (M0_2.r(store, viewModelKey) as? VM) ?: viewModelProducer().also {
                        M0_2.u(store, viewModelKey, it)
                    }
                }
            }
        } catch (e: Exception) {
            // An exception from the parent or Activity lookup yields null, so the own store is
            // used.
            null
        }
    } ?: let {
        val store = M0_2.p(this)
        val viewModelKey = key ?: "androidx.lifecycle.ViewModelProvider.DefaultKey:" + VM::class.java.canonicalName
        (M0_2.r(store, viewModelKey) as? VM) ?: viewModelProducer().also {
            M0_2.u(store, viewModelKey, it)
        }
    }
}

/**
 * Returns a [Lazy] delegate to access the ViewModel kept in this Activity's store.
 *
 * @param key  The key to use to identify the ViewModel.
 * @param viewModelProducer The ViewModel factory
 */
inline fun <reified VM : ViewModel> FragmentActivity.viewModels(
    key: String? = null,
    noinline viewModelProducer: () -> VM = { VM::class.java.getConstructor().newInstance() }
): Lazy<VM> = ProducerLazy {
    // There is no fallback here; this Activity's store is the only one consulted.
    val store = M0_2.q(this)
    val viewModelKey = key ?: "androidx.lifecycle.ViewModelProvider.DefaultKey:" + VM::class.java.canonicalName
    (M0_2.r(store, viewModelKey) as? VM) ?: viewModelProducer().also {
        M0_2.u(store, viewModelKey, it)
    }
}
