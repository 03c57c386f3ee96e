/*
 * Hosts a HomeFragment in a container activity without an action bar. On creation it links the
 * privacy service to this activity's fragment manager and asks it to check for updates, then turns
 * each later intent into a HomeAction handed to the fragment.
 */
package com.pelneren.moss.business.home.impl.ui

import app.home.action.HomeAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelneren.moss.common.ui.activity.ActivityStyle
import com.pelneren.moss.common.ui.activity.ContainerActivity
import com.pelneren.moss.common.util.run0
import app.home.ui.HomeFragment
import privacy.PrivacyManager
import app.sequence.ClaymoreServiceLoader

class HomeActivity : ContainerActivity<HomeFragment>() {
    private var recreated = false
    /**
     * Backed by recreated, which starts false, so the flag reads false until something sets it.
     */
    override var jumpToMainOnFinish: Boolean
        get() = recreated
        set(value) {
            recreated = value
        }
    override val initOnCreate: Boolean = true

    override val styleConfig: ActivityStyle = ActivityStyle.NO_ACTION_BAR_STYLE

    override fun createFragment(): HomeFragment = HomeFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment manager is attached before checkUpdate is called with this activity.
        ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).attachFragmentManager(supportFragmentManager)
        ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).checkUpdate(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent) {
        // With no action extra the fallback is HomeAction("home"), and the tabId extra, or an
        // empty string, becomes categoryTabId, so an intent carrying only tabId "x" yields action
        // "home" on tab "x".
        val homeAction = (run0 { intent.getParcelableExtra<HomeAction>("INTENT_HOME_ACTION_KEY") } ?: HomeAction("home"))
            .apply { categoryTabId = run0 { intent.getStringExtra("tabId") }.orEmpty() }

        // If the fragment reference is empty, the action is dropped.
        fragmentRef.get()?.onHomeAction(homeAction)
    }

    companion object HomeLauncher {
        /**
         * Launches a [HomeActivity]
         *
         * @param from the [Context] to launch the activity from
         */
        fun start(from: Context?) {
            from?.startActivity(Intent(from, HomeActivity::class.java))
        }
    }
}
