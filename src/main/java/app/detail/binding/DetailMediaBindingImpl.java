/*
 * Binds a media item to two frame containers and three images: one image shows when the item is
 * selected, while the cover image and a third image show when it is not. Taps on the second
 * container and the third image go to the event handler. Setters set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views those bits cover. Click callbacks are built once, wired on a full refresh, and
 * look up the current handler at click time.
 */
package app.detail.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.bindings.BindingCallback;
import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import app.detail.launch.BR;
import app.media.list.MediaItemAdapter.MediaItem;
import app.media.list.MediaItemAdapter.MediaItemViewHolder;

import app.detail.callback.ClickCallback;
import util.VisibilityUtils;

import com.pelneren.moss.business.detail.impl.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DetailMediaBindingImpl extends DetailMediaBinding implements ClickCallback.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final FrameLayout firstContainer;

  @Nullable
  public final BindingCallback callback1;

  @Nullable
  public final BindingCallback callback2;

  @NonNull
  public final FrameLayout secondContainer;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final ImageView tertiaryImage;

  /**
   * Bit 0x1 means the media item changed, 0x2 the event handler, 0x4 a full refresh. Starting at
   * -1 marks everything pending until the constructor's invalidateAll narrows it to 0x4.
   */
  public long mDirtyFlags = -1L;

  public DetailMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Maps the inflated tree into five slots; the second constructor reads them by index, 0 to
      // 4.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public DetailMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.firstContainer = (FrameLayout) bindings[0];
    this.firstContainer.setTag(null);
    this.secondContainer = (FrameLayout) bindings[1];
    this.secondContainer.setTag(null);
    this.primaryImage = (ImageView) bindings[2];
    this.primaryImage.setTag(null);
    this.secondaryImage = (ImageView) bindings[3];
    this.secondaryImage.setTag(null);
    this.tertiaryImage = (ImageView) bindings[4];
    this.tertiaryImage.setTag(null);
    setRootTag(root);
    this.callback1 = new ClickCallback(this, 1);
    this.callback2 = new ClickCallback(this, 2);
    // Runs last so every view field and both callbacks exist before the first rebind is scheduled.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // Requested after the lock is released, because executeBindings takes the same lock to read
    // and clear the flags.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.viewModel is routed to the event handler setter; any other id returns false, telling the
    // caller this layout has no such variable.
    if (BR.mediaItem == variableId) {
      setMediaItem((MediaItem) variable);
    } else if (BR.viewModel == variableId) {
      setEventHandler((MediaItemViewHolder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEventHandler(@Nullable MediaItemViewHolder EventHandler) {
    this.mEventHandler = EventHandler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    // Bit 0x2 matches no branch in executeBindings, so the new handler takes effect through
    // _internalCallbackOnClick, which reads the field at click time.
    super.requestRebind();
  }
  @Override
  public void setMediaItem(@Nullable MediaItem MediaItem) {
    this.mMediaItem = MediaItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.mediaItem);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object _mLocalFieldObject, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing together under the lock means a setter that runs during this pass
      // marks its bit for the next pass rather than having it wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MediaItem mediaItem = mMediaItem;
    boolean mediaItemUnselected = false;
    android.net.Uri mediaItemCoverUri = null;
    boolean mediaItemSelected = false;

    // 0x5 covers an item change (0x1) or a full refresh (0x4). With a null item, selected stays
    // false, so unselected is true and the cover URI stays null.
    if ((dirtyFlags & 0x5L) != 0) {


        if (mediaItem != null) {
            // read mediaItem.selected
            mediaItemSelected = mediaItem.getSelected();
            // read mediaItem.coverUri
            mediaItemCoverUri = mediaItem.getCoverUri();
        }


        // read !mediaItem.selected
        mediaItemUnselected = !mediaItemSelected;
    }
    // The callbacks are final fields, so they are wired only on a full refresh (0x4), not on every
    // item change.
    if ((dirtyFlags & 0x4L) != 0) {

        ViewBindingAdapterKt.setCallback(this.secondContainer, callback1);
        ViewBindingAdapterKt.setCallback(this.tertiaryImage, callback2);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // Example: selected true passes true for primaryImage and false for secondaryImage and
        // tertiaryImage; selected false reverses all three.
        this.primaryImage.setVisibility(VisibilityUtils.toVisibility(mediaItemSelected));
        this.secondaryImage.setVisibility(VisibilityUtils.toVisibility(mediaItemUnselected));
        {
            ImageView applyAdaptiveImage = this.secondaryImage;
            // getDimension returns the radius in pixels and is read again on each item update.
            float cornerRadius = applyAdaptiveImage.getResources().getDimension(R.dimen.corner_radius);
            // The cover URI goes in the third argument and the corner radius in the thirteenth; a
            // null URI from a null item is passed on as is.
            ImageBindingKt.loadImage(applyAdaptiveImage, null, mediaItemCoverUri, null, false, false, true, false,
                    null, 0, null, 0, cornerRadius, false, false, false, null, null, null, false);
        }
        this.tertiaryImage.setVisibility(VisibilityUtils.toVisibility(mediaItemUnselected));
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    MediaItemViewHolder viewHolder = mEventHandler;

    // Source ids match those given to the ClickCallback instances: 1 is secondContainer, 2 is
    // tertiaryImage. With no handler set, the click is dropped.
    switch(sourceId) {
      case 1: {
        if (viewHolder != null) {
            viewHolder.onItemClicked();
        }
        break;
      }
      case 2: {
        if (viewHolder != null) {
            viewHolder.onDeleteClicked();
        }
        break;
      }
    }
  }
}
