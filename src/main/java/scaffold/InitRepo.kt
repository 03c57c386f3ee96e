/*
 * Holds three true/false flags, one each for retention days 1, 3 and 7, kept in a dedicated MMKV
 * store; each public property reads and writes its key through a delegate and defaults to false.
 */
package scaffold

import app.kv.MmkvPrimitiveProperty
import com.tencent.mmkv.MMKV

object InitRepo {

    /**
     * All three flags share this one MMKV instance with ID "InitRepo", so their keys must stay
     * distinct.
     */
    val mmkv = MMKV.mmkvWithID("InitRepo")

    private val sendRetention1Event = MmkvPrimitiveProperty(
        Boolean::class, mmkv, "hasSendRetention1Event", false
    )
    private val sendRetention3Event = MmkvPrimitiveProperty(
        Boolean::class, mmkv, "hasSendRetention3Event", false
    )
    private val sendRetention7Event = MmkvPrimitiveProperty(
        Boolean::class, mmkv, "hasSendRetention7Event", false
    )

    var hasSendRetention1Event: Boolean by sendRetention1Event

    var hasSendRetention3Event: Boolean by sendRetention3Event

    var hasSendRetention7Event: Boolean by sendRetention7Event
}
