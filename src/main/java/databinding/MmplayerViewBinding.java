/*
 * Gives direct references to the player layout's views, so callers need no findViewById.
 * mapBindings walks the inflated tree once. It puts the root at slot 0 and each view whose id is
 * in sViewsWithIds at its mapped slot. The private constructor then casts each slot into its
 * field. The layout has no variables and no observed fields, so each binding hook here does
 * nothing or returns false.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.mmplayer.R;

/**
 * Binding of mmplayer_view (the player view with its controls): the layout has no variables, so
 * it only holds the views that PlayerViewStateManager shows and hides.
 */
public class MmplayerViewBinding extends ViewDataBinding {

    /**
     * Maps view ids to slots 1 to 12 in the bindings array; slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the indexes the private constructor reads, or a field gets
        // the wrong view or a cast fails.
        sViewsWithIds.put(R.id.textureView, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.videoBackIv, 3);
        sViewsWithIds.put(R.id.videoTitleTv, 4);
        sViewsWithIds.put(R.id.videoMoreIv, 5);
        sViewsWithIds.put(R.id.videoPlayIv, 6);
        sViewsWithIds.put(R.id.bottomBarLl, 7);
        sViewsWithIds.put(R.id.currentTimeTv, 8);
        sViewsWithIds.put(R.id.seekBar, 9);
        sViewsWithIds.put(R.id.totalTimeTv, 10);
        sViewsWithIds.put(R.id.videoFullScreenIv, 11);
        sViewsWithIds.put(R.id.bottomProgressBar, 12);
    }

    @NonNull public final FrameLayout root;
    @NonNull public final TextureView textureView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final ImageView videoBackIv;
    @NonNull public final TextView videoTitleTv;
    @NonNull public final ImageView videoMoreIv;
    @NonNull public final ImageView videoPlayIv;
    @NonNull public final LinearLayout bottomBarLl;
    @NonNull public final TextView currentTimeTv;
    @NonNull public final SeekBar seekBar;
    @NonNull public final TextView totalTimeTv;
    @NonNull public final ImageView videoFullScreenIv;
    @NonNull public final ProgressBar bottomProgressBar;

    public MmplayerViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 13 is the array size: the root plus the twelve mapped views; null means no included
        // layouts.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
    }

    private MmplayerViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local observable fields, since nothing in this layout is observed.
        super(bindingComponent, view, 0);
        // Each cast fails if the layout's root or a mapped view changes type.
        root = (FrameLayout) bindings[0];
        textureView = (TextureView) bindings[1];
        progressBar = (ProgressBar) bindings[2];
        videoBackIv = (ImageView) bindings[3];
        videoTitleTv = (TextView) bindings[4];
        videoMoreIv = (ImageView) bindings[5];
        videoPlayIv = (ImageView) bindings[6];
        bottomBarLl = (LinearLayout) bindings[7];
        currentTimeTv = (TextView) bindings[8];
        seekBar = (SeekBar) bindings[9];
        totalTimeTv = (TextView) bindings[10];
        videoFullScreenIv = (ImageView) bindings[11];
        bottomProgressBar = (ProgressBar) bindings[12];
        // Clears the tag data binding put on the root while inflating; setRootTag then stores this
        // binding on the view so DataBindingUtil.getBinding can find it.
        root.setTag(null);
        setRootTag(view);
        // Schedules a rebind, which only reaches the empty executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No variables exist, so nothing can be pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, telling the caller this binding has no such variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can trigger a rebind.
        return false;
    }

    /**
     * Empty because the layout has no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
    }
}
