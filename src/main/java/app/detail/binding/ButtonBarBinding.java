package app.detail.binding;

import V0.N_2;
import V0.m_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelneren.moss.common.uikit.widget.CommonButton;

import detail.videoaction.CreditCombo.ButtonListener;
import detail.videoaction.CreditCombo.ButtonState;

import l.O_2;
import l.Q_2;

/**
 * Base binding for the two-button bar; the subclass owns the dirty bits and applies the state.
 */
public abstract class ButtonBarBinding extends N_2 {

    @O_2
    public final LinearLayout containerLayout;
    @O_2
    public final CommonButton primaryButton;
    @O_2
    public final CommonButton secondaryButton;

    /**
     * State and listener fields are written by the subclass setters, so use those setters and not
     * direct assignment, or no rebind is scheduled.
     */
    @V0.c_2
    public ButtonState buttonState;
    @V0.c_2
    public ButtonListener buttonListener;

    public ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerLayout, CommonButton primaryButton, CommonButton secondaryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }


    public abstract void setButtonState(@Q_2 ButtonState buttonState);

    @Q_2
    public ButtonState getButtonState() {
        return buttonState;
    }

    public abstract void setButtonListener(@Q_2 ButtonListener buttonListener);

    @Q_2
    public ButtonListener getButtonListener() {
        return buttonListener;
    }

    /**
     * All overloads without a component pass the default one from m_2.i().
     */
    @O_2
    public static ButtonBarBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, m_2.i());
    }

    @O_2
    public static ButtonBarBinding inflate(@O_2 LayoutInflater inflater) {
        return inflate(inflater, m_2.i());
    }

    @O_2
    @Deprecated
    public static ButtonBarBinding inflate(@O_2 LayoutInflater inflater, @Q_2 Object component) {
        return (ButtonBarBinding) m0(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_video_bottom_action_layout, null, false, component);
    }

    @Deprecated
    @O_2
    public static ButtonBarBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot, @Q_2 Object component) {
        return (ButtonBarBinding) m0(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_video_bottom_action_layout, root, attachToRoot, component);
    }

    public static ButtonBarBinding bind(@O_2 View view) {
        return bind(view, m_2.i());
    }

    @Deprecated
    public static ButtonBarBinding bind(@O_2 View view, @Q_2 Object component) {
        // Binds to a view that is already inflated from the button bar layout.
        return (ButtonBarBinding)q(component, view, com.pelneren.moss.business.detail.impl.R.layout.detail_video_bottom_action_layout);
    }
}
