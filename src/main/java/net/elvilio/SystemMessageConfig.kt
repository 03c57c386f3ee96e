/*
 * Bundles the list of system messages with a MessageFactory in one config.
 */
package net.elvilio

data class SystemMessageConfig(
    val messageList: List<Message2>, //所有系统消息
    val messageFactory: MessageFactory
)
