// Stands for Firebase Cloud Messaging's RemoteMessage (see FirebaseMessaging.kt): a push message
// with its sender, id and data.
package com.google.firebase.messaging

class RemoteMessage(
    val from: String?,
    val to: String?,
    val messageId: String?,
    val data: Map<String, String>
) {
    class Builder(private val to: String) {
        private var messageId: String? = null
        private val data = LinkedHashMap<String, String>()

        fun setMessageId(messageId: String): Builder = apply { this.messageId = messageId }

        fun addData(key: String, value: String?): Builder = apply { if (value != null) data[key] = value }

        fun setData(data: Map<String, String>): Builder = apply {
            this.data.clear()
            this.data.putAll(data)
        }

        fun build(): RemoteMessage = RemoteMessage(null, to, messageId, LinkedHashMap(data))
    }
}
