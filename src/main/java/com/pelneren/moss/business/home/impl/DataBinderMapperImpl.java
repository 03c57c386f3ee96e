/*
 * Maps this module's four layouts to their binding classes. Each layout resource id is translated
 * through sLocalLayoutIds to a local code from 1 to 4, and each tag string is translated through
 * LayoutIds to the same resource id, so getLayoutId and getDataBinder agree on which layouts
 * belong here. getDataBinder then checks the root view's tag against the exact expected string and
 * builds the matching binding. Layouts not in the table yield null, leaving the caller to try the
 * mappers from collectDependencies.
 */
package com.pelneren.moss.business.home.impl;

import home.binding.ConstraintBindingImpl;
import home.binding.DetailItemBinding;
import home.binding.FrameBindingImpl;
import home.binding.TextFrameBindingImpl;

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
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the
   * layout is not one of this module's.
   */
  public static final int LAYOUT_HOMEASSETSFRAGMENT = 1;

  public static final int LAYOUT_HOMEFRAGMENT = 2;

  public static final int LAYOUT_HOMEINSPIRATIONFRAGMENT = 3;

  public static final int LAYOUT_HOMETABITEM = 4;

  /**
   * Keyed by layout resource id and valued by the local codes above; getDataBinder switches on
   * these values.
   */
  public static final SparseIntArray sLocalLayoutIds = new SparseIntArray(4);

  static {
    sLocalLayoutIds.put(com.pelneren.moss.business.home.impl.HomeResources.LayoutRes.homeAssetsFragment, LAYOUT_HOMEASSETSFRAGMENT);
    sLocalLayoutIds.put(com.pelneren.moss.business.home.impl.HomeResources.LayoutRes.homeFragment, LAYOUT_HOMEFRAGMENT);
    sLocalLayoutIds.put(com.pelneren.moss.business.home.impl.HomeResources.LayoutRes.homeInspirationFragment, LAYOUT_HOMEINSPIRATIONFRAGMENT);
    sLocalLayoutIds.put(com.pelneren.moss.business.home.impl.HomeResources.LayoutRes.homeTabItem, LAYOUT_HOMETABITEM);
  }

  public static class LayoutIds {
    /**
     * Keyed by the tag string a view carries and valued by the same resource ids used in
     * sLocalLayoutIds, so a tag can be turned into the id that getDataBinder expects.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<>(4);

    static {
      sKeys.put("layout/home_assets_fragment_0", com.pelneren.moss.business.home.impl.HomeResources.LayoutRes.homeAssetsFragment);
      sKeys.put("layout/home_fragment_0", com.pelneren.moss.business.home.impl.HomeResources.LayoutRes.homeFragment);
      sKeys.put("layout/home_inspiration_fragment_0", com.pelneren.moss.business.home.impl.HomeResources.LayoutRes.homeInspirationFragment);
      sKeys.put("layout/home_tab_item_0", com.pelneren.moss.business.home.impl.HomeResources.LayoutRes.homeTabItem);
    }
  }

  public static class BindingNames {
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
    // Example: layoutId HomeResources.LayoutRes.homeTabItem gives 4, the tag must then equal
    // "layout/home_tab_item_0", and a DetailItemBinding is returned. view is dereferenced only for
    // these four layouts, so it must be non-null for them.
    int localizedLayoutId = sLocalLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a binding or throws, so a known layout id with any other tag is
      // an error rather than a null result.
      switch(localizedLayoutId) {
        case  LAYOUT_HOMEASSETSFRAGMENT: {
          if ("layout/home_assets_fragment_0".equals(tag)) {
            return new FrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_assets_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new ConstraintBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEINSPIRATIONFRAGMENT: {
          if ("layout/home_inspiration_fragment_0".equals(tag)) {
            return new TextFrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_inspiration_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETABITEM: {
          if ("layout/home_tab_item_0".equals(tag)) {
            return new DetailItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_tab_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in sLocalLayoutIds.
    return null;
  }

  @SuppressWarnings("UnsafeOptInUsageError")
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The array form checks only the first view's tag and never builds a binding, even for the
    // four layouts above.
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
    // Example: "layout/home_fragment_0" gives HomeResources.LayoutRes.homeFragment; any other
    // string gives 0.
    final Integer tmpVal = LayoutIds.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BindingNames.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Fourteen mappers, including the home api mapper, each created anew per call; capacity 14
    // matches the count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.mm.uniapp.webview.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.action.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.creator.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.feed.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.home.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.wallet.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return result;
  }
}
