/*
 * Exposes the settings module's layouts, view ids, strings, styles and colours as constants copied
 * from R, spread over holder classes whose groups overlap by screen. Several names in different
 * holders resolve to one layout. For example, setting_report_dialog is reached as
 * layout.inputPage, layout.setting_report_dialog and Layouts.reportBottomDialog. A change in R
 * moves every name that reads that entry at once.
 */
package com.pelneren.moss.business.setting.impl;

/**
 * Resource ids of the settings module under the names its code uses; each one is the id that aapt
 * gives the resource in {@link R}.
 */
public final class SettingRes {

  /**
   * This holder and each nested one allow no instances; they only carry constants.
   */
  private SettingRes() {
  }

  /** Layouts of the settings screens and their items. */
  public static final class layout {
    private layout() {
    }

    /**
     * The first names of this block are short aliases of setting_ layouts. flexbox_item is
     * setting_report_type_item, image_text is setting_social_media_layout, and inputPage and
     * itemPicker are the report dialog and report fragment.
     */
    public static final int flexbox_item = R.layout.setting_report_type_item;
    public static final int image_text = R.layout.setting_social_media_layout;
    public static final int inputPage = R.layout.setting_report_dialog;
    public static final int itemPicker = R.layout.setting_report_fragment;
    /**
     * item_setting_image, setting_about and setting_about_fragment are one id, that of
     * setting_about_fragment.
     */
    public static final int item_setting_image = R.layout.setting_about_fragment;
    public static final int item_setting_text = R.layout.setting_version_intro_item;
    public static final int selectorItem = R.layout.setting_report_item;
    public static final int setting_about = R.layout.setting_about_fragment;
    public static final int setting_about_fragment = R.layout.setting_about_fragment;
    public static final int setting_account_fragment = R.layout.setting_account_fragment;
    public static final int setting_credit_rewards_dialog = R.layout.setting_credit_rewards_dialog;
    public static final int setting_delete_account_fragment = R.layout.setting_delete_account_fragment;
    public static final int setting_feedback_fragment = R.layout.setting_feedback_fragment;
    public static final int setting_feedback_option = R.layout.setting_feedback_option;
    public static final int setting_feedback_upload_image = R.layout.setting_feedback_upload_image;
    public static final int setting_fragment = R.layout.setting_fragment;
    /**
     * setting_option_item equals setting_feedback_option's id, and setting_switch_item equals
     * setting_feedback_upload_image's. Neither reads an R.layout entry of its own name.
     */
    public static final int setting_option_item = R.layout.setting_feedback_option;
    public static final int setting_report_dialog = R.layout.setting_report_dialog;
    public static final int setting_report_fragment = R.layout.setting_report_fragment;
    public static final int setting_report_item = R.layout.setting_report_item;
    public static final int setting_report_type_item = R.layout.setting_report_type_item;
    public static final int setting_social_media_layout = R.layout.setting_social_media_layout;
    public static final int setting_switch_item = R.layout.setting_feedback_upload_image;
    public static final int setting_update_app_dialog = R.layout.setting_update_app_dialog;
    public static final int setting_version_intro_dialog = R.layout.setting_version_intro_dialog;
    public static final int setting_version_intro_item = R.layout.setting_version_intro_item;
    /**
     * version_intro_bottom_dialog and setting_version_intro_dialog are one id.
     */
    public static final int version_intro_bottom_dialog = R.layout.setting_version_intro_dialog;
  }

  /** Layouts of the report screens. */
  public static final class Layouts {
    private Layouts() {
    }

    /**
     * These are the same ids as layout.setting_report_dialog and layout.setting_report_fragment,
     * under camel-case names.
     */
    public static final int reportBottomDialog = R.layout.setting_report_dialog;
    public static final int reportFragment = R.layout.setting_report_fragment;
  }

  /** Layouts of the account screens. */
  public static final class LayoutRes {
    private LayoutRes() {
    }

    /**
     * dialogDeleteAccountConfirm reads setting_delete_account_fragment, the same id as
     * layout.setting_delete_account_fragment.
     */
    public static final int dialogDeleteAccountConfirm = R.layout.setting_delete_account_fragment;
    public static final int fragmentSettingAccount = R.layout.setting_account_fragment;
  }

  /** View ids the setting bindings look up. */
  public static final class id {
    private id() {
    }

    /**
     * Unlike the layout holder, these names match R.id one to one, and none of them is an alias.
     */
    public static final int container = R.id.container;
    public static final int content_layout = R.id.content_layout;
    public static final int flexbox_layout = R.id.flexbox_layout;
    public static final int footerView = R.id.footerView;
    public static final int icon_view = R.id.icon_view;
    public static final int linear_layout = R.id.linear_layout;
    public static final int scrollView = R.id.scrollView;
    public static final int secondary_icon_view = R.id.secondary_icon_view;
    public static final int subtitleView = R.id.subtitleView;
    public static final int titleView = R.id.titleView;
  }

  /** Texts of the about screen. */
  public static final class string {
    private string() {
    }

    /**
     * This is the only string in this holder; the report and account texts live in Strings and
     * StringRes.
     */
    public static final int app_version = R.string.setting_app_version;
  }

  /** Texts of the report and feedback screens. */
  public static final class Strings {
    private Strings() {
    }

    /**
     * Each field reads setting_ plus its own name in snake case; for example, imageTooLarge is
     * setting_image_too_large.
     */
    public static final int reportTitle = R.string.setting_report_title;
    public static final int reportSubmitted = R.string.setting_report_submitted;
    public static final int reportPhoneFormat = R.string.setting_report_phone_format;
    public static final int reportHint = R.string.setting_report_hint;
    public static final int networkUnavailable = R.string.setting_network_unavailable;
    public static final int imageTooLarge = R.string.setting_image_too_large;
    public static final int imageSizeUnknown = R.string.setting_image_size_unknown;
    public static final int imageInvalid = R.string.setting_image_invalid;
    public static final int feedbackTitle = R.string.setting_feedback_title;
  }

  /** Texts of the account screens. */
  public static final class StringRes {
    private StringRes() {
    }

    /**
     * The same naming rule as in Strings applies; for example, cancelBeforeDeleteTitle is
     * setting_cancel_before_delete_title.
     */
    public static final int accountInfoToast = R.string.setting_account_info_toast;
    public static final int deleteAccountSuccess = R.string.setting_delete_account_success;
    public static final int deleteAccountFailure = R.string.setting_delete_account_failure;
    public static final int cancelBeforeDeleteTitle = R.string.setting_cancel_before_delete_title;
    public static final int cancelBeforeDeleteMessage = R.string.setting_cancel_before_delete_message;
    public static final int cancelBeforeDeleteConfirm = R.string.setting_cancel_before_delete_confirm;
  }

  /** Styles of the account screens. */
  public static final class StyleRes {
    private StyleRes() {
    }

    public static final int deleteAccountDialogStyle = R.style.SettingDeleteAccountDialog;
  }

  /** Themes of the report sheet. */
  public static final class Numbers {
    private Numbers() {
    }

    /**
     * bottomDialogTheme is a style resource, the same kind of id as
     * StyleRes.deleteAccountDialogStyle.
     */
    public static final int bottomDialogTheme = R.style.SettingBottomDialogTheme;
  }

  /** Colours of the report screen. */
  public static final class Colors {
    private Colors() {
    }

    /**
     * These are colour resource ids; the colour value comes only from resolving them against
     * resources.
     */
    public static final int highlightColor = R.color.setting_highlight;
    public static final int linkColor = R.color.setting_link;
  }

  /** Colours of the account dialogs. */
  public static final class ColorRes {
    private ColorRes() {
    }

    public static final int dialogNavigationBarColor = R.color.setting_dialog_navigation_bar;
  }
}
