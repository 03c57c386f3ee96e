/*
 * Concrete binding for the video feed card. It copies plain fields of an Item (badge, placeholder,
 * avatar and preview values, duration) and three of its LiveData values into the views, and routes
 * two clicks to the ViewHolder. Inputs are tracked as dirty bits: 0x1, 0x2 and 0x4 for the three
 * observed LiveData, 0x8 for a new item, 0x10 for a new handler and 0x20 for a full refresh.
 * Setters and LiveData callbacks set bits and ask for a rebind. executeBindings takes and clears
 * the mask under the lock, re-registers the observers and updates only the views whose masks
 * match.
 */
package feed.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.pelneren.moss.business.feed.impl.R;

import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import app.bindings.BindingCallback;
import app.feed.BR;
import app.ui.display.TextStyleKt;
import util.VisibilityUtils;
import ui.listener.ClickListener;
import feed.video.VideoItemBinder.Item;
import feed.video.VideoItemBinder.ViewHolder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;

public class VideoItemBindingImpl extends VideoItemBinding implements ClickListener.ClickHandler {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // These views have an id but no bound expression, so mapBindings stores them at slots 11 to 13
    // of the 14-slot array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.player_container, 11);
    sViewsWithIds.put(R.id.video_view, 12);
    sViewsWithIds.put(R.id.info_layout, 13);
  }
  // views
  @Nullable
  public final BindingCallback mCallback1;
  @Nullable
  public final BindingCallback mCallback2;
  @NonNull
  public final CardView mboundView0;
  @NonNull
  public final android.view.View mboundView10;
  @NonNull
  public final android.widget.LinearLayout mboundView2;
  @NonNull
  public final android.widget.ImageView mboundView3;
  @NonNull
  public final android.widget.TextView mboundView4;
  @NonNull
  public final android.widget.ImageView mboundView6;
  @NonNull
  public final android.widget.ImageView mboundView8;
  @NonNull
  public final android.widget.TextView mboundView9;

  public VideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots: 0 is the card root, 1 coverImage, 2 to 4 the badge row and its icon and label, 5
    // durationText, 6 the avatar image, and 7 authorText. Slot 8 is the view passed to
    // setSelected, 9 the display-name text, 10 the second click target, and 11 to 13 come from
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public VideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local field slots, one for each LiveData registered in executeBindings.
    super(bindingComponent, root, 3
        , (android.view.TextureView) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView10 = (android.view.View) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (android.widget.ImageView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView8 = (android.widget.ImageView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.TextView) bindings[9];
    this.mboundView9.setTag(null);
    this.durationText.setTag(null);
    this.coverImage.setTag(null);
    this.authorText.setTag(null);
    setRootTag(root);
    // Ids 1 and 2 are the sourceId values that onItemClick switches on.
    this.mCallback1 = new ClickListener(this, 1);
    this.mCallback2 = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the mask with 0x20, which every check in executeBindings includes. One
        // pass then refreshes all views and reapplies the click listeners and text styles.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Handlers are matched by local id, following the registration order in executeBindings: 0 is
    // the isPlaybackVisible LiveData, 1 is isVisible and 2 is getDisplayName.
    switch (localFieldId) {
        case 0 :
            return onChangeSelected((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeVisibleState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelected(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> Selected, int fieldId) {
    // Each handler reacts only to BR._all and sets its own bit: 0x1 here, and 0x2 and 0x4 in the
    // next two.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeVisibleState(androidx.lifecycle.LiveData<java.lang.Boolean> VisibleState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItemModel((Item) variable);
    }
    else if (BR.holder == variableId) {
      setActionHandler((ViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemModel(@Nullable Item ItemModel) {
    this.mItemModel = ItemModel;
    synchronized(this) {
      // Bit 0x8 is in every item-related mask, so a new item refreshes all variable views and
      // moves all three observers.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
  @Override
  public void setActionHandler(@Nullable ViewHolder ActionHandler) {
    this.mActionHandler = ActionHandler;
    synchronized(this) {
      // This sets 0x10, which no mask in executeBindings includes, so a new handler changes no
      // view; the next click simply reads it.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.holder);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is read and reset under the lock, so a LiveData change during binding sets fresh
      // bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Item itemModel = mItemModel;
    Drawable itemModelTagIcon = null;
    java.lang.String itemModelAuthor = null;
    boolean itemModelTagVisible = false;
    java.lang.String itemModelDuration = null;
    java.lang.String itemModelAvatar = null;
    java.lang.String itemModelTagText = null;
    boolean itemModelDurationNotEmpty = false;
    int coverImageVisibility = 0;
    boolean likedValue = false;
    java.lang.String likeCountValue = null;

    if ((dirtyFlags & 0x2fL) != 0) {
        // Plain item fields are read only for a new item or a full refresh (mask 0x28); their view
        // updates below use the same mask, so a LiveData-only pass never applies the default
        // locals.
        if ((dirtyFlags & 0x28L) != 0) {
            if (itemModel != null) {
              itemModelTagIcon = itemModel.getPlaceholder();
              // itemModelAuthor holds getPreviewUrl() and is shown in authorText, while
              // itemModelAvatar holds getCoverUrl() and loads into the avatar image at slot 6.
              itemModelAuthor = itemModel.getPreviewUrl();
              itemModelTagVisible = itemModel.getShowsBadge();
              itemModelDuration = itemModel.getDuration();
              itemModelAvatar = itemModel.getCoverUrl();
              itemModelTagText = itemModel.getStyleLabel();
            }
            // Example: a null item leaves the duration null, so isEmpty is true and toVisibility
            // later receives false for durationText.
            itemModelDurationNotEmpty = !TextUtils.isEmpty(itemModelDuration);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.lifecycle.LiveData coverVisible = null;
            if (itemModel != null) {
              coverVisible = itemModel.isPlaybackVisible();
            }
            // Registering slot 0 on each pass follows the current item's LiveData, and a null
            // value drops the old observer.
            updateLiveDataRegistration(0, coverVisible);
            // safeUnbox maps null to false, so a missing LiveData or value leaves the cover
            // INVISIBLE rather than GONE, and it keeps its space.
            boolean coverVisibleValue = ViewDataBinding.safeUnbox(coverVisible != null ? (java.lang.Boolean) coverVisible.getValue() : null);
            if ((dirtyFlags & 0x29L) != 0) {
                dirtyFlags |= coverVisibleValue ? 0x80L : 0x40L;
            }
            coverImageVisibility = coverVisibleValue ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> liked = null;
            if (itemModel != null) {
              liked = itemModel.isVisible();
            }
            updateLiveDataRegistration(1, liked);
            // The same null-to-false rule applies, and this value drives setSelected on the view
            // at slot 8.
            likedValue = ViewDataBinding.safeUnbox(liked != null ? liked.getValue() : null);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> likeCount = null;
            if (itemModel != null) {
              likeCount = itemModel.getDisplayName();
            }
            updateLiveDataRegistration(2, likeCount);
            // With no item or no LiveData, likeCountValue stays null and the text at slot 9 is set
            // to null.
            if (likeCount != null) {
              likeCountValue = likeCount.getValue();
            }
        }
    }
    if ((dirtyFlags & 0x20L) != 0) {
        // The click listeners and text styles depend on no variable, so they are set only on a
        // full refresh.
        ViewBindingAdapterKt.setOnClick(this.mboundView0, this.mCallback1);
        ViewBindingAdapterKt.setOnClick(this.mboundView10, this.mCallback2);
        TextStyleKt.applyStatusTextStyle(this.mboundView4, true);
        TextStyleKt.applyH9Label10Medium(this.mboundView9, true);
        TextStyleKt.applyH7BodyXSmallMedium(this.authorText, true);
        TextStyleKt.applyH9Label10Medium(this.durationText, true);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        this.mboundView2.setVisibility(VisibilityUtils.toVisibility(itemModelTagVisible));
        ImageViewBindingAdapter.setImageDrawable(this.mboundView3, itemModelTagIcon);
        TextViewBindingAdapter.setText(this.mboundView4, itemModelTagText);
        // The placeholder is resolved from the avatar view's context on each pass that carries a
        // new item.
        Drawable avatarPlaceholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView6.getContext(), R.drawable.avatar_placeholder);
        ImageBindingKt.loadImage(this.mboundView6, itemModelAvatar, null, null, true, false, false, false, avatarPlaceholder, 0, null, 0, 0.0F, false, false, false, null, null, null, false);
        TextViewBindingAdapter.setText(this.authorText, itemModelAuthor);
        TextViewBindingAdapter.setText(this.durationText, itemModelDuration);
        this.durationText.setVisibility(VisibilityUtils.toVisibility(itemModelDurationNotEmpty));
    }
    if ((dirtyFlags & 0x2aL) != 0) {
        // This runs for mask 0x2a: an isVisible change (0x2), a new item or a full refresh.
        ViewBindingAdapterKt.setSelected(this.mboundView8, likedValue);
    }
    if ((dirtyFlags & 0x2cL) != 0) {
        // This runs for mask 0x2c: a display-name change (0x4), a new item or a full refresh.
        TextViewBindingAdapter.setText(this.mboundView9, likeCountValue);
    }
    if ((dirtyFlags & 0x29L) != 0) {
        // Example: a playback-visibility change alone gives mask 0x1, which matches only 0x2f and
        // 0x29, so this is the one view updated in that pass.
        this.coverImage.setVisibility(coverImageVisibility);
    }
  }

  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
    // A null handler drops the click. sourceId 1 comes from mCallback1 on the card root, and 2
    // comes from mCallback2 on the view at slot 10.
    switch(sourceId) {
      case 1: {
        ViewHolder actionHandler = mActionHandler;
        if (actionHandler != null) {
            actionHandler.trackCardClick();
        }
        break;
      }
      case 2: {
        ViewHolder actionHandler = mActionHandler;
        if (actionHandler != null) {
            actionHandler.applyFragmentState();
        }
        break;
      }
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
