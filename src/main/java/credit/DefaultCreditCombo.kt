/*
 * Supplies this build's CreditCombo: the build type is derived from BuildConfig.DEBUG, and hooks()
 * returns a fixed list of start-up task instances.
 */
package credit

import app.init.AppInitHook
import app.startup.AccountInitTask
import app.startup.ApmInitTask
import app.startup.AsgardInitTask
import app.startup.CommonFixInitTask
import app.startup.CoreInitTask
import app.startup.GuardInitTask
import app.startup.ImageInitTask
import app.startup.LoggerInitTask
import app.startup.MmkvInitTask
import app.startup.MmpSdkInitTask
import app.startup.NetworkInitTask
import app.startup.SensorDataInitTask
import app.startup.UserRetentionInitTask
import app.util.BuildConfig
import appsflyer.AppsFlyerInitTask

/**
 * The app's start-up tasks in the order their initSync must run: storage first, then logging,
 * network and account, then the rest.
 */
class DefaultCreditCombo : CreditCombo {
    /**
     * Debug returns 0, which is outside -1, 1 and 2, so a debug build counts as a test build; a
     * non-debug build reports 1, a release type.
     */
    override fun getCreditType(): Int = if (BuildConfig.DEBUG) 0 else 1

    /**
     * Builds new task instances on every call; the player task is last.
     */
    override fun hooks(): List<AppInitHook> = listOf(
        MmkvInitTask(),
        CommonFixInitTask(),
        LoggerInitTask(),
        CoreInitTask(),
        NetworkInitTask(),
        AccountInitTask(),
        ImageInitTask(),
        ApmInitTask(),
        GuardInitTask(),
        AsgardInitTask(),
        MmpSdkInitTask(),
        SensorDataInitTask(),
        UserRetentionInitTask(),
        AppsFlyerInitTask(),
        app.player.PlayerInitTask()
    )
}
