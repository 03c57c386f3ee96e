/*
 * Turns the wallet module's layout resources into their generated binding classes for the data
 * binding framework. INTERNAL_LAYOUT_ID_LOOKUP maps a resource layout id to a local number from 1
 * to 20. The single-view getDataBinder switches on that number, checks the root view's tag against
 * the one string expected for that layout, and builds the matching binding. InnerLayoutIdLookup
 * runs the other way, from tag string back to resource id, and InnerBrLookup names the bindable
 * variable ids. The static tables are filled once, when their class initialises, and are only read
 * afterwards.
 */
package com.pelneren.moss.business.wallet.impl;

import app.binding.CheckableItemBinding;
import app.binding.ConstraintImageTextBinding;
import app.binding.BannerBinding;
import app.binding.DetailSheetBindingImpl;
import app.binding.OfferDetailBindingImpl;
import app.binding.OfferListBindingImpl;
import app.binding.OfferPriceBindingImpl;
import app.binding.RechargeChannelItemBinding;
import app.binding.RechargeFragmentBinding;
import app.binding.RechargeHeaderBinding;
import app.binding.RoundCornerTwoTextBinding;
import app.binding.SingleTextFrameBinding;
import app.binding.TitleSubtitleBinding;
import app.binding.TransactionItemBinding;
import app.binding.WalletDetailBinding;
import app.binding.WalletDetailItemBindingImpl;
import app.binding.WalletRechargeBindingImpl;
import app.binding.WalletSectionBinding;
import app.binding.WalletSubscribeBinding;
import app.binding.WalletSubscribeFragmentBinding;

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
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as unknown, so a layout numbered 0 could never be bound. Each number
   * must stay unique and must match exactly one case in the switch.
   */
  public static final int LAYOUT_WALLETHISTORYITEM = 1;

  public static final int LAYOUT_WALLETRECHARGEDIALOG = 2;

  public static final int LAYOUT_WALLETRECHARGEFRAGMENT = 3;

  public static final int LAYOUT_WALLETRECHARGEHISTORYFRAGMENT = 4;

  public static final int LAYOUT_WALLETRECHARGEITEM = 5;

  public static final int LAYOUT_WALLETSPECIALOFFERFRAGMENT = 6;

  public static final int LAYOUT_WALLETSPECIALOFFERSUBITEM = 7;

  public static final int LAYOUT_WALLETSUBSCRIBECARDCONTAINER = 8;

  public static final int LAYOUT_WALLETSUBSCRIBEDESCHEADERITEM = 9;

  public static final int LAYOUT_WALLETSUBSCRIBEDESCITEM = 10;

  public static final int LAYOUT_WALLETSUBSCRIBEDETAILDESCITEM = 11;

  public static final int LAYOUT_WALLETSUBSCRIBEDETAILFRAGMENT = 12;

  public static final int LAYOUT_WALLETSUBSCRIBEFRAGMENT = 13;

  public static final int LAYOUT_WALLETSUBSCRIBEITEM = 14;

  public static final int LAYOUT_WALLETSUBSCRIBESUCCESSDIALOG = 15;

  public static final int LAYOUT_WALLETSUBSCRIBEUPGRADEDIALOG = 16;

  public static final int LAYOUT_WALLETSUBSCRIBEVIEWALLFEATUREITEM = 17;

  public static final int LAYOUT_WALLETSUBSCRIBEVIEWDETAILITEM = 18;

  public static final int LAYOUT_WALLETSUBSCRIPTIONCARDITEM = 19;

  public static final int LAYOUT_WALLETSUSCRIBEPAGEFRAGMENT = 20;

  /**
   * Keys are generated R.layout resource ids and values are the local numbers above; the initial
   * capacity of 20 equals the number of entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // A layout added to this module needs a constant, an entry here, a switch case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup; without all four, this mapper returns
    // null or 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_history_item, LAYOUT_WALLETHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_recharge_dialog, LAYOUT_WALLETRECHARGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_recharge_fragment, LAYOUT_WALLETRECHARGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_recharge_history_fragment, LAYOUT_WALLETRECHARGEHISTORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_recharge_item, LAYOUT_WALLETRECHARGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_special_offer_fragment, LAYOUT_WALLETSPECIALOFFERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_special_offer_sub_item, LAYOUT_WALLETSPECIALOFFERSUBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_card_container, LAYOUT_WALLETSUBSCRIBECARDCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_desc_header_item, LAYOUT_WALLETSUBSCRIBEDESCHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_desc_item, LAYOUT_WALLETSUBSCRIBEDESCITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_detail_desc_item, LAYOUT_WALLETSUBSCRIBEDETAILDESCITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_detail_fragment, LAYOUT_WALLETSUBSCRIBEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_fragment, LAYOUT_WALLETSUBSCRIBEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_item, LAYOUT_WALLETSUBSCRIBEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_success_dialog, LAYOUT_WALLETSUBSCRIBESUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_upgrade_dialog, LAYOUT_WALLETSUBSCRIBEUPGRADEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_view_all_feature_item, LAYOUT_WALLETSUBSCRIBEVIEWALLFEATUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_view_detail_item, LAYOUT_WALLETSUBSCRIBEVIEWDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscription_card_item, LAYOUT_WALLETSUBSCRIPTIONCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelneren.moss.business.wallet.impl.R.layout.wallet_suscribe_page_fragment, LAYOUT_WALLETSUSCRIBEPAGEFRAGMENT);
  }

  /**
   * Builds the binding for one inflated root view. For R.layout.wallet_recharge_item the lookup
   * gives 5 and the switch reaches LAYOUT_WALLETRECHARGEITEM. If the view's tag equals
   * "layout/wallet_recharge_item_0", a RechargeChannelItemBinding wrapping the view is returned.
   * For registered ids the view must be non-null, since getTag is called on it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root carries no tag cannot be matched to its binding, so this
      // throws a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the tag ending in "_0" is accepted for each layout; any other tag, including another
      // layout's tag, reaches that case's IllegalArgumentException. Every case either returns or
      // throws, so none falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_WALLETHISTORYITEM: {
          // equals is called on the literal, so a tag that is not a String just fails the
          // comparison and reaches the throw below.
          if ("layout/wallet_history_item_0".equals(tag)) {
            // Binding class names do not follow layout names, so the pairing in each case must be
            // kept as written: wallet_history_item is bound by WalletDetailItemBindingImpl.
            return new WalletDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETRECHARGEDIALOG: {
          if ("layout/wallet_recharge_dialog_0".equals(tag)) {
            return new WalletRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_recharge_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETRECHARGEFRAGMENT: {
          if ("layout/wallet_recharge_fragment_0".equals(tag)) {
            return new RechargeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_recharge_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETRECHARGEHISTORYFRAGMENT: {
          if ("layout/wallet_recharge_history_fragment_0".equals(tag)) {
            // wallet_recharge_history_fragment is bound by RechargeHeaderBinding, another pairing
            // that the names alone would not suggest.
            return new RechargeHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_recharge_history_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETRECHARGEITEM: {
          if ("layout/wallet_recharge_item_0".equals(tag)) {
            return new RechargeChannelItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_recharge_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETSPECIALOFFERFRAGMENT: {
          if ("layout/wallet_special_offer_fragment_0".equals(tag)) {
            return new OfferDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_special_offer_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETSPECIALOFFERSUBITEM: {
          if ("layout/wallet_special_offer_sub_item_0".equals(tag)) {
            return new OfferPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_special_offer_sub_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETSUBSCRIBECARDCONTAINER: {
          if ("layout/wallet_subscribe_card_container_0".equals(tag)) {
            // wallet_subscribe_card_container is bound by OfferListBindingImpl; changing the class
            // here changes what the container's view is wrapped in.
            return new OfferListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_subscribe_card_container is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETSUBSCRIBEDESCHEADERITEM: {
          if ("layout/wallet_subscribe_desc_header_item_0".equals(tag)) {
            return new RoundCornerTwoTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_subscribe_desc_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETSUBSCRIBEDESCITEM: {
          if ("layout/wallet_subscribe_desc_item_0".equals(tag)) {
            return new SingleTextFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_subscribe_desc_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETSUBSCRIBEDETAILDESCITEM: {
          if ("layout/wallet_subscribe_detail_desc_item_0".equals(tag)) {
            return new ConstraintImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_subscribe_detail_desc_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETSUBSCRIBEDETAILFRAGMENT: {
          if ("layout/wallet_subscribe_detail_fragment_0".equals(tag)) {
            return new WalletSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_subscribe_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETSUBSCRIBEFRAGMENT: {
          if ("layout/wallet_subscribe_fragment_0".equals(tag)) {
            return new WalletSubscribeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_subscribe_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETSUBSCRIBEITEM: {
          if ("layout/wallet_subscribe_item_0".equals(tag)) {
            return new TransactionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_subscribe_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETSUBSCRIBESUCCESSDIALOG: {
          if ("layout/wallet_subscribe_success_dialog_0".equals(tag)) {
            return new CheckableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_subscribe_success_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETSUBSCRIBEUPGRADEDIALOG: {
          if ("layout/wallet_subscribe_upgrade_dialog_0".equals(tag)) {
            return new DetailSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_subscribe_upgrade_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETSUBSCRIBEVIEWALLFEATUREITEM: {
          if ("layout/wallet_subscribe_view_all_feature_item_0".equals(tag)) {
            return new BannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_subscribe_view_all_feature_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETSUBSCRIBEVIEWDETAILITEM: {
          if ("layout/wallet_subscribe_view_detail_item_0".equals(tag)) {
            return new TitleSubtitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_subscribe_view_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETSUBSCRIPTIONCARDITEM: {
          if ("layout/wallet_subscription_card_item_0".equals(tag)) {
            return new WalletDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_subscription_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETSUSCRIBEPAGEFRAGMENT: {
          // The tag literal keeps the layout's own spelling, suscribe, and must equal the tag on
          // the inflated view character for character.
          if ("layout/wallet_suscribe_page_fragment_0".equals(tag)) {
            return new WalletSubscribeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_suscribe_page_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every switch
    // case returns or throws; null signals that this mapper has no binding for the id.
    return null;
  }

  /**
   * Handles a layout whose root is given as several views. A null or empty array returns null at
   * once. Otherwise a registered layout still needs a tag on its first view or a RuntimeException
   * is thrown, and the method then returns null for every id, as no branch here builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags on the remaining views are never read.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check by mapping a root-view tag to its R.layout id.
   * "layout/wallet_subscribe_item_0" gives R.layout.wallet_subscribe_item, while null or any
   * unlisted tag, such as one ending in "_1", gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, so a missing key returns 0 instead of
    // throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding id: 5 gives "rechargeVM". SparseArray.get returns null
   * for ids outside 0 to 7, and that null is passed on to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies a fresh instance of each mapper from the libraries and modules this one depends on,
   * the wallet api module's mapper among them, on every call. The capacity of 10 equals the ten
   * entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.home.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.wallet.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return result;
  }

  /**
   * Ids 0 to 7 are dense, with "_all" at 0 and the rest in name order. The same name can carry a
   * different id in another module's table: "model" is 3 here but 1 in the wallet api mapper.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "buttonText");
      sKeys.put(2, "item");
      sKeys.put(3, "model");
      sKeys.put(4, "params");
      sKeys.put(5, "rechargeVM");
      sKeys.put(6, "title");
      sKeys.put(7, "view");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Capacity 20 matches the twenty tags put below, one per layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Keys are the exact tag strings that getDataBinder checks, and values are the same R.layout
      // ids used as keys of INTERNAL_LAYOUT_ID_LOOKUP. getLayoutId("layout/wallet_history_item_0")
      // returns R.layout.wallet_history_item, which INTERNAL_LAYOUT_ID_LOOKUP then maps to 1.
      sKeys.put("layout/wallet_history_item_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_history_item);
      sKeys.put("layout/wallet_recharge_dialog_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_recharge_dialog);
      sKeys.put("layout/wallet_recharge_fragment_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_recharge_fragment);
      sKeys.put("layout/wallet_recharge_history_fragment_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_recharge_history_fragment);
      sKeys.put("layout/wallet_recharge_item_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_recharge_item);
      sKeys.put("layout/wallet_special_offer_fragment_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_special_offer_fragment);
      sKeys.put("layout/wallet_special_offer_sub_item_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_special_offer_sub_item);
      sKeys.put("layout/wallet_subscribe_card_container_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_card_container);
      sKeys.put("layout/wallet_subscribe_desc_header_item_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_desc_header_item);
      sKeys.put("layout/wallet_subscribe_desc_item_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_desc_item);
      sKeys.put("layout/wallet_subscribe_detail_desc_item_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_detail_desc_item);
      sKeys.put("layout/wallet_subscribe_detail_fragment_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_detail_fragment);
      sKeys.put("layout/wallet_subscribe_fragment_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_fragment);
      sKeys.put("layout/wallet_subscribe_item_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_item);
      sKeys.put("layout/wallet_subscribe_success_dialog_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_success_dialog);
      sKeys.put("layout/wallet_subscribe_upgrade_dialog_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_upgrade_dialog);
      sKeys.put("layout/wallet_subscribe_view_all_feature_item_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_view_all_feature_item);
      sKeys.put("layout/wallet_subscribe_view_detail_item_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_view_detail_item);
      sKeys.put("layout/wallet_subscription_card_item_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscription_card_item);
      // Like its switch case, this entry uses the suscribe spelling in both the tag and the
      // resource name, so a tag spelled "subscribe" would find nothing and give 0.
      sKeys.put("layout/wallet_suscribe_page_fragment_0", com.pelneren.moss.business.wallet.impl.R.layout.wallet_suscribe_page_fragment);
    }
  }
}
