package placeholder

/**
 * A view a list page can show in place of its list (ListFragment.placeholder); none is set by
 * default.
 */
interface PlaceholderView
