/*
 * Base data binding for the detail page's bottom action bar layout. It holds a container, two
 * buttons and two bindable variables: a ButtonState whose LiveData supplies the loading flag, the
 * text and the enabled flag, and a ButtonListener for the two clicks. The variable setters are
 * abstract, so a concrete subclass such as ButtonBarItemBinding decides how a change is scheduled
 * and applied. setBottomViewModel and setSectionState adapt the page's own view models into those
 * two variables, and the static factories inflate or bind the layout and cast the result to this
 * type.
 */
package app.detail.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelneren.moss.common.uikit.widget.CommonButton;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import detail.videoaction.ActionButtonContract;
import detail.videoaction.CreditCombo.ButtonListener;
import detail.videoaction.CreditCombo.ButtonState;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ButtonBarBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final CommonButton primaryButton;
    @NonNull
    public final CommonButton secondaryButton;

    /**
     * ButtonBarItemBinding reads this field on each binding pass; a null state binds no text and
     * false for both the loading and the enabled flag.
     */
    @Bindable
    public ButtonState buttonState;
    /**
     * Not applied while binding: the click handlers of ButtonBarItemBinding read this field when a
     * click arrives, so a null listener makes both clicks do nothing.
     */
    @Bindable
    public ButtonListener buttonListener;

    public ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerLayout, CommonButton primaryButton, CommonButton secondaryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }


    public abstract void setButtonState(@Nullable ButtonState buttonState);

    @Nullable
    public ButtonState getButtonState() {
        return buttonState;
    }

    public abstract void setButtonListener(@Nullable ButtonListener buttonListener);

    /**
     * The detail page's layout hands the bar its item's view model and its page: the button says
     * what the item's right-hand action does (use the template, animate the image), is enabled while
     * the item may be generated again, and its click is the page's "use as" action.
     */
    public void setBottomViewModel(@Nullable video.detail.DetailItemViewModel bottomViewModel) {
        // A null view model clears the state; otherwise each call builds a new adapter whose text
        // and enabled flag come straight from the view model's LiveData.
        setButtonState(bottomViewModel == null ? null : new ButtonState() {
            // Each adapter gets its own LiveData that starts false and is never set here, so
            // through this adapter the bound loading flag stays false; with ButtonBarItemBinding
            // the secondary button's visibility is then always toVisibility(false).
            private final LiveData<Boolean> loading = new MutableLiveData<>(false);

            @NonNull
            @Override
            public LiveData<Boolean> getLoading() {
                return loading;
            }

            @NonNull
            @Override
            public LiveData<String> getText() {
                return bottomViewModel.getTitleText2();
            }

            @NonNull
            @Override
            public LiveData<Boolean> getEnabled() {
                return bottomViewModel.getButtonEnabled2();
            }
        });
    }

    public void setSectionState(@Nullable video.detail.SectionViewModel sectionState) {
        // Only a section that implements ActionButtonContract.Host installs a listener; any other
        // section, or null, leaves the current listener in place.
        if (sectionState instanceof ActionButtonContract.Host) {
            ActionButtonContract.Host host = (ActionButtonContract.Host) sectionState;
            setButtonListener(new ButtonListener() {
                @Override
                public void onPrimaryClick() {
                    // The host is captured when this method runs, so a different section takes
                    // effect only through another call.
                    host.onUseAsClick();
                }

                // The secondary button's click reaches this listener and does nothing.
                @Override
                public void onSecondaryClick() {
                }
            });
        }
    }

    @Nullable
    public ButtonListener getButtonListener() {
        return buttonListener;
    }

    /**
     * All overloads without a component pass the default one from DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root to
     * a view group itself.
     */
    @NonNull
    @Deprecated
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ButtonBarBinding) inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_video_bottom_action_layout, null, false, component);
    }

    /**
     * The overload that the parent-taking calls end at; the cast assumes the binding made for
     * detail_video_bottom_action_layout is a ButtonBarBinding, as ButtonBarItemBinding is.
     */
    @Deprecated
    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ButtonBarBinding) inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_video_bottom_action_layout, root, attachToRoot, component);
    }

    public static ButtonBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from detail_video_bottom_action_layout; the binding found for it
     * is cast to this type.
     */
    @Deprecated
    public static ButtonBarBinding bind(@NonNull View view, @Nullable Object component) {
        return (ButtonBarBinding)bind(component, view, com.pelneren.moss.business.detail.impl.R.layout.detail_video_bottom_action_layout);
    }
}
