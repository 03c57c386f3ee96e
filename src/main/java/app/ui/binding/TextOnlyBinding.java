/*
 * Abstract binding for the text_only layout that exposes a single text view; subclasses such as
 * ConstraintTextBinding supply that view and decide what to bind. The static bind and inflate
 * overloads look up or inflate the layout through ViewDataBinding with the text_only id, fall back
 * to the default component when none is passed, and cast the result to this type.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneren.moss.common.util.ThemeRes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TextOnlyBinding extends ViewDataBinding {

    @NonNull
    public final TextView text;

    /**
     * localFieldCount is the number of observable fields the subclass tracks;
     * ConstraintTextBinding passes zero.
     */
    public TextOnlyBinding(Object obj, View view, int localFieldCount, TextView textView) {
        super(obj, view, localFieldCount);
        this.text = textView;
    }

    public static TextOnlyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextOnlyBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast fails with ClassCastException if the binding found for the view is not a
        // TextOnlyBinding.
        return (TextOnlyBinding) ViewDataBinding.bind(obj, view, ThemeRes.layout.text_only);
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TextOnlyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object obj) {
        return (TextOnlyBinding) ViewDataBinding.inflateInternal(layoutInflater, ThemeRes.layout.text_only, parent, attachToParent, obj);
    }

    @NonNull
    @Deprecated
    public static TextOnlyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (TextOnlyBinding) ViewDataBinding.inflateInternal(layoutInflater, ThemeRes.layout.text_only, null, false, obj);
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
