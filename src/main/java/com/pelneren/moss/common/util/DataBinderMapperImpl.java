/*
 * Turns a root view inflated from one of this module's twelve data-binding layouts into its
 * binding object, and answers the reverse lookups the data-binding runtime asks for. A layout
 * resource id is first narrowed to a local number from 1 to 12 through INTERNAL_LAYOUT_ID_LOOKUP.
 * The root view's tag must then equal that layout's "layout/<name>_0" string, which
 * InnerLayoutIdLookup maps back to the resource id for getLayoutId. The constants, the sparse
 * lookup and the tag map are filled in static initialisers and must list the same layouts.
 * collectDependencies names the base adapters mapper as this mapper's one dependency.
 */
package com.pelneren.moss.common.util;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids to its binding classes, checking each root view's tag against
 * "layout/<name>_0" first.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get answers 0 for a missing key, and
   * getDataBinder treats 0 as "not one of these layouts", so no layout may be given 0.
   */
  public static final int LAYOUT_BUTTONBAR = 1;

  public static final int LAYOUT_BUTTONPANEL = 2;

  public static final int LAYOUT_IMAGEGRID = 3;

  public static final int LAYOUT_IMAGETEXT = 4;

  public static final int LAYOUT_ITEMHEADER = 5;

  public static final int LAYOUT_ITEMSELECTION = 6;

  public static final int LAYOUT_LAYOUTCONTENT = 7;

  public static final int LAYOUT_LAYOUTFEEDITEM = 8;

  public static final int LAYOUT_PANEL = 9;

  public static final int LAYOUT_PANELLAYOUT = 10;

  public static final int LAYOUT_PROFILE = 11;

  public static final int LAYOUT_TEXTONLY = 12;

  /**
   * Keyed by layout resource id and valued by the local number above; the capacity matches the
   * twelve entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.common.util.R.layout.button_bar, LAYOUT_BUTTONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.common.util.R.layout.button_panel, LAYOUT_BUTTONPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.common.util.R.layout.image_grid, LAYOUT_IMAGEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.common.util.R.layout.image_text, LAYOUT_IMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.common.util.R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.common.util.R.layout.item_selection, LAYOUT_ITEMSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.common.util.R.layout.layout_content, LAYOUT_LAYOUTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.common.util.R.layout.layout_feed_item, LAYOUT_LAYOUTFEEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.common.util.R.layout.panel, LAYOUT_PANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.common.util.R.layout.panel_layout, LAYOUT_PANELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.common.util.R.layout.profile, LAYOUT_PROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.common.util.R.layout.text_only, LAYOUT_TEXTONLY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id from another module the lookup gives 0, the if is skipped, and the method
    // returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's, so untagged
      // views of other layouts never throw here.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 12 has a case, and each case either returns or throws, so no
      // case falls through to the final return.
      switch (localizedLayoutId) {
        case LAYOUT_BUTTONBAR: {
          // The tag must be exactly this string: with layoutId button_bar, a root tagged
          // "layout/button_bar_0" yields CardButtonBinding, while a root tagged "layout/panel_0",
          // or any tag that is not a String, fails equals and throws below.
          if ("layout/button_bar_0".equals(tag)) {
            return new app.ui.binding.CardButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for button_bar is invalid. Received: " + tag);
        }
        case LAYOUT_BUTTONPANEL: {
          if ("layout/button_panel_0".equals(tag)) {
            return new app.ui.binding.ScrollPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for button_panel is invalid. Received: " + tag);
        }
        case LAYOUT_IMAGEGRID: {
          if ("layout/image_grid_0".equals(tag)) {
            return new app.ui.binding.ImageStripBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for image_grid is invalid. Received: " + tag);
        }
        case LAYOUT_IMAGETEXT: {
          if ("layout/image_text_0".equals(tag)) {
            return new app.ui.binding.ImageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_text is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMHEADER: {
          if ("layout/item_header_0".equals(tag)) {
            return new app.ui.binding.ItemCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSELECTION: {
          if ("layout/item_selection_0".equals(tag)) {
            return new app.ui.binding.ItemLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selection is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTCONTENT: {
          if ("layout/layout_content_0".equals(tag)) {
            return new app.ui.binding.ContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_content is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTFEEDITEM: {
          if ("layout/layout_feed_item_0".equals(tag)) {
            return new app.ui.binding.FeedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_feed_item is invalid. Received: " + tag);
        }
        case LAYOUT_PANEL: {
          if ("layout/panel_0".equals(tag)) {
            return new app.ui.binding.ScrollPanelBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for panel is invalid. Received: " + tag);
        }
        case LAYOUT_PANELLAYOUT: {
          if ("layout/panel_layout_0".equals(tag)) {
            return new app.ui.binding.PanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_layout is invalid. Received: " + tag);
        }
        case LAYOUT_PROFILE: {
          if ("layout/profile_0".equals(tag)) {
            return new app.ui.binding.ProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile is invalid. Received: " + tag);
        }
        case LAYOUT_TEXTONLY: {
          if ("layout/text_only_0".equals(tag)) {
            return new app.ui.binding.ConstraintTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for text_only is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gets null before any table is read, so no tag check happens.
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the first root view's tag is examined; for a known layout whose first root is tagged,
    // the method still returns null, the same as for an unknown layout.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // None of this module's layouts has several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both answer 0.
    if (tag == null) {
      return 0;
    }
    // Matching is exact on the whole key: "layout/profile_0" gives R.layout.profile, while
    // "layout/profile_1" finds no entry and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get answers null for an id that is not stored; only 0 is stored, so every other
    // id yields null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for its single entry, a base adapters mapper that is created anew on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding-variable id to name; it holds only the entry for id 0.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each key here is the string a root view must
   * carry. Adding a layout therefore means adding its key here, its constant and lookup entry
   * above, and its case in the switch.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/button_bar_0", com.pelneren.moss.common.util.R.layout.button_bar);
      sKeys.put("layout/button_panel_0", com.pelneren.moss.common.util.R.layout.button_panel);
      sKeys.put("layout/image_grid_0", com.pelneren.moss.common.util.R.layout.image_grid);
      sKeys.put("layout/image_text_0", com.pelneren.moss.common.util.R.layout.image_text);
      sKeys.put("layout/item_header_0", com.pelneren.moss.common.util.R.layout.item_header);
      sKeys.put("layout/item_selection_0", com.pelneren.moss.common.util.R.layout.item_selection);
      sKeys.put("layout/layout_content_0", com.pelneren.moss.common.util.R.layout.layout_content);
      sKeys.put("layout/layout_feed_item_0", com.pelneren.moss.common.util.R.layout.layout_feed_item);
      sKeys.put("layout/panel_0", com.pelneren.moss.common.util.R.layout.panel);
      sKeys.put("layout/panel_layout_0", com.pelneren.moss.common.util.R.layout.panel_layout);
      sKeys.put("layout/profile_0", com.pelneren.moss.common.util.R.layout.profile);
      sKeys.put("layout/text_only_0", com.pelneren.moss.common.util.R.layout.text_only);
    }
  }
}
