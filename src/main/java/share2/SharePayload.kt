package share2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 分享载体的基类。
 */
@Parcelize
open class SharePayload(
    open val shareType: ShareChannel,
    open val eventParamsModel: ImmutableShareEventParamsModel
) : Parcelable
