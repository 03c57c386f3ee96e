package feed.asset

/** Whether the asset list is in its plain mode or picking items for a batch action. */
enum class SelectionState {
    /**
     * In Normal a card tap opens the detail page; in Selection it toggles the card (see
     * AssetGridModel).
     */
    Normal,
    Selection
}
