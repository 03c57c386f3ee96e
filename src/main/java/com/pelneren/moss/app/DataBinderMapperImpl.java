/*
 * Data-binding mapper for the application module that owns only the privacy dialog layout and
 * builds a PrivacyDialogBindingImpl for it. collectDependencies returns a mapper from each of the
 * other modules, so its list is the widest of those listed here. A request arrives as a layout
 * resource id: layoutIds reduces it to an internal index, and the view's tag must then match
 * before a binding is created. LayoutTags answers lookups from tag to layout id, and BindingNames
 * names the binding variable ids of this module.
 */
package com.pelneren.moss.app;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ai.hailuo.video.R;

import privacydialog.PrivacyDialogBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Value stored for the privacy dialog in layoutIds; getDataBinder tests for the literal 1,
     * which is the same number.
     */
    public static final int MAIN_PRIVACY_LAYOUT_ID = 1;
    /**
     * Keyed by layout resource id with one entry. Any absent id reads back as 0, and 0 ends
     * getDataBinder with null.
     */
    public static final SparseIntArray layoutIds;

    // Maps layout tags to layout resource ids.
    public static class LayoutTags {
        public static final HashMap<String, Integer> layoutIdsByTag;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(1);
            layoutIdsByTag = hashMap;
            // The _0 suffix is part of the tag that getDataBinder requires on the root view, so
            // this key and that check must change together.
            hashMap.put("layout/main_privacy_dialog_0", Integer.valueOf(R.layout.main_privacy_dialog));
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.main_privacy_dialog, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 28 matches the 28 mappers added below, and the returned list keeps this order.
        ArrayList arrayList = new ArrayList(28);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.garsaren.blackbox.DataBinderMapperImpl());
        arrayList.add(new com.garsaren.mmnet.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.account.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.action.api.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.action.impl.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.creator.api.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.creator.impl.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.detail.api.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.detail.impl.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.feed.api.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.feed.impl.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.home.api.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.home.impl.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.router.impl.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.setting.impl.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.setting.impl.oversea.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.share.impl.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.share.impl.oversea.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.user.impl.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.user.impl.oversea.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.wallet.impl.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.wallet.impl.oversea.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.business.web.impl.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
        arrayList.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int i) {
        // Ids from 0 to 14 map to names, for example 9 to "rechargeVM"; any other id returns null
        // because SparseArray.get yields null for absent keys.
        return BindingNames.bindingNames.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // Example: i equal to R.layout.main_privacy_dialog gives 1 and enters the branch, while an
        // unrelated layout id gives 0 and returns null at the end.
        int i2 = layoutIds.get(i);
        if (i2 > 0) {
            Object tag = view.getTag();
            // The tag is read only after the layout is known to be this module's, so untagged
            // views of other layouts are not rejected here.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (i2 == 1) {
                // The tag must equal the string exactly; any other non-null tag, such as a _1
                // variant, throws with the received tag in the message.
                if ("layout/main_privacy_dialog_0".equals(tag)) {
                    return new PrivacyDialogBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for main_privacy_dialog is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Returns null early for a null or empty array, or when layoutIds has no entry for i.
        if (viewArr == null || viewArr.length == 0 || layoutIds.get(i) <= 0) {
            return null;
        }
        // For the privacy dialog layout, a tagged first view returns null, so this overload never
        // builds a binding; an untagged first view throws.
        if (viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        // Returns 0 for a null tag and for any tag not in layoutIdsByTag; the privacy dialog tag
        // returns R.layout.main_privacy_dialog.
        if (str == null || (num = LayoutTags.layoutIdsByTag.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    // Maps binding variable ids to their names.
    public static class BindingNames {
        public static final SparseArray<String> bindingNames;

        static {
            // Fifteen entries with keys 0 to 14, in the same order as the names, so the capacity
            // of 15 holds them without growth.
            SparseArray<String> sparseArray = new SparseArray<>(15);
            bindingNames = sparseArray;
            sparseArray.put(0, "_all");
            sparseArray.put(1, "args");
            sparseArray.put(2, "buttonText");
            sparseArray.put(3, "icon");
            sparseArray.put(4, "imageProgressItem");
            sparseArray.put(5, "item");
            sparseArray.put(6, "model");
            sparseArray.put(7, "params");
            sparseArray.put(8, "playerViewConfig");
            sparseArray.put(9, "rechargeVM");
            sparseArray.put(10, "text");
            sparseArray.put(11, "title");
            sparseArray.put(12, "videoProgressItem");
            sparseArray.put(13, "view");
            sparseArray.put(14, "viewModel");
        }
    }
}
