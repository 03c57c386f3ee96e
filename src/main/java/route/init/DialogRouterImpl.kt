package route.init

import android.content.Context
import app.sequence.Service
import app.sequence.ClaymoreServiceLoader
import app.ui.dialog.SubjectProtocolDialog
import router.api.SchemeHandler

@Service(SubjectProtocolDialog.DialogRouter::class)
class DialogRouterImpl : SubjectProtocolDialog.DialogRouter {
    override fun handleScheme(context: Context, url: String) {
        // Opens the URL through the first registered SchemeHandler, so this router parses nothing
        // itself.
        ClaymoreServiceLoader.loadFirst(SchemeHandler::class.java).handleScheme(context, url)
    }
}
