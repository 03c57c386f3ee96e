/*
 * Holds the view references and the two bindable variables for the item picker layout. It creates
 * instances either over an existing view tree or by inflating SettingRes.layout.itemPicker through
 * ViewDataBinding. Each factory that takes no component supplies
 * DataBindingUtil.getDefaultComponent() and delegates to the variant that takes one. The subclass
 * fills the nine view fields once through the constructor and implements the two setters, which
 * store the value and schedule a rebind.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneren.moss.business.setting.impl.SettingRes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import report2.ReportFragment;

public abstract class ItemPickerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView leftIconView;

    @NonNull
    public final FrameLayout overlayLayout;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final ImageView rightIconView;

    /**
     * Supplies the input filters and receives the five click actions; the implementation observes
     * no LiveData on it.
     */
    @Bindable
    public ReportFragment itemViewModel;

    /**
     * Source of the input text, counter, submit state and image Uri, which the implementation
     * observes as LiveData.
     */
    @Bindable
    public ReportFragment.ViewModel pageViewModel;

    /**
     * Arguments are assigned by position: left icon, right icon, input, title, subtitle, hint,
     * action row, overlay, footer. The subclass's super call must follow exactly this order. i10
     * goes unchanged to the ViewDataBinding constructor.
     */
    public ItemPickerBinding(Object obj, View view, int i10, ImageView imageView, ImageView imageView2, EditText editText, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout, FrameLayout frameLayout, TextView textView4) {
        super(obj, view, i10);
        this.leftIconView = imageView;
        this.rightIconView = imageView2;
        this.inputField = editText;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.hintView = textView3;
        this.actionRow = linearLayout;
        this.overlayLayout = frameLayout;
        this.footerView = textView4;
    }

    public static ItemPickerBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPickerBinding bindWithComponent(@NonNull View view, @Nullable Object obj) {
        return (ItemPickerBinding) ViewDataBinding.bind(obj, view, SettingRes.layout.itemPicker);
    }

    @NonNull
    public static ItemPickerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPickerBinding inflateWithGroup(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z10) {
        return inflateWithGroupAndComponent(layoutInflater, viewGroup, z10, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPickerBinding inflateWithGroupAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z10, @Nullable Object obj) {
        // z10 reaches inflateInternal as its attach-to-parent flag, which only takes effect
        // together with a non-null viewGroup.
        return (ItemPickerBinding) ViewDataBinding.inflateInternal(layoutInflater, SettingRes.layout.itemPicker, viewGroup, z10, obj);
    }

    @Deprecated
    @NonNull
    public static ItemPickerBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and false, so the root is left unattached.
        return (ItemPickerBinding) ViewDataBinding.inflateInternal(layoutInflater, SettingRes.layout.itemPicker, null, false, obj);
    }

    @Nullable
    public ReportFragment.ViewModel getPageViewModel() {
        return this.pageViewModel;
    }

    @Nullable
    public ReportFragment getItemViewModel() {
        return this.itemViewModel;
    }

    /**
     * Bound through BR.viewModel in the implementation, whose setter also marks every LiveData
     * binding dirty.
     */
    public abstract void setPageViewModel(@Nullable ReportFragment.ViewModel viewModel);

    /**
     * Bound through BR.page in the implementation, whose setter marks only the input filters
     * dirty.
     */
    public abstract void setItemViewModel(@Nullable ReportFragment reportFragment);
}
