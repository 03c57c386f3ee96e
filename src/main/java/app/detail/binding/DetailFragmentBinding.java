/*
 * Typed handle onto the views of the detail_video_item_fragment layout, plus two bindable inputs:
 * a DetailSection and a DetailItemViewModel. Static inflateView overloads inflate that layout and
 * bindView wraps an already inflated one; both return the concrete subclass cast to this type.
 * Each public setter first stores its argument in the matching field and then forwards it to an
 * abstract setter that the concrete binding implements to schedule the view updates. The getters
 * therefore return what was last passed in, even where the forwarded value differs.
 */
package app.detail.binding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import video.detail.DetailItemViewModel;
import video.detail.DetailSection;

import com.google.android.flexbox.FlexboxLayout;
import com.litao.slider.NiftySlider;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;
import com.pelneren.moss.common.ui.view.AutoFoldTextView;
import androidx.viewpager2.widget.ViewPager2;
import com.pelneren.moss.common.uikit.widget.SliderTouchAreaView;

import eightbitlab.com.blurview.BlurView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class DetailFragmentBinding extends ViewDataBinding {

    /**
     * Holds the last section handed to setSectionState(DetailSection). It is kept even when it is
     * not a SectionViewModel, in which case the views were given null instead.
     */
    @Bindable
    public DetailSection sectionState;

    /**
     * Holds the last value passed to setPageState, which is also forwarded to setBottomViewModel.
     */
    @Bindable
    public DetailItemViewModel pageState;

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final BlurView blurView;
    @NonNull
    public final View shadeView;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final RoundCornerImageView thumbnailImage;
    /**
     * A binding of an included layout rather than a plain view, so the panel's own views are
     * reached through it.
     */
    @NonNull
    public final ButtonBarBinding headerPanel;
    @NonNull
    public final LinearLayout pagesContainer;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final RecyclerView contentList;
    @NonNull
    public final LinearLayout actionRow;
    @NonNull
    public final LinearLayout tagRow;
    @NonNull
    public final LinearLayout footerRow;
    @NonNull
    public final LinearLayout infoRow;
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final SliderTouchAreaView sliderTouchArea;
    @NonNull
    public final LinearLayout shareRow;
    @NonNull
    public final AutoFoldTextView descriptionText;
    @NonNull
    public final ConstraintLayout bottomBar;
    @NonNull
    public final NiftySlider progressSlider;
    @NonNull
    public final FlexboxLayout tagFlow;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final TextureView videoView;
    @NonNull
    public final FrameLayout playerContainer;
    @NonNull
    public final View overlayView;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ImageView moreIcon;

    /**
     * Called by the concrete binding with views it has already located in the inflated layout.
     * _localFieldCount is passed to ViewDataBinding, which reserves that many slots for observed
     * fields.
     */
    public DetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverImage, BlurView blurView, View shadeView, ImageView avatarImage, RoundCornerImageView thumbnailImage, ButtonBarBinding headerPanel, LinearLayout pagesContainer, ViewPager2 pager, RecyclerView contentList, LinearLayout actionRow, LinearLayout tagRow, LinearLayout footerRow, LinearLayout infoRow, LinearLayout buttonRow, ConstraintLayout contentLayout, SliderTouchAreaView sliderTouchArea, LinearLayout shareRow, AutoFoldTextView descriptionText, ConstraintLayout bottomBar, NiftySlider progressSlider, FlexboxLayout tagFlow, TextView titleText, ImageView playIcon, TextureView videoView, FrameLayout playerContainer, View overlayView, ProgressBar loadingBar, ImageView moreIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.blurView = blurView;
        this.shadeView = shadeView;
        this.avatarImage = avatarImage;
        this.thumbnailImage = thumbnailImage;
        this.headerPanel = headerPanel;
        this.pagesContainer = pagesContainer;
        this.pager = pager;
        this.contentList = contentList;
        this.actionRow = actionRow;
        this.tagRow = tagRow;
        this.footerRow = footerRow;
        this.infoRow = infoRow;
        this.buttonRow = buttonRow;
        this.contentLayout = contentLayout;
        this.sliderTouchArea = sliderTouchArea;
        this.shareRow = shareRow;
        this.descriptionText = descriptionText;
        this.bottomBar = bottomBar;
        this.progressSlider = progressSlider;
        this.tagFlow = tagFlow;
        this.titleText = titleText;
        this.playIcon = playIcon;
        this.videoView = videoView;
        this.playerContainer = playerContainer;
        this.overlayView = overlayView;
        this.loadingBar = loadingBar;
        this.moreIcon = moreIcon;
    }

    /**
     * Receives only the SectionViewModel form of the section; the overload below supplies it.
     */
    public abstract void setSectionState(@Nullable video.detail.SectionViewModel sectionState);

    /** The page hands itself in; it drives the bound views where it is also their SectionViewModel. */
    public void setSectionState(@Nullable DetailSection sectionState) {
        // The field is set before narrowing, so getSectionState returns the caller's object.
        // Example: passing a DetailSection that is not a SectionViewModel stores it here while the
        // abstract setter receives null.
        this.sectionState = sectionState;
        setSectionState(sectionState instanceof video.detail.SectionViewModel ? (video.detail.SectionViewModel) sectionState : null);
    }

    @Nullable
    public DetailSection getSectionState() {
        return sectionState;
    }

    /**
     * Abstract counterpart of setPageState; implementations receive the same DetailItemViewModel
     * unchanged.
     */
    public abstract void setBottomViewModel(@Nullable DetailItemViewModel pageState);

    public void setPageState(@Nullable DetailItemViewModel pageState) {
        this.pageState = pageState;
        setBottomViewModel(pageState);
    }

    @Nullable
    public DetailItemViewModel getPageState() {
        return pageState;
    }

    @NonNull
    public static DetailFragmentBinding inflateView(@NonNull LayoutInflater inflater) {
        // Uses the default data binding component and inflates with no parent and without
        // attaching, as the two-argument overload below does.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailFragmentBinding inflateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component. root supplies layout
        // parameters and, when attachToRoot is true, the inflated view is added to it.
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DetailFragmentBinding inflateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A ClassCastException results if the binding created for detail_video_item_fragment is
        // not a DetailFragmentBinding.
        return (DetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.detail_video_item_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DetailFragmentBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view gets no layout parameters from a container and is returned
        // unattached.
        return (DetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.detail_video_item_fragment, null, false, component);
    }

    public static DetailFragmentBinding bindView(@NonNull View view) {
        // Wraps a view already inflated from detail_video_item_fragment instead of inflating a new
        // one.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailFragmentBinding bindView(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the data binding mapper selects the binding class for
        // detail_video_item_fragment.
        return (DetailFragmentBinding)ViewDataBinding.bind(component, view, R.layout.detail_video_item_fragment);
    }
}
