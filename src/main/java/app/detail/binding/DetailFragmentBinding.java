package app.detail.binding;

import V0.N_2;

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
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2;
import com.pelneren.moss.common.uikit.widget.SliderTouchAreaView;

import eightbitlab.com.blurview.BlurView;

import l.O_2;
import l.Q_2;

/**
 * Binding for the detail page layout; the view fields are assigned once in the constructor and the
 * two state variables drive the bound expressions.
 */
public abstract class DetailFragmentBinding extends N_2 {

    @V0.c_2
    public DetailSection sectionState;

    @V0.c_2
    public DetailItemViewModel pageState;

    @O_2
    public final ImageView coverImage;
    @O_2
    public final BlurView blurView;
    @O_2
    public final View shadeView;
    @O_2
    public final ImageView avatarImage;
    @O_2
    public final RoundCornerImageView thumbnailImage;
    @O_2
    public final ButtonBarBinding headerPanel;
    @O_2
    public final LinearLayout pagesContainer;
    @O_2
    public final SafeViewPager2 pager;
    @O_2
    public final RecyclerView contentList;
    @O_2
    public final LinearLayout actionRow;
    @O_2
    public final LinearLayout tagRow;
    @O_2
    public final LinearLayout footerRow;
    @O_2
    public final LinearLayout infoRow;
    @O_2
    public final LinearLayout buttonRow;
    @O_2
    public final ConstraintLayout contentLayout;
    @O_2
    public final SliderTouchAreaView sliderTouchArea;
    @O_2
    public final LinearLayout shareRow;
    @O_2
    public final AutoFoldTextView descriptionText;
    @O_2
    public final ConstraintLayout bottomBar;
    @O_2
    public final NiftySlider progressSlider;
    @O_2
    public final FlexboxLayout tagFlow;
    @O_2
    public final TextView titleText;
    @O_2
    public final ImageView playIcon;
    @O_2
    public final TextureView videoView;
    @O_2
    public final FrameLayout playerContainer;
    @O_2
    public final View overlayView;
    @O_2
    public final ProgressBar loadingBar;
    @O_2
    public final ImageView moreIcon;

    /**
     * The argument order must match the order the subclass passes views from its bindings array;
     * swapping two views of the same type would compile but bind the wrong view.
     */
    public DetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverImage, BlurView blurView, View shadeView, ImageView avatarImage, RoundCornerImageView thumbnailImage, ButtonBarBinding headerPanel, LinearLayout pagesContainer, SafeViewPager2 pager, RecyclerView contentList, LinearLayout actionRow, LinearLayout tagRow, LinearLayout footerRow, LinearLayout infoRow, LinearLayout buttonRow, ConstraintLayout contentLayout, SliderTouchAreaView sliderTouchArea, LinearLayout shareRow, AutoFoldTextView descriptionText, ConstraintLayout bottomBar, NiftySlider progressSlider, FlexboxLayout tagFlow, TextView titleText, ImageView playIcon, TextureView videoView, FrameLayout playerContainer, View overlayView, ProgressBar loadingBar, ImageView moreIcon) {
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
     * The implementing subclass stores the value, marks its dirty flag and schedules a rebind, so
     * assigning the field directly would not refresh the views.
     */
    public abstract void setSectionState(@Q_2 DetailSection sectionState);

    @Q_2
    public DetailSection getSectionState() {
        return sectionState;
    }

    public abstract void setPageState(@Q_2 DetailItemViewModel pageState);

    @Q_2
    public DetailItemViewModel getPageState() {
        return pageState;
    }

    /**
     * Uses the default binding component; the result is not attached to any parent.
     */
    @O_2
    public static DetailFragmentBinding inflateView(@O_2 LayoutInflater inflater) {
        return inflateView(inflater, V0.m_2.i());
    }

    @O_2
    public static DetailFragmentBinding inflateView(@O_2 LayoutInflater inflater,
        @Q_2 ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, V0.m_2.i());
    }

    /**
     * Inflates the detail_fragment layout and casts the result, so the layout must be one this
     * binding was generated for.
     */
    @Deprecated
    @O_2
    public static DetailFragmentBinding inflateView(@O_2 LayoutInflater inflater,
        @Q_2 ViewGroup root, boolean attachToRoot, @Q_2 Object component) {
        return (DetailFragmentBinding)N_2.m0(inflater, R.layout.detail_video_item_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @O_2
    public static DetailFragmentBinding inflateView(@O_2 LayoutInflater inflater, @Q_2 Object component) {
        return (DetailFragmentBinding)N_2.m0(inflater, R.layout.detail_video_item_fragment, null, false, component);
    }

    /**
     * Binds an already inflated view, which must come from the detail_fragment layout or the cast
     * fails.
     */
    public static DetailFragmentBinding bindView(@O_2 View view) {
        return bindView(view, V0.m_2.i());
    }

    @Deprecated
    public static DetailFragmentBinding bindView(@O_2 View view, @Q_2 Object component) {
        return (DetailFragmentBinding)N_2.q(component, view, R.layout.detail_video_item_fragment);
    }
}
