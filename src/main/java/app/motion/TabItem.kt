package app.motion

import androidx.fragment.app.Fragment
import app.model.Bindable

/**
 * Template list page.
 *
 * @property kind Tab type.
 * @property title Tab title.
 *
 */
abstract class TabItem(
    val title: String,
    val kind: TabType,
) : Bindable {
    /**
     * Built from the kind's name, so two tabs of the same kind share an id.
     */
    override val id: Long
        get() = kind.name.hashCode().toLong()

    /**
     * Create corresponding Fragment.
     *
     * @return [Fragment].
     */
    abstract fun createFragment(): Fragment
}
