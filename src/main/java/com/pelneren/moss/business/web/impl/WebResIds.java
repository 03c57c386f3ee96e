/*
 * Gives the web module's two layouts, three container view ids and two navigation drawables short
 * names, each field copying one id from R.
 */
package com.pelneren.moss.business.web.impl;

/**
 * Resource ids of the web module that its binding classes read.
 */
public final class WebResIds {
    private WebResIds() {
    }

    public static final class Layouts {
        public static final int BIZ_WEB = R.layout.biz_web;
        /**
         * fragment_web, the layout this module's mapper binds to WebBrowserBindingImpl.
         */
        public static final int WEB_BROWSER = R.layout.fragment_web;
    }

    public static final class ViewIds {
        public static final int LEFT_CONTAINER = R.id.left_container;
        public static final int FRAME_CONTAINER = R.id.frame_container;
        public static final int RIGHT_CONTAINER = R.id.right_container;
    }

    public static final class Drawables {
        public static final int ICON_ACTIVE = R.drawable.web_nav_back_active;
        public static final int ICON_INACTIVE = R.drawable.web_nav_back_inactive;
    }
}
