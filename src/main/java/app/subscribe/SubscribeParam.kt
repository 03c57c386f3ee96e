package app.subscribe

import android.os.Parcelable
import app.event2.SubscribeEventModel
import kotlinx.parcelize.Parcelize

/**
 * 订阅入参
 *
 * @param T 数据类型
 * @property actionId Int 事件id
 * @property eventModel SubscribeEventModel 事件模型
 * @property privilegeType Int 权益类型
 * @property data T? 自定义数据
 */
@Parcelize
data class SubscribeParam<T : Parcelable>(
    val actionId: Int = -1,
    val eventModel: SubscribeEventModel,
    val privilegeType: Int = -1,
    val data: T? = null
) : Parcelable {
    // Read under these names by the subscribe page: the action it answers, the data handed back,
    // and the privilege type whose tab opens first.
    val type: Int get() = actionId
    val payload: T? get() = data
    val tabId: Int get() = privilegeType
}
