/*
 * Defines a message with a timestamp, raw byte payload, name and direction, and gives each
 * instance an id taken from a counter shared by all instances. Equality and hashing both compare
 * the id, timestamp, payload bytes and name. The companion builds acknowledgement and heartbeat
 * messages with fixed names and default payloads.
 */
package app.model

import kotlin.text.Charsets
import java.util.concurrent.atomic.AtomicInteger

public data class TransportMessage(
  public val timestamp: Long = System.currentTimeMillis(),
  public val payload: ByteArray,
  public val messageName: String,
  public val direction: Direction,
) {
  /**
   * The counter starts at 0 and is incremented atomically, so the first instance gets "ws-msg-1";
   * copy() also runs the constructor, so a copy gets a new id and is not equal to its source.
   */
  public val messageId: String = "ws-msg-${messageCounter.incrementAndGet()}"

  // Equality ignores direction
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class.java != other::class.java) return false

    other as TransportMessage

    if (messageId != other.messageId) return false
    if (timestamp != other.timestamp) return false
    // ByteArray equality by == compares references, so the bytes are compared by content instead.
    if (!payload.contentEquals(other.payload)) return false
    if (messageName != other.messageName) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = messageId.hashCode()
    result = 31 * result + timestamp.hashCode()
    // contentHashCode matches the contentEquals check above, so equal messages hash alike.
    result = 31 * result + payload.contentHashCode()
    result = 31 * result + messageName.hashCode()
    return result
  }

  /**
   * Only the payload size is printed, not its bytes.
   */
  public override fun toString(): String = "TransportMessage(messageId=$messageId, messageName='$messageName', timestamp=$timestamp, payloadSize=${payload.size})"

  public companion object {
    public const val HEARTBEAT_NAME: String = "HEARTBEAT"

    public const val MESSAGE_ACK_NAME: String = "MESSAGE_ACK"

    private val messageCounter: AtomicInteger = AtomicInteger(0)

    /**
     * A null payload becomes the UTF-8 bytes of "ack".
     */
    public fun createAck(
      direction: Direction,
      payload: ByteArray?,
    ): TransportMessage = TransportMessage(
      payload = payload ?: "ack".toByteArray(Charsets.UTF_8),
      messageName = MESSAGE_ACK_NAME,
      direction = direction
    )

    public fun createHeartbeat(
      direction: Direction,
      payload: ByteArray?,
    ): TransportMessage = TransportMessage(
      payload = payload ?: "heartbeat".toByteArray(Charsets.UTF_8),
      messageName = HEARTBEAT_NAME,
      direction = direction
    )
  }
}
