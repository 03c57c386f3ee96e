/*
 * Declares the settings screen binding: it holds references to the layout's views and the two
 * bindable variables, and offers static factories that inflate or bind the setting_fragment
 * layout. The concrete subclass supplies setState, setViewModel and the rebind logic. Factories
 * without a component argument pass DataBindingUtil's default component to the overloads that take
 * one.
 */
package app.setting.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.business.setting.impl.ui.SettingFragment;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SettingFragmentBinding extends ViewDataBinding {
    /**
     * Holds the fragment that click handlers call into. The shown subclass writes it only through
     * setViewModel, which also flags a rebind; assigning the field directly skips that.
     */
    @Bindable
    public SettingFragment mViewModel;
    /**
     * Source of the toggle state, avatar visibility and summary text; like mViewModel, it is set
     * via setState so that a rebind is flagged.
     */
    @Bindable
    public SettingFragment.SettingViewModel mState;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout footer;

    /** The footer row that holds the social media entries. */
    public final LinearLayout socialMediaContainer;


    public SettingFragmentBinding(Object bindingComponent, View root, int subclass_name_id,
            ImageView backButton, LinearLayout header, ImageView avatar, SwitchCompat toggle, NestedScrollView scrollView,
            LinearLayout footer) {
        super(bindingComponent, root, subclass_name_id);
        this.backButton = backButton;
        this.header = header;
        this.avatar = avatar;
        this.toggle = toggle;
        this.scrollView = scrollView;
        this.footer = footer;
        // socialMediaContainer is the same LinearLayout object as footer, so work done through
        // either field affects one view.
        this.socialMediaContainer = footer;
    }

    @Nullable
    public SettingFragment.SettingViewModel getState() {
        return mState;
    }

    public abstract void setState(@Nullable SettingFragment.SettingViewModel state);

    @Nullable
    public SettingFragment getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SettingFragment viewModel);

    @NonNull
    @Deprecated
    public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // Inflates setting_fragment through the binding machinery, which picks the binding class
        // for that layout; attachToRoot decides whether the new view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_fragment, root, attachToRoot,
                component);
    }

    @NonNull
    @Deprecated
    public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_fragment, null, false, component);
    }

    public static SettingFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from setting_fragment.
        return (SettingFragmentBinding) bind(component, view, R.layout.setting_fragment);
    }

    @NonNull
    public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
