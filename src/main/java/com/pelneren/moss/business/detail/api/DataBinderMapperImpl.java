/*
 * Binding mapper for a module that binds no layouts of its own, so every layout lookup ends in
 * null or 0. emptyIds and ApiLayoutTagIds get no entries here, so those lookups always take the
 * empty path. collectDependencies hands the data binding framework seven mappers from other
 * modules, and ApiBindableNames turns this module's bindable ids into property names.
 */
package com.pelneren.moss.business.detail.api;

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
  // This module declares no bound layouts of its own.
  public static final SparseIntArray emptyIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below. The list is built fresh on every call and
    // keeps their order.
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
    // SparseArray.get yields null for an id missing from the table, e.g. 4; id 1 yields "model".
    return ApiBindableNames.namesById.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localLayoutId) {
    // SparseIntArray.get returns 0 for a missing key, and emptyIds is empty here, so the check
    // fails and the method returns null.
    if (emptyIds.get(localLayoutId) > 0) {
      if (view.getTag() != null) {
        return null;
      }
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int localLayoutId) {
    // A null or empty array returns null before view[0] is read, so an empty array cannot cause an
    // index error.
    if (view == null || view.length == 0) {
      return null;
    }
    if (emptyIds.get(localLayoutId) > 0) {
      if (view[0].getTag() != null) {
        return null;
      }
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and any tag missing from the empty idsByLayoutTag map both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = ApiLayoutTagIds.idsByLayoutTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class ApiLayoutTagIds {
    public static final HashMap<String, Integer> idsByLayoutTag = new HashMap<String, Integer>(0);
  }

  public static class ApiBindableNames {
    public static final SparseArray<String> namesById = new SparseArray<String>(4);

    static {
      // Ids are local to this module: the impl mapper's table gives 1 to "item" and 2 to "model"
      // instead.
      namesById.put(0, "_all");
      namesById.put(1, "model");
      namesById.put(2, "params");
      namesById.put(3, "view");
    }
  }
}
