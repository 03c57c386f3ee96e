/*
 * Lets data binding turn a share_card or share_list root view into its binding. getDataBinder maps
 * the R layout id to a local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the tag and builds
 * the matching Impl class. getLayoutId runs the other way, from tag to layout id, and
 * collectDependencies names the base adapters mapper as this mapper's dependency.
 */
package com.pelneren.moss.business.share.impl;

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
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which both
   * getDataBinder overloads read as a layout this module does not own.
   */
  public static final int LAYOUT_SHARECARD = 1;

  public static final int LAYOUT_SHARELIST = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.share.impl.R.layout.share_card, LAYOUT_SHARECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.share.impl.R.layout.share_list, LAYOUT_SHARELIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_SHARECARD: {
          // A tag of layout/share_card_0 yields ShareCardBindingImpl. Any other tag, such as
          // share_list's, throws rather than binding the wrong class.
          if ("layout/share_card_0".equals(tag)) {
            return new share.binding.ShareCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_card is invalid. Received: " + tag);
        }
        case LAYOUT_SHARELIST: {
          if ("layout/share_list_0".equals(tag)) {
            return new share.binding.ShareListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_list is invalid. Received: " + tag);
        }
      }
    }
    // This is reached for any layout id not in the lookup, and null tells the caller this mapper
    // has no binding for it.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // A known layout still needs a tagged first view before the method returns null.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // None of this module's layouts has several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, the same value the layout lookup uses for none.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known, as "_all", and any other id returns null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/share_card_0", com.pelneren.moss.business.share.impl.R.layout.share_card);
      sKeys.put("layout/share_list_0", com.pelneren.moss.business.share.impl.R.layout.share_list);
    }
  }
}
