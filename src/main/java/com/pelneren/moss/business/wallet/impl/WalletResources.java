/*
 * Collects the wallet module's layout, view id, colour, style and string ids into nested holder
 * classes, several of which overlap: Layout and layout, and the three string holders string,
 * Strings and String. Every field copies one id from R, and each holder has a private constructor
 * so it serves only as a set of static fields.
 */
package com.pelneren.moss.business.wallet.impl;

/**
 * Resource ids of the wallet module under the names its code uses; each one is the id that aapt
 * gives the resource in {@link R}.
 */
public final class WalletResources {

  private WalletResources() {
  }

  /** Layouts of the offer, subscription and recharge screens. */
  public static final class Layout {
    private Layout() {
    }

    /**
     * Field names differ from resource names: comboItem is wallet_subscribe_detail_desc_item,
     * while subscribeDetailItemLayout below is wallet_subscribe_desc_item.
     */
    public static final int comboItem = R.layout.wallet_subscribe_detail_desc_item;
    public static final int footerItem = R.layout.wallet_subscribe_view_all_feature_item;
    public static final int itemRecharge = R.layout.wallet_subscribe_item;
    public static final int offerDetail = R.layout.wallet_special_offer_fragment;
    /**
     * offerList is also a view id in Id; the two fields hold different resource types under one
     * name.
     */
    public static final int offerList = R.layout.wallet_subscribe_card_container;
    public static final int offerPrice = R.layout.wallet_special_offer_sub_item;
    public static final int subscribeDetailItemLayout = R.layout.wallet_subscribe_desc_item;
    public static final int subscribeDetailLayout = R.layout.wallet_subscribe_detail_fragment;
    public static final int subscribePage = R.layout.wallet_suscribe_page_fragment;
    public static final int subscribeSuccessDialog = R.layout.wallet_subscribe_success_dialog;
  }

  /** Layouts of the subscription cards and the upgrade dialog. */
  public static final class layout {
    private layout() {
    }

    public static final int dialog_subscribe_upgrade = R.layout.wallet_subscribe_upgrade_dialog;
    public static final int item_subscription_card = R.layout.wallet_subscription_card_item;
  }

  /** View ids the offer bindings look up. */
  public static final class Id {
    private Id() {
    }

    /**
     * Unlike the other fields, these ids carry no wallet_ prefix and use the view names as they
     * stand.
     */
    public static final int actionRow = R.id.actionRow;
    public static final int containerLayout = R.id.containerLayout;
    public static final int logoImage = R.id.logoImage;
    public static final int offerList = R.id.offerList;
    public static final int shimmerLayout = R.id.shimmerLayout;
    public static final int statusText = R.id.statusText;
  }

  /** Colours of the subscription screens. */
  public static final class color {
    private color() {
    }

    public static final int subscribe_upgrade_navigation_bar = R.color.wallet_subscribe_upgrade_navigation_bar;
    public static final int subscription_highlight = R.color.wallet_subscription_highlight;
  }

  /** Styles of the subscription screens. */
  public static final class style {
    private style() {
    }

    public static final int subscribe_upgrade_dialog_theme = R.style.WalletSubscribeUpgradeDialogTheme;
  }

  /** Texts of the subscription cards and the upgrade dialog. */
  public static final class string {
    private string() {
    }

    public static final int subscribe_upgrade_current_plan = R.string.wallet_subscribe_upgrade_current_plan;
    public static final int subscribe_upgrade_date = R.string.wallet_subscribe_upgrade_date;
    public static final int subscribe_upgrade_target_plan = R.string.wallet_subscribe_upgrade_target_plan;
    /**
     * These two button texts and the duration texts below share their ids with fields in Strings,
     * so the two holders read the same resources.
     */
    public static final int subscription_button_type_7 = R.string.wallet_subscription_button_type_7;
    public static final int subscription_button_type_8 = R.string.wallet_subscription_button_type_8;
    public static final int subscription_duration_default = R.string.wallet_subscription_duration_default;
    public static final int subscription_duration_type_1 = R.string.wallet_subscription_duration_type_1;
    public static final int subscription_duration_type_2 = R.string.wallet_subscription_duration_type_2;
    public static final int subscription_duration_type_4 = R.string.wallet_subscription_duration_type_4;
  }

  /** Texts of the recharge product cards. */
  public static final class Strings {
    private Strings() {
    }

    /**
     * Same id as string.subscription_button_type_8; likewise unitDefault, unitOne and unitTwo
     * equal subscription_duration_default, _type_1 and _type_2, so a change to one of these
     * resources shows through both holders.
     */
    public static final int buttonLabelEight = R.string.wallet_subscription_button_type_8;
    public static final int buttonLabelSeven = R.string.wallet_subscription_button_type_7;
    public static final int expireLabel = R.string.wallet_expire_label;
    public static final int renewLabel = R.string.wallet_renew_label;
    public static final int unitDefault = R.string.wallet_subscription_duration_default;
    public static final int unitOne = R.string.wallet_subscription_duration_type_1;
    public static final int unitTwo = R.string.wallet_subscription_duration_type_2;
  }

  /** Texts of the subscribe page. */
  public static final class String {
    /**
     * Because this nested class is named String, the simple name String inside WalletResources
     * means it, and java.lang.String needs its full name there.
     */
    private String() {
    }

    public static final int equityCompare = R.string.wallet_equity_compare;
  }
}
