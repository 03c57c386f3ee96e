/*
 * Implements SchemeHandler: scheme strings open RouteActivity, and the source is the type of the
 * first RelinkProvider found by ClaymoreServiceLoader.
 */
package app.router.impl

import android.content.Context
import app.sequence.ClaymoreServiceLoader
import app.sequence.Service
import com.pelneren.moss.business.router.impl.route.RouteActivity
import push.PushBean
import route.init.RelinkProvider
import router.api.SchemeHandler

@Service(SchemeHandler::class)
class RouterImpl : SchemeHandler {

    override fun getSource(): String {
        // The loader is queried on every call, so the result follows whichever provider it finds
        // first.
        val clazz = ClaymoreServiceLoader.loadFirst(RelinkProvider::class.java)
        return clazz.type
    }

    override fun handleScheme(context: Context?, schema: String) {
        RouteActivity.start(context, schema)
    }

    override fun handleBean(bean: PushBean) {

    }
}
