/*
 * Abstract binding for the preview_list layout. It holds the layout's icon and RecyclerView plus a
 * bindable SelectCreateTypeFragment that the implementing subclass receives through setListData.
 * The one-argument bind and the non-deprecated inflate overloads pass DataBindingUtil's default
 * component to the deprecated ones. Those ask ViewDataBinding to bind or inflate the preview_list
 * layout and cast the result to this type.
 */
package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import creator.select.SelectCreateTypeFragment;

import com.pelneren.moss.business.creator.impl.CreatorRes;

public abstract class PreviewListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @Bindable
    public SelectCreateTypeFragment mListData;
    @NonNull
    public final RecyclerView recyclerView;

    public PreviewListBinding(Object obj, View view, int localFieldCount, ImageView imageView, RecyclerView recyclerView) {
        super(obj, view, localFieldCount);
        this.iconView = imageView;
        this.recyclerView = recyclerView;
    }

    public static PreviewListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PreviewListBinding bind(@NonNull View view, @Nullable Object obj) {
        return (PreviewListBinding) ViewDataBinding.bind(obj, view, CreatorRes.LayoutId.preview_list);
    }

    @NonNull
    public static PreviewListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PreviewListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PreviewListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (PreviewListBinding) ViewDataBinding.inflateInternal(layoutInflater, CreatorRes.LayoutId.preview_list, viewGroup, attachToParent, obj);
    }

    /**
     * Inflates with a null parent and without attaching, so the returned root is not placed in any
     * view group until a caller adds it.
     */
    @Deprecated
    @NonNull
    public static PreviewListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (PreviewListBinding) ViewDataBinding.inflateInternal(layoutInflater, CreatorRes.LayoutId.preview_list, null, false, obj);
    }

    @Nullable
    public SelectCreateTypeFragment getListData() {
        return this.mListData;
    }

    /**
     * Left to the subclass for the layout; getListData above only reads mListData.
     */
    public abstract void setListData(@Nullable SelectCreateTypeFragment previewListInfo);
}
