package com.pelneren.moss.business.creator.impl.create.ui

import android.content.Intent
import android.os.Looper
import app.create.CreateInitParam
import app.create.CreateType
import camera.CameraTabFragment
import draft.DraftManager
import jsbridge.BridgeManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppStartRunner

/** The creation page: its web page (here the test, through the page's native bridge) starts, gets the init param, opens the camera panel and finishes. */
@RunWith(AppStartRunner::class)
class VideoCreateActivityTest {
    @Test
    fun thePageGetsItsParamOpensTheCameraPanelAndFinishing() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoCreateActivity::class.java)
            .putExtra(VideoCreateActivity.KEY_CREATE_PARAM, CreateInitParam(CreateType.T2V, desc = "A fox in snow"))
        val activity = Robolectric.buildActivity(VideoCreateActivity::class.java, intent).setup().get()
        val fragment = activity.fragmentCreate as VideoCreateFragment
        val page = (fragment.bridgeManager as BridgeManager).jsInterface
        val looper = shadowOf(Looper.getMainLooper())
        fun call(method: String, params: String) {
            page.callNative("""{"methodName":"$method","params":$params,"callbackId":"c-$method"}""")
            looper.idle()
        }

        call("initFinished", """{"showCustomPanel":true,"type":"t2v"}""")
        call("getCreateInitParam", "{}")
        val js = shadowOf(fragment.webView).lastEvaluatedJavascript
        assertTrue(js, js.contains("c-getCreateInitParam") && js.contains("A fox in snow"))

        call("showCreatePanel", """{"type":"camera"}""")
        assertTrue(fragment.childFragmentManager.findFragmentByTag("tag_bottom_panel_camera") is CameraTabFragment)

        // The page keeps a draft while the prompt is typed (saved off the main thread), finishing clears it.
        call("saveDraft", """{"type":"t2v","desc":"A fox in snow, at dusk"}""")
        val deadline = System.currentTimeMillis() + 3000
        while (runBlocking { DraftManager.queryDraft(CreateType.T2V) }?.desc == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("A fox in snow, at dusk", runBlocking { DraftManager.queryDraft(CreateType.T2V) }?.desc)
        call("finishCreate", """{"type":"t2v"}""")
        assertNull(runBlocking { DraftManager.queryDraft(CreateType.T2V) })
    }
}
