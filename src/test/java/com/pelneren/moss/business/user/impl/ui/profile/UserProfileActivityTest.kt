package com.pelneren.moss.business.user.impl.ui.profile

import account2.AccountManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.pelneren.moss.business.user.impl.R
import com.pelneren.moss.business.user.impl.ui.crop.ImageCropActivity
import java.io.File
import network.ServerBackedApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.Device
import ui.binding.FragmentTabsBinding
import user.profile.UserFragment

/**
 * The profile page shows the user the server holds; a new avatar is picked, cropped square on the
 * crop page, uploaded and kept as the user's avatar.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserProfileActivityTest : ServerBackedApp() {
    @Test
    fun theProfileShowsTheServersUserAndANewAvatarIsCroppedUploadedAndKept() {
        val user = signInAsGuest()
        val me = server.state.users.getValue(user.userId!!)

        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        val page = profile.supportFragmentManager.fragments.filterIsInstance<UserFragment>().single()
        val binding = page.binding as FragmentTabsBinding
        assertEquals(me.name, binding.titleText.text.toString())

        // The user picks a wide picture from the gallery, which answers as the runner's device does.
        val png = File.createTempFile("wide", ".png").apply { deleteOnExit() }
        png.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        binding.avatarImage.performClick()
        val toGallery = shadowOf(profile).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.intent.action)
        val picked = Device(account = null, pick = png).answer(profile, toGallery.intent)!!
        shadowOf(profile).receiveResult(toGallery.intent, picked.resultCode, picked.resultData)

        // The crop page opens with it and crops it square when confirmed.
        await { shadowOf(profile).peekNextStartedActivityForResult() != null }
        val toCrop = shadowOf(profile).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(ImageCropActivity::class.java, toCrop.intent).setup().get()
        crop.findViewById<View>(R.id.card_title).performClick()
        await { crop.isFinishing }
        shadowOf(profile).receiveResult(toCrop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        await { AccountManager.user.value?.avatar != user.avatar }
        val avatar = server.state.files.values.single { it.ownerId == me.id }
        assertEquals("${server.baseUrl}/files/${avatar.id}", AccountManager.user.value?.avatar)
        val kept = BitmapFactory.decodeByteArray(avatar.bytes, 0, avatar.bytes.size)
        assertEquals(200, kept.width)
        assertEquals(200, kept.height)
    }
}
