package com.pelneren.moss.business.creator.impl.create.ui

import android.content.Intent
import android.os.Looper
import app.create.CreateInitParam
import app.create.CreateType
import app.create.Image
import app.media2.ImageWrapper
import camera.CameraTabFragment
import creator.motion2.MotionTemplateFragment
import draft.DraftManager
import jsbridge.BridgeManager
import kotlinx.coroutines.runBlocking
import network.NetworkManager
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import start.AppStartRunner

/** The creation page, driven as its web page drives it (through the page's native bridge): it gets its init param, opens the camera panel, where choosing a movement template tells the page, keeps a draft and finishes. */
@RunWith(AppStartRunner::class)
class VideoCreateActivityTest {
    private val looper = shadowOf(Looper.getMainLooper())
    private lateinit var fragment: VideoCreateFragment
    private var page: ActivityController<VideoCreateActivity>? = null

    @After
    fun close() {
        // Tears the page down after each test; page stays null if open never ran.
        page?.pause()?.stop()?.destroy()
    }

    /** What the page does: calls a native bridge by name. */
    private fun call(method: String, params: String) {
        (fragment.bridgeManager as BridgeManager).jsInterface.callNative("""{"methodName":"$method","params":$params,"callbackId":"c-$method"}""")
        // Lets the work the bridge posted to the main thread run before the next step.
        looper.idle()
    }

    /** Waits (up to 3 s) until the last script the page was sent holds [text]. */
    private fun pageGot(text: String): String {
        // Polls every 20 ms for at most 10 s; the last script is returned even if text never shows
        // up, so the caller's assertion reports it.
        val deadline = System.currentTimeMillis() + 10_000
        // Only the latest script is kept, so a later one can hide an earlier one that held the
        // text.
        while (!shadowOf(fragment.webView).lastEvaluatedJavascript.orEmpty().contains(text) && System.currentTimeMillis() < deadline) {
            looper.idle()
            Thread.sleep(20)
        }
        return shadowOf(fragment.webView).lastEvaluatedJavascript.orEmpty()
    }

    private fun open() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoCreateActivity::class.java)
            .putExtra(VideoCreateActivity.KEY_CREATE_PARAM, CreateInitParam(CreateType.T2V, desc = "A fox in snow"))
        page = Robolectric.buildActivity(VideoCreateActivity::class.java, intent).setup()
        fragment = page!!.get().fragmentCreate as VideoCreateFragment
        // The two calls a loaded page makes, in this order, before any other bridge call.
        call("onPageReady", "{}")
        call("initFinished", """{"showCustomPanel":true,"type":"t2v"}""")
    }

    @Test
    fun thePageGetsItsParamChoosesACameraTemplateKeepsADraftAndFinishes() {
        open()
        call("getCreateInitParam", "{}")
        // The reply is marked with the callback id c-getCreateInitParam and must carry the desc
        // given in the intent.
        assertTrue(pageGot("c-getCreateInitParam").contains("A fox in snow"))

        call("showCreatePanel", """{"type":"camera","camera_option":{"tab":"template","id":"shot-1"}}""")
        val camera = fragment.childFragmentManager.findFragmentByTag("tag_bottom_panel_camera") as CameraTabFragment
        // The panel slides up and tells the page; then choosing a camera movement template tells the page.
        looper.idleFor(java.time.Duration.ofSeconds(1))
        pageGot("onCreatePanelDidShow")
        val templates = camera.childFragmentManager.fragments.filterIsInstance<MotionTemplateFragment>().single()
        // The first template row; the page must then be told of shot-1, the id named in
        // camera_option.
        templates.binding.recyclerView.getChildAt(0).performClick()
        assertTrue(pageGot("onCameraChanged").contains("shot-1"))

        // The page keeps a draft while the prompt is typed (saved off the main thread), finishing clears it.
        call("saveDraft", """{"type":"t2v","desc":"A fox in snow, at dusk"}""")
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for at most 10 s until the draft has a desc.
        while (runBlocking { DraftManager.queryDraft(CreateType.T2V) }?.desc == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("A fox in snow, at dusk", runBlocking { DraftManager.queryDraft(CreateType.T2V) }?.desc)
        call("finishCreate", """{"type":"t2v"}""")
        // By the time call has idled the looper, finishCreate has removed the draft.
        assertNull(runBlocking { DraftManager.queryDraft(CreateType.T2V) })
    }

    @Test
    fun aPickedImageIsHandedToThePage() {
        open()
        // What the image picker and the preview page post when an image was chosen.
        EventBus.getDefault().post(ImageWrapper(Image("file-9", NetworkManager.baseUrl + "/files/file-9")))
        // The page must be told the picked image's id.
        assertTrue(pageGot("onReferImageChanged").contains("file-9"))
    }
}
