/*
 * Holds the view references and the two bindable variables for the input page layout, and creates
 * instances either over an existing view tree or by inflating the layout through ViewDataBinding.
 * Each static factory that takes no component passes DataBindingUtil.getDefaultComponent() to the
 * variant that takes one. Every path therefore ends at ViewDataBinding.bind or inflateInternal
 * with SettingRes.layout.inputPage. The subclass fills the view fields once through the
 * constructor and implements the two setters.
 */
package app.setting.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelneren.moss.business.setting.impl.SettingRes;
import com.pelneren.moss.common.uikit.widget.CommonButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import report2.ReportBottomDialog;

public abstract class InputPageBinding extends ViewDataBinding {

    @NonNull
    public final TextView hintView;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final CommonButton submitButton;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Source of the input text, submit state, header and counter that the implementation writes
     * into the views; while it is null those views get null text and the button is disabled.
     */
    @Bindable
    public ReportBottomDialog.ViewModel inputViewModel;

    /**
     * Only the close and submit clicks read it; it supplies no view content.
     */
    @Bindable
    public ReportBottomDialog pageViewModel;

    /**
     * Arguments are assigned by position, not by field order: the first TextView becomes titleView
     * and the second hintView, so the caller must pass views in exactly this sequence. i10 goes
     * unchanged to the ViewDataBinding constructor.
     */
    public InputPageBinding(Object obj, View view, int i10, TextView textView, EditText editText, TextView textView2, LinearLayout linearLayout, ScrollView scrollView, CommonButton commonButton) {
        super(obj, view, i10);
        this.titleView = textView;
        this.inputField = editText;
        this.hintView = textView2;
        this.container = linearLayout;
        this.scrollView = scrollView;
        this.submitButton = commonButton;
    }

    public static InputPageBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InputPageBinding bindWithComponent(@NonNull View view, @Nullable Object obj) {
        return (InputPageBinding) ViewDataBinding.bind(obj, view, SettingRes.layout.inputPage);
    }

    @NonNull
    public static InputPageBinding inflate2(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent2(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InputPageBinding inflateWithGroup2(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z10) {
        return inflateWithGroupAndComponent2(layoutInflater, viewGroup, z10, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InputPageBinding inflateWithGroupAndComponent2(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z10, @Nullable Object obj) {
        // z10 is handed to inflateInternal as its attach-to-parent flag, so with a non-null
        // viewGroup and true the inflated root is added to that group.
        return (InputPageBinding) ViewDataBinding.inflateInternal(layoutInflater, SettingRes.layout.inputPage, viewGroup, z10, obj);
    }

    @Deprecated
    @NonNull
    public static InputPageBinding inflateWithComponent2(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Passes no parent and false, so the inflated root is left unattached.
        return (InputPageBinding) ViewDataBinding.inflateInternal(layoutInflater, SettingRes.layout.inputPage, null, false, obj);
    }

    /**
     * Returns inputViewModel, the same object that setInputViewModel stores.
     */
    @Nullable
    public ReportBottomDialog.ViewModel getSelectorViewModel() {
        return this.inputViewModel;
    }

    @Nullable
    public ReportBottomDialog getPageViewModel() {
        return this.pageViewModel;
    }

    public abstract void setInputViewModel(@Nullable ReportBottomDialog.ViewModel viewModel);

    public abstract void setPageViewModel(@Nullable ReportBottomDialog reportBottomDialog);
}
