/*
 * Declares the abstract binding for the circle_progress_item layout, holding its progress bar and
 * two text views plus bindable content and actions variables whose setters a concrete subclass
 * must supply. The static bind and inflate overloads fill in the default DataBindingComponent when
 * none is given. They return the generated binding cast to this type.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.FeedIds;
import com.pelneren.moss.common.ui.view.CircleProgressBar;
import generation.GenerationItem;

public abstract class CircleProgressBinding extends ViewDataBinding {
    @NonNull
    public final CircleProgressBar progressBar;
    @NonNull
    public final TextView percentView;
    @NonNull
    public final TextView labelView;
    public CircleProgressBinding(Object i, View view, int i1, CircleProgressBar progressBar, TextView percentView,
                                    TextView labelView) {
        // The int goes to ViewDataBinding as the number of local fields the subclass observes; the
        // three views come from the mapped view array.
        super(i, view, i1);
        this.progressBar = progressBar;
        this.percentView = percentView;
        this.labelView = labelView;
    }
    public static CircleProgressBinding bind(@NonNull View view) {
        // Uses the default component held by DataBindingUtil, which is null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CircleProgressBinding bind(@NonNull View view, @Nullable Object obj) {
        // Finds or creates the binding for this view under the circle_progress_item layout; the
        // cast assumes that layout produces a CircleProgressBinding.
        return (CircleProgressBinding) ViewDataBinding.bind(obj, view, FeedIds.FeedLayouts.circle_progress_item);
    }
    @NonNull
    public static CircleProgressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CircleProgressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                                                boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated @NonNull
    public static CircleProgressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                                                boolean z, @Nullable Object obj) {
        // z is passed on as attachToParent; with a parent and z false, the parent only supplies
        // layout parameters.
        return (CircleProgressBinding) inflateInternal(layoutInflater, FeedIds.FeedLayouts.circle_progress_item, viewGroup, z, obj);
    }
    @Deprecated @NonNull
    public static CircleProgressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and without attaching.
        return (CircleProgressBinding) inflateInternal(layoutInflater, FeedIds.FeedLayouts.circle_progress_item, null, false, obj);
    }
    @Nullable
    public GenerationItem.CreditCombo getContent() {
        return this.content;
    }
    @Nullable
    public GenerationItem.GenerationActions getActions() {
        return this.actions;
    }
    @Bindable public GenerationItem.CreditCombo content;
    @Bindable public GenerationItem.GenerationActions actions;
    public abstract void setContent(@Nullable GenerationItem.CreditCombo item);
    public abstract void setActions(@Nullable GenerationItem.GenerationActions viewHolder);
}
