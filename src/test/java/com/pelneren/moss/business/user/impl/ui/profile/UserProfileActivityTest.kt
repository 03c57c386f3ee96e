/*
 * Exercises the profile screen against the backing server. The title shows the stored user's name,
 * and an avatar picked, cropped and uploaded becomes the account's avatar URL. More, Report and
 * Share start settings, report and a share panel carrying the profile link. The Posts and Likes
 * tabs list the user's posted and liked videos. A video posted while the profile is open joins
 * Posts. Helpers create a finished video, like one by id, find a tab's feed fragment by config
 * type and list the video ids its adapter holds.
 */
package com.pelneren.moss.business.user.impl.ui.profile

import account2.AccountManager
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.pelneren.moss.business.user.impl.R
import com.pelneren.moss.business.user.impl.ui.crop.ImageCropActivity
import com.pelneren.moss.business.detail.impl.ui.post.VideoPostActivity
import com.google.gson.JsonObject
import app.extras.putContainerData
import app.media.ItemDetailBean
import app.util.jsonObjectOf
import detail.list.DetailListFragment
import feed.video.VideoFeedFragment
import feed.video.VideoItemBinder
import network.NetworkManager
import network.response.BaseResp
import java.io.File
import network.ServerBackedApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.pelneren.moss.business.setting.impl.ui.SettingActivity
import com.pelneren.moss.business.setting.impl.ui.report.ReportActivity
import share.panel.SharePanelDialogFragment
import start.AppDriver
import start.Device
import ui.binding.FragmentTabsBinding
import ui.binding.FragmentTabsBindingImpl
import user.profile.UserFragment

/**
 * The profile page shows the user the server holds; a new avatar is picked, cropped square on the
 * crop page, uploaded and kept as the user's avatar. Its More opens the settings, Share the share
 * panel with the profile's link, Report the report page. Its tabs list the user's posted and liked
 * videos.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserProfileActivityTest : ServerBackedApp() {
    @Test
    fun theProfileShowsTheServersUserAndANewAvatarIsCroppedUploadedAndKept() {
        val user = signInAsGuest()
        // The server's own record of the guest, whose name the title must show.
        val me = server.state.users.getValue(user.userId!!)

        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        val page = profile.supportFragmentManager.fragments.filterIsInstance<UserFragment>().single()
        val binding = page.binding as FragmentTabsBinding
        assertEquals(me.name, binding.titleText.text.toString())

        // The user picks a wide picture from the gallery, which answers as the runner's device does.
        val png = File.createTempFile("wide", ".png").apply { deleteOnExit() }
        // A 300x200 PNG, wider than tall, so a square crop must cut it down to its shorter side.
        png.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        binding.avatarImage.performClick()
        val toGallery = shadowOf(profile).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.intent.action)
        // Device answers the gallery intent with the temp file as the pick, and passing that
        // result back to the profile moves its flow on.
        val picked = Device(account = null, pick = png).answer(profile, toGallery.intent)!!
        shadowOf(profile).receiveResult(toGallery.intent, picked.resultCode, picked.resultData)

        // The crop page opens with it and crops it square when confirmed.
        await { shadowOf(profile).peekNextStartedActivityForResult() != null }
        // The profile starts the crop page for a result only after handling the pick, which is why
        // the line above waits for it.
        val toCrop = shadowOf(profile).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(ImageCropActivity::class.java, toCrop.intent).setup().get()
        // A click on card_title confirms the crop. The crop activity then finishes, and its result
        // is handed back to the profile.
        crop.findViewById<View>(R.id.card_title).performClick()
        await { crop.isFinishing }
        shadowOf(profile).receiveResult(toCrop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        // The avatar changes once the upload is done. Exactly one server file is owned by this
        // user, and the account's avatar becomes its /files/ URL.
        await { AccountManager.user.value?.avatar != user.avatar }
        val avatar = server.state.files.values.single { it.ownerId == me.id }
        assertEquals("${server.baseUrl}/files/${avatar.id}", AccountManager.user.value?.avatar)
        // The stored bytes decode to 200 by 200: the 300x200 picture cropped square at its
        // 200-pixel height.
        val kept = BitmapFactory.decodeByteArray(avatar.bytes, 0, avatar.bytes.size)
        assertEquals(200, kept.width)
        assertEquals(200, kept.height)
    }

    @Test
    fun moreOpensTheSettingsShareTheSharePanelAndReportTheReportPage() {
        val user = signInAsGuest()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        val page = profile.supportFragmentManager.fragments.filterIsInstance<UserFragment>().single()
        val binding = page.binding as FragmentTabsBindingImpl

        binding.moreIcon.performClick()
        // nextStartedActivity takes the started intent off the queue, so each check reads the one
        // started by the click just before it.
        assertEquals(SettingActivity::class.java.name, shadowOf(profile).nextStartedActivity.component?.className)
        binding.reportRow.performClick()
        assertEquals(ReportActivity::class.java.name, shadowOf(profile).nextStartedActivity.component?.className)
        binding.shareRow.performClick()
        // The share panel is added to the user fragment's child manager after the click, so it is
        // awaited until resumed before its settings are read.
        await { page.childFragmentManager.findFragmentByTag(SharePanelDialogFragment.TAG)?.isResumed == true }
        val panel = page.childFragmentManager.findFragmentByTag(SharePanelDialogFragment.TAG) as SharePanelDialogFragment
        var link: String? = null
        // The first share item's model generator reports the share option, whose link must be the
        // profile URL under the server's base URL.
        panel.sharePanelSetting!!.firstLineShareItem.first().modelGenerator.observeOptionResult { link = it.link }
        assertEquals("${server.baseUrl}/profile/${user.userId}", link)
    }

    /** A finished video of the signed-in user, made through the server's creation call. */
    private fun ownFinishedVideo(): String {
        // Creates a video through the server's creation call, then finishAll completes the pending
        // work, so the first asset's id names a finished video.
        val created = NetworkManager.postJson<BaseResp<JsonObject>>("/v1/api/multimodal/video/create", jsonObjectOf("desc" to "A fox in snow"))!!.data!!
        server.state.finishAll()
        return created.getAsJsonArray("assets")[0].asJsonObject.get("id").asString
    }

    private fun like(id: String) = NetworkManager.postJson<BaseResp<JsonObject>>("/v3/api/multimodal/video/like", jsonObjectOf("videoID" to id, "type" to 1))

    /**
     * Picks, among the user fragment's feed fragments, the one whose config type matches; single()
     * requires exactly one.
     */
    private fun tab(driver: AppDriver, type: Int): VideoFeedFragment =
        (driver.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<UserFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<VideoFeedFragment>().single { it.viewModel.videoFeedConfig.type == type }

    /**
     * Only VideoItemBinder.Item rows count, and their ids keep the adapter's order.
     */
    private fun listed(page: VideoFeedFragment): List<String> = page.viewModel.adapter.items.filterIsInstance<VideoItemBinder.Item>().map { it.feedItem.id }

    /** On a phone tall enough to show the cards under the profile's header. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun theTabsListThePostedAndLikedVideosAndACardOpensItsPageInItsList() {
        val driver = AppDriver(settleMs = 1000, out = {})
        signInAsGuest()
        val own = ownFinishedVideo()
        // post_video publishes the user's own video for Posts, and two featured videos are then
        // liked for Likes.
        NetworkManager.postJson<BaseResp<JsonObject>>("/v3/api/multimodal/video/post_video", jsonObjectOf("videoID" to own))
        val liked = server.state.videos.values.filter { it.featured }.take(2).map { it.id }
        liked.forEach { like(it) }

        driver.open(Intent(driver.app, UserProfileActivity::class.java))
        driver.settle()
        val binding = (driver.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<UserFragment>().single().binding as FragmentTabsBinding
        // The tab titles are checked in order.
        assertEquals(listOf("Posts", "Likes"), (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!!.text.toString() })
        await { listed(tab(driver, 2)) == listOf(own) }
        driver.act("Likes")
        await { listed(tab(driver, 3)).toSet() == liked.toSet() }

        // A liked card opens its page in the list of liked videos: the next page is the other one.
        driver.act("Moss Studio")
        // Collects a fragment with all its nested children, so the DetailListFragment is found
        // however deeply it is hosted.
        fun pages(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { pages(it) }
        val list = (driver.top as FragmentActivity).supportFragmentManager.fragments.flatMap { pages(it) }.filterIsInstance<DetailListFragment>().single()
        // The list opened from Likes carries the like scene, so it pages through the liked videos.
        assertEquals("like", list.viewModel.detailArgs.scene)
        val first = list.viewModel.currentVideoId
        list.playNext()
        driver.idle()
        // With two liked videos, removing the current one leaves exactly one, which playNext must
        // move to.
        assertEquals((liked - first).single(), list.viewModel.currentVideoId)
        driver.top!!.finish()
        driver.settle()
    }

    @Test
    fun aVideoPostedWhileTheProfileIsOpenJoinsItsPosts() {
        val driver = AppDriver(settleMs = 1000, out = {})
        signInAsGuest()
        val own = ownFinishedVideo()
        driver.open(Intent(driver.app, UserProfileActivity::class.java))
        driver.settle()
        val posts = tab(driver, 2)
        // The video is finished but not yet posted, so Posts starts empty.
        assertEquals(emptyList<String>(), listed(posts))

        // The detail endpoint supplies the video item that VideoPostActivity takes as container
        // data; its Post action publishes it.
        val item = NetworkManager.get<BaseResp<ItemDetailBean>>("/v3/api/multimodal/video/detail", mapOf("id" to own))!!.data!!.video!!
        driver.open(Intent(driver.app, VideoPostActivity::class.java).apply { putContainerData(item) })
        driver.settle()
        driver.act("Post")
        // The Posts feed that is already open must pick up the new post without reopening the
        // profile.
        await { listed(posts) == listOf(own) }
    }
}
