/*
 * Declares the abstract binding for the template_video_item layout. It holds eleven views used by
 * its concrete bindings, plus bindable content and actions variables typed to
 * TemplateVideoItemBinder. The static bind and inflate overloads fill in the default
 * DataBindingComponent when none is given and cast the generated binding to this type.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.FeedIds;
import feed.video.TemplateVideoItemBinder;

public abstract class FeedItemBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout actionBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final View overlay;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final TextureView videoView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final FrameLayout coverContainer;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final TextView durationView;
    public FeedItemBindingBase(Object i, View view, int i1, LinearLayout actionBar, ConstraintLayout contentLayout,
                                  View divider, View view2, ConstraintLayout infoLayout, TextureView videoView, TextView titleView,
                                  TextView subtitleView, FrameLayout coverContainer, ImageView playIcon, TextView durationView) {
        // The int goes to ViewDataBinding as the local-field count, and view2 becomes overlay.
        // FeedCardBinding3 passes the views from its mapped array in this order, for example
        // actionBar from slot 10 and coverContainer from slot 1.
        super(i, view, i1);
        this.actionBar = actionBar;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.overlay = view2;
        this.infoLayout = infoLayout;
        this.videoView = videoView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.coverContainer = coverContainer;
        this.playIcon = playIcon;
        this.durationView = durationView;
    }
    public static FeedItemBindingBase bind(@NonNull View view) {
        // Uses whatever default DataBindingComponent DataBindingUtil holds.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FeedItemBindingBase bind(@NonNull View view, @Nullable Object obj) {
        // Finds or creates the binding for the view under template_video_item; the cast assumes
        // that layout yields this type.
        return (FeedItemBindingBase) ViewDataBinding.bind(obj, view, FeedIds.FeedLayouts.template_video_item);
    }
    @NonNull
    public static FeedItemBindingBase inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FeedItemBindingBase inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                                              boolean z) {
        // z is the attachToParent flag handed on to inflateInternal.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated @NonNull
    public static FeedItemBindingBase inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                                              boolean z, @Nullable Object obj) {
        return (FeedItemBindingBase) inflateInternal(layoutInflater, FeedIds.FeedLayouts.template_video_item, viewGroup, z, obj);
    }
    @Deprecated @NonNull
    public static FeedItemBindingBase inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and without attaching.
        return (FeedItemBindingBase) inflateInternal(layoutInflater, FeedIds.FeedLayouts.template_video_item, null, false, obj);
    }
    @Nullable
    public TemplateVideoItemBinder.Item getContent() {
        return this.content;
    }
    @Nullable
    public TemplateVideoItemBinder.ViewHolder getActions() {
        return this.actions;
    }
    @Bindable public TemplateVideoItemBinder.Item content;
    @Bindable public TemplateVideoItemBinder.ViewHolder actions;
    /**
     * FeedCardBinding3 implements these by storing the value, setting its dirty bit, notifying and
     * requesting a rebind.
     */
    public abstract void setContent(@Nullable TemplateVideoItemBinder.Item item);
    public abstract void setActions(@Nullable TemplateVideoItemBinder.ViewHolder viewHolder);
}
