/*
 * Data-binding mapper for a module with no layouts of its own. Its layout tables are empty, so
 * getDataBinder always returns null and getLayoutId always returns 0. What it supplies is the
 * table of binding-variable names and the list of other modules' mappers in collectDependencies.
 */
package com.pelneren.moss.business.router.impl;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Empty, so localizedLayoutId is always 0 and the tag checks in both getDataBinder overloads
   * never run.
   */
  public static final SparseIntArray sLocalLayoutIds = new SparseIntArray(0);

  public static class LayoutIds {
    public static final HashMap<String, Integer> sKeys = new HashMap<>(0);
  }

  public static class BindingNames {
    /**
     * Ids 0 to 3 with the same names as in the home mappers; convertBrIdToString returns null for
     * any other id.
     */
    public static final SparseArray<String> sKeys = new SparseArray<>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "params");
      sKeys.put(3, "view");
    }
  }

  @SuppressWarnings("UnsafeOptInUsageError")
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = sLocalLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @SuppressWarnings("UnsafeOptInUsageError")
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns before views[0] is touched when the array is null or empty.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sLocalLayoutIds.get(layoutId);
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
    final Integer tmpVal = LayoutIds.sKeys.get(tag);
    // Every tag misses the empty map and gives 0; a null tag also gives 0 without touching the
    // map.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BindingNames.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Twelve mappers, each created anew on every call; capacity 12 matches the count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.creator.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.detail.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.feed.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.wallet.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return result;
  }
}
