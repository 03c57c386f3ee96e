/*
 * Connects the settings screens' layout resources to the binding classes that wrap them. A caller
 * turns a view's tag into a layout resource id with getLayoutId, which reads InnerLayoutIdLookup.
 * It then passes that id to getDataBinder, which maps it through layoutIds to a local index from 1
 * to 16, checks the tag again and builds the matching binding. collectDependencies lists the
 * mappers of other modules, and convertBrIdToString names binding variable ids through
 * InnerBrLookup. The same sixteen layouts appear in layoutIds, in InnerLayoutIdLookup and in the
 * switch of getDataBinder, so adding or removing a layout means editing all three.
 */
package com.pelneren.moss.business.setting.impl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import app.setting.databinding.ImageItemBinding;
import app.setting.databinding.ImageTextRowBinding;
import app.setting.databinding.InputPageBindingImpl;
import app.setting.databinding.ItemPickerBindingImpl;
import app.setting.databinding.LinearItemBinding;
import app.setting.databinding.SettingBottomSheetBinding;
import app.setting.databinding.SettingCardBinding;
import app.setting.databinding.SettingDetailBinding;
import app.setting.databinding.SettingEditFullBinding;
import app.setting.databinding.SettingFragmentBindingImpl;
import app.setting.databinding.SettingItemBindingImpl;
import app.setting.databinding.SettingItemDetailBinding;
import app.setting.databinding.SettingRowBinding;
import app.setting.databinding.SettingTextBinding;
import app.setting.databinding.SettingUpdateAppDialogBinding;
import app.setting.databinding.SwitchItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the sixteen settings layouts; it holds no instance state, so every instance answers
 * the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local indexes 1 to 16 below are the same values stored in layoutIds and used as case
   * labels in getDataBinder.
   */
  public static final int LAYOUT_SETTINGABOUTFRAGMENT = 1;

  public static final int LAYOUT_SETTINGACCOUNTFRAGMENT = 2;

  public static final int LAYOUT_SETTINGCREDITREWARDSDIALOG = 3;

  public static final int LAYOUT_SETTINGDELETEACCOUNTFRAGMENT = 4;

  public static final int LAYOUT_SETTINGFEEDBACKFRAGMENT = 5;

  public static final int LAYOUT_SETTINGFEEDBACKOPTION = 6;

  public static final int LAYOUT_SETTINGFEEDBACKUPLOADIMAGE = 7;

  public static final int LAYOUT_SETTINGFRAGMENT = 8;

  public static final int LAYOUT_SETTINGREPORTDIALOG = 9;

  public static final int LAYOUT_SETTINGREPORTFRAGMENT = 10;

  public static final int LAYOUT_SETTINGREPORTITEM = 11;

  public static final int LAYOUT_SETTINGREPORTTYPEITEM = 12;

  public static final int LAYOUT_SETTINGSOCIALMEDIALAYOUT = 13;

  public static final int LAYOUT_SETTINGUPDATEAPPDIALOG = 14;

  public static final int LAYOUT_SETTINGVERSIONINTRODIALOG = 15;

  public static final int LAYOUT_SETTINGVERSIONINTROITEM = 16;

  /**
   * Maps a layout resource id to its local index; a resource id that is not here reads back as 0.
   */
  public static final SparseIntArray layoutIds;

  static {
    // The capacity of 16 matches the sixteen entries put below.
    SparseIntArray sparseIntArray = new SparseIntArray(16);
    layoutIds = sparseIntArray;
    // For example, the resource id of setting_fragment is stored with index 8, which selects the
    // SettingFragmentBindingImpl case.
    sparseIntArray.put(SettingRes.layout.setting_about_fragment, 1);
    sparseIntArray.put(SettingRes.layout.setting_account_fragment, 2);
    sparseIntArray.put(SettingRes.layout.setting_credit_rewards_dialog, 3);
    sparseIntArray.put(SettingRes.layout.setting_delete_account_fragment, 4);
    sparseIntArray.put(SettingRes.layout.setting_feedback_fragment, 5);
    sparseIntArray.put(SettingRes.layout.setting_feedback_option, 6);
    sparseIntArray.put(SettingRes.layout.setting_feedback_upload_image, 7);
    sparseIntArray.put(SettingRes.layout.setting_fragment, 8);
    sparseIntArray.put(SettingRes.layout.setting_report_dialog, 9);
    sparseIntArray.put(SettingRes.layout.setting_report_fragment, 10);
    sparseIntArray.put(SettingRes.layout.setting_report_item, 11);
    sparseIntArray.put(SettingRes.layout.setting_report_type_item, 12);
    sparseIntArray.put(SettingRes.layout.setting_social_media_layout, 13);
    sparseIntArray.put(SettingRes.layout.setting_update_app_dialog, 14);
    sparseIntArray.put(SettingRes.layout.setting_version_intro_dialog, 15);
    sparseIntArray.put(SettingRes.layout.setting_version_intro_item, 16);
  }

  /**
   * Other modules' mappers that are consulted alongside this one; the capacity of 10 equals the
   * number of mappers added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> arrayList = new ArrayList<>(10);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    arrayList.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    arrayList.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    arrayList.add(new com.pelneren.moss.business.wallet.api.DataBinderMapperImpl());
    arrayList.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    arrayList.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    arrayList.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    arrayList.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    arrayList.add(new com.pelneren.moss.mmplayer.DataBinderMapperImpl());
    return arrayList;
  }

  /**
   * Returns the variable name for a binding variable id, such as "viewModel" for 7, or null for an
   * id that InnerBrLookup lacks, such as 8.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single root view, or returns null when the layout does not belong to
   * this module.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown key, and no stored index is 0 or below, so the
    // next check separates foreign layouts from known ones.
    int tmpLayoutId = layoutIds.get(layoutId);
    if (tmpLayoutId <= 0) {
      return null;
    }
    // The tag is read only after the layout is known, so an untagged view from another module's
    // layout returns null here rather than throwing.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Each case accepts only the "layout/<name>_0" tag for its layout; any other tag for a known
    // layout raises IllegalArgumentException with the received value.
    switch (tmpLayoutId) {
      case 1:
        // Comparing from the literal side makes a non-String tag simply fail the match instead of
        // throwing from equals.
        if ("layout/setting_about_fragment_0".equals(tag)) {
          return new SettingDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_about_fragment is invalid. Received: " + tag);
      case 2:
        if ("layout/setting_account_fragment_0".equals(tag)) {
          return new SettingCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_account_fragment is invalid. Received: " + tag);
      case 3:
        if ("layout/setting_credit_rewards_dialog_0".equals(tag)) {
          return new SettingBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_credit_rewards_dialog is invalid. Received: " + tag);
      case 4:
        if ("layout/setting_delete_account_fragment_0".equals(tag)) {
          return new SettingRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_delete_account_fragment is invalid. Received: " + tag);
      case 5:
        if ("layout/setting_feedback_fragment_0".equals(tag)) {
          return new SettingEditFullBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_feedback_fragment is invalid. Received: " + tag);
      case 6:
        if ("layout/setting_feedback_option_0".equals(tag)) {
          return new SettingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_feedback_option is invalid. Received: " + tag);
      case 7:
        if ("layout/setting_feedback_upload_image_0".equals(tag)) {
          return new ImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_feedback_upload_image is invalid. Received: " + tag);
      case 8:
        if ("layout/setting_fragment_0".equals(tag)) {
          return new SettingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_fragment is invalid. Received: " + tag);
      case 9:
        if ("layout/setting_report_dialog_0".equals(tag)) {
          return new InputPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_report_dialog is invalid. Received: " + tag);
      case 10:
        if ("layout/setting_report_fragment_0".equals(tag)) {
          return new ItemPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_report_fragment is invalid. Received: " + tag);
      case 11:
        if ("layout/setting_report_item_0".equals(tag)) {
          return new SwitchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_report_item is invalid. Received: " + tag);
      case 12:
        if ("layout/setting_report_type_item_0".equals(tag)) {
          return new LinearItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_report_type_item is invalid. Received: " + tag);
      case 13:
        if ("layout/setting_social_media_layout_0".equals(tag)) {
          return new ImageTextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_social_media_layout is invalid. Received: " + tag);
      case 14:
        if ("layout/setting_update_app_dialog_0".equals(tag)) {
          return new SettingUpdateAppDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_update_app_dialog is invalid. Received: " + tag);
      case 15:
        if ("layout/setting_version_intro_dialog_0".equals(tag)) {
          return new SettingItemDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_version_intro_dialog is invalid. Received: " + tag);
      case 16:
        if ("layout/setting_version_intro_item_0".equals(tag)) {
          return new SettingTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_version_intro_item is invalid. Received: " + tag);
      // Reached only if layoutIds holds an index outside 1 to 16, which none of its stored entries
      // does.
      default:
        return null;
    }
  }

  /**
   * Variant for layouts whose root is a group of views; it never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only checks that the first view is tagged; no merged layouts are bound here.
    if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
      return null;
    }
    // Reached only for a known layout whose first view has no tag.
    throw new RuntimeException("view must have a tag");
  }

  /**
   * Turns a view tag into a layout resource id, with 0 meaning the tag is null or unknown to this
   * module.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading into an Integer and checking null avoids unboxing a missing entry, which would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    if (tmpVal != null) {
      return tmpVal;
    }
    return 0;
  }

  /**
   * Tag to layout resource id table; each key is the same string that getDataBinder compares
   * against for that layout.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<>(16);

    static {
      HashMap<String, Integer> hashMap = sKeys;
      hashMap.put("layout/setting_about_fragment_0", SettingRes.layout.setting_about_fragment);
      hashMap.put("layout/setting_account_fragment_0", SettingRes.layout.setting_account_fragment);
      hashMap.put("layout/setting_credit_rewards_dialog_0", SettingRes.layout.setting_credit_rewards_dialog);
      hashMap.put("layout/setting_delete_account_fragment_0", SettingRes.layout.setting_delete_account_fragment);
      hashMap.put("layout/setting_feedback_fragment_0", SettingRes.layout.setting_feedback_fragment);
      hashMap.put("layout/setting_feedback_option_0", SettingRes.layout.setting_feedback_option);
      hashMap.put("layout/setting_feedback_upload_image_0", SettingRes.layout.setting_feedback_upload_image);
      hashMap.put("layout/setting_fragment_0", SettingRes.layout.setting_fragment);
      hashMap.put("layout/setting_report_dialog_0", SettingRes.layout.setting_report_dialog);
      hashMap.put("layout/setting_report_fragment_0", SettingRes.layout.setting_report_fragment);
      hashMap.put("layout/setting_report_item_0", SettingRes.layout.setting_report_item);
      hashMap.put("layout/setting_report_type_item_0", SettingRes.layout.setting_report_type_item);
      hashMap.put("layout/setting_social_media_layout_0", SettingRes.layout.setting_social_media_layout);
      hashMap.put("layout/setting_update_app_dialog_0", SettingRes.layout.setting_update_app_dialog);
      hashMap.put("layout/setting_version_intro_dialog_0", SettingRes.layout.setting_version_intro_dialog);
      hashMap.put("layout/setting_version_intro_item_0", SettingRes.layout.setting_version_intro_item);
    }
  }

  /**
   * Binding variable id to name table read by convertBrIdToString; ids run from 0 to 7 with no
   * gaps.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<>(8);

    static {
      SparseArray<String> sparseArray = sKeys;
      // Id 0, "_all", is stored like any other name and is returned for localId 0.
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
