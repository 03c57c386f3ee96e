/*
 * Gives typed access to the nine views and two bindable variables of
 * setting_credit_rewards_dialog, and supplies static factories for it. The short inflate and bind
 * overloads fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads
 * that take a component. Those overloads do the work through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. Both variables change only through the abstract setters, which the
 * concrete binding implements. The getters return whatever value was stored last, null included.
 */
package app.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.uikit.widget.CommonButton;

import com.pelneren.moss.business.setting.impl.R;

/**
 * Base for the setting_credit_rewards_dialog layout. The layout's two variables are typed as a rewards dialog and
 * its Args, and the subclass binds nine views from them.
 */
public abstract class AbstractSettingPageBinding extends ViewDataBinding {
    /**
     * Holds the Args object last passed to setPageState; null until one is set.
     */
    @Bindable
    public reward.dialog.CreditRewardsDialog.Args mPageState;
    /**
     * Holds the dialog last passed to setPageViewModel; null until one is set.
     */
    @Bindable
    public reward.dialog.CreditRewardsDialog mPageViewModel;

    @NonNull

    public final LinearLayout listContainer;

    @NonNull

    public final CommonButton actionButton;

    @NonNull

    public final ImageView iconImage;

    @NonNull

    public final ScrollView scrollView;

    @NonNull

    public final ImageView headerImage;

    @NonNull

    public final ConstraintLayout contentLayout;

    @NonNull

    public final LinearLayout footerLayout;

    @NonNull

    public final TextView titleText;

    @NonNull

    public final TextView subtitleText;

    /**
     * Implemented by the concrete binding, which stores the value in mPageState and asks for a
     * rebind; null is accepted.
     */
    public abstract void setPageState(@Nullable reward.dialog.CreditRewardsDialog.Args PageState);
    @Nullable
    public reward.dialog.CreditRewardsDialog.Args getPageState() {
        return mPageState;
    }
    /**
     * Implemented by the concrete binding, which stores the value in mPageViewModel and asks for a
     * rebind; null is accepted.
     */
    public abstract void setPageViewModel(@Nullable reward.dialog.CreditRewardsDialog PageViewModel);
    @Nullable
    public reward.dialog.CreditRewardsDialog getPageViewModel() {
        return mPageViewModel;
    }
    /**
     * Receives views the concrete binding has already looked up and keeps them in the final
     * fields. _localFieldCount sets how many observable sources the concrete binding may register.
     */
    public AbstractSettingPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
         LinearLayout listContainer,
         CommonButton actionButton,
         ImageView iconImage,
         ScrollView scrollView,
         ImageView headerImage,
         ConstraintLayout contentLayout,
         LinearLayout footerLayout,
         TextView titleText,
         TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listContainer = listContainer;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.scrollView = scrollView;
        this.headerImage = headerImage;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Inflates detached, with no parent, through the component overload.
     */
    @NonNull
    public static AbstractSettingPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes root and attachToRoot on unchanged and adds the default component; a null root means
     * nothing is attached.
     */
    @NonNull
    public static AbstractSettingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AbstractSettingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid only because setting_credit_rewards_dialog generates a subclass of this type; pointing
        // at another layout would fail at runtime.
        return (AbstractSettingPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_credit_rewards_dialog, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static AbstractSettingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AbstractSettingPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_credit_rewards_dialog, null, false, component);
    }
    /**
     * Wraps a view that is already inflated, using the default component.
     */
    public static AbstractSettingPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AbstractSettingPageBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a setting_credit_rewards_dialog layout or the cast fails.
        return (AbstractSettingPageBinding)ViewDataBinding.bind(component, view, R.layout.setting_credit_rewards_dialog);
    }
}
