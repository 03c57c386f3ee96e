/*
 * Collects the home module's layout, view, icon and title ids behind the names its code uses, each
 * copied from its R value. The four home_tab_ entries (HOME, ASSETS, SUBSCRIBE, ME) each get a
 * plain icon, a selected icon and a title, paired by prefix across IconRes and StringRes.
 */
package com.pelneren.moss.business.home.impl;

/**
 * The home module's resource ids under the names its code reads them by. A layout name stands for
 * the layout that DataBinderMapperImpl builds that binding class for (linearFrameLayout is
 * home_fragment, read by ConstraintBindingImpl, and so on).
 */
public final class HomeResources {
  private HomeResources() {}

  public static final class LayoutRes {
    private LayoutRes() {}

    public static final int homeAssetsFragment = R.layout.home_assets_fragment;
    public static final int homeFragment = R.layout.home_fragment;
    public static final int homeInspirationFragment = R.layout.home_inspiration_fragment;
    public static final int homeTabItem = R.layout.home_tab_item;
    /**
     * These four aliases read the layouts declared just above instead of reading R, so each one
     * follows its target if that line changes.
     */
    public static final int frameLayout = homeAssetsFragment;
    public static final int linearFrameLayout = homeFragment;
    public static final int textFrameLayout = homeInspirationFragment;
    public static final int viewModelItemLayout = homeTabItem;
    public static final int itemImageLayout = R.layout.home_item_image;
    public static final int BLANK_TAB = R.layout.home_blank_tab;
  }

  public static final class IdRes {
    private IdRes() {}

    public static final int assetsWebContainer = R.id.assetsWebContainer;
    public static final int frameInLinearLayout = R.id.frameInLinearLayout;
    /**
     * frameInTextLayout reads the fragmentContainer view. The other names match their R.id names
     * one to one.
     */
    public static final int frameInTextLayout = R.id.fragmentContainer;
    public static final int linearLayout = R.id.linearLayout;
    public static final int image = R.id.image;
  }

  public static final class IconRes {
    private IconRes() {}

    /**
     * The icons come in pairs, a plain one and a _SELECTED one, with one pair per home_tab_ entry
     * in the same order as the titles in StringRes.
     */
    public static final int HOME_ICON = R.drawable.home_tab_home;
    public static final int HOME_SELECTED_ICON = R.drawable.home_tab_home_selected;
    public static final int ASSETS_ICON = R.drawable.home_tab_assets;
    public static final int ASSETS_SELECTED_ICON = R.drawable.home_tab_assets_selected;
    public static final int SUBSCRIBE_ICON = R.drawable.home_tab_subscribe;
    public static final int SUBSCRIBE_SELECTED_ICON = R.drawable.home_tab_subscribe_selected;
    public static final int ME_ICON = R.drawable.home_tab_me;
    public static final int ME_SELECTED_ICON = R.drawable.home_tab_me_selected;
  }

  public static final class StringRes {
    private StringRes() {}

    /**
     * The titles cover the same four entries as IconRes, so a title and its two icons share a
     * prefix.
     */
    public static final int HOME_TITLE = R.string.home_tab_home;
    public static final int ASSETS_TITLE = R.string.home_tab_assets;
    public static final int SUBSCRIBE_TITLE = R.string.home_tab_subscribe;
    public static final int ME_TITLE = R.string.home_tab_me;
  }
}
