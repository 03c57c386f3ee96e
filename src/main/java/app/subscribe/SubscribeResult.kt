package app.subscribe

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 订阅信息封装
 * @param T: 子事件数据
 * @property actionId 事件
 * @property data 子事件数据
 */
@Parcelize
data class SubscribeResult<T : Parcelable>(
    val actionId: Int = -1,
    val success: Boolean = false,
    val data: T? = null
) : Parcelable
