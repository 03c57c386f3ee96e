/*
 * Mapper for a module that has no layouts of its own: layoutIds and InnerLayoutIdLookup are
 * created empty, so getLayoutId returns 0 and getDataBinder returns null or throws while they stay
 * empty. Its real work is collectDependencies, which lists other mappers, among them the settings
 * mapper, whose layouts it can then reach. convertBrIdToString shares the same eight binding
 * variable names as the settings mapper.
 */
package com.pelneren.moss.business.setting.impl.oversea;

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
   * Created with no entries, so get returns 0 for every resource id unless something puts into it.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> arrayList = new ArrayList<>(8);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    arrayList.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    arrayList.add(new com.pelneren.moss.business.setting.impl.DataBinderMapperImpl());
    arrayList.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    arrayList.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    arrayList.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    arrayList.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return arrayList;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * With layoutIds empty, tmpLayoutId is 0 and this returns null before the tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int tmpLayoutId = layoutIds.get(layoutId);
    if (tmpLayoutId <= 0 || view.getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  /**
   * Same outcome as the single-view variant: null unless a known layout arrives with an untagged
   * first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  /**
   * Returns 0 for a null tag and for any tag absent from the empty InnerLayoutIdLookup table.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    if (tmpVal != null) {
      return tmpVal;
    }
    return 0;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Empty table, so every lookup in getLayoutId yields null and then 0.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<>(0);
  }

  /**
   * Same eight id-to-name pairs as the settings mapper, so both give the same name for a given id.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<>(8);

    static {
      SparseArray<String> sparseArray = sKeys;
      sparseArray.put(0, "_all");
      sparseArray.put(1, "args");
      sparseArray.put(2, "item");
      sparseArray.put(3, "model");
      sparseArray.put(4, "params");
      sparseArray.put(5, "playerViewConfig");
      sparseArray.put(6, "view");
      sparseArray.put(7, "viewModel");
    }
  }
}
