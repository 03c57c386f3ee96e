/*
 * Binds one selectable image tile: the model's selected flag and image Uri decide which of the
 * icon, image and badge views are visible and what the image loads. Two click callbacks pass taps
 * to the item's view holder. Setters record a dirty bit and request a rebind. executeBindings
 * later takes and clears the bits under the lock, then updates only the views whose inputs
 * changed. Bit 1 is the model, bit 2 the listener and bit 4 a full rebind; the listener is read
 * only when a click arrives, so setting it alone changes no view.
 */
package app.setting.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import app.bindings.BindingCallback;
import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import com.pelneren.moss.business.setting.impl.R;
import feedback.ItemAdapter;
import binding.BR;
import app.setting.callback.BindingClickListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import util.VisibilityUtils;

public class ImageItemBinding extends SettingSwitchItemBinding implements BindingClickListener.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  public final FrameLayout container;
  @NonNull
  public final FrameLayout content;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final ImageView image;
  @NonNull
  public final ImageView badge;
  @Nullable
  public final BindingCallback mCallback10;
  @Nullable
  public final BindingCallback mCallback11;
  public long mDirtyFlags = -1L;

  public ImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five view slots are mapped from the root; there are no included layouts and no views found
    // only by id, so both static tables are null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the observed-field count, because nothing here is watched for changes; model and
    // listener are plain fields.
    super(bindingComponent, root, 0);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.content = (FrameLayout) bindings[1];
    this.content.setTag(null);
    this.icon = (ImageView) bindings[2];
    this.icon.setTag(null);
    this.image = (ImageView) bindings[3];
    this.image.setTag(null);
    this.badge = (ImageView) bindings[4];
    this.badge.setTag(null);
    setRootTag(root);
    // listeners
    mCallback10 = new BindingClickListener(this, 2);
    mCallback11 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 4 alone marks a full rebind; executeBindings treats it as also covering the model
      // block (mask 5 = 1|4) and the click-callback block.
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((ItemAdapter.SelectableItem) variable);
    } else if (BR.listener == variableId) {
      setListener((ItemAdapter.ItemViewHolder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable ItemAdapter.SelectableItem Model) {
    this.mModel = Model;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable ItemAdapter.ItemViewHolder Listener) {
    this.mListener = Listener;
    synchronized (this) {
      mDirtyFlags |= 2;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemAdapter.SelectableItem Model = mModel;
    boolean modelSelectedNot = false;
    Uri modelUri = null;
    boolean modelSelected = false;

    // Mask 5 runs this when the model changed or on a full rebind. With a null model, selected
    // stays false and the Uri stays null.
    if ((dirtyFlags & 5) != 0) {
      if (Model != null) {
        // read model.selected
        modelSelected = Model.getSelected();
        // read model.uri
        modelUri = Model.getUri();
      }
      // read !model.selected
      modelSelectedNot = !modelSelected;
    }
    // batch finished
    if ((dirtyFlags & 5) != 0) {
      // The icon and the image/badge pair take opposite flags: selected=true gives the icon
      // toVisibility(true) and the image and badge toVisibility(false), and selected=false gives
      // the reverse.
      this.icon.setVisibility(VisibilityUtils.toVisibility(modelSelected));
      this.image.setVisibility(VisibilityUtils.toVisibility(modelSelectedNot));
      // Loads the Uri into the image, with the corner radius read from the imageRadius dimension;
      // the other positional arguments are fixed values.
      ImageBindingKt.loadImage(
          this.image, null,
          modelUri, null, false,
          false, true, false,
          null, 0, null,
          0, this.image.getResources().getDimension(R.dimen.imageRadius), false,
          false, false, null,
          null, null, false
      );
      this.badge.setVisibility(VisibilityUtils.toVisibility(modelSelectedNot));
    }
    // Click callbacks are attached only on a full rebind, since the callback objects never change
    // and read mListener only when a tap happens.
    if ((dirtyFlags & 4) != 0) {
      ViewBindingAdapterKt.setClickCallback(this.content, mCallback11);
      ViewBindingAdapterKt.setClickCallback(this.badge, mCallback10);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onClick(int callbackArg_0, View v) {
    // An unknown id does nothing, and a null listener also does nothing, so taps before
    // setListener are dropped.
    switch (callbackArg_0) {
      case 1: {
        ItemAdapter.ItemViewHolder listener = mListener;
        if (listener != null) {
          listener.handleItemClick();
        }
        break;
      }
      case 2: {
        ItemAdapter.ItemViewHolder listener1 = mListener;
        if (listener1 != null) {
          listener1.handleDeleteClick();
        }
        break;
      }
    }
  }
}
