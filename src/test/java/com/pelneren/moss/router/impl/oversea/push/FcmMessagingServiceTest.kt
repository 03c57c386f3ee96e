package com.pelneren.moss.router.impl.oversea.push

import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.pelneren.moss.business.web.impl.ui.WebActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.AppStartRunner

/** A push message becomes a notification; tapping it opens the message's link through the router. */
@RunWith(AppStartRunner::class)
class FcmMessagingServiceTest {
    @Test
    fun aPushMessageShowsANotificationThatOpensItsLink() {
        val driver = AppDriver(settleMs = 500, out = {})
        // A link is followed once the privacy terms are agreed to, as on a first start.
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        driver.act("Agree")
        // The url parameter is percent-encoded, so its own query stays inside it; "News" is the
        // title checked at the end.
        val payload = """{"title":"Ready","content":"Your video is ready","deepLink":"sampleapp://web?url=http%3A%2F%2F127.0.0.1%2Fnews&title=News"}"""
        Robolectric.setupService(FcmMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("app").setMessageId("m1").addData("payload", payload).build())

        // single() fails unless the message made exactly one notification.
        val notification = shadowOf(driver.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // Opens the notification's saved intent, as a tap would.
        driver.open(shadowOf(notification.contentIntent).savedIntent)
        driver.settle()
        assertTrue(driver.top is WebActivity)
        assertTrue("News" in driver.visibleTexts())
    }
}
