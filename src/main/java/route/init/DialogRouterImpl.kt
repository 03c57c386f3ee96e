/*
 * Forwards every scheme URL from the dialog's router unchanged, with its context, to the first
 * loaded SchemeHandler.
 */
package route.init

import android.content.Context
import app.sequence.Service
import com.zalmevel.app.claymore.loadFirst
import app.ui.dialog.SubjectProtocolDialog as XProtocolDialog
import router.api.SchemeHandler

@Service(XProtocolDialog.DialogRouter::class)
class DialogRouterImpl : XProtocolDialog.DialogRouter {
    override fun handleScheme(context: Context, url: String) {
        loadFirst<SchemeHandler>().handleScheme(context, url)
    }
}
