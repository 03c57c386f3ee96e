/*
 * Maps each service interface to an ordered list of implementations and hands them out lazily,
 * caching each instance once it is built. An index over a service class first covers the Loader
 * objects registered at runtime, then continues into a fixed built-in table: resolveInstance
 * constructs the entry and getInstanceCount gives the table size. loadAll walks the indices
 * through a per-class synchronized resolve, which checks the two caches before creating anything.
 * The loadFirst family and its aliases take the first result. Instances that fail with
 * NoClassDefFoundError or report shouldSkip are stepped over, and an optional Listener receives
 * timings for every indexed resolve and every successful built-in creation.
 */
package app.sequence

import app.navigation.ClassNameProvider
import classname.DefaultClassNameProvider
import app.launch.ActivityNameProvider
import app.alvilin.SplashActivityNameProvider
import account.google.GoogleLoginVerifier
import app.bundle.BundleProvider
import app.bundle.NullBundleProvider
import offline.bundle.PelreLorImpl
import app.init.AppInitHook
import app.subscribe.WalletPageHost
import app.subscribe.WalletPageImpl
import app.subscribe.PaymentProvider
import app.wallet.billing.WalletAppInitializer
import app.wallet.billing.GooglePayProvider
import route.init.RouteInitTask
import route.init.RelinkProvider
import route.init.NoopRelinkProvider
import route.init.DialogRouterImpl
import app.settings.provider.CameraMovementSource
import app.settings.provider.TemplateSource
import app.settings.provider.CatalogSource
import app.settings.provider.ReportReasonSource
import app.settings.provider.ContentReasonSource
import app.settings.provider.FallbackIpSource
import sourceimpl.CatalogProvider
import app.catalog.ReportReasonProvider
import app.catalog.ContentReasonProvider
import app.catalog.FallbackIpProvider
import app.catalog.CameraMovementProvider
import app.catalog.TemplateProvider
import app.update.OverseaAppUpdateHandler
import app.settings.init.SettingInitTask
import app.settings.init.CommonConfigProvider
import app.settings.init.WebConfigProvider
import app.ui.context.DefaultFlag
import app.ui.context.Flag
import app.ui.dialog.SubjectProtocolDialog
import module.ModuleProvider
import app.startup.PelreLorInitTask
import kotlin.jvm.JvmStatic
import java.util.concurrent.ConcurrentHashMap
import privacy.PrivacyManager
import privacy.NoopPrivacyManager
import share.panel.ShareHandler
import app.praise.PraiseDialogHost
import review.InAppReviewHelper as PraiseDialogImpl
import setting.update.AppUpdateHost
import review.InAppReviewHelper
import app.webcontainer2.WebContainerService
import app.webcontainer2.WebContainerServiceImpl
import com.pelneren.moss.business.web.impl.WebServiceImpl
import com.pelneren.moss.business.setting.impl.SettingImpl
import com.pelneren.moss.business.creator.impl.CreatorImpl
import buildinfo.creator.CreateModule
import buildinfo.creator.DefaultCreateModule
import login.LoginService
import login.LoginServiceImpl
import app.user.impl.UserServiceImpl
import assets.AssetsFragment
import app.feed.FeedModuleImpl as AssetsFragmentImpl
import app.feed.FeedModuleImpl
import router.api.SchemeHandler
import router.api.RouterServiceImpl
import app.router.impl.RouterImpl
import app.home.action.HomeActionListener
import homeaction.HomeActionListenerImpl
import app.config.HomeActionLauncher
import app.home.ui.HomeActivityClassNameProvider
import video.dialog.DetailNavigator
import detail.DetailNavigatorImpl
import app.detail.launch.VideoDetailLauncher
import wallet.impl.WalletImpl
import share2.SharePanelController
import share2.ContributedPhotoPicker
import share.impl.ShareImpl
import account.verify.LoginVerifyRouter
import deeplink.DeepLinkProvider
import deeplink.DeepLinkProviderImpl
import app.web2.WebkitModuleProvider
import app.pelrelor.PelreLorModule
import analytics.AnalyticsInitTask
import app.startup.MossLogInitTask as LogInitTask
import share.panel.WhatsAppShareHandler as ShareItem0
import share.panel.FacebookShareHandler as ShareItem1
import share.panel.TiktokShareHandler as ShareItem2
import share.panel.InstagramShareHandler as ShareItem3
import share.panel.DiscordShareHandler as ShareItem4
import share.panel.MessageShareHandler as ShareItem5
import handler.TwitterShareHandler as ShareItem6
import share.panel.MoreShareHandler as ShareItem7
import configprovider.ConfigProvider
import hostimpl.ConfigProviderImpl
import hostimpl.UserHostImpl
import user.UserHost
import config.ConfigProvider as SettingsConfigProvider
import route.init.NoopRelinkProvider as RelinkProviderImpl
import feature.FeatureProvider
import feature.FeatureProviderFallback
import featureimpl.FeatureProviderImpl
import credit.CreditCombo
import creator.CreatorCenter
import creator.CreatorCenterImpl
import app.debug.DebugService
import app.debug.DefaultDebugService
import app.devtools.DevSettings
import app.devtools.ReleaseDevSettings
import app.user.impl.LoginHandler
import login2.LoginDialogHandler
import credit.DefaultCreditCombo

object ClaymoreServiceLoader {
    /**
     * Optional timing hook; when null, resolve and create report nothing. Cached instances never
     * trigger onCreated again, so set it before the first lookup to see every creation.
     */
    var listener: Listener? = null

    /**
     * Cache of built-in instances per service class, indexed by the built-in position from
     * builtInIndex rather than the overall index. A slot may hold a null placeholder after a
     * NoClassDefFoundError.
     */
    private val createdInstances = ConcurrentHashMap<Class<*>, MutableList<*>>()

    /**
     * Cache of instances produced by registered loaders, indexed by overall position. Its size
     * also shifts every built-in position; see builtInIndex.
     */
    private val loadedInstances = ConcurrentHashMap<Class<*>, MutableList<*>>()

    /**
     * Registered loaders per service class. LinkedHashSet keeps registration order, which fixes
     * each loader's index, and drops loaders whose keys compare equal.
     */
    private val loaders = ConcurrentHashMap<Class<*>, LinkedHashSet<Loader<*>>>()

    /**
     * Constructs a new built-in implementation for serviceClass at position index of its fixed
     * table, or returns null for an unlisted class or an index past the table. It never caches;
     * create stores the result. For every branch, the highest index must stay one below the count
     * in getInstanceCount, because isBuiltIn uses that count to decide which indices reach this
     * method. The unchecked casts rely on each branch matching serviceClass.
     */
    @JvmStatic
    fun <T> resolveInstance(serviceClass: Class<T>, index: Int): T? {
        return if (serviceClass == ActivityNameProvider::class.java) {
            when (index) {
                0 -> SplashActivityNameProvider() as T
                else -> null
            }
        } else if (serviceClass == ConfigProvider::class.java) {
            when (index) {
                0 -> ConfigProviderImpl() as T
                else -> null
            }
        } else if (serviceClass == WebContainerService::class.java) {
            when (index) {
                0 -> WebServiceImpl() as T
                1 -> WebContainerServiceImpl() as T
                else -> null
            }
        } else if (serviceClass == ModuleProvider::class.java) {
            when (index) {
                0 -> WebkitModuleProvider() as T
                1 -> PelreLorModule() as T
                else -> null
            }
        } else if (serviceClass == BundleProvider::class.java) {
            when (index) {
                0 -> PelreLorImpl() as T
                1 -> NullBundleProvider() as T
                else -> null
            }
        } else if (serviceClass == AppInitHook::class.java) {
            // Index order here is the order in which loadAll returns the init hooks after any
            // registered loaders, so moving a branch changes that order.
            when (index) {
                0 -> PelreLorInitTask() as T
                1 -> SettingInitTask() as T
                2 -> RouteInitTask() as T
                3 -> AnalyticsInitTask() as T
                4 -> LogInitTask() as T
                5 -> WalletAppInitializer() as T
                else -> null
            }
        } else if (serviceClass == ReportReasonSource::class.java) {
            when (index) {
                0 -> ReportReasonProvider() as T
                else -> null
            }
        } else if (serviceClass == ContentReasonSource::class.java) {
            when (index) {
                0 -> ContentReasonProvider() as T
                else -> null
            }
        } else if (serviceClass == FallbackIpSource::class.java) {
            when (index) {
                0 -> FallbackIpProvider() as T
                else -> null
            }
        } else if (serviceClass == CameraMovementSource::class.java) {
            when (index) {
                0 -> CameraMovementProvider() as T
                else -> null
            }
        } else if (serviceClass == TemplateSource::class.java) {
            when (index) {
                0 -> TemplateProvider() as T
                else -> null
            }
        } else if (serviceClass == CatalogSource::class.java) {
            when (index) {
                0 -> CatalogProvider() as T
                else -> null
            }
        } else if (serviceClass == PraiseDialogHost::class.java) {
            when (index) {
                0 -> PraiseDialogImpl() as T
                1 -> InAppReviewHelper() as T
                else -> null
            }
        } else if (serviceClass == AppUpdateHost::class.java) {
            when (index) {
                0 -> OverseaAppUpdateHandler() as T
                else -> null
            }
        } else if (serviceClass == PrivacyManager::class.java) {
            when (index) {
                0 -> SettingImpl() as T
                1 -> NoopPrivacyManager() as T
                else -> null
            }
        } else if (serviceClass == SettingsConfigProvider::class.java) {
            when (index) {
                0 -> WebConfigProvider() as T
                1 -> CommonConfigProvider() as T
                else -> null
            }
        } else if (serviceClass == CreateModule::class.java) {
            when (index) {
                0 -> CreatorImpl() as T
                1 -> DefaultCreateModule() as T
                else -> null
            }
        } else if (serviceClass == UserHost::class.java) {
            when (index) {
                0 -> UserHostImpl() as T
                else -> null
            }
        } else if (serviceClass == LoginService::class.java) {
            when (index) {
                0 -> UserServiceImpl() as T
                1 -> LoginServiceImpl() as T
                else -> null
            }
        } else if (serviceClass == user.UserService::class.java) {
            when (index) {
                0 -> UserServiceImpl() as T
                else -> null
            }
        } else if (serviceClass == AssetsFragment::class.java) {
            when (index) {
                0 -> FeedModuleImpl() as T
                1 -> AssetsFragmentImpl() as T
                else -> null
            }
        } else if (serviceClass == RelinkProvider::class.java) {
            when (index) {
                0 -> RelinkProviderImpl() as T
                1 -> NoopRelinkProvider() as T
                else -> null
            }
        } else if (serviceClass == SchemeHandler::class.java) {
            when (index) {
                0 -> RouterImpl() as T
                1 -> RouterServiceImpl() as T
                else -> null
            }
        } else if (serviceClass == SubjectProtocolDialog.DialogRouter::class.java) {
            when (index) {
                0 -> DialogRouterImpl() as T
                else -> null
            }
        } else if (serviceClass == HomeActionListener::class.java) {
            when (index) {
                0 -> HomeActionLauncher() as T
                1 -> HomeActionListenerImpl() as T
                else -> null
            }
        } else if (serviceClass == ClassNameProvider::class.java) {
            when (index) {
                0 -> HomeActivityClassNameProvider() as T
                1 -> DefaultClassNameProvider() as T
                else -> null
            }
        } else if (serviceClass == DetailNavigator::class.java) {
            when (index) {
                0 -> VideoDetailLauncher() as T
                1 -> DetailNavigatorImpl() as T
                else -> null
            }
        } else if (serviceClass == WalletPageHost::class.java) {
            when (index) {
                0 -> WalletImpl() as T
                1 -> WalletPageImpl() as T
                else -> null
            }
        } else if (serviceClass == FeatureProvider::class.java) {
            when (index) {
                0 -> FeatureProviderImpl() as T
                1 -> FeatureProviderFallback() as T
                else -> null
            }
        } else if (serviceClass == ShareHandler::class.java) {
            // Eight handlers, matching the count 8 in getInstanceCount. loadAll over ShareHandler
            // returns them in this index order after any registered loaders.
            when (index) {
                0 -> ShareItem0() as T
                1 -> ShareItem1() as T
                2 -> ShareItem2() as T
                3 -> ShareItem3() as T
                4 -> ShareItem4() as T
                5 -> ShareItem5() as T
                6 -> ShareItem6() as T
                7 -> ShareItem7() as T
                else -> null
            }
        } else if (serviceClass == SharePanelController::class.java) {
            when (index) {
                0 -> ShareImpl() as T
                1 -> ContributedPhotoPicker() as T
                else -> null
            }
        } else if (serviceClass == PaymentProvider::class.java) {
            when (index) {
                0 -> GooglePayProvider() as T
                else -> null
            }
        } else if (serviceClass == LoginVerifyRouter::class.java) {
            when (index) {
                0 -> GoogleLoginVerifier() as T
                else -> null
            }
        } else if (serviceClass == DeepLinkProvider::class.java) {
            when (index) {
                0 -> DeepLinkProviderImpl() as T
                else -> null
            }
        } else if (serviceClass == Flag::class.java) {
            when (index) {
                0 -> DefaultFlag() as T
                else -> null
            }
        } else if (serviceClass == CreditCombo::class.java) {
            when (index) {
                0 -> DefaultCreditCombo() as T
                else -> null
            }
        } else if (serviceClass == LoginHandler::class.java) {
            when (index) {
                0 -> LoginDialogHandler() as T
                else -> null
            }
        } else if (serviceClass == DevSettings::class.java) {
            when (index) {
                0 -> ReleaseDevSettings() as T
                else -> null
            }
        } else if (serviceClass == DebugService::class.java) {
            when (index) {
                0 -> DefaultDebugService() as T
                else -> null
            }
        } else if (serviceClass == CreatorCenter::class.java) {
            when (index) {
                0 -> CreatorCenterImpl() as T
                else -> null
            }
        } else null
    }

    /**
     * Builds the instance for one overall index: the loader range first, then the built-in range,
     * otherwise null. It is called only from resolve, after the cache missed and while the service
     * class lock is held.
     */
    private fun <T> create(serviceClass: Class<T>, index: Int): T? {
        val start = System.currentTimeMillis()
        val instance = if (isFromLoader(serviceClass, index)) {
            fromLoader(serviceClass, index)?.also {
                putAt(loadedInstances, serviceClass, index, it)
            }
        } else if (isBuiltIn(serviceClass, index)) {
            val i = builtInIndex(serviceClass, index)
            resolveInstance(serviceClass, i)?.also {
                val j = builtInIndex(serviceClass, index)
                // onCreated reports the built-in position j and the milliseconds elapsed since
                // create started, and only fires when construction returned non-null.
                listener?.onCreated(serviceClass, it::class.java, j, System.currentTimeMillis() - start)
                putAt(createdInstances, serviceClass, j, it)
            }
        } else {
            null
        }
        return instance
    }

    /**
     * Calls load() on the loader at the given registration position every time, without caching,
     * which is why create stores the result in loadedInstances. toList copies the ordered set so a
     * position can be looked up.
     */
    private fun <T> fromLoader(serviceClass: Class<T>, index: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return loaders[serviceClass]?.toList()?.getOrNull(index)?.load() as T?
    }

    /**
     * Checks the cache, then creates. Locking on the Class object serialises resolution and
     * register for the same service class, while different service classes proceed in parallel.
     * onResolved fires on cache hits too, with a null implClass when nothing exists at that index.
     */
    private fun <T> resolve(serviceClass: Class<T>, index: Int): T? {
        val start = System.currentTimeMillis()
        return synchronized(serviceClass) {
            (getCached(serviceClass, index) ?: create(serviceClass, index)).also {
                listener?.onResolved(serviceClass, it?.let { obj -> obj::class.java }, index, System.currentTimeMillis() - start)
            }
        }
    }

    /**
     * Reads loadedInstances while the index falls inside its current size. An index inside the
     * loader range that has not been loaded yet returns null, so create calls the loader. Any
     * other index maps to its built-in position in createdInstances. A negative built-in position
     * yields null through getOrNull.
     */
    private fun <T> getCached(serviceClass: Class<T>, index: Int): T? {
        return if (index < (loadedInstances[serviceClass]?.size ?: 0)) {
            getFromMap(serviceClass, index, loadedInstances)
        } else if (isFromLoader(serviceClass, index)) {
            null
        } else {
            val i = builtInIndex(serviceClass, index)
            getFromMap(serviceClass, i, createdInstances)
        }
    }

    /**
     * Reads one slot with getOrNull, so a missing list, a short list or a null placeholder all
     * come back as null. The cast is unchecked.
     */
    private fun <T> getFromMap(serviceClass: Class<T>, index: Int, storage: ConcurrentHashMap<Class<*>, MutableList<*>>): T? {
        return storage[serviceClass]?.getOrNull(index).let {
            @Suppress("UNCHECKED_CAST")
            it as T
        }
    }

    // Registered loaders are indexed directly.
    private inline fun <T> loaderIndex(serviceClass: Class<T>, index: Int): Int {
        return index
    }

    // Built-in implementations are indexed relative to the instances already loaded through loaders.
    private inline fun <T> builtInIndex(serviceClass: Class<T>, index: Int): Int {
        // Example: with 2 loader instances cached, overall index 2 maps to built-in 0 and index 5
        // maps to built-in 3.
        return index - (loadedInstances[serviceClass]?.size ?: 0)
    }

    private inline fun <T> isFromLoader(serviceClass: Class<T>, index: Int): Boolean {
        // True for the first N indices, where N is the number of registered loaders for the class;
        // N is zero when none are registered.
        return index < (loaders[serviceClass]?.size ?: 0)
    }

    private inline fun <T> isBuiltIn(serviceClass: Class<T>, index: Int): Boolean {
        // True when the index is past the loader range and its built-in position is still below
        // the table size from getInstanceCount. Example: with 1 loader registered and loaded,
        // ShareHandler index 8 gives built-in 7, which is below 8, so true; index 9 gives 8, so
        // false.
        return index >= (loaders[serviceClass]?.size ?: 0) && builtInIndex(serviceClass, index) < getInstanceCount(serviceClass)
    }

    /**
     * Lazy iterator over all implementations of serviceClass, loaders first and built-ins after.
     * Each element is resolved on demand through the cached resolve.
     */
    @JvmStatic
    fun <T : Any> loadAll(serviceClass: Class<T>): Iterator<T> {
        return object : Iterator<T> {
            /**
             * Overall position of the next element. hasNext may move it past skipped or failing
             * slots, and next moves it forward by one.
             */
            var index = 0

            /**
             * Resolves the current index without consuming it; next resolves it again and gets the
             * cached instance. A null result at any index ends iteration.
             */
            override fun hasNext(): Boolean {
                while (true) {
                    try {
                        val instance = resolve(serviceClass, index)
                        // An instance that implements Skippable and asks to be skipped is passed
                        // over by moving to the following index and resolving again.
                        return if (instance is Skippable && instance.shouldSkip()) {
                            index++
                            continue
                        } else {
                            instance != null
                        }
                    } catch (e: NoClassDefFoundError) {
                        if (!isBuiltIn(serviceClass, index)) {
                            if (!isFromLoader(serviceClass, index)) {
                                // Reached only when the failing index lies in neither the loader
                                // range nor the built-in range.
                                throw RuntimeException("This should never happen!")
                            }
                            ensureListSize(serviceClass, loaderIndex(serviceClass, index), loadedInstances)
                        } else {
                            ensureListSize(
                                serviceClass,
                                builtInIndex(serviceClass, index),
                                createdInstances
                            )
                        }
                        // The failed slot is not retried by this iterator; the next loop turn
                        // resolves the following index.
                        index++
                    }
                }
            }

            /**
             * Returns the instance hasNext found. The !! throws NullPointerException if next is
             * called at an index where hasNext would have returned false.
             */
            override fun next(): T {
                return resolve(serviceClass, index++)!!
            }
        }
    }

    @JvmStatic
    fun <T : Any> loadFirst(serviceClass: Class<T>): T {
        // first() throws NoSuchElementException when no implementation resolves, so callers that
        // can work without one should use loadFirstOrNull.
        return loadAll(serviceClass).asSequence().first()
    }

    /**
     * Reified form for Kotlin callers; it forwards the Class of T.
     */
    inline fun <reified T : Any> loadFirst(): T = loadFirst(T::class.java)

    /**
     * load, get and the public resolve are aliases of loadFirst and throw the same exception on an
     * empty result. The one-argument resolve is separate from the private indexed overload.
     */
    @JvmStatic
    fun <T : Any> load(serviceClass: Class<T>): T = loadFirst(serviceClass)

    @JvmStatic
    fun <T : Any> get(serviceClass: Class<T>): T = loadFirst(serviceClass)

    @JvmStatic
    fun <T : Any> resolve(serviceClass: Class<T>): T = loadFirst(serviceClass)

    @JvmStatic
    fun <T : Any> loadFirstOrNull(serviceClass: Class<T>): T? {
        return try {
            loadAll(serviceClass).asSequence().first()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Size of each service's built-in table; it must equal the number of indices resolveInstance
     * handles for that class. Service classes not listed count 0, so only registered loaders can
     * supply them.
     */
    @JvmStatic
    fun <T> getInstanceCount(serviceClass: Class<T>): Int {
        return if (serviceClass == ActivityNameProvider::class.java) {
            1
        } else if (serviceClass == ConfigProvider::class.java) {
            1
        } else if (serviceClass == WebContainerService::class.java) {
            2
        } else if (serviceClass == ModuleProvider::class.java) {
            2
        } else if (serviceClass == BundleProvider::class.java) {
            2
        } else if (serviceClass == AppInitHook::class.java) {
            6
        } else if (serviceClass == ReportReasonSource::class.java) {
            1
        } else if (serviceClass == ContentReasonSource::class.java) {
            1
        } else if (serviceClass == FallbackIpSource::class.java) {
            1
        } else if (serviceClass == CameraMovementSource::class.java) {
            1
        } else if (serviceClass == TemplateSource::class.java) {
            1
        } else if (serviceClass == CatalogSource::class.java) {
            1
        } else if (serviceClass == PraiseDialogHost::class.java) {
            2
        } else if (serviceClass == AppUpdateHost::class.java) {
            1
        } else if (serviceClass == PrivacyManager::class.java) {
            2
        } else if (serviceClass == SettingsConfigProvider::class.java) {
            2
        } else if (serviceClass == CreateModule::class.java) {
            2
        } else if (serviceClass == UserHost::class.java) {
            1
        } else if (serviceClass == LoginService::class.java) {
            2
        } else if (serviceClass == user.UserService::class.java) {
            1
        } else if (serviceClass == AssetsFragment::class.java) {
            2
        } else if (serviceClass == RelinkProvider::class.java) {
            2
        } else if (serviceClass == SchemeHandler::class.java) {
            2
        } else if (serviceClass == SubjectProtocolDialog.DialogRouter::class.java) {
            1
        } else if (serviceClass == HomeActionListener::class.java) {
            2
        } else if (serviceClass == ClassNameProvider::class.java) {
            2
        } else if (serviceClass == DetailNavigator::class.java) {
            2
        } else if (serviceClass == WalletPageHost::class.java) {
            2
        } else if (serviceClass == FeatureProvider::class.java) {
            2
        } else if (serviceClass == ShareHandler::class.java) {
            8
        } else if (serviceClass == SharePanelController::class.java) {
            2
        } else if (serviceClass == PaymentProvider::class.java) {
            1
        } else if (serviceClass == LoginVerifyRouter::class.java) {
            1
        } else if (serviceClass == DeepLinkProvider::class.java) {
            1
        } else if (serviceClass == Flag::class.java) {
            1
        } else if (serviceClass == CreditCombo::class.java) {
            1
        } else if (serviceClass == LoginHandler::class.java) {
            1
        } else if (serviceClass == DevSettings::class.java) {
            1
        } else if (serviceClass == DebugService::class.java) {
            1
        } else if (serviceClass == CreatorCenter::class.java) {
            1
        } else {
            0
        }
    }

    /**
     * Adds a loader after the existing loaders for serviceClass and ahead of all built-ins. A
     * loader whose key equals one already registered is ignored by the set. The larger loader
     * count changes which indices count as loader positions.
     */
    @JvmStatic
    fun <T> register(serviceClass: Class<T>, loader: Loader<T>) {
        synchronized(serviceClass) {
            // Creates the set on the first registration. The lock on serviceClass stops two
            // concurrent registrations from each creating a set and losing a loader.
            loaders[serviceClass] = loaders[serviceClass] ?: LinkedHashSet()
            loaders[serviceClass]?.add(loader)
        }
    }

    /**
     * Factory for one implementation, supplied at runtime. Its identity comes from getKey, so two
     * loaders with equal keys count as the same entry in the registration set.
     */
    abstract class Loader<T> {
        abstract fun getKey(): Any
        abstract fun load(): T

        /**
         * Equality uses the key alone; when the argument is not a Loader, the key is compared with
         * null.
         */
        override fun equals(other: Any?): Boolean {
            return getKey() == (other as? Loader<*>)?.getKey()
        }

        override fun hashCode(): Int {
            return getKey().hashCode()
        }
    }

    /**
     * Receives timings for lookups: onResolved for every indexed resolve, including cache hits,
     * and onCreated only when a built-in is newly constructed.
     */
    interface Listener {
        fun onResolved(serviceClass: Class<*>, implClass: Class<*>?, index: Int, durationMs: Long)
        fun onCreated(serviceClass: Class<*>, implClass: Class<*>?, index: Int, durationMs: Long)
    }

    /**
     * Stores item at index, replacing the existing entry when the list already reaches that
     * position and inserting otherwise. The list for the class is created and put in the map on
     * first use.
     */
    private fun <T> putAt(map: ConcurrentHashMap<Class<*>, MutableList<*>>, serviceClass: Class<T>, index: Int, item: T?) {
        @Suppress("UNCHECKED_CAST")
        val list = (map[serviceClass] ?: mutableListOf<T>().also { map[serviceClass] = it }) as MutableList<T?>
        if (index < list.size) list.removeAt(index)
        list.add(index, item)
    }

    /**
     * Appends one null placeholder when minSize is at or beyond the list's current size, so a
     * failed slot takes up a position. When the list is already longer, nothing changes.
     */
    private fun <T> ensureListSize(serviceClass: Class<T>, minSize: Int, map: ConcurrentHashMap<Class<*>, MutableList<*>>) {
        @Suppress("UNCHECKED_CAST")
        val list = (map[serviceClass] ?: mutableListOf<Nothing>().also { map[serviceClass] = it }) as MutableList<Any?>
        if (minSize >= list.size) list.add(null)
    }
}
