/*
 * Resolves Android data-binding lookups for the mmplayer module. A global layout id is turned into
 * a local constant through INTERNAL_LAYOUT_ID_LOOKUP, the root view's tag is checked, and a
 * MmplayerViewBinding is built for it. LayoutIdLookup maps tag strings back to layout ids, and
 * PropertyNameLookup maps binding property ids to names. collectDependencies returns the mappers
 * of the other modules that the data-binding framework also uses.
 */
package com.pelneren.moss.mmplayer;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import databinding.MmplayerViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_MMPLAYERVIEW = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // The table has one entry. Any other layoutId reads as the SparseIntArray default 0, which
    // getDataBinder treats as a layout this mapper does not handle.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.mmplayer.RefreshView.Layout.mmplayerView, LAYOUT_MMPLAYERVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
      // Ids outside 0–4 have no entry, so SparseArray.get returns null for them.
      return PropertyNameLookup.propertyNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, so the method skips the tag check and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_MMPLAYERVIEW: {
          // The tag must equal this string exactly. A tagged view of the right layout with any
          // other tag throws instead of returning null.
          if ("layout/mmplayer_view_0".equals(tag)) {
            return new MmplayerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mmplayer_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked. Even for a known layout the method then returns null,
    // because no branch builds a binding from several root views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // A null tag or an unregistered tag both give 0.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);

    static {
      layoutIds.put("layout/mmplayer_view_0", com.pelneren.moss.mmplayer.RefreshView.Layout.mmplayerView);
    }
  }

  public static class PropertyNameLookup {
    public static final SparseArray<String> propertyNames = new SparseArray<String>(5);

    static {
      propertyNames.put(0, "_all");
      propertyNames.put(1, "model");
      propertyNames.put(2, "params");
      propertyNames.put(3, "playerViewConfig");
      propertyNames.put(4, "view");
    }
  }
}
