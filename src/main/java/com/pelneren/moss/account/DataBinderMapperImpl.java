/*
 * Resolves data-binding requests for one layout, the account verify fragment, and returns null for
 * any other layout. getDataBinder turns a layout resource id into a small internal index through
 * layoutIds, then checks the view's tag against the expected tag string before it builds the
 * binding. LayoutTags maps the other way, from tag to layout id, and BindingNames turns binding
 * variable ids into names. All tables are static and are filled once, when each class is first
 * loaded.
 */
package com.pelneren.moss.account;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import accountbinding.LoginVerifyBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal index stored as the value in layoutIds; getDataBinder compares against the same
     * literal 1.
     */
    public static final int ACCOUNT_VERIFY_LAYOUT_ID = 1;
    /**
     * Keyed by layout resource id. SparseIntArray.get yields 0 for any absent key, and callers
     * read 0 as a layout this mapper does not own.
     */
    public static final SparseIntArray layoutIds;

    // Maps layout tags to layout resource ids.
    public static class LayoutTags {
        public static final HashMap<String, Integer> layoutIdsByTag;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(1);
            layoutIdsByTag = hashMap;
            hashMap.put("layout/account_verify_fragment_0", Integer.valueOf(R.layout.account_verify_fragment));
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.account_verify_fragment, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list keeps insertion order, and the capacity of 7 matches the seven mappers added.
        ArrayList arrayList = new ArrayList(7);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.garsaren.blackbox.DataBinderMapperImpl());
        arrayList.add(new com.garsaren.mmnet.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int i) {
        // Returns null for an id missing from bindingNames, since SparseArray.get yields null for
        // absent keys; for example, 1 gives "model" and 4 gives null.
        return BindingNames.bindingNames.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // Example: i equal to R.layout.account_verify_fragment gives 1, and any other layout id
        // gives 0 and falls through to the null return.
        int i2 = layoutIds.get(i);
        if (i2 > 0) {
            Object tag = view.getTag();
            // A known layout whose view has no tag is an error, not a miss, so it throws rather
            // than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (i2 == 1) {
                // Only the exact tag string is accepted; a tag ending in _1 instead of _0 throws
                // IllegalArgumentException.
                if ("layout/account_verify_fragment_0".equals(tag)) {
                    return new LoginVerifyBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for account_verify_fragment is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Guards return null for a null or empty array and for layouts not in layoutIds.
        if (viewArr == null || viewArr.length == 0 || layoutIds.get(i) <= 0) {
            return null;
        }
        // For a known layout, a tagged first view still yields null and only an untagged one
        // throws; no binding is built from a view array.
        if (viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        // Returns 0 for a null tag or one absent from layoutIdsByTag, so 0 means an unknown tag.
        if (str == null || (num = LayoutTags.layoutIdsByTag.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    // Maps binding variable ids to their names.
    public static class BindingNames {
        public static final SparseArray<String> bindingNames;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(4);
            bindingNames = sparseArray;
            sparseArray.put(0, "_all");
            sparseArray.put(1, "model");
            sparseArray.put(2, "params");
            sparseArray.put(3, "view");
        }
    }
}
