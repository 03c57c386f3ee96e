// Stands for Mojito's content loader interfaces (net.mikaelzero.mojito, not served here): how the
// viewer gets the view of one page and fills it with an image. Own small replacement.
package net.mikaelzero.mojito.loader

import android.content.Context
import android.view.View

/** One displayable content (an image view); [createView] returns the same view every time. */
interface ContentView {
    fun createView(): View
}

/** Creates and fills the content of one page. */
interface ContentLoader {
    fun createContent(context: Context): ContentView

    fun loadContent(content: ContentView, url: String)
}

/** Chooses the loader of each page. */
interface MultiContentLoader {
    fun providerLoader(position: Int): ContentLoader

    fun providerEnableDragClose(position: Int): Boolean
}
