/*
 * Resolves layout resource ids and root-view tags of the feed module's layouts into generated
 * binding objects. getLayoutId turns a tag such as layout/feed_video_item_0 into a resource id
 * through LayoutTags.TAGS. getDataBinder turns a resource id into a local index from 1 to 23
 * through LAYOUT_IDS, checks that the root view's tag is the one expected for that index, and
 * constructs the matching binding class. The three tables, the LAYOUT_* constants and the switch
 * cases must agree, or a layout falls through to null or throws. convertBrIdToString names
 * binding-variable ids, and collectDependencies lists fifteen further mappers.
 */
package com.pelneren.moss.business.feed.impl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import feed.binding.ActionBarBinding;
import feed.binding.AssetCardBinding;
import feed.binding.AssetEditActionItemBinding;
import feed.binding.AssetEditActionsBinding;
import feed.binding.AssetProgressBinding;
import feed.binding.ButtonBarBinding;
import feed.binding.CardItemBinding;
import feed.binding.DualImageItemBinding;
import feed.binding.EditInputBinding;
import feed.binding.FeedCardBinding;
import feed.binding.FeedCardBinding2;
import feed.binding.FeedCardBinding3;
import feed.binding.FeedDetailBinding;
import feed.binding.FeedFilterBinding;
import feed.binding.FeedHeaderTextBinding;
import feed.binding.FeedListBinding;
import feed.binding.FeedRefreshListBinding;
import feed.binding.GenerationItemBinding;
import feed.binding.ImageTextItemBindingImpl;
import feed.binding.MediaItemBinding;
import feed.binding.SelectableCardBinding;
import feed.binding.SingleActionBinding;
import feed.binding.VideoItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These are the local indices the switch in getDataBinder matches on. They start at 1 because
   * getDataBinder treats 0, which SparseIntArray.get returns for a missing key, as an unknown
   * layout. The static block repeats the same numbers as literals, so renumbering a constant means
   * changing its put too.
   */
  public static final int LAYOUT_ASSET_CONTAINER_FRAGMENT = 1;

  public static final int LAYOUT_ASSET_EDIT_ACTION_FRAGMENT = 2;

  public static final int LAYOUT_ASSET_EDIT_ACTION_ITEM = 3;

  public static final int LAYOUT_ASSET_PROGRESS_FLOAT_ITEM = 4;

  public static final int LAYOUT_ASSET_PROGRESS_FLOAT_VIEW = 5;

  public static final int LAYOUT_FEED_AGENT_VIDEO_ITEM = 6;

  public static final int LAYOUT_FEED_ASSET_CARD = 7;

  public static final int LAYOUT_FEED_ASSET_DIALOG = 8;

  public static final int LAYOUT_FEED_ASSET_FRAGMENT = 9;

  public static final int LAYOUT_FEED_ASSET_SECTION = 10;

  public static final int LAYOUT_FEED_ASSET_TIP_TYPE_ITEM = 11;

  public static final int LAYOUT_FEED_BANNER_ITEM = 12;

  public static final int LAYOUT_FEED_HOME_FRAGMENT = 13;

  public static final int LAYOUT_FEED_TEMPLATE_CATE = 14;

  public static final int LAYOUT_FEED_TEMPLATE_ITEM = 15;

  public static final int LAYOUT_FEED_VIDEO_ITEM = 16;

  public static final int LAYOUT_FOLDER_ACTION_DIALOG = 17;

  public static final int LAYOUT_FOLDER_EDIT_DIALOG = 18;

  public static final int LAYOUT_FOLDER_GRID_ADD_ITEM = 19;

  public static final int LAYOUT_FOLDER_GRID_ITEM = 20;

  public static final int LAYOUT_FOLDER_LIST_DIALOG = 21;

  public static final int LAYOUT_FOLDER_LIST_FRAGMENT = 22;

  /**
   * This is the highest index, yet LAYOUT_IDS ends up with 24 entries, because after the numbered
   * puts a second resource id is also mapped to 9.
   */
  public static final int LAYOUT_FOLDER_LIST_ITEM = 23;

  // Maps layout resource ids to the local indices used in getDataBinder.
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(23);

  static {
    // Each put pairs a resource id with the literal index of its LAYOUT_* constant. A resource id
    // left out makes getDataBinder return null for it without reading the view's tag, and a put on
    // an existing key replaces the earlier value.
    LAYOUT_IDS.put(FeedIds.FeedLayouts.asset_container_fragment, 1);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.asset_edit_action_fragment, 2);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.asset_edit_action_item, 3);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.asset_progress_float_item, 4);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.asset_progress_float_view, 5);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.feed_agent_video_item, 6);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.feed_asset_card, 7);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.feed_asset_dialog, 8);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.feed_asset_fragment, 9);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.feed_asset_section, 10);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.feed_asset_tip_type_item, 11);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.feed_banner_item, 12);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.feed_home_fragment, 13);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.feed_template_cate, 14);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.feed_template_item, 15);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.feed_video_item, 16);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.folder_action_dialog, 17);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.folder_edit_dialog, 18);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.folder_grid_add_item, 19);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.folder_grid_item, 20);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.folder_list_dialog, 21);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.folder_list_fragment, 22);
    LAYOUT_IDS.put(FeedIds.FeedLayouts.folder_list_item, 23);
    // RecyclerRefreshBinding.bind names the assets list by the id recycler_refresh; the view it is
    // given is feed_asset_fragment's, which FeedFilterBinding (a RecyclerRefreshBinding) binds.
    LAYOUT_IDS.put(R.layout.recycler_refresh, LAYOUT_FEED_ASSET_FRAGMENT);
  }

  public static class LayoutTags {
    /**
     * The keys are "layout/", then the layout name, then "_0". They are the same strings
     * getDataBinder compares against the root tag, so a key changed here must also change in the
     * matching case. The values are the resource ids that LAYOUT_IDS is keyed by.
     */
    public static final HashMap<String, Integer> TAGS = new HashMap<String, Integer>(23);

    static {
      // Only the _0 tag of each layout is registered, so getLayoutId resolves exactly these 23
      // strings and no others.
      TAGS.put("layout/asset_container_fragment_0", FeedIds.FeedLayouts.asset_container_fragment);
      TAGS.put("layout/asset_edit_action_fragment_0", FeedIds.FeedLayouts.asset_edit_action_fragment);
      TAGS.put("layout/asset_edit_action_item_0", FeedIds.FeedLayouts.asset_edit_action_item);
      TAGS.put("layout/asset_progress_float_item_0", FeedIds.FeedLayouts.asset_progress_float_item);
      TAGS.put("layout/asset_progress_float_view_0", FeedIds.FeedLayouts.asset_progress_float_view);
      TAGS.put("layout/feed_agent_video_item_0", FeedIds.FeedLayouts.feed_agent_video_item);
      TAGS.put("layout/feed_asset_card_0", FeedIds.FeedLayouts.feed_asset_card);
      TAGS.put("layout/feed_asset_dialog_0", FeedIds.FeedLayouts.feed_asset_dialog);
      TAGS.put("layout/feed_asset_fragment_0", FeedIds.FeedLayouts.feed_asset_fragment);
      TAGS.put("layout/feed_asset_section_0", FeedIds.FeedLayouts.feed_asset_section);
      TAGS.put("layout/feed_asset_tip_type_item_0", FeedIds.FeedLayouts.feed_asset_tip_type_item);
      TAGS.put("layout/feed_banner_item_0", FeedIds.FeedLayouts.feed_banner_item);
      TAGS.put("layout/feed_home_fragment_0", FeedIds.FeedLayouts.feed_home_fragment);
      TAGS.put("layout/feed_template_cate_0", FeedIds.FeedLayouts.feed_template_cate);
      TAGS.put("layout/feed_template_item_0", FeedIds.FeedLayouts.feed_template_item);
      TAGS.put("layout/feed_video_item_0", FeedIds.FeedLayouts.feed_video_item);
      TAGS.put("layout/folder_action_dialog_0", FeedIds.FeedLayouts.folder_action_dialog);
      TAGS.put("layout/folder_edit_dialog_0", FeedIds.FeedLayouts.folder_edit_dialog);
      TAGS.put("layout/folder_grid_add_item_0", FeedIds.FeedLayouts.folder_grid_add_item);
      TAGS.put("layout/folder_grid_item_0", FeedIds.FeedLayouts.folder_grid_item);
      TAGS.put("layout/folder_list_dialog_0", FeedIds.FeedLayouts.folder_list_dialog);
      TAGS.put("layout/folder_list_fragment_0", FeedIds.FeedLayouts.folder_list_fragment);
      TAGS.put("layout/folder_list_item_0", FeedIds.FeedLayouts.folder_list_item);
    }
  }

  public static class BindingNames {
    /**
     * Names binding-variable ids. After _all at 0 the names run in alphabetical order, and any id
     * outside 0 to 9 has no entry.
     */
    public static final SparseArray<String> NAMES = new SparseArray<String>(10);

    static {
      NAMES.put(0, "_all");
      NAMES.put(1, "icon");
      NAMES.put(2, "imageProgressItem");
      NAMES.put(3, "item");
      NAMES.put(4, "model");
      NAMES.put(5, "params");
      NAMES.put(6, "playerViewConfig");
      NAMES.put(7, "text");
      NAMES.put(8, "videoProgressItem");
      NAMES.put(9, "view");
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns fifteen new mapper instances on every call, and the capacity of 15 matches the adds.
    // The list includes the feed api mapper, whose tables hold no layouts, so it contributes only
    // variable names.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.action.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.creator.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.detail.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.feed.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.home.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.wallet.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.mmplayer.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id with no entry, for example 10.
    return BindingNames.NAMES.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown resource id gives 0 and skips to the final return null, so only mapped layouts
    // need a tagged root view.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout whose root view has no tag fails here, before the switch, with a
      // RuntimeException rather than the IllegalArgumentException the cases throw.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and otherwise throws IllegalArgumentException
      // quoting the received tag. For example, resource id FeedIds.FeedLayouts.feed_video_item
      // maps to 16, which selects case LAYOUT_FEED_VIDEO_ITEM; a root tag of
      // layout/feed_video_item_0 then yields a new VideoItemBindingImpl, and any other tag throws.
      switch(localizedLayoutId) {
        case LAYOUT_ASSET_CONTAINER_FRAGMENT: {
          if ("layout/asset_container_fragment_0".equals(tag)) {
            return new MediaItemBinding(bindingComponent, view);
          }
          // The message is built by string concatenation, so a tag that is not a String appears
          // through its toString.
          throw new IllegalArgumentException("The tag for asset_container_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_ASSET_EDIT_ACTION_FRAGMENT: {
          if ("layout/asset_edit_action_fragment_0".equals(tag)) {
            return new AssetEditActionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for asset_edit_action_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_ASSET_EDIT_ACTION_ITEM: {
          if ("layout/asset_edit_action_item_0".equals(tag)) {
            return new AssetEditActionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for asset_edit_action_item is invalid. Received: " + tag);
        }
        case LAYOUT_ASSET_PROGRESS_FLOAT_ITEM: {
          if ("layout/asset_progress_float_item_0".equals(tag)) {
            return new AssetCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for asset_progress_float_item is invalid. Received: " + tag);
        }
        case LAYOUT_ASSET_PROGRESS_FLOAT_VIEW: {
          if ("layout/asset_progress_float_view_0".equals(tag)) {
            return new AssetProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for asset_progress_float_view is invalid. Received: " + tag);
        }
        case LAYOUT_FEED_AGENT_VIDEO_ITEM: {
          if ("layout/feed_agent_video_item_0".equals(tag)) {
            return new FeedCardBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feed_agent_video_item is invalid. Received: " + tag);
        }
        case LAYOUT_FEED_ASSET_CARD: {
          if ("layout/feed_asset_card_0".equals(tag)) {
            return new GenerationItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feed_asset_card is invalid. Received: " + tag);
        }
        case LAYOUT_FEED_ASSET_DIALOG: {
          if ("layout/feed_asset_dialog_0".equals(tag)) {
            return new ButtonBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feed_asset_dialog is invalid. Received: " + tag);
        }
        // This case is reached both for feed_asset_fragment and for R.layout.recycler_refresh,
        // since both keys map to 9. Either way the tag must be layout/feed_asset_fragment_0, and
        // the result is a FeedFilterBinding.
        case LAYOUT_FEED_ASSET_FRAGMENT: {
          if ("layout/feed_asset_fragment_0".equals(tag)) {
            return new FeedFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feed_asset_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_FEED_ASSET_SECTION: {
          if ("layout/feed_asset_section_0".equals(tag)) {
            return new SelectableCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feed_asset_section is invalid. Received: " + tag);
        }
        case LAYOUT_FEED_ASSET_TIP_TYPE_ITEM: {
          if ("layout/feed_asset_tip_type_item_0".equals(tag)) {
            return new DualImageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feed_asset_tip_type_item is invalid. Received: " + tag);
        }
        case LAYOUT_FEED_BANNER_ITEM: {
          if ("layout/feed_banner_item_0".equals(tag)) {
            return new FeedCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feed_banner_item is invalid. Received: " + tag);
        }
        case LAYOUT_FEED_HOME_FRAGMENT: {
          if ("layout/feed_home_fragment_0".equals(tag)) {
            return new FeedDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feed_home_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_FEED_TEMPLATE_CATE: {
          if ("layout/feed_template_cate_0".equals(tag)) {
            return new FeedListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feed_template_cate is invalid. Received: " + tag);
        }
        case LAYOUT_FEED_TEMPLATE_ITEM: {
          if ("layout/feed_template_item_0".equals(tag)) {
            return new ImageTextItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feed_template_item is invalid. Received: " + tag);
        }
        case LAYOUT_FEED_VIDEO_ITEM: {
          if ("layout/feed_video_item_0".equals(tag)) {
            return new VideoItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feed_video_item is invalid. Received: " + tag);
        }
        case LAYOUT_FOLDER_ACTION_DIALOG: {
          if ("layout/folder_action_dialog_0".equals(tag)) {
            return new ActionBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for folder_action_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_FOLDER_EDIT_DIALOG: {
          if ("layout/folder_edit_dialog_0".equals(tag)) {
            return new EditInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for folder_edit_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_FOLDER_GRID_ADD_ITEM: {
          if ("layout/folder_grid_add_item_0".equals(tag)) {
            return new SingleActionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for folder_grid_add_item is invalid. Received: " + tag);
        }
        case LAYOUT_FOLDER_GRID_ITEM: {
          if ("layout/folder_grid_item_0".equals(tag)) {
            return new CardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for folder_grid_item is invalid. Received: " + tag);
        }
        case LAYOUT_FOLDER_LIST_DIALOG: {
          if ("layout/folder_list_dialog_0".equals(tag)) {
            return new FeedCardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for folder_list_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_FOLDER_LIST_FRAGMENT: {
          if ("layout/folder_list_fragment_0".equals(tag)) {
            return new FeedRefreshListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for folder_list_fragment is invalid. Received: " + tag);
        }
        // This is the last index. Adding a layout needs its constant, a LAYOUT_IDS entry, a TAGS
        // entry and a case here. The initial capacities of 23 only size the tables and do not cap
        // them.
        case LAYOUT_FOLDER_LIST_ITEM: {
          if ("layout/folder_list_item_0".equals(tag)) {
            return new FeedHeaderTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for folder_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no LAYOUT_IDS entry. Every case for indices 1 to 23 either
    // returns or throws, so none of them ends here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards views[0] below: a null or empty array returns null without any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // For a mapped layout, only the first view's tag is checked. No binding is ever built from
    // several views, so this overload returns null whenever it does not throw.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // This is the reverse of the TAGS lookup. For example, layout/feed_video_item_0 yields
    // FeedIds.FeedLayouts.feed_video_item, which getDataBinder maps to 16; a null tag gives 0.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a key it lacks, and unboxing that null would throw, so the null
    // check maps such tags to 0 instead.
    Integer tmpVal = LayoutTags.TAGS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
