package app.detail.binding;

import V0.N_2;
import V0.m_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;

import detail.DetailVideoInfoDialog;

import l.O_2;
import l.Q_2;

/**
 * Base binding for the flex card. buttonBar is the binding of the included button bar layout.
 */
public abstract class FlexCardBinding extends N_2 {

    @O_2
    public final ButtonBarBinding buttonBar;
    @O_2
    public final ImageView imageView;
    @O_2
    public final RoundCornerImageView coverImage;
    @O_2
    public final TextView titleView;
    @O_2
    public final TextView subtitleView;
    @O_2
    public final FlexboxLayout tagsLayout;
    @O_2
    public final View dividerView;
    @O_2
    public final RoundCornerImageView avatarImage;

    /**
     * Written by the subclass setters, so use those setters and not direct assignment, or no
     * rebind is scheduled.
     */
    @V0.c_2
    public DetailVideoInfoDialog cardState;
    @V0.c_2
    public DetailVideoInfoDialog.ViewModel cardListener;

    public FlexCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonBarBinding buttonBar, ImageView imageView, RoundCornerImageView coverImage
        , TextView titleView, TextView subtitleView, FlexboxLayout tagsLayout
        , View dividerView, RoundCornerImageView avatarImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBar = buttonBar;
        this.imageView = imageView;
        this.coverImage = coverImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.tagsLayout = tagsLayout;
        this.dividerView = dividerView;
        this.avatarImage = avatarImage;
    }


    public abstract void setCardState(@Q_2 DetailVideoInfoDialog cardState);

    @Q_2
    public DetailVideoInfoDialog getCardState() {
        return cardState;
    }

    public abstract void setCardListener(@Q_2 DetailVideoInfoDialog.ViewModel cardListener);

    @Q_2
    public DetailVideoInfoDialog.ViewModel getCardListener() {
        return cardListener;
    }

    @O_2
    public static FlexCardBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, m_2.i());
    }

    @O_2
    public static FlexCardBinding inflate(@O_2 LayoutInflater inflater) {
        return inflate(inflater, m_2.i());
    }

    @O_2
    @Deprecated
    public static FlexCardBinding inflate(@O_2 LayoutInflater inflater, @Q_2 Object component) {
        // Inflates with no parent and no attach, so the caller adds the root view.
        return (FlexCardBinding) m0(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_video_full_info_dialog, null, false, component);
    }

    @Deprecated
    @O_2
    public static FlexCardBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot, @Q_2 Object component) {
        return (FlexCardBinding) m0(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_video_full_info_dialog, root, attachToRoot, component);
    }

    public static FlexCardBinding bind(@O_2 View view) {
        return bind(view, m_2.i());
    }

    @Deprecated
    public static FlexCardBinding bind(@O_2 View view, @Q_2 Object component) {
        // Binds to a view that is already inflated from the flex card layout.
        return (FlexCardBinding)q(component, view, com.pelneren.moss.business.detail.impl.R.layout.detail_video_full_info_dialog);
    }
}
