package adapter

import androidx.fragment.app.Fragment
import app.adapter.BaseFragmentAdapter

/**
 * A pager adapter with one tab page per item: [factory] makes the page of an item. The items are
 * replaced through setData; the caller notifies the pager of the change.
 */
open class TabAdapter<T>(
    fragment: Fragment,
    items: MutableList<T>,
    private val factory: ItemFactory<T>
) : BaseFragmentAdapter<T>(fragment, items) {

    /** Makes the page fragment of one item. */
    abstract class ItemFactory<T> {
        /**
         * Called each time the pager needs a page; it must return a new fragment.
         */
        abstract fun createFragment(item: T): Fragment
    }

    /**
     * The page follows the item now at position, so setData changes which item a position's page
     * shows.
     */
    override fun createFragment(position: Int): Fragment = factory.createFragment(items[position])
}
