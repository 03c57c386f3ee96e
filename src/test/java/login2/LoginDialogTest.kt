package login2

import account2.AccountManager
import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.pelneren.moss.account.verify.LoginVerifyActivity
import com.pelneren.moss.business.user.impl.oversea.R
import com.pelneren.moss.business.user.impl.ui.profile.UserProfileActivity
import network.ServerBackedApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ui.binding.FragmentTabsBinding
import user.profile.UserFragment

/** Signing in: a signed-out user taps their profile, the login dialog shows, and Google sign-in signs them in. */
class LoginDialogTest : ServerBackedApp() {
    @After
    fun noGoogleAccount() {
        GoogleSignIn.signedInAccount = null
        FirebaseAuth.testUser = null
    }

    /** Opens the profile signed out, taps it, then Google in the login dialog that shows; Google answers with an account. */
    private fun signInWithGoogle(): LoginDialog {
        agreeToPrivacy()
        GoogleSignIn.signedInAccount = GoogleSignInAccount("g-1", "google-id-token", "Ada")
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        val page = profile.supportFragmentManager.fragments.filterIsInstance<UserFragment>().single()
        (page.binding as FragmentTabsBinding).avatarImage.performClick()
        await { profile.supportFragmentManager.findFragmentByTag(LoginDialog.TAG) != null }
        val dialog = profile.supportFragmentManager.findFragmentByTag(LoginDialog.TAG) as LoginDialog

        dialog.requireView().findViewById<View>(R.id.login_google).performClick()
        val toVerify = shadowOf(profile).nextStartedActivityForResult
        val verify = Robolectric.buildActivity(LoginVerifyActivity::class.java, toVerify.intent).setup().get()
        // One Tap has no account here, so the page falls back to Google's sign-in screen; it answers with the account.
        await { shadowOf(verify).peekNextStartedActivityForResult() != null }
        val toGoogle = shadowOf(verify).nextStartedActivityForResult
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, toGoogle.intent.action)
        shadowOf(verify).receiveResult(toGoogle.intent, Activity.RESULT_OK, Intent())
        await { verify.isFinishing }
        shadowOf(profile).receiveResult(toVerify.intent, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
        shadowOf(profile.mainLooper).idle()
        return dialog
    }

    @Test
    fun aSignedOutUserSignsInWithGoogleFromTheProfilePage() {
        FirebaseAuth.testUser = FirebaseUser("f-1", "firebase-id-token")
        val dialog = signInWithGoogle()

        assertFalse(dialog.isAdded)
        assertTrue(AccountManager.checkLogin())
        val me = server.state.userByToken(AccountManager.getUserStore().getToken())!!
        assertEquals("auth:2:firebase-id-token", me.authKey)
        assertFalse(AccountManager.currentUser!!.isAnonymous)
    }

    @Test
    fun whenFirebaseRefusesTheGoogleAccountTheDialogStaysAndNobodyIsSignedIn() {
        val dialog = signInWithGoogle()

        assertTrue(dialog.isAdded)
        assertFalse(AccountManager.checkLogin())
        assertNull(AccountManager.getUserStore().getToken())
    }
}
