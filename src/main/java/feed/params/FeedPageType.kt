package feed.params

/**
 * Which assets page a feed is: the assets tab (Default), one folder (FolderDetail), the picker
 * in the add-to-folder dialog (SelectDialog) or the results of a creation (CreateResult). key is
 * what FeedParams carries.
 */
enum class FeedPageType(val key: String) {
    /**
     * FeedParams defaults to FolderDetail when it has a folder and to Default when it has none.
     */
    Default("default"),
    FolderDetail("folder_detail"),
    SelectDialog("select_dialog"),
    CreateResult("create_result")
}
