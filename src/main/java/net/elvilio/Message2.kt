package net.elvilio

import app.model.TransportMessage

/**
 * websocket 协议信息
 */
sealed class Message2 {

    /**
     * ping 心跳信息
     * intervalMs:心跳间隔信息
     */
    data class HeartBeat(val intervalMs: Long): Message2()

    /**
     * ack 回执信息
     * acked:回执信息内容
     */
    data class Ack(val acked: TransportMessage?): Message2()
}
