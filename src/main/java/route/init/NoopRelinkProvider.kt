/*
 * RelinkProvider binding that reports an empty type and whose relink does nothing.
 */
package route.init

import android.content.Context
import app.sequence.Binding

@Binding(RelinkProvider::class)
class NoopRelinkProvider : RelinkProvider {
    override val type: String
        get() = ""

    override fun relink(context: Context) {
        // nothing to do
    }
}
