/*
 * Resolves data binding requests for this module's 21 layouts in two steps. getLayoutId turns a
 * root view's tag, such as "layout/creator_image_crop_fragment_0", into a layout resource id
 * through CreatorLayoutIdMap. getDataBinder turns that resource id into an internal constant from
 * 1 to 21 through layoutIds, checks the view's tag against the one string expected for that
 * layout, and builds the matching binding class. convertBrIdToString reads variable names by local
 * id, and collectDependencies lists the mappers of other modules, including the creator api
 * mapper. The tables are filled in static initializers.
 */
package com.pelneren.moss.business.creator.impl;

import app.creator.binding.CreatorDetailBinding;
import app.creator.binding.CreatorFooterBindingImpl;
import app.creator.binding.CreatorCardBinding;
import app.creator.binding.CreatorImageBinding;
import app.creator.binding.CreatorItemBindingImpl;
import app.creator.binding.CreatorPanelBinding;
import app.creator.binding.CreatorSectionBindingImpl;
import app.creator.binding.CreatorTabsBinding;
import app.creator.binding.ConstraintListImplBinding;
import app.creator.binding.DetectResultBinding;
import app.creator.binding.DetectTipBinding;
import app.creator.binding.DetectActionBinding;
import app.creator.binding.ImageCardBinding;
import app.creator.binding.ItemCardBinding;
import app.creator.binding.CreatorFaceDetectFailDialogBindingImpl;
import app.creator.binding.ListItemBinding;
import app.creator.binding.PreviewImageBindingImpl;
import app.creator.binding.RecyclerPanelImplBinding;
import app.creator.binding.ScrollPanelWithBottomBinding;
import app.creator.binding.TabPagerBinding;
import app.creator.binding.TitleImageBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal constants start at 1 because layoutIds.get returns 0 for a resource id it does not
   * hold, and getDataBinder treats 0 as "not a layout of this module". No constant may therefore
   * be 0, and each must be unique so that its switch case stays distinct.
   */
  public static final int LAYOUT_BOTTOM_MOTION_FREE_ITEM = 1;

  public static final int LAYOUT_BOTTOM_MOTION_TEMPLATE_ITEM = 2;

  public static final int LAYOUT_BOTTOM_PANEL_CAMERA_FRAGMENT = 3;

  public static final int LAYOUT_BOTTOM_PANEL = 4;

  public static final int LAYOUT_BOTTOM_PANEL_MOTION_FREE_FRAGMENT = 5;

  public static final int LAYOUT_BOTTOM_PANEL_MOTION_TEMPLATE_FRAGMENT = 6;

  public static final int LAYOUT_BOTTOM_PANEL_SETTING_FRAGMENT = 7;

  public static final int LAYOUT_CREATE_VIDEO_FRAGMENT = 8;

  public static final int LAYOUT_FACE_DETECT_FAIL_DIALOG = 9;

  public static final int LAYOUT_GENERATE_SETTING_ITEM = 10;

  public static final int LAYOUT_IMAGE_CROP_FRAGMENT = 11;

  public static final int LAYOUT_IMAGE_HISTORY_EMPTY = 12;

  public static final int LAYOUT_IMAGE_PREVIEW_FRAGMENT = 13;

  public static final int LAYOUT_PREVIEW_SELECT_IMAGE = 14;

  public static final int LAYOUT_SELECT_CREATE_TYPE_FRAGMENT = 15;

  public static final int LAYOUT_SELECT_CREATE_TYPE_ITEM = 16;

  public static final int LAYOUT_SELECT_IMAGE_FRAGMENT = 17;

  public static final int LAYOUT_SELECT_IMAGE_ITEM = 18;

  public static final int LAYOUT_SUBJECT_DETECT_ERROR = 19;

  public static final int LAYOUT_SUBJECT_DETECT_FRAGMENT = 20;

  /**
   * Highest internal constant; layoutIds and CreatorLayoutIdMap are both sized 21 to hold one
   * entry for each constant from 1 to 21.
   */
  public static final int LAYOUT_UPGRADE_MEMBER_DIALOG = 21;

  // Maps layout resource ids to the internal ids used in getDataBinder.
  public static final SparseIntArray layoutIds = new SparseIntArray(21);

  static {
    // Pairs each layout resource id with its internal constant. A layout added here also needs a
    // CreatorLayoutIdMap entry and a switch case in getDataBinder; otherwise getDataBinder finds
    // its constant, matches no case and returns null.
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_bottom_motion_free_item_layout, LAYOUT_BOTTOM_MOTION_FREE_ITEM);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_bottom_motion_template_item_layout, LAYOUT_BOTTOM_MOTION_TEMPLATE_ITEM);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_bottom_panel_camera_fragment, LAYOUT_BOTTOM_PANEL_CAMERA_FRAGMENT);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_bottom_panel_layout, LAYOUT_BOTTOM_PANEL);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_bottom_panel_motion_free_fragment, LAYOUT_BOTTOM_PANEL_MOTION_FREE_FRAGMENT);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_bottom_panel_motion_template_fragment, LAYOUT_BOTTOM_PANEL_MOTION_TEMPLATE_FRAGMENT);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_bottom_panel_setting_fragment, LAYOUT_BOTTOM_PANEL_SETTING_FRAGMENT);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_create_video_fragment, LAYOUT_CREATE_VIDEO_FRAGMENT);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_face_detect_fail_dialog, LAYOUT_FACE_DETECT_FAIL_DIALOG);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_generate_setting_item_layout, LAYOUT_GENERATE_SETTING_ITEM);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_image_crop_fragment, LAYOUT_IMAGE_CROP_FRAGMENT);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_image_history_empty, LAYOUT_IMAGE_HISTORY_EMPTY);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_image_preview_fragment, LAYOUT_IMAGE_PREVIEW_FRAGMENT);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_preview_select_image_layout, LAYOUT_PREVIEW_SELECT_IMAGE);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_select_create_type_fragment, LAYOUT_SELECT_CREATE_TYPE_FRAGMENT);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_select_create_type_item, LAYOUT_SELECT_CREATE_TYPE_ITEM);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_select_image_fragment, LAYOUT_SELECT_IMAGE_FRAGMENT);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_select_image_item_layout, LAYOUT_SELECT_IMAGE_ITEM);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_subject_detect_error_layout, LAYOUT_SUBJECT_DETECT_ERROR);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_subject_detect_fragment, LAYOUT_SUBJECT_DETECT_FRAGMENT);
    layoutIds.put(com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_upgrade_member_dialog, LAYOUT_UPGRADE_MEMBER_DIALOG);
  }

  /**
   * Names of this module's binding variables by local id 0 to 5. The ids are local to each mapper:
   * id 1 gives "item" here but "model" in the creator api mapper, and "model" sits at id 2 here.
   */
  public static class CreatorImplVariableNames {
    public static final SparseArray<String> variableNames = new SparseArray<String>(6);

    static {
      // Index 0 holds "_all", the same entry the creator api mapper puts at 0.
      variableNames.put(0, "_all");
      variableNames.put(1, "item");
      variableNames.put(2, "model");
      variableNames.put(3, "params");
      variableNames.put(4, "playerViewConfig");
      variableNames.put(5, "view");
    }
  }

  /**
   * Maps the tag of an inflated layout root to its layout resource id. Every key has the form
   * "layout/<layout name>_0", the same string getDataBinder later compares against the view's tag.
   */
  public static class CreatorLayoutIdMap {
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(21);

    static {
      // Keys must match whole strings, so a tag with any other suffix is not found, and
      // getLayoutId returns 0 for it.
      layoutIdMap.put("layout/creator_bottom_motion_free_item_layout_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_bottom_motion_free_item_layout);
      layoutIdMap.put("layout/creator_bottom_motion_template_item_layout_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_bottom_motion_template_item_layout);
      layoutIdMap.put("layout/creator_bottom_panel_camera_fragment_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_bottom_panel_camera_fragment);
      layoutIdMap.put("layout/creator_bottom_panel_layout_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_bottom_panel_layout);
      layoutIdMap.put("layout/creator_bottom_panel_motion_free_fragment_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_bottom_panel_motion_free_fragment);
      layoutIdMap.put("layout/creator_bottom_panel_motion_template_fragment_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_bottom_panel_motion_template_fragment);
      layoutIdMap.put("layout/creator_bottom_panel_setting_fragment_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_bottom_panel_setting_fragment);
      layoutIdMap.put("layout/creator_create_video_fragment_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_create_video_fragment);
      layoutIdMap.put("layout/creator_face_detect_fail_dialog_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_face_detect_fail_dialog);
      layoutIdMap.put("layout/creator_generate_setting_item_layout_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_generate_setting_item_layout);
      layoutIdMap.put("layout/creator_image_crop_fragment_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_image_crop_fragment);
      layoutIdMap.put("layout/creator_image_history_empty_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_image_history_empty);
      layoutIdMap.put("layout/creator_image_preview_fragment_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_image_preview_fragment);
      layoutIdMap.put("layout/creator_preview_select_image_layout_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_preview_select_image_layout);
      layoutIdMap.put("layout/creator_select_create_type_fragment_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_select_create_type_fragment);
      layoutIdMap.put("layout/creator_select_create_type_item_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_select_create_type_item);
      layoutIdMap.put("layout/creator_select_image_fragment_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_select_image_fragment);
      layoutIdMap.put("layout/creator_select_image_item_layout_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_select_image_item_layout);
      layoutIdMap.put("layout/creator_subject_detect_error_layout_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_subject_detect_error_layout);
      layoutIdMap.put("layout/creator_subject_detect_fragment_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_subject_detect_fragment);
      layoutIdMap.put("layout/creator_upgrade_member_dialog_0", com.pelneren.moss.business.creator.impl.CreatorRes.LayoutId.creator_upgrade_member_dialog);
    }
  }

  /**
   * Returns the mappers of the modules this one depends on, so the data binding library can
   * consult them too. The list includes the creator api mapper, whose own list repeats several of
   * the modules named here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 13 matches the thirteen mappers added; each call builds new instances rather than
    // reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.mm.uniapp.webview.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.creator.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.home.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.wallet.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.mmplayer.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in CreatorImplVariableNames; an id outside 0 to 5 returns null, as
   * SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return CreatorImplVariableNames.variableNames.get(localId);
  }

  /**
   * Builds the binding for one root view. The resource id selects the case, and the tag must then
   * equal that layout's tag string exactly, so a view whose tag names a different layout is
   * rejected even when its id is known.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId) {
    // Worked example: the resource id of creator_image_crop_fragment gives 11, which selects
    // LAYOUT_IMAGE_CROP_FRAGMENT; an id this module does not own gives 0.
    int internalId = layoutIds.get(localizedLayoutId);
    // An unknown id returns null without reading the view's tag, so views of other layouts pass
    // through without any check.
    if(internalId > 0) {
      // The tag is read once and used both for the null check and for the string comparison in the
      // selected case.
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws RuntimeException before any binding is built,
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // One case for each internal constant from 1 to 21. Each case returns a new binding when the
      // tag matches and throws otherwise, so no case falls through to the next.
      switch(internalId) {
        case  LAYOUT_BOTTOM_MOTION_FREE_ITEM: {
          // The literal is the receiver of equals, so a tag that is not a String just fails the
          // match and reaches the exception below, with no cast error.
          if ("layout/creator_bottom_motion_free_item_layout_0".equals(tag)) {
            return new ItemCardBinding(bindingComponent, view);
          }
          // The message names the expected layout and the tag that arrived, for example "Received:
          // layout/creator_bottom_panel_layout_0" when a bottom panel root is passed with this
          // item layout's id.
          throw new IllegalArgumentException("The tag for creator_bottom_motion_free_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_MOTION_TEMPLATE_ITEM: {
          if ("layout/creator_bottom_motion_template_item_layout_0".equals(tag)) {
            return new ImageCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_bottom_motion_template_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_PANEL_CAMERA_FRAGMENT: {
          if ("layout/creator_bottom_panel_camera_fragment_0".equals(tag)) {
            return new TabPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_bottom_panel_camera_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_PANEL: {
          if ("layout/creator_bottom_panel_layout_0".equals(tag)) {
            return new ListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_bottom_panel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_PANEL_MOTION_FREE_FRAGMENT: {
          if ("layout/creator_bottom_panel_motion_free_fragment_0".equals(tag)) {
            return new CreatorTabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_bottom_panel_motion_free_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_PANEL_MOTION_TEMPLATE_FRAGMENT: {
          if ("layout/creator_bottom_panel_motion_template_fragment_0".equals(tag)) {
            return new RecyclerPanelImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_bottom_panel_motion_template_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_PANEL_SETTING_FRAGMENT: {
          if ("layout/creator_bottom_panel_setting_fragment_0".equals(tag)) {
            return new ConstraintListImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_bottom_panel_setting_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATE_VIDEO_FRAGMENT: {
          if ("layout/creator_create_video_fragment_0".equals(tag)) {
            return new ScrollPanelWithBottomBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_create_video_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FACE_DETECT_FAIL_DIALOG: {
          if ("layout/creator_face_detect_fail_dialog_0".equals(tag)) {
            return new CreatorFaceDetectFailDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_face_detect_fail_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERATE_SETTING_ITEM: {
          if ("layout/creator_generate_setting_item_layout_0".equals(tag)) {
            return new CreatorItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_generate_setting_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGE_CROP_FRAGMENT: {
          if ("layout/creator_image_crop_fragment_0".equals(tag)) {
            return new CreatorSectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_image_crop_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGE_HISTORY_EMPTY: {
          if ("layout/creator_image_history_empty_0".equals(tag)) {
            return new CreatorFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_image_history_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGE_PREVIEW_FRAGMENT: {
          if ("layout/creator_image_preview_fragment_0".equals(tag)) {
            return new PreviewImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_image_preview_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PREVIEW_SELECT_IMAGE: {
          if ("layout/creator_preview_select_image_layout_0".equals(tag)) {
            return new TitleImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_preview_select_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECT_CREATE_TYPE_FRAGMENT: {
          if ("layout/creator_select_create_type_fragment_0".equals(tag)) {
            return new CreatorPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_select_create_type_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECT_CREATE_TYPE_ITEM: {
          if ("layout/creator_select_create_type_item_0".equals(tag)) {
            return new CreatorCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_select_create_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECT_IMAGE_FRAGMENT: {
          if ("layout/creator_select_image_fragment_0".equals(tag)) {
            return new CreatorDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_select_image_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECT_IMAGE_ITEM: {
          if ("layout/creator_select_image_item_layout_0".equals(tag)) {
            return new CreatorImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_select_image_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECT_DETECT_ERROR: {
          if ("layout/creator_subject_detect_error_layout_0".equals(tag)) {
            return new DetectActionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_subject_detect_error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECT_DETECT_FRAGMENT: {
          if ("layout/creator_subject_detect_fragment_0".equals(tag)) {
            return new DetectResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_subject_detect_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_UPGRADE_MEMBER_DIALOG: {
          if ("layout/creator_upgrade_member_dialog_0".equals(tag)) {
            // Last case. Because the switch has no default, a constant added after
            // LAYOUT_UPGRADE_MEMBER_DIALOG needs its own case here, or it ends in the null return
            // below.
            return new DetectTipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for creator_upgrade_member_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids with no entry in layoutIds; with the table as filled above, every known id
    // either returns or throws inside the switch.
    return null;
  }

  /**
   * Handles layouts bound across several root views. Every path that does not throw returns null,
   * so no binding is ever built from an array here; the method only requires the first view of a
   * known layout to carry a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int localizedLayoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 means the id is not one of this module's layouts.
    if (layoutIds.get(localizedLayoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the layout resource id for a root view's tag. A tag that is null or not in
   * CreatorLayoutIdMap returns 0, the value that signals a tag this mapper does not know.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = CreatorLayoutIdMap.layoutIdMap.get(tag);
    // Unboxes the match; for "layout/creator_upgrade_member_dialog_0" this gives the resource id
    // of creator_upgrade_member_dialog, which getDataBinder then maps to 21.
    return tmpVal == null ? 0 : tmpVal;
  }
}
