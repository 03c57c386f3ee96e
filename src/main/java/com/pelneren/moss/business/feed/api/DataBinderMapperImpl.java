/*
 * Acts as the data-binding mapper for a module whose lookup tables hold no layouts, so while they
 * stay empty its binder methods return null and getLayoutId yields 0. It still names
 * binding-variable ids 0 to 3 and lists seven other mappers through collectDependencies, which a
 * merging mapper can consult for layouts this one lacks.
 */
package com.pelneren.moss.business.feed.api;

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
  // This module declares no bound layouts, so the lookup stays empty.
  public static final SparseIntArray EMPTY_IDS = new SparseIntArray(0);

  public static class LayoutTags {
    public static final HashMap<String, Integer> TAGS = new HashMap<String, Integer>(0);
  }

  public static class BindingNames {
    /**
     * Indexed by binding-variable id and read by convertBrIdToString, so any id outside 0 to 3
     * yields null.
     */
    public static final SparseArray<String> NAMES = new SparseArray<String>(4);

    static {
      NAMES.put(0, "_all");
      NAMES.put(1, "model");
      NAMES.put(2, "params");
      NAMES.put(3, "view");
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds new instances on every call, and the capacity of 7 matches the seven adds.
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
    return BindingNames.NAMES.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int localId) {
    // SparseIntArray.get returns 0 for a missing key, so while EMPTY_IDS is empty this test fails
    // and the view's tag is never read; either way the method returns null unless it throws.
    if (EMPTY_IDS.get(localId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int localId) {
    // A null or empty array returns here, before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    if (EMPTY_IDS.get(localId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, and while TAGS has no entries every tag does.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.TAGS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
