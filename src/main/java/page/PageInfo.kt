package page

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Page model handed to events and page launches: the page that led here (parentPage), read back as
 * the event's source page. Subclasses carry their own page arguments.
 */
@Parcelize
open class PageInfo(open val parentPage: String = "") : Parcelable {

    /** The name tracked as source_page; the parent page unless a subclass says otherwise. */
    open val pageName: String
        get() = parentPage
}
