/*
 * Resolves the detail module's 19 layouts to their generated binding classes for the data binding
 * framework. layoutIds turns a layout resource id into a local index from 1 to 19. getDataBinder
 * switches on that index, checks the root view's tag against the layout's "layout/<name>_0" string
 * and builds the matching binding. ImplLayoutTagIds maps the same tag strings back to resource ids
 * for getLayoutId. collectDependencies lists fourteen mappers from other modules, including the
 * detail api mapper, and ImplBindableNames turns this module's bindable ids into property names;
 * the static tables are filled in static initializers and only read after that.
 */
package com.pelneren.moss.business.detail.impl;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.detail.binding.ButtonBarItemBinding;
import app.detail.binding.ButtonItemBinding;
import app.detail.binding.CardBindingImpl;
import app.detail.binding.ConstraintItemBinding;
import app.detail.binding.DetailContentBinding;
import app.detail.binding.DetailHeaderBinding;
import app.detail.binding.DetailItemBinding;
import app.detail.binding.DetailMediaBindingImpl;
import app.detail.binding.DetailPanelBindingImpl;
import app.detail.binding.DetailTipBindingImpl;
import app.detail.binding.GeneratingCardsBindingImpl;
import app.detail.binding.GeneratingErrorBindingImpl;
import app.detail.binding.ImageItemBindingImpl;
import app.detail.binding.ItemDetailBinding;
import app.detail.binding.RefreshPagerBindingImpl;
import app.detail.binding.ShapeImageCardBinding;
import app.detail.binding.TrackItemBindingImpl;
import app.detail.binding.VideoDetailBinding;
import app.detail.binding.VideoDetailBottomBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * stand for "not a layout of this module". Each value must stay unique and match one case in
   * getDataBinder.
   */
  public static final int LAYOUT_DETAILFEEDBACKUPLOADIMAGE = 1;

  public static final int LAYOUT_DETAILGENERATINGCARD = 2;

  public static final int LAYOUT_DETAILGENERATINGERRORCARD = 3;

  public static final int LAYOUT_DETAILGENERATINGFAILEDREPORTDIALOG = 4;

  public static final int LAYOUT_DETAILIMAGEITEMFRAGMENT = 5;

  public static final int LAYOUT_DETAILIMAGEPREVIEWITEM = 6;

  public static final int LAYOUT_DETAILITEMCREATESTATUSFRAGMENT = 7;

  public static final int LAYOUT_DETAILITEMNOTSUPPORTFRAGMENT = 8;

  public static final int LAYOUT_DETAILLISTLOADMORELAYOUT = 9;

  public static final int LAYOUT_DETAILMOREACTIONITEM = 10;

  public static final int LAYOUT_DETAILTIPTYPEITEM = 11;

  public static final int LAYOUT_DETAILVIDEOBOTTOMACTIONLAYOUT = 12;

  public static final int LAYOUT_DETAILVIDEOFULLINFODIALOG = 13;

  public static final int LAYOUT_DETAILVIDEOITEMFRAGMENT = 14;

  public static final int LAYOUT_DETAILVIDEOITEMTAGLAYOUT = 15;

  public static final int LAYOUT_DETAILVIDEOLISTFRAGMENT = 16;

  public static final int LAYOUT_DETAILVIDEOMOREDIALOG = 17;

  public static final int LAYOUT_DETAILVIDEOPOSTFRAGMENT = 18;

  public static final int LAYOUT_DETAILVIDEOPOSTTIPSDIALOG = 19;

  // Maps layout resource ids to the local layout indices above.
  public static final SparseIntArray layoutIds = new SparseIntArray(19);

  static {
    // Each put pairs a resource id with its index. A layout added here also needs a case in
    // getDataBinder and a tag in ImplLayoutTagIds; otherwise it passes the layoutIds check, falls
    // out of the switch and returns null.
    layoutIds.put(R.layout.detail_feedback_upload_image, LAYOUT_DETAILFEEDBACKUPLOADIMAGE);
    layoutIds.put(R.layout.detail_generating_card, LAYOUT_DETAILGENERATINGCARD);
    layoutIds.put(R.layout.detail_generating_error_card, LAYOUT_DETAILGENERATINGERRORCARD);
    layoutIds.put(R.layout.detail_generating_failed_report_dialog, LAYOUT_DETAILGENERATINGFAILEDREPORTDIALOG);
    layoutIds.put(R.layout.detail_image_item_fragment, LAYOUT_DETAILIMAGEITEMFRAGMENT);
    layoutIds.put(R.layout.detail_image_preview_item, LAYOUT_DETAILIMAGEPREVIEWITEM);
    layoutIds.put(R.layout.detail_item_create_status_fragment, LAYOUT_DETAILITEMCREATESTATUSFRAGMENT);
    layoutIds.put(R.layout.detail_item_not_support_fragment, LAYOUT_DETAILITEMNOTSUPPORTFRAGMENT);
    layoutIds.put(R.layout.detail_list_loadmore_layout, LAYOUT_DETAILLISTLOADMORELAYOUT);
    layoutIds.put(R.layout.detail_more_action_item, LAYOUT_DETAILMOREACTIONITEM);
    layoutIds.put(R.layout.detail_tip_type_item, LAYOUT_DETAILTIPTYPEITEM);
    layoutIds.put(R.layout.detail_video_bottom_action_layout, LAYOUT_DETAILVIDEOBOTTOMACTIONLAYOUT);
    layoutIds.put(R.layout.detail_video_full_info_dialog, LAYOUT_DETAILVIDEOFULLINFODIALOG);
    layoutIds.put(R.layout.detail_video_item_fragment, LAYOUT_DETAILVIDEOITEMFRAGMENT);
    layoutIds.put(R.layout.detail_video_item_tag_layout, LAYOUT_DETAILVIDEOITEMTAGLAYOUT);
    layoutIds.put(R.layout.detail_video_list_fragment, LAYOUT_DETAILVIDEOLISTFRAGMENT);
    layoutIds.put(R.layout.detail_video_more_dialog, LAYOUT_DETAILVIDEOMOREDIALOG);
    layoutIds.put(R.layout.detail_video_post_fragment, LAYOUT_DETAILVIDEOPOSTFRAGMENT);
    layoutIds.put(R.layout.detail_video_post_tips_dialog, LAYOUT_DETAILVIDEOPOSTTIPSDIALOG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 14 matches the fourteen mappers added below. The list is built fresh on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.action.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.creator.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.detail.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.feed.api.DataBinderMapperImpl());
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
    // Reads this module's table, so ids outside 0 to 5 give null. The same number can name
    // different properties in different modules: 2 is "model" here but "params" in the api mapper.
    return ImplBindableNames.namesById.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An unknown resource id gives 0 and goes straight to the final return null. Example:
    // R.layout.detail_video_list_fragment gives 16, which picks the case that builds
    // RefreshPagerBindingImpl.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // This check runs before the switch. An untagged root of a known layout therefore fails with
      // this RuntimeException, not with the IllegalArgumentException the cases throw.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its layout's exact tag string. Any other non-null tag throws
      // IllegalArgumentException, and the message names both the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_DETAILFEEDBACKUPLOADIMAGE: {
          // The string literal comes first, so equals works on any tag object. A tag that is not a
          // String never matches and reaches the throw below.
          if("layout/detail_feedback_upload_image_0".equals(tag)) {
            return new DetailMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_feedback_upload_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILGENERATINGCARD: {
          if("layout/detail_generating_card_0".equals(tag)) {
            return new DetailTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_generating_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILGENERATINGERRORCARD: {
          if("layout/detail_generating_error_card_0".equals(tag)) {
            return new DetailPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_generating_error_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILGENERATINGFAILEDREPORTDIALOG: {
          if("layout/detail_generating_failed_report_dialog_0".equals(tag)) {
            return new DetailContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_generating_failed_report_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILIMAGEITEMFRAGMENT: {
          if("layout/detail_image_item_fragment_0".equals(tag)) {
            return new ImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_image_item_fragment is invalid. Received: " + tag);
        }
        // Index 6, from R.layout.detail_image_preview_item. Like every case, it builds a binding
        // only when the tag ends in _0.
        case  LAYOUT_DETAILIMAGEPREVIEWITEM: {
          if("layout/detail_image_preview_item_0".equals(tag)) {
            return new ShapeImageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_image_preview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILITEMCREATESTATUSFRAGMENT: {
          if("layout/detail_item_create_status_fragment_0".equals(tag)) {
            return new GeneratingCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_item_create_status_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILITEMNOTSUPPORTFRAGMENT: {
          if("layout/detail_item_not_support_fragment_0".equals(tag)) {
            return new CardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_item_not_support_fragment is invalid. Received: " + tag);
        }
        // Index 9, from R.layout.detail_list_loadmore_layout. The tag must be exactly
        // "layout/detail_list_loadmore_layout_0".
        case  LAYOUT_DETAILLISTLOADMORELAYOUT: {
          if("layout/detail_list_loadmore_layout_0".equals(tag)) {
            return new GeneratingErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_list_loadmore_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILMOREACTIONITEM: {
          if("layout/detail_more_action_item_0".equals(tag)) {
            return new DetailItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_more_action_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILTIPTYPEITEM: {
          if("layout/detail_tip_type_item_0".equals(tag)) {
            return new ConstraintItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_tip_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILVIDEOBOTTOMACTIONLAYOUT: {
          if("layout/detail_video_bottom_action_layout_0".equals(tag)) {
            return new ButtonBarItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_video_bottom_action_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILVIDEOFULLINFODIALOG: {
          if("layout/detail_video_full_info_dialog_0".equals(tag)) {
            return new VideoDetailBottomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_video_full_info_dialog is invalid. Received: " + tag);
        }
        // Example: R.layout.detail_video_item_fragment gives 14 and lands here. The tag
        // "layout/detail_video_item_fragment_0" yields a VideoDetailBinding, while
        // "layout/detail_video_item_fragment_1" throws IllegalArgumentException.
        case  LAYOUT_DETAILVIDEOITEMFRAGMENT: {
          if("layout/detail_video_item_fragment_0".equals(tag)) {
            return new VideoDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_video_item_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILVIDEOITEMTAGLAYOUT: {
          if("layout/detail_video_item_tag_layout_0".equals(tag)) {
            return new TrackItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_video_item_tag_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILVIDEOLISTFRAGMENT: {
          if("layout/detail_video_list_fragment_0".equals(tag)) {
            return new RefreshPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_video_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILVIDEOMOREDIALOG: {
          if("layout/detail_video_more_dialog_0".equals(tag)) {
            return new ItemDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_video_more_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILVIDEOPOSTFRAGMENT: {
          if("layout/detail_video_post_fragment_0".equals(tag)) {
            return new DetailHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_video_post_fragment is invalid. Received: " + tag);
        }
        // Index 19 is the highest in layoutIds, so the next new layout would take index 20 and a
        // case after this one.
        case  LAYOUT_DETAILVIDEOPOSTTIPSDIALOG: {
          if("layout/detail_video_post_tips_dialog_0".equals(tag)) {
            return new ButtonItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_video_post_tips_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached for resource ids missing from layoutIds, and for any index that has no case. The
    // null result leaves the layout to other mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    // For a layout of this module, only the first view's tag is checked. After that, known and
    // unknown layouts alike return null.
    if(layoutIds.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without reaching the map, the same "absent" value that layoutIds uses.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/detail_generating_card_0" gives R.layout.detail_generating_card, which
    // layoutIds turns into index 2 for getDataBinder. The null check keeps an unmapped tag from
    // failing when the Integer is unboxed.
    Integer tmpVal = ImplLayoutTagIds.idsByLayoutTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // Maps layout tags to layout resource ids.
  public static class ImplLayoutTagIds {
    /**
     * The map lives in a nested class, so Java builds it only when ImplLayoutTagIds is first used.
     * Its keys must match the literals in getDataBinder exactly, and its values must match the
     * keys of layoutIds.
     */
    public static final HashMap<String, Integer> idsByLayoutTag = new HashMap<String, Integer>(19);

    static {
      // Each tag is the layout's name with a "layout/" prefix and the _0 suffix that getDataBinder
      // checks for.
      idsByLayoutTag.put("layout/detail_feedback_upload_image_0", R.layout.detail_feedback_upload_image);
      idsByLayoutTag.put("layout/detail_generating_card_0", R.layout.detail_generating_card);
      idsByLayoutTag.put("layout/detail_generating_error_card_0", R.layout.detail_generating_error_card);
      idsByLayoutTag.put("layout/detail_generating_failed_report_dialog_0", R.layout.detail_generating_failed_report_dialog);
      idsByLayoutTag.put("layout/detail_image_item_fragment_0", R.layout.detail_image_item_fragment);
      idsByLayoutTag.put("layout/detail_image_preview_item_0", R.layout.detail_image_preview_item);
      idsByLayoutTag.put("layout/detail_item_create_status_fragment_0", R.layout.detail_item_create_status_fragment);
      idsByLayoutTag.put("layout/detail_item_not_support_fragment_0", R.layout.detail_item_not_support_fragment);
      idsByLayoutTag.put("layout/detail_list_loadmore_layout_0", R.layout.detail_list_loadmore_layout);
      idsByLayoutTag.put("layout/detail_more_action_item_0", R.layout.detail_more_action_item);
      idsByLayoutTag.put("layout/detail_tip_type_item_0", R.layout.detail_tip_type_item);
      idsByLayoutTag.put("layout/detail_video_bottom_action_layout_0", R.layout.detail_video_bottom_action_layout);
      idsByLayoutTag.put("layout/detail_video_full_info_dialog_0", R.layout.detail_video_full_info_dialog);
      idsByLayoutTag.put("layout/detail_video_item_fragment_0", R.layout.detail_video_item_fragment);
      idsByLayoutTag.put("layout/detail_video_item_tag_layout_0", R.layout.detail_video_item_tag_layout);
      idsByLayoutTag.put("layout/detail_video_list_fragment_0", R.layout.detail_video_list_fragment);
      idsByLayoutTag.put("layout/detail_video_more_dialog_0", R.layout.detail_video_more_dialog);
      idsByLayoutTag.put("layout/detail_video_post_fragment_0", R.layout.detail_video_post_fragment);
      idsByLayoutTag.put("layout/detail_video_post_tips_dialog_0", R.layout.detail_video_post_tips_dialog);
    }
  }

  public static class ImplBindableNames {
    /**
     * Holds this module's bindable ids 0 to 5; ids outside that range give null in
     * convertBrIdToString.
     */
    public static final SparseArray<String> namesById = new SparseArray<String>(6);

    static {
      namesById.put(0, "_all");
      // Ids are local to this module: here 1 is "item", while the api mapper's table gives 1 to
      // "model".
      namesById.put(1, "item");
      namesById.put(2, "model");
      namesById.put(3, "params");
      namesById.put(4, "playerViewConfig");
      namesById.put(5, "view");
    }
  }
}
