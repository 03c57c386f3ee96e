/*
 * Answers data binding lookups for a module that has binding variable names but no layouts of its
 * own. While its tables stay empty, getDataBinder returns null and getLayoutId returns 0.
 * collectDependencies hands back the mappers of other modules so that the library can reach their
 * layouts.
 */
package com.pelneren.moss.business.creator.api;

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
  // This module has no data-bound layouts of its own.
  public static final SparseIntArray emptyIds = new SparseIntArray(0);

  public static class CreatorVariableNames {
    /**
     * Indexed by this module's local binding ids 0 to 3; any other id returns null, as
     * SparseArray.get does for a missing key.
     */
    public static final SparseArray<String> variableNames = new SparseArray<String>(4);

    static {
      variableNames.put(0, "_all");
      variableNames.put(1, "model");
      variableNames.put(2, "params");
      variableNames.put(3, "view");
    }
  }

  public static class CreatorIdLookup {
    public static final HashMap<String, Integer> idLookup = new HashMap<String, Integer>(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds new mapper instances on every call; the capacity matches the eight mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return CreatorVariableNames.variableNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int localizedLayoutId) {
    // SparseIntArray.get returns 0 for a missing key, and emptyIds holds none, so the tag check is
    // skipped and null is returned.
    if (emptyIds.get(localizedLayoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int localizedLayoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if (emptyIds.get(localizedLayoutId) > 0) {
      if (views[0].getTag() == null) {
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
    // With idLookup empty, every non-null tag also ends in 0.
    Integer tmpVal = CreatorIdLookup.idLookup.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
