package login2

import account2.AccountManager
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.pelneren.moss.account.verify.LoginVerifyActivity
import com.pelneren.moss.business.user.impl.oversea.R
import com.pelneren.moss.business.user.impl.ui.profile.UserProfileActivity
import network.ServerBackedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.Device
import ui.binding.FragmentTabsBinding
import ui.binding.FragmentTabsBindingImpl
import user.profile.UserFragment

/** Signing in: a signed-out user taps their profile, the login dialog shows, and Google sign-in signs them in. */
class LoginDialogTest : ServerBackedApp() {
    /**
     * Set by signInWithGoogle; the first test reads the profile's binding through it.
     */
    private lateinit var page: UserFragment

    /** Opens the profile signed out, taps it, then Google in the login dialog that shows; Google's screen answers as a device with [account] (null: none) does. */
    private fun signInWithGoogle(account: String?): LoginDialog {
        // agreeToPrivacy signs out first, so the profile opens signed out.
        agreeToPrivacy()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        page = profile.supportFragmentManager.fragments.filterIsInstance<UserFragment>().single()
        (page.binding as FragmentTabsBinding).avatarImage.performClick()
        // The dialog is added asynchronously after the tap.
        await { profile.supportFragmentManager.findFragmentByTag(LoginDialog.TAG) != null }
        val dialog = profile.supportFragmentManager.findFragmentByTag(LoginDialog.TAG) as LoginDialog

        dialog.requireView().findViewById<View>(R.id.login_google).performClick()
        // The Google button starts the verify page for a result; the test builds that page itself
        // and answers for it.
        val toVerify = shadowOf(profile).nextStartedActivityForResult
        val verify = Robolectric.buildActivity(LoginVerifyActivity::class.java, toVerify.intent).setup().get()
        // One Tap has no account here, so the page falls back to Google's sign-in screen; it answers with the account.
        await { shadowOf(verify).peekNextStartedActivityForResult() != null }
        val toGoogle = shadowOf(verify).nextStartedActivityForResult
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, toGoogle.intent.action)
        // Device answers Google's screen as a device with this account would; with a null account
        // it answers without one.
        val answer = Device(account, pick = null).answer(verify, toGoogle.intent)!!
        shadowOf(verify).receiveResult(toGoogle.intent, answer.resultCode, answer.resultData)
        await { verify.isFinishing }
        // The verify page's result is handed back to the profile by hand.
        shadowOf(profile).receiveResult(toVerify.intent, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
        shadowOf(profile.mainLooper).idle()
        return dialog
    }

    @Test
    fun aSignedOutUserSignsInWithGoogleFromTheProfilePage() {
        val dialog = signInWithGoogle("ada.lovelace@example.com")

        // A successful sign-in dismisses the dialog.
        assertFalse(dialog.isAdded)
        assertTrue(AccountManager.checkLogin())
        val me = server.state.userByToken(AccountManager.getUserStore().getToken())!!
        assertEquals("Ada Lovelace", me.name)
        assertTrue(me.authKey!!.startsWith("auth:2:"))
        assertFalse(AccountManager.currentUser!!.isAnonymous)
        // The row beside Share shows the account's email, which the server kept from the token.
        assertEquals("ada.lovelace@example.com", (page.binding as FragmentTabsBindingImpl).shareText.text.toString())
    }

    @Test
    fun onADeviceWithNoGoogleAccountTheDialogStaysAndNobodyIsSignedIn() {
        val dialog = signInWithGoogle(null)

        assertTrue(dialog.isAdded)
        assertFalse(AccountManager.checkLogin())
        // A failed sign-in stores no token.
        assertNull(AccountManager.getUserStore().getToken())
    }
}
