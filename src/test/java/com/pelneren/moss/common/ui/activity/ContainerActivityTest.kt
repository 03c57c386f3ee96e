/*
 * Builds SettingAboutActivity with Robolectric and checks how a ContainerActivity hosts its page.
 * The fragment placed in android.R.id.content must be a resumed SettingAboutFragment, the same
 * instance that fragmentRef holds. A back press then has to finish the activity.
 */
package com.pelneren.moss.common.ui.activity

import android.os.Looper
import app.setting.account.SettingAboutFragment
import com.pelneren.moss.business.setting.impl.ui.SettingAboutActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppStartRunner

/** A page opened through ContainerActivity: its fragment fills the content view, and back closes the page. */
@RunWith(AppStartRunner::class)
class ContainerActivityTest {
    @Test
    fun thePageShowsItsFragmentAndBackClosesIt() {
        val activity = Robolectric.buildActivity(SettingAboutActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content)
        assertTrue(fragment is SettingAboutFragment && fragment.isResumed)
        assertSame(fragment, activity.fragmentRef.get())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        // The back press may post its work, so the main looper is idled before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
