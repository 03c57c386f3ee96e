/*
 * Turns a wallet host's event data into a title (formatted credits) and a cover label, keeps a
 * login flag current through an account listener, and reads three generation-entry flags once at
 * construction. The account listener is added in init and removed in onCleared, so the two must
 * stay paired. A VideoCreateEvent arrives through EventBus on the main thread and triggers
 * refreshFeed, which asks the create module to fetch processing data. isEmptyState reads the same
 * wallet state that feeds the title and cover.
 */
package feed.home

import account.listener.AccountListener
import app.AppHolder
import asset.ProcessingKind
import app.sequence.ClaymoreServiceLoader
import app.create.CreateType
import buildinfo.creator.CreateModule
import app.video.VideoCreateEvent
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.isNotNullOrEmpty
import floatview.PageIndicatorViewModel
import account.source.LoginFrom
import account.source.LogoutFrom
import org.greenrobot.eventbus.ThreadMode
import app.paging.PageViewModel
import privacy.PrivacyManager
import account2.AccountManager
import app.subscribe.WalletPageHost
import account.UserBean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

class HomeFeedViewModel : PageViewModel() {
    private val stateLive = ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).eventData
    val titleLive = stateLive.map { it.formattedTotalCredits }
    /**
     * The member name is shown only when a user is logged in and the name is non-empty; otherwise
     * the default string is used. Login is checked only when the state emits, so a login change on
     * its own does not re-emit this value.
     */
    val coverLive = stateLive.map {
        if (AccountManager.checkLogin() && it.memberName.isNotNullOrEmpty()) {
            return@map it.memberName
        }

        return@map ResourceUtils.getString(R.string.feed_cover_default)
    }
    /**
     * Always true, so eventBusActive is always true as well.
     */
    fun isActive(): Boolean {
        return true
    }
    // isActive() tells BaseViewModel.registerEventBus that the @Subscribe handlers below listen.
    override val eventBusActive: Boolean get() = isActive()

    /**
     * Returns nothing here; whatever fetchProcessingData loads reaches observers through the
     * create model, not through this view model.
     */
    fun refreshFeed() {
        ClaymoreServiceLoader
            .loadFirst(CreateModule::class.java)
            .createModel().fetchProcessingData()
    }

    val i2vEnabled: Boolean
    val t2vEnabled: Boolean
    val s2vEnabled: Boolean
    val loggedIn: MutableLiveData<Boolean>
    private val accountListener: AccountListener
    // FeedDetailBinding (Java) reads the flags by these names.
    fun isI2vEnabled() = i2vEnabled
    fun isT2vEnabled() = t2vEnabled
    fun isS2vEnabled() = s2vEnabled

    init {
        // Each flag is true when the entry list contains the matching CreateType id. For example,
        // if the list holds only the I2V id, the result is i2v true and t2v and s2v false. The
        // flags are read once, so a settings change after construction does not update them.
        i2vEnabled = ClaymoreServiceLoader
            .loadFirst(PrivacyManager::class.java)
            .appSetting
            .getGenerationEntriesWithNewModel()
            .firstOrNull { it == CreateType.I2V.id } != null
        t2vEnabled = ClaymoreServiceLoader
            .loadFirst(PrivacyManager::class.java)
            .appSetting
            .getGenerationEntriesWithNewModel()
            .firstOrNull { it == CreateType.T2V.id } != null
        s2vEnabled = ClaymoreServiceLoader
            .loadFirst(PrivacyManager::class.java)
            .appSetting
            .getGenerationEntriesWithNewModel()
            .firstOrNull { it == CreateType.S2V.id } != null
        // Seeded synchronously from the current login state; the listener below then keeps it in
        // step.
        loggedIn = MutableLiveData(AccountManager.checkLogin())
        // The listener is registered here and removed in onCleared().
        accountListener = object : AccountListener {
            override fun onLogout(logoutFrom: LogoutFrom, user: UserBean) {
                // postValue can be called from any thread and delivers the value later on the main
                // thread.
                loggedIn.postValue(false)
            }

            override fun onLogin(loginFrom: LoginFrom, user: UserBean) {
                loggedIn.postValue(true)
            }
        }
        AccountManager.addListener(accountListener)
    }

    override fun onCleared() {
        AccountManager.removeListener(accountListener)
        super.onCleared()
    }

    val videoEntry: PageIndicatorViewModel = PageIndicatorViewModel(ProcessingKind.Video)
    val imageEntry: PageIndicatorViewModel = PageIndicatorViewModel(ProcessingKind.Image)

    /**
     * True when no wallet state has arrived yet, or when its privilegeType is 0.
     */
    fun isEmptyState(): Boolean {
        return (stateLive.value?.privilegeType == 0) ||
               (stateLive.value == null)
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCreateEvent(event: VideoCreateEvent) {
        refreshFeed()
    }
}
