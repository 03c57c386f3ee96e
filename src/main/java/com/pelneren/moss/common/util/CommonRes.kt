package com.pelneren.moss.common.util

/** Layouts of the common kit that other modules build their pages on. */
object CommonRes {
    object LayoutRes {
        /** Root of a web-backed page: a full-size frame whose `container` holds the web view. */
        @JvmField
        val WEB_PAGE_ROOT = R.layout.web_page_root
    }
}
