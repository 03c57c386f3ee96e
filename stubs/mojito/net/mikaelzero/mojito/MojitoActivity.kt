// Stands for Mojito's viewer activity (net.mikaelzero.mojito, not served here): pages through the
// urls with a ViewPager, each page filled by the request's content loader, with the cover view on
// top. Own small replacement.
package net.mikaelzero.mojito

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.preview.PreviewFragmentHost
import app.preview.PreviewHost

class MojitoActivity : AppCompatActivity(), PreviewHost {

    private var controlsVisible = true

    override fun getContext(): Context = this

    override fun getFragmentHost(): PreviewFragmentHost? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = Mojito.pending
        if (request == null) {
            finish()
            return
        }
        val root = FrameLayout(this)
        val pager = ViewPager(this)
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val cover = request.coverLoader
        cover?.bindHost(this)
        cover?.currentView?.let {
            root.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = request.urls.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = FrameLayout(container.context)
                val loader = request.multiContentLoader?.providerLoader(position)
                if (loader != null) {
                    val content = loader.createContent(container.context)
                    val view = content.createView()
                    (view.parent as? ViewGroup)?.removeView(view)
                    page.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    loader.loadContent(content, request.urls[position])
                }
                page.setOnClickListener {
                    // A tap toggles between showing the cover (ui) and the bare content.
                    controlsVisible = !controlsVisible
                    cover?.setControlsVisible(controlsVisible, !controlsVisible)
                }
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                cover?.setPageRange(position, request.urls.size)
            }
        })
        val start = request.position.coerceIn(0, request.urls.size - 1)
        pager.currentItem = start
        cover?.setPageRange(start, request.urls.size)
        setContentView(root)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            Mojito.pending = null
        }
    }
}
