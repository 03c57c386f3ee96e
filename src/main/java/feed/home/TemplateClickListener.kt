package feed.home

/** Hears a tap on a template card of the home feed's template rows. */
fun interface TemplateClickListener {
    /**
     * A fun interface, so a lambda can stand in for it.
     */
    fun onItemClick(item: TemplateItemBinder.TemplateItem)
}
