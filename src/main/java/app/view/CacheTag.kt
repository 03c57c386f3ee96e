package app.view

/**
 * A value a view keeps under R.id.tagKey for its descendants to find (see [storeTag] and
 * [findAncestorTag]); any type that wants to be found that way implements it.
 */
interface CacheTag
