/*
 * Declares the check that share panel providers use to show or hide each channel.
 */
package share.panel

/**
 * 分享面板条目的可用性提供者：keys 是它负责的渠道（ShareChannel.mediaName），isAvailable
 * 判断其中一个渠道此刻能否显示；没有提供者负责的渠道一律显示。
 */
interface CreditCombo {
    val keys: Collection<String>

    fun isAvailable(key: String): Boolean
}
