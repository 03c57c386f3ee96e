// Stands for Mojito's entry point (net.mikaelzero.mojito, not served here): opens the full-screen
// viewer for a list of image urls. Own small replacement.
package net.mikaelzero.mojito

import android.content.Context
import android.content.Intent
import app.preview.PreviewViewCallbacks
import net.mikaelzero.mojito.loader.MultiContentLoader

class MojitoBuilder {
    var urls: List<String> = emptyList()
        private set
    var position: Int = 0
        private set
    var multiContentLoader: MultiContentLoader? = null
        private set
    var coverLoader: PreviewViewCallbacks? = null
        private set

    fun urls(list: List<String>) {
        urls = list
    }

    fun position(index: Int) {
        position = index
    }

    fun setMultiContentLoader(loader: MultiContentLoader?) {
        multiContentLoader = loader
    }

    fun setActivityCoverLoader(loader: PreviewViewCallbacks?) {
        coverLoader = loader
    }
}

object Mojito {
    /** The request the viewer shows next; the viewer reads it when it starts. */
    @Volatile
    internal var pending: MojitoBuilder? = null

    @JvmStatic
    fun start(context: Context, block: MojitoBuilder.() -> Unit) {
        val builder = MojitoBuilder().apply(block)
        if (builder.urls.isEmpty()) return
        pending = builder
        val intent = Intent(context, MojitoActivity::class.java)
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
