package app.detail.binding;

import V0.N_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelneren.moss.business.detail.impl.R;

import detail.videoaction.VideoTagModel;

import l.O_2;
import l.Q_2;

/**
 * Binding for one track tag row; it has a single state variable and no direct view fields.
 */
public abstract class TrackItemBinding extends N_2 {

    @V0.c_2
    public VideoTagModel trackState;

    public TrackItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation marks its dirty flag and rebinds, so use this setter rather than writing
     * the field.
     */
    public abstract void setTrackState(@Q_2 VideoTagModel trackState);

    @Q_2
    public VideoTagModel getTrackState() {
        return trackState;
    }

    @O_2
    public static TrackItemBinding inflateView(@O_2 LayoutInflater inflater) {
        return inflateView(inflater, V0.m_2.i());
    }

    @O_2
    public static TrackItemBinding inflateView(@O_2 LayoutInflater inflater,
        @Q_2 ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, V0.m_2.i());
    }

    /**
     * Inflates track_item; the cast fails if the inflated layout belongs to another binding.
     */
    @Deprecated
    @O_2
    public static TrackItemBinding inflateView(@O_2 LayoutInflater inflater,
        @Q_2 ViewGroup root, boolean attachToRoot, @Q_2 Object component) {
        return (TrackItemBinding)N_2.m0(inflater, R.layout.detail_video_item_tag_layout, root, attachToRoot, component);
    }

    @Deprecated
    @O_2
    public static TrackItemBinding inflateView(@O_2 LayoutInflater inflater, @Q_2 Object component) {
        return (TrackItemBinding)N_2.m0(inflater, R.layout.detail_video_item_tag_layout, null, false, component);
    }

    public static TrackItemBinding bindView(@O_2 View view) {
        return bindView(view, V0.m_2.i());
    }

    /**
     * The given view must come from the track_item layout.
     */
    @Deprecated
    public static TrackItemBinding bindView(@O_2 View view, @Q_2 Object component) {
        return (TrackItemBinding)N_2.q(component, view, R.layout.detail_video_item_tag_layout);
    }
}
