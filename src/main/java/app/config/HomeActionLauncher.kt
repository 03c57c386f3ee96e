/*
 * Routes home-screen requests for the HomeActionListener service. Entering home starts
 * HomeActivity. A HomeAction goes one of two ways: to a HomeActivity that is already current,
 * through handleIntent, or to startConfiguredActivity. Both paths use one shared callback that
 * puts the action into the Intent under HOME_ACTION_KEY, so the receiver reads it from the same
 * extra.
 */
package app.config

import android.content.Context
import android.content.Intent
import app.home.action.HomeAction
import app.home.action.HomeActionListener
import app.log.Logger
import app.sequence.Service
import app.util.AppFrontBackHelper
import app.util.startConfiguredActivity
import com.pelneren.moss.business.home.impl.ui.HomeActivity
import com.pelneren.moss.common.util.ResourceUtils

@Service(HomeActionListener::class)
class HomeActionLauncher : HomeActionListener {
    override fun onHomeEnter(context: Context) {
        HomeActivity.start(context)
    }

    override fun onHomeAction(context: Context?, action: HomeAction) {
        val intentCallback: (Intent) -> Unit = {
            it.putExtra(HOME_ACTION_KEY, action)
        }

        // When the current activity is already HomeActivity, the action is given to it in place
        // rather than through a new launch.
        if (AppFrontBackHelper.getCurrentActivity() is HomeActivity) {
            Logger.logDebug("HomeAction") { "startHomePageAction dispatchIntent action:${action.tab}" }

            ResourceUtils.runSafely {
                (AppFrontBackHelper.getCurrentActivity() as HomeActivity).apply {
                    handleIntent(
                        Intent().let {
                            // The let block fills a fresh Intent through the shared callback and
                            // returns that same Intent, so handleIntent sees the action extra.
                            intentCallback.invoke(it)
                            it
                        }
                    )
                }
            }
        } else {
            Logger.logDebug("HomeAction") { "startHomePageAction launchMain action:${action.tab} ctx:$context" }
            startConfiguredActivity(context, intentCallback)
        }
    }

    companion object {
        const val HOME_ACTION_KEY = "INTENT_HOME_ACTION_KEY"

        const val TAB_ID_KEY = "tabId"
    }

}
