/*
 * Abstract base binding for the setting_feedback_fragment layout. It holds the nine views passed
 * to its constructor, two aliases for the text inputs, and the FeedbackViewModel and
 * SettingFeedbackFragment variables, while a subclass supplies the setters and the binding logic.
 * The static inflate and bind methods go through ViewDataBinding with the default component and
 * cast the result to this type.
 */
package app.setting.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import feedback.FeedbackViewModel;
import feedback.SettingFeedbackFragment;
import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Subclasses must store the values passed to their setters in mViewModel and mSettingViewModel;
 * the getters only return those fields.
 */
public abstract class SettingEditBinding extends ViewDataBinding {

    @NonNull
    public final CommonButton confirmButton;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final RecyclerView nameList;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final EditText valueInput;

    @NonNull
    public final RecyclerView valueList;

    /** The description and contact inputs, under the names the feedback page reads. */
    public final EditText contentEdt;

    public final EditText contactEdt;

    /**
     * Holds the last value a subclass stored from setViewModel; null until then.
     */
    @Bindable
    public FeedbackViewModel mViewModel;

    @Bindable
    public SettingFeedbackFragment mSettingViewModel;

    public SettingEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText nameInput, EditText valueInput, ScrollView scrollContainer,
         TextView labelText, TextView hintText, RecyclerView nameList,
         RecyclerView valueList, CommonButton confirmButton, FrameLayout progressContainer
        ) {
        // _localFieldCount is the number of observable slots the subclass registers through
        // updateLiveDataRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.valueInput = valueInput;
        // contentEdt is the same EditText as valueInput and contactEdt the same as nameInput, so
        // text, filters or listeners set through either name act on one view.
        this.contentEdt = valueInput;
        this.contactEdt = nameInput;
        this.scrollContainer = scrollContainer;
        this.labelText = labelText;
        this.hintText = hintText;
        this.nameList = nameList;
        this.valueList = valueList;
        this.confirmButton = confirmButton;
        this.progressContainer = progressContainer;
    }

    @Nullable
    public FeedbackViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public SettingFeedbackFragment getSettingViewModel() {
        return mSettingViewModel;
    }

    public abstract void setViewModel(@Nullable FeedbackViewModel ViewModel);

    public abstract void setSettingViewModel(@Nullable SettingFeedbackFragment SettingViewModel);

    @NonNull
    public static SettingEditBinding inflate(@NonNull
            LayoutInflater inflater) {
        // Inflates detached (null parent, attachToRoot false); the caller must add the root view
        // itself.
        return inflateInternal(inflater,
                    DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingEditBinding inflate(@NonNull
         LayoutInflater inflater, @Nullable
         ViewGroup root,  boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return inflateWithComponent(inflater, root, attachToRoot,
                    DataBindingUtil.getDefaultComponent());
    }

    public static SettingEditBinding bind(@NonNull  View view) {
        // Expects a view that was already inflated from setting_feedback_fragment.
        return bindWithComponent(view,
                    DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingEditBinding inflateInternal(@NonNull
            LayoutInflater inflater, @Nullable Object component) {
        // The cast assumes the binding registered for setting_feedback_fragment is a subtype of
        // this class; otherwise it throws ClassCastException.
        return (SettingEditBinding) ViewDataBinding.inflateInternal
            (inflater, R.layout.setting_feedback_fragment, null, false, component);
    }

    @NonNull
    @Deprecated
    public static SettingEditBinding inflateWithComponent(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root,  boolean attachToRoot, @Nullable Object component) {
        return (SettingEditBinding) ViewDataBinding.inflateInternal
            (inflater, R.layout.setting_feedback_fragment, root, attachToRoot, component);
    }

    @Deprecated
    public static SettingEditBinding bindWithComponent(
             @NonNull View view, @Nullable Object component) {
        // Same cast rule as inflateInternal, so a view from another layout does not yield this
        // type.
        return (SettingEditBinding) ViewDataBinding.bind(component, view,
            R.layout.setting_feedback_fragment
            );
    }

}
