/*
 * Handles incoming Firebase Cloud Messaging data messages and token refreshes. On each message it
 * logs the sender and data, parses the data map with Gson into a PushPayload and takes its bean,
 * and always tracks a push_receive event. Only when a bean is obtained does it stamp the message
 * id on it, show a notification through PushNotifier and track a push_view event. New tokens are
 * forwarded to FcmHelper unchanged.
 */
package com.pelneren.moss.router.impl.oversea.push

import app.event.Event
import app.AppHolder
import app.log.Logger
import app.util.getGson
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pelneren.moss.common.util.ResourceUtils
import push.PushBean
import push.PushPayload
import push2.FcmHelper
import push2.PushNotifier

class FcmMessagingService : FirebaseMessagingService() {
    companion object {
        private fun fromMessage(remoteMessage: RemoteMessage) = "From: " + remoteMessage.from

        private fun payloadMessage(remoteMessage: RemoteMessage) = "Message data payload: " + remoteMessage.data + " "

        private fun parsePayload(remoteMessage: RemoteMessage): PushPayload? = getGson().fromJson(remoteMessage.data.toString(), PushPayload::class.java)

        private fun dataErrorMessage() = "Message data error"

        private fun pushBeanMessage(pushBean: PushBean) = "PushBean: $pushBean"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.logDebug("PushHelper") { fromMessage(remoteMessage) }
        if (remoteMessage.data.isNotEmpty()) {
            Logger.logDebug("PushHelper") { payloadMessage(remoteMessage) }
        }
        val pushBean = ResourceUtils.runSafely { parsePayload(remoteMessage) }?.bean
        // Tracked before the null check, so push_receive is sent even when no bean was parsed;
        // extra_params is then null.
        Event("push_receive").putString("push_msg_id", remoteMessage.messageId)
            .putString("extra_params", pushBean?.extraParams)
            .trackWithoutPage()
        // With no bean there is nothing to show, so neither the notification nor push_view
        // happens.
        if (pushBean == null) {
            Logger.logDebug("PushHelper") { dataErrorMessage() }
            return
        }
        // The transport's message id is copied onto the bean before showing, so push_view reports
        // the same id as push_receive.
        pushBean.messageId = remoteMessage.messageId
        Logger.logDebug("PushHelper") { pushBeanMessage(pushBean) }
        PushNotifier.show(AppHolder.application, pushBean)
        Event("push_view").putString("push_msg_id", pushBean.messageId)
            .putString("extra_params", pushBean.extraParams)
            .trackWithoutPage()
    }

    override fun onNewToken(token: String) {
        FcmHelper.onNewToken(token)
    }
}
