/*
 * Maps the names the creator module's code uses onto resource ids from its R class, grouped in
 * nested holder classes by resource kind: colours, drawables, strings, view ids and layouts. Every
 * field is a static final int copied from one R field, so a caller reading
 * CreatorRes.LayoutId.detect_layout gets whatever id R.layout.creator_subject_detect_fragment
 * holds. Several names point at one resource, and holders whose names differ only in case, such as
 * Drawable and drawable or Id and id, hold different fields. No method computes anything; the
 * values are fixed once the class is initialized.
 */
package com.pelneren.moss.business.creator.impl;

/**
 * Resource ids of the creator module under the names its code uses; each one is the id that aapt
 * gives the resource in {@link R}.
 */
public final class CreatorRes {

  /**
   * The class only groups constants, and every nested holder below keeps its own private
   * constructor for the same reason.
   */
  private CreatorRes() {
  }

  /** Colours of the creator module. */
  public static final class ColorRes {
    private ColorRes() {
    }

    /**
     * Names here drop the creator_ prefix that the R entries carry, so border reads
     * R.color.creator_border; the rest of this group follows the same rule.
     */
    public static final int border = R.color.creator_border;
    public static final int defaultBorderColor = R.color.creator_defaultBorderColor;
    public static final int mask = R.color.creator_mask;
    public static final int motion_free_tip_highlight = R.color.creator_motion_free_tip_highlight;
    public static final int subjectMarkerNormal = R.color.creator_subjectMarkerNormal;
    public static final int subjectMarkerSelected = R.color.creator_subjectMarkerSelected;
    public static final int tab_indicator_gradient_center_end = R.color.creator_tab_indicator_gradient_center_end;
    public static final int tab_indicator_gradient_center_start = R.color.creator_tab_indicator_gradient_center_start;
    public static final int tab_indicator_gradient_end = R.color.creator_tab_indicator_gradient_end;
    public static final int tab_indicator_gradient_start = R.color.creator_tab_indicator_gradient_start;
    public static final int title_normal = R.color.creator_title_normal;
    public static final int title_selected = R.color.creator_title_selected;
  }

  /** Placeholder colours of the creator bindings. */
  public static final class color {
    private color() {
    }

    /**
     * Placeholder ids live in this lowercase holder, apart from ColorRes, though both read from
     * R.color under the same prefix rule.
     */
    public static final int iconPlaceholder = R.color.creator_iconPlaceholder;
    public static final int imagePlaceholder = R.color.creator_imagePlaceholder;
  }

  /** Drawables of the creator module. */
  public static final class CreatorDrawables {
    private CreatorDrawables() {
    }

    /**
     * These four keep their full creator_ prefixed names, matching R.drawable one to one.
     */
    public static final int creator_ic_create_a2i = R.drawable.creator_ic_create_a2i;
    public static final int creator_ic_create_i2v = R.drawable.creator_ic_create_i2v;
    public static final int creator_ic_create_s2v = R.drawable.creator_ic_create_s2v;
    public static final int creator_ic_create_t2v = R.drawable.creator_ic_create_t2v;
    /**
     * The one camelCase name in this group; it reads R.drawable.creator_detect_loading_icon.
     */
    public static final int detectLoadingIcon = R.drawable.creator_detect_loading_icon;
  }

  /** Drawables read by the creator bindings. */
  public static final class drawable {
    private drawable() {
    }

    /**
     * A separate holder from CreatorDrawables and Drawable, though all three read R.drawable.
     */
    public static final int image_placeholder = R.drawable.creator_image_placeholder;
  }

  /** Page backgrounds. */
  public static final class Drawable {
    private Drawable() {
    }

    /**
     * Upper-case constant naming here, unlike the other groups; the value is
     * R.drawable.creator_create_page_bg.
     */
    public static final int CREATE_PAGE_BG = R.drawable.creator_create_page_bg;
  }

  /** Icons of the face detect tips and their page indicator. */
  public static final class IconRes {
    private IconRes() {
    }

    /**
     * icon1 to icon5 read creator_icon1 to creator_icon5 in order, and the two indicator ids
     * follow them.
     */
    public static final int icon1 = R.drawable.creator_icon1;
    public static final int icon2 = R.drawable.creator_icon2;
    public static final int icon3 = R.drawable.creator_icon3;
    public static final int icon4 = R.drawable.creator_icon4;
    public static final int icon5 = R.drawable.creator_icon5;
    public static final int selectedIndicator = R.drawable.creator_selected_indicator;
    public static final int unselectedIndicator = R.drawable.creator_unselected_indicator;
  }

  /** Strings of the creator module. */
  public static final class CreatorStringKeys {
    private CreatorStringKeys() {
    }

    /**
     * The protocol strings come in cancel, confirm, subtitle and title sets, one for a2i here and
     * one for s2v below, each reading the R string with creator_ added in front.
     */
    public static final int a2iProtocolCancel = R.string.creator_a2iProtocolCancel;
    public static final int a2iProtocolConfirm = R.string.creator_a2iProtocolConfirm;
    public static final int a2iProtocolSubtitle = R.string.creator_a2iProtocolSubtitle;
    public static final int a2iProtocolTitle = R.string.creator_a2iProtocolTitle;
    /**
     * The create-type entries pair a _desc and a _title for each of a2i, i2v, s2v and t2v, keeping
     * R's full names.
     */
    public static final int creator_create_a2i_desc = R.string.creator_create_a2i_desc;
    public static final int creator_create_a2i_title = R.string.creator_create_a2i_title;
    public static final int creator_create_i2v_desc = R.string.creator_create_i2v_desc;
    public static final int creator_create_i2v_title = R.string.creator_create_i2v_title;
    public static final int creator_create_s2v_desc = R.string.creator_create_s2v_desc;
    public static final int creator_create_s2v_title = R.string.creator_create_s2v_title;
    public static final int creator_create_t2v_desc = R.string.creator_create_t2v_desc;
    public static final int creator_create_t2v_title = R.string.creator_create_t2v_title;
    public static final int creator_select_type_tag = R.string.creator_select_type_tag;
    /**
     * This name, protocolCheckBoxTip and the s2v set drop the prefix, while R keeps creator_
     * before each.
     */
    public static final int motion_free_select_tip = R.string.creator_motion_free_select_tip;
    public static final int protocolCheckBoxTip = R.string.creator_protocolCheckBoxTip;
    public static final int s2vProtocolCancel = R.string.creator_s2vProtocolCancel;
    public static final int s2vProtocolConfirm = R.string.creator_s2vProtocolConfirm;
    public static final int s2vProtocolSubtitle = R.string.creator_s2vProtocolSubtitle;
    public static final int s2vProtocolTitle = R.string.creator_s2vProtocolTitle;
    /**
     * The three setting_ names lose the creator_ prefix that their R.string entries carry.
     */
    public static final int setting_duration = R.string.creator_setting_duration;
    public static final int setting_resolution = R.string.creator_setting_resolution;
    public static final int setting_speed = R.string.creator_setting_speed;
  }

  /** Strings of the subject detection. */
  public static final class CreatorStrings {
    private CreatorStrings() {
    }

    /**
     * The only string in this holder, read from R.string.creator_detectLoadingText.
     */
    public static final int detectLoadingText = R.string.creator_detectLoadingText;
  }

  /** Ids of views in shared page layouts. */
  public static final class Id {
    private Id() {
    }

    /**
     * Unlike the colour, string and drawable groups, view ids here and below keep R's names
     * unchanged, with no creator_ prefix added.
     */
    public static final int CONTAINER = R.id.container;
  }

  /** View ids that the view bindings look up. */
  public static final class ViewId {
    private ViewId() {
    }

    /**
     * Names repeat R.id exactly, so looking a view up by this constant gives the same int as by
     * R.id.
     */
    public static final int content_layout = R.id.content_layout;
    public static final int crop_view = R.id.crop_view;
    public static final int icon_image = R.id.icon_image;
    public static final int icon_view = R.id.icon_view;
    public static final int image = R.id.image;
    public static final int image_view = R.id.image_view;
    public static final int info_layout = R.id.info_layout;
    public static final int mojito_view = R.id.mojito_view;
    public static final int overlay_frame = R.id.overlay_frame;
    public static final int subject_detect_view = R.id.subject_detect_view;
    public static final int toolbar = R.id.toolbar;
    public static final int top_frame = R.id.top_frame;
  }

  /** View ids that the data bindings map. */
  public static final class id {
    private id() {
    }

    /**
     * These ids are copied from R.id entries of the same names, so cardView and card_view are two
     * different view ids.
     */
    public static final int action_layout = R.id.action_layout;
    public static final int avatarImage = R.id.avatarImage;
    public static final int badgeFrame = R.id.badgeFrame;
    public static final int bottom_frame = R.id.bottom_frame;
    public static final int cardContentLayout = R.id.cardContentLayout;
    public static final int cardDividerBottom = R.id.cardDividerBottom;
    public static final int cardDividerTop = R.id.cardDividerTop;
    public static final int cardFooterLayout = R.id.cardFooterLayout;
    public static final int cardIconImage = R.id.cardIconImage;
    public static final int cardLeftIcon = R.id.cardLeftIcon;
    public static final int cardView = R.id.cardView;
    public static final int card_view = R.id.card_view;
    public static final int content_frame = R.id.content_frame;
    public static final int coverDivider = R.id.coverDivider;
    public static final int coverImage = R.id.coverImage;
    public static final int divider_view = R.id.divider_view;
    public static final int image_frame = R.id.image_frame;
    public static final int image_recycler_view = R.id.image_recycler_view;
    public static final int left_image = R.id.left_image;
    public static final int listContentLayout = R.id.listContentLayout;
    public static final int listDivider = R.id.listDivider;
    public static final int listFooterLayout = R.id.listFooterLayout;
    public static final int preview_recycler_view = R.id.preview_recycler_view;
    public static final int secondaryCard = R.id.secondaryCard;
    public static final int statusIcon = R.id.statusIcon;
    public static final int tabLayout = R.id.tabLayout;
    public static final int viewPager = R.id.viewPager;
  }

  /** Layouts of the creator module; the short names are the ones the binding bases inflate. */
  public static final class LayoutId {
    private LayoutId() {
    }

    /**
     * VIDEO_CREATE and creator_create_video_fragment hold the same id,
     * R.layout.creator_create_video_fragment, so either name inflates one layout.
     */
    public static final int VIDEO_CREATE = R.layout.creator_create_video_fragment;
    /**
     * card_item is another name for creator_bottom_motion_free_item_layout, the field just after
     * it.
     */
    public static final int card_item = R.layout.creator_bottom_motion_free_item_layout;
    public static final int creator_bottom_motion_free_item_layout = R.layout.creator_bottom_motion_free_item_layout;
    public static final int creator_bottom_motion_template_item_layout = R.layout.creator_bottom_motion_template_item_layout;
    public static final int creator_bottom_panel_camera_fragment = R.layout.creator_bottom_panel_camera_fragment;
    public static final int creator_bottom_panel_layout = R.layout.creator_bottom_panel_layout;
    public static final int creator_bottom_panel_motion_free_fragment = R.layout.creator_bottom_panel_motion_free_fragment;
    public static final int creator_bottom_panel_motion_template_fragment = R.layout.creator_bottom_panel_motion_template_fragment;
    public static final int creator_bottom_panel_setting_fragment = R.layout.creator_bottom_panel_setting_fragment;
    public static final int creator_create_video_fragment = R.layout.creator_create_video_fragment;
    public static final int creator_face_detect_fail_dialog = R.layout.creator_face_detect_fail_dialog;
    public static final int creator_generate_setting_item_layout = R.layout.creator_generate_setting_item_layout;
    public static final int creator_image_crop_fragment = R.layout.creator_image_crop_fragment;
    public static final int creator_image_history_empty = R.layout.creator_image_history_empty;
    public static final int creator_image_preview_fragment = R.layout.creator_image_preview_fragment;
    public static final int creator_preview_select_image_layout = R.layout.creator_preview_select_image_layout;
    public static final int creator_select_create_type_fragment = R.layout.creator_select_create_type_fragment;
    public static final int creator_select_create_type_item = R.layout.creator_select_create_type_item;
    public static final int creator_select_image_fragment = R.layout.creator_select_image_fragment;
    public static final int creator_select_image_item_layout = R.layout.creator_select_image_item_layout;
    public static final int creator_subject_detect_error_layout = R.layout.creator_subject_detect_error_layout;
    public static final int creator_subject_detect_fragment = R.layout.creator_subject_detect_fragment;
    public static final int creator_upgrade_member_dialog = R.layout.creator_upgrade_member_dialog;
    /**
     * crop_layout is the only name here whose layout, creator_crop_layout, has no long-named field
     * of its own.
     */
    public static final int crop_layout = R.layout.creator_crop_layout;
    /**
     * detect_hint and upgrade_member_dialog below both read creator_upgrade_member_dialog, as does
     * the long-named field above: three names, one layout.
     */
    public static final int detect_hint = R.layout.creator_upgrade_member_dialog;
    /**
     * detect_layout is the same id as creator_subject_detect_fragment above.
     */
    public static final int detect_layout = R.layout.creator_subject_detect_fragment;
    public static final int faceDetectFailDialog = R.layout.creator_face_detect_fail_dialog;
    /**
     * imageCard reads creator_bottom_motion_template_item_layout, listItem below reads
     * creator_bottom_panel_layout.
     */
    public static final int imageCard = R.layout.creator_bottom_motion_template_item_layout;
    public static final int listItem = R.layout.creator_bottom_panel_layout;
    /**
     * preview_list, select_create_type_fragment and creator_select_create_type_fragment all hold
     * one id.
     */
    public static final int preview_list = R.layout.creator_select_create_type_fragment;
    /**
     * recyclerList reads creator_bottom_panel_motion_free_fragment, tabPager reads
     * creator_bottom_panel_camera_fragment and title_image reads
     * creator_preview_select_image_layout.
     */
    public static final int recyclerList = R.layout.creator_bottom_panel_motion_free_fragment;
    public static final int select_create_type_fragment = R.layout.creator_select_create_type_fragment;
    public static final int tabPager = R.layout.creator_bottom_panel_camera_fragment;
    public static final int title_image = R.layout.creator_preview_select_image_layout;
    public static final int upgrade_member_dialog = R.layout.creator_upgrade_member_dialog;
  }

  /** Layouts that fragments inflate. */
  public static final class LayoutRes {
    private LayoutRes() {
    }

    /**
     * Repeats LayoutId.creator_bottom_panel_camera_fragment, which LayoutId.tabPager also holds.
     */
    public static final int creator_bottom_panel_camera_fragment = R.layout.creator_bottom_panel_camera_fragment;
  }

  /** Layouts the binding bases inflate. */
  public static final class layout {
    private layout() {
    }

    /**
     * Each short name maps to a creator layout under a different name: creator_card_frame is
     * creator_select_image_item_layout, creator_detect is creator_subject_detect_error_layout,
     * creator_item is creator_select_create_type_item and creator_list is
     * creator_select_image_fragment; LayoutId holds the same ids under their long names.
     */
    public static final int creator_card_frame = R.layout.creator_select_image_item_layout;
    public static final int creator_detect = R.layout.creator_subject_detect_error_layout;
    public static final int creator_item = R.layout.creator_select_create_type_item;
    public static final int creator_list = R.layout.creator_select_image_fragment;
  }

}
