package wallet.subscription

import androidx.annotation.StringRes
import com.pelneren.moss.common.util.ResourceUtils

/**
 * A string resource read outside a fragment (the subscribe view models format their dates with
 * labels from it), formatted with [args] when given.
 */
internal fun getString(@StringRes id: Int, vararg args: Any?): String = ResourceUtils.getString(id, *args)
