package app.detail

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.detail.binding.DetailTipBinding
import app.detail.binding.GeneratingCardsBinding
import app.detail.binding.ImageTitleBinding

// The creation-status page (TipViewModel) names the views of its bindings by their roles; these
// are those names for the views the bindings hold.

/** The status card of the page. */
internal val GeneratingCardsBinding.statusLayout: DetailTipBinding
    get() = cardDataView

/** The picture that pulses while an image is being made. */
internal val DetailTipBinding.imageProgressView: ImageView
    get() = cover

/** The progress ring of a creation being made. */
internal val DetailTipBinding.progressView: ProgressBar
    get() = progressBar

/** The icon that pulses while the creation waits to start. */
internal val DetailTipBinding.pendingView: ImageView
    get() = icon

/** The card's header: the membership offer. */
internal val DetailTipBinding.membershipBar: ImageTitleBinding
    get() = headerBinding

/** The header's text, which opens the membership offer. */
internal val ImageTitleBinding.upgradeButton: View
    get() = titleView
