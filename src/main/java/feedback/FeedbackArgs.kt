package feedback

/** The feedback page's name for its launch argument ([ListItemData]). */
typealias FeedbackArgs = ListItemData
