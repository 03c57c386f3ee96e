/*
 * Gives the feed module's code fixed names for its layout, view, string and dimension ids, each
 * copied from an R value and grouped in four nested holders. The alias block at the end of
 * FeedLayouts points extra names at layouts declared just above it. A call site that reads an
 * alias therefore gets exactly that layout's id, and a change to the target line moves every alias
 * of it.
 */
package com.pelneren.moss.business.feed.impl;

/**
 * The feed module's resource ids under the names its code reads them by. Several names stand for
 * one layout: the binding class that a name is read in is built for that layout by
 * DataBinderMapperImpl (CARD_INFO is the layout of CardItemBinding, folder_grid_item, and so on).
 */
public final class FeedIds {
  /**
   * The private constructor allows no instances, as in each nested holder; the classes only carry
   * constants.
   */
  private FeedIds() {}

  /**
   * The first block mirrors R.layout name for name, and the block after it only adds aliases of
   * those fields.
   */
  public static final class FeedLayouts {
    private FeedLayouts() {}

    public static final int asset_container_fragment = R.layout.asset_container_fragment;
    public static final int asset_edit_action_fragment = R.layout.asset_edit_action_fragment;
    public static final int asset_edit_action_item = R.layout.asset_edit_action_item;
    public static final int asset_progress_float_item = R.layout.asset_progress_float_item;
    public static final int asset_progress_float_view = R.layout.asset_progress_float_view;
    public static final int feed_agent_video_item = R.layout.feed_agent_video_item;
    public static final int feed_asset_card = R.layout.feed_asset_card;
    public static final int feed_asset_dialog = R.layout.feed_asset_dialog;
    public static final int feed_asset_fragment = R.layout.feed_asset_fragment;
    public static final int feed_asset_section = R.layout.feed_asset_section;
    public static final int feed_asset_tip_type_item = R.layout.feed_asset_tip_type_item;
    public static final int feed_banner_item = R.layout.feed_banner_item;
    public static final int feed_home_fragment = R.layout.feed_home_fragment;
    public static final int feed_template_cate = R.layout.feed_template_cate;
    public static final int feed_template_item = R.layout.feed_template_item;
    public static final int feed_video_item = R.layout.feed_video_item;
    public static final int folder_action_dialog = R.layout.folder_action_dialog;
    public static final int folder_edit_dialog = R.layout.folder_edit_dialog;
    public static final int folder_grid_add_item = R.layout.folder_grid_add_item;
    public static final int folder_grid_item = R.layout.folder_grid_item;
    public static final int folder_list_dialog = R.layout.folder_list_dialog;
    public static final int folder_list_fragment = R.layout.folder_list_fragment;
    public static final int folder_list_item = R.layout.folder_list_item;

    // the names the binding classes and adapters use
    public static final int CARD_INFO = folder_grid_item;
    /**
     * card_info and CARD_INFO hold the same id. The pairs feedHeader/feed_header,
     * template_video_item/itemTemplateVideo and ITEM_ACTION/item_action are likewise equal two by
     * two.
     */
    public static final int card_info = folder_grid_item;
    public static final int circle_progress_item = feed_asset_card;
    /**
     * FEED_VIDEO resolves to feed_banner_item's id, not to feed_video_item declared above, so code
     * reading FEED_VIDEO gets the banner layout's id.
     */
    public static final int FEED_VIDEO = feed_banner_item;
    public static final int feedHeader = folder_list_item;
    public static final int feed_header = folder_list_item;
    public static final int template_video_item = feed_agent_video_item;
    public static final int itemTemplateVideo = feed_agent_video_item;
    public static final int feedList = folder_list_fragment;
    /**
     * feedList and feedTabPager resolve to the folder list fragment and asset container layouts,
     * and their ids follow those fields.
     */
    public static final int feedTabPager = asset_container_fragment;
    public static final int FRAME = folder_list_dialog;
    public static final int INPUT = folder_edit_dialog;
    public static final int ITEM_ACTION = folder_grid_add_item;
    public static final int item_action = folder_grid_add_item;
    public static final int dateCardItem = feed_asset_section;
    public static final int home_feed_fragment = feed_home_fragment;
  }

  /**
   * cardFrame and emptyContainer take their ids from differently named views
   * (folder_list_container, page_state_container). Every other name here matches its R.id name.
   */
  public static final class FeedViewIds {
    private FeedViewIds() {}

    public static final int primaryLabel = R.id.primaryLabel;
    public static final int secondaryLabel = R.id.secondaryLabel;
    public static final int sideAction = R.id.sideAction;
    public static final int bottomPanel = R.id.bottomPanel;
    public static final int mediaFrame = R.id.mediaFrame;
    public static final int contentRoot = R.id.contentRoot;
    public static final int cardFrame = R.id.folder_list_container;
    public static final int content_layout = R.id.content_layout;
    public static final int info_layout = R.id.info_layout;
    public static final int video_view = R.id.video_view;
    public static final int action_bar = R.id.action_bar;
    public static final int divider = R.id.divider;
    public static final int overlay = R.id.overlay;
    public static final int emptyContainer = R.id.page_state_container;
    public static final int videoView = R.id.videoView;
    public static final int imageView = R.id.imageView;
  }

  /**
   * In R the string ids keep the module's feed_ prefix, while the names the code reads here drop
   * it.
   */
  public static final class FeedStrings {
    private FeedStrings() {}

    public static final int fileCount = R.string.feed_file_count_unit;
    public static final int templateUsageCount = R.string.feed_template_usage_count;
    public static final int errorSubtitleType2 = R.string.feed_error_subtitle_type2;
    public static final int errorSubtitleType3 = R.string.feed_error_subtitle_type3;
  }

  /**
   * These are dimension resource ids, not sizes; the pixel size comes only from resolving them
   * through the resources where they are used.
   */
  public static final class FeedDimens {
    private FeedDimens() {}

    public static final int floatViewOffset = R.dimen.feed_float_view_offset;
    public static final int ICON_DIMENSION = R.dimen.feed_card_icon_size;
  }
}
