/*
 * Data-binding mapper with no layouts of its own. Its layoutIds and layoutIdsByTag tables are
 * empty, so getDataBinder returns null for every request and getLayoutId returns 0 for every tag.
 * It still supplies binding variable names through BindingNames and lists the mappers its module
 * depends on.
 */
package com.pelneren.moss.business.action.api;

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
     * Empty, so get returns 0 for every layout id and both getDataBinder overloads stop at their
     * first check.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 8 matches the eight mappers added, and one of them is the account verify
        // mapper.
        ArrayList arrayList = new ArrayList(8);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.garsaren.blackbox.DataBinderMapperImpl());
        arrayList.add(new com.garsaren.mmnet.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.account.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int i) {
        return BindingNames.bindingNames.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // With layoutIds empty, i2 is always 0, so the tag read and the switch below are not
        // reached.
        int i2 = layoutIds.get(i);
        if (i2 > 0) {
            Object tag = view.getTag();
            if (tag != null) {
                // The switch has only a default branch, which returns null.
                switch (i2) {
                    default:
                        return null;
                }
            }
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Because layoutIds is empty, this guard returns null for any array and any layout id.
        if (viewArr == null || viewArr.length == 0 || layoutIds.get(i) <= 0) {
            return null;
        }
        if (viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        // layoutIdsByTag is empty, so every lookup misses and 0 is returned.
        if (str == null || (num = LayoutTags.layoutIdsByTag.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    // Maps layout tags to layout resource ids.
    public static class LayoutTags {
        /**
         * Empty map, so no tag resolves to a layout id.
         */
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(0);
    }

    // Maps binding variable ids to their names.
    public static class BindingNames {
        public static final SparseArray<String> bindingNames;

        static {
            // Keys 0 to 3 name "_all", "model", "params" and "view"; any other id returns null
            // from convertBrIdToString.
            SparseArray<String> sparseArray = new SparseArray<>(4);
            bindingNames = sparseArray;
            sparseArray.put(0, "_all");
            sparseArray.put(1, "model");
            sparseArray.put(2, "params");
            sparseArray.put(3, "view");
        }
    }
}
