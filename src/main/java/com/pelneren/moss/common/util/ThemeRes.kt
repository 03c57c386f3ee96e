/*
 * Gathers the common theme's resources under nested objects, so Kotlin reads them as paths such as
 * ThemeRes.layout.panel, and Java, through @JvmField, reads them as static fields of the same
 * path. Several groups give one resource under more than one name, so a change to a resource
 * reference in one group may need the same change in its aliases. Every field copies an R constant
 * except integer's, which calls into the app's resources when that group is first used.
 */
package com.pelneren.moss.common.util

/**
 * The common theme's resources under the names the UI kit and its users read them by. The
 * lower-case groups follow the R class; the capitalised groups are named keys of the same
 * resources. Every value is an id of the app's one resource table, except integer's, which are values.
 */
object ThemeRes {

    /**
     * View ids for findViewById or for layouts; the four short names below are further ids of the
     * same kind.
     */
    object id {
        @JvmField val dialogContent = R.id.dialogContent
        @JvmField val dialogContentContainer = R.id.dialogContentContainer
        @JvmField val dialogNegative = R.id.dialogNegative
        @JvmField val dialogPositive = R.id.dialogPositive
        @JvmField val dialogTitle = R.id.dialogTitle
        @JvmField val toastMessage = R.id.toastMessage
        /**
         * frame is also a name in the layout group, where it stands for a layout and not a view
         * id.
         */
        @JvmField val container = R.id.container
        @JvmField val frame = R.id.frame
        @JvmField val icon = R.id.icon
        @JvmField val label = R.id.label
        @JvmField val title_text = R.id.title_text
        @JvmField val iv_close = R.id.iv_close
        @JvmField val loading_text = R.id.loading_text
        @JvmField val page_state_container = R.id.page_state_container
        @JvmField val refresh_layout = R.id.refresh_layout

        /** Title text of the empty-list item. */
        @JvmField val a2 = R.id.empty_item_title

        /** Description text of the empty-list item; the click target. */
        @JvmField val Y1 = R.id.empty_item_description

        /** The text block of the empty-list item, centred in the visible area. */
        @JvmField val f2 = R.id.empty_item_content

        /** Count text of the counter item. */
        @JvmField val h6 = R.id.counter_item_text
    }

    /**
     * contentContainer is the same id as id.page_state_container, so both names find the same
     * view.
     */
    object Id {
        @JvmField val contentContainer = R.id.page_state_container
        @JvmField val design_bottom_sheet = R.id.design_bottom_sheet
    }

    object Ids {
        /** Tag holding the visibility that a running fade-in/out animates towards. */
        @JvmField val fadeInOrOutTag = R.id.fade_in_or_out_tag
    }

    /**
     * N holds the same layout id as item_selection, so either name inflates the same layout.
     */
    object layout {
        @JvmField val card = R.layout.card
        @JvmField val frame = R.layout.frame
        @JvmField val panel = R.layout.panel
        @JvmField val text_only = R.layout.text_only
        @JvmField val item_text = R.layout.item_text
        @JvmField val item_selection = R.layout.item_selection
        @JvmField val preview_cover = R.layout.preview_cover
        @JvmField val refresh_loading_layout = R.layout.refresh_loading_layout
        @JvmField val layout_page_loading = R.layout.layout_page_loading
        @JvmField val layout_page_empty = R.layout.layout_page_empty
        @JvmField val layout_page_error = R.layout.layout_page_error
        @JvmField val common_multi_selections_panel_fragment = R.layout.common_multi_selections_panel_fragment
        /**
         * This toastDialog is a layout id; the toastDialog in style and Style is a style resource,
         * a different type.
         */
        @JvmField val toastDialog = R.layout.common_toast_dialog
        @JvmField val commonActiveLegacyDialog = R.layout.common_active_legacy_dialog
        @JvmField val commonConfirmLegacyDialog = R.layout.common_confirm_legacy_dialog
        @JvmField val commonInfoDoubleButtonLegacyDialog = R.layout.common_info_double_button_legacy_dialog

        /** Empty-list item. */
        @JvmField val H = R.layout.item_empty

        /** Load-more footer item, bound by ItemSelectionBinding. */
        @JvmField val N = R.layout.item_selection

        /** Counter item. */
        @JvmField val O = R.layout.item_counter
    }

    /**
     * loadingView, emptyView and errorView repeat layout_page_loading, layout_page_empty and
     * layout_page_error from the layout group under other names.
     */
    object Layout {
        @JvmField val commonToast = R.layout.common_toast
        @JvmField val commonConfirmDialog = R.layout.common_confirm_dialog
        @JvmField val loadingView = R.layout.layout_page_loading
        @JvmField val emptyView = R.layout.layout_page_empty
        @JvmField val errorView = R.layout.layout_page_error
        @JvmField val placeholderView = R.layout.item_placeholder
    }

    /**
     * String ids, not text; passing one to ResourceUtils.getString gives text in the current
     * activity's configuration.
     */
    object string {
        @JvmField val loading = R.string.loading
        @JvmField val dialog_cancel = R.string.dialog_cancel
        @JvmField val dialog_go_setting = R.string.dialog_go_setting
        @JvmField val load_more_clickable = R.string.load_more_clickable
        @JvmField val load_more_default = R.string.load_more_default
        @JvmField val load_more_loading = R.string.load_more_loading
        @JvmField val load_more_release = R.string.load_more_release
        @JvmField val page_empty_desc = R.string.page_empty_desc
        @JvmField val page_error_subtitle = R.string.page_error_subtitle
        @JvmField val page_loading = R.string.page_loading
        @JvmField val privacy_camera_permission_desc = R.string.privacy_camera_permission_desc
        @JvmField val refresh_header_text = R.string.refresh_header_text
        @JvmField val settings_permission_camera = R.string.settings_permission_camera
    }

    /**
     * Color ids; ResourceUtils.getColor turns one into a color value.
     */
    object color {
        @JvmField val link_text = R.color.link_text
        @JvmField val panel_cancel_text = R.color.panel_cancel_text
        @JvmField val panel_item_text = R.color.panel_item_text
        @JvmField val preview_background = R.color.preview_background
        @JvmField val progressTrack = R.color.progress_track
        @JvmField val refresh_header_text_color = R.color.refresh_header_text_color
        @JvmField val skeletonBackground = R.color.skeleton_background
    }

    object Color {
        @JvmField val confirmButtonColor = R.color.confirm_button_color
        @JvmField val defaultActionTextColor = R.color.default_action_text_color
        @JvmField val dividerColor = R.color.divider_color
    }

    object Colors {
        @JvmField val transparent = R.color.common_transparent
    }

    object drawable {
        @JvmField val ic_page_empty = R.drawable.ic_page_empty
        @JvmField val ic_page_error = R.drawable.ic_page_error
        @JvmField val refresh_header_icon = R.drawable.refresh_header_icon
    }

    object dimen {
        @JvmField val page_state_padding_bottom = R.dimen.page_state_padding_bottom
    }

    /**
     * The value is read once, when ThemeRes.integer is first touched, so AppHolder.context must be
     * set by then, and a later change of the resources' configuration does not change the stored
     * number.
     */
    object integer {
        /** Default count that the counter item shows: the resource's value, not its id. */
        @JvmField val of = app.AppHolder.context.resources.getInteger(R.integer.counter_item_default)
    }

    /**
     * An attribute id, which is resolved against a theme rather than read directly.
     */
    object attr {
        @JvmField val defaultHeight = R.attr.defaultHeight
    }

    /**
     * toastDialog here and in Style below is the same style, R.style.ToastDialog.
     */
    object style {
        @JvmField val commonDialog = R.style.CommonDialog
        @JvmField val toastDialog = R.style.ToastDialog
    }

    object Style {
        @JvmField val toastDialog = R.style.ToastDialog
        @JvmField val bottomSheetDialog = R.style.CommonBottomSheetDialog
    }

    /**
     * The IntArray is what obtainStyledAttributes takes, and RoundedCornerTextureView_cornerRadius
     * is an index into the resulting TypedArray, not a resource id.
     */
    object styleable {
        @JvmField val RoundedCornerTextureView: IntArray = R.styleable.RoundedCornerTextureView
        @JvmField val RoundedCornerTextureView_cornerRadius = R.styleable.RoundedCornerTextureView_cornerRadius
    }

    /**
     * fadeIn and slideIn are the same animations as AnimRes.translucent_enter and
     * AnimRes.dialog_enter.
     */
    object Anim {
        @JvmField val fadeIn = R.anim.common_fade_in
        @JvmField val slideIn = R.anim.common_slide_in_bottom
        @JvmField val zoomIn = R.anim.common_zoom_in
        @JvmField val hold = R.anim.common_hold
        @JvmField val toastEnter = R.anim.common_toast_enter
        @JvmField val toastExit = R.anim.common_toast_exit
    }

    /**
     * Enter and exit pairs for page transitions; translucent and fullscreen share one fade pair,
     * and both transparent entries are the same resource as no_anim.
     */
    object AnimRes {
        @JvmField val no_anim = R.anim.common_no_anim
        @JvmField val default_enter = R.anim.common_slide_in_right
        @JvmField val default_exit = R.anim.common_slide_out_right
        @JvmField val translucent_enter = R.anim.common_fade_in
        @JvmField val translucent_exit = R.anim.common_fade_out
        @JvmField val fullscreen_enter = R.anim.common_fade_in
        @JvmField val fullscreen_exit = R.anim.common_fade_out
        @JvmField val dialog_enter = R.anim.common_slide_in_bottom
        @JvmField val dialog_exit = R.anim.common_slide_out_bottom
        @JvmField val transparent_enter = R.anim.common_no_anim
        @JvmField val transparent_exit = R.anim.common_no_anim
    }
}
