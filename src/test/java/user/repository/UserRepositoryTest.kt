package user.repository

import network.ServerBackedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Editing the profile through the app's user repository: a new name is kept; an edit with nothing in it gets the server's error. */
class UserRepositoryTest : ServerBackedApp() {
    @Test
    fun aNewNameIsKeptAndAnEmptyEditGetsTheServersError() {
        val user = signInAsGuest()

        assertTrue(UserRepository.updateUserInfo(name = "Ada")!!.isSuccess)
        // Checked on the server's record, not only on the app's result.
        assertEquals("Ada", server.state.users.getValue(user.userId!!).name)

        // Neither name nor avatar is given, which the server answers with 400.
        val empty = UserRepository.updateUserInfo()
        assertEquals(400, empty?.statusInfo?.code)
        assertEquals("name or avatar is required", empty?.message)
    }
}
