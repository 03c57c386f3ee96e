/*
 * Gathers the share module's layout, view id, dimension and string ids into short nested holder
 * classes, each field copying one id from R so callers read ShareResources instead of R.
 */
package com.pelneren.moss.business.share.impl;

/**
 * Resource ids of the share module that its binding classes and panel read.
 */
public final class ShareResources {
    private ShareResources() {
    }

    public static final class Layout {
        /**
         * Holds the same id as ShareLayouts.SHARE_LIST, so the panel is the share_list layout
         * under a second name.
         */
        public static final int SHARE_PANEL = R.layout.share_list;
    }

    public static final class ShareLayouts {
        public static final int SHARE_CARD = R.layout.share_card;
        public static final int SHARE_LIST = R.layout.share_list;
    }

    public static final class ShareIds {
        public static final int CARD = R.id.share_card;
        public static final int CONTAINER = R.id.share_container;
    }

    public static final class ShareDimens {
        public static final int CLOSE_ICON_RADIUS = R.dimen.share_close_icon_radius;
    }

    public static final class strings {
        public static final int downloading = R.string.share_downloading;
        public static final int permission_denied = R.string.share_permission_denied;
    }
}
