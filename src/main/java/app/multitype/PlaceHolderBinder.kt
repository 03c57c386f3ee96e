/*
 * Supplies a fallback binder that inflates the theme's placeholder layout for any item and binds
 * no data into it. It only logs a debug message when it is handed a holder that is not its own
 * PlaceHolderViewHolder.
 */
package app.multitype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.pelneren.moss.common.util.ThemeRes
import app.log.Logger

class PlaceHolderBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // onCreateViewHolder always returns a PlaceHolderViewHolder, so this log fires only for a
        // holder that was created somewhere else.
        if (holder !is PlaceHolderViewHolder) {
            Logger.logDebug("placeHolderBinder") {
                "bind placeHolder, item.class = ${item.javaClass.name}"
            }
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        return PlaceHolderViewHolder(
            inflater.inflate(ThemeRes.Layout.placeholderView, parent, false)
        )
    }

    class PlaceHolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
    }
}
