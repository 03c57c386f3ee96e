package wallet.subscription

import android.view.View
import app.binding.HeaderBinding

/**
 * The tappable "view details" row of the subscribe page's header (the included
 * wallet_subscribe_view_detail_item): SubscribePageFragment opens the equity comparison from it.
 */
internal val HeaderBinding.valueText: View
    get() = root
