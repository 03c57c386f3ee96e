package app.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *
 * @param type 上传图片用于哪种场景
 * @param brariTor 是否需要前置弹出蒙版逻辑
 * @param postChangeEvent 是否需要回传发送图片改变事件
 */
@Parcelize
data class SelectImageParam(
    @JvmField val type: CreateType,
    @JvmField val brariTor: Boolean = type.needBrariTor,
    val postChangeEvent: Boolean = true,
) : Parcelable
