/*
 * Binds one text option in a list: the model's item text goes into a TextView, its selectedState
 * LiveData drives the row's selected state, and a tap on the row is passed to the view holder's
 * handleItemClick. Setters and LiveData changes set dirty bits and request a rebind.
 * executeBindings takes and clears the bits, then runs each update only when its mask is hit. The
 * masks are 11 for the selected state, 10 for the text and 8 for the click callback and text
 * style, so a listener change alone (bit 4) redraws nothing and takes effect at the next click.
 */
package app.setting.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;
import feedback.SimpleItemAdapter;
import binding.BR;
import app.setting.callback.BindingClickListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Concrete binding for setting_feedback_option. Dirty bits: 1 = selectedState LiveData changed, 2 = model, 4
 * = listener, 8 = full rebind.
 */
public class SettingItemBindingImpl extends SettingItemBinding2 implements BindingClickListener.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  public final LinearLayout mboundView0;
  @NonNull
  public final TextView mboundView1;
  @Nullable
  public final BindingCallback mCallback10;
  public long mDirtyFlags = -1L;

  public SettingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots, the root LinearLayout and its TextView; no views are found only by id, so both
    // static tables are null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public SettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed-field slot, slot 0, used for selectedState.
    super(bindingComponent, root, 1);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback10 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 8 is part of every mask, so a full rebind refreshes the text, the selected state and
      // the click callback.
      mDirtyFlags = 8;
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
      setModel((SimpleItemAdapter.SimpleItem) variable);
    } else if (BR.listener == variableId) {
      setListener((SimpleItemAdapter.SimpleItemViewHolder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable SimpleItemAdapter.SimpleItem Model) {
    this.mModel = Model;
    synchronized (this) {
      mDirtyFlags |= 2;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable SimpleItemAdapter.SimpleItemViewHolder Listener) {
    this.mListener = Listener;
    synchronized (this) {
      mDirtyFlags |= 4;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        // Only slot 0 is observed; other slots report no change.
        return onChangeLiveData((MutableLiveData<Boolean>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeLiveData(MutableLiveData<Boolean> LiveData, int fieldId) {
    switch (fieldId) {
      // Returns true after marking bit 1, so the base class schedules a rebind that updates the
      // selected state only.
      case BR.liveData: {
        synchronized (this) {
          mDirtyFlags |= 1;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SimpleItemAdapter.SimpleItem Model = mModel;
    java.lang.String modelData = null;
    LiveData<Boolean> modelSelectedState = null;
    java.lang.Boolean androidxLifecycleLiveDataCurrentValue = null;
    boolean value = false;

    // For example, a new model sets bit 2: 2 & 11 enters here and 2 & 10 re-reads the text, so
    // both the selected state and the text are refreshed from the new model.
    if ((dirtyFlags & 11) != 0) {
      if ((dirtyFlags & 10) != 0) {
        if (Model != null) {
          // read model.data
          modelData = Model.getData().getItemText();
        }
      }
      if (Model != null) {
        // read model.selectedState
        modelSelectedState = Model.getSelectedState();
      }
      // Ties slot 0 to the current model's LiveData; with a null model it is given null.
      updateLiveDataRegistration(0, modelSelectedState);

      if (modelSelectedState != null) {
        // read model.selectedState.getValue()
        androidxLifecycleLiveDataCurrentValue = modelSelectedState.getValue();
      }

      // read safeUnbox(model.selectedState.getValue())
      value = ViewDataBinding.safeUnbox(androidxLifecycleLiveDataCurrentValue);
    }
    // batch finished
    if ((dirtyFlags & 11) != 0) {
      ViewBindingAdapterKt.setSelectedState(this.mboundView0, value);
    }
    if ((dirtyFlags & 8) != 0) {
      ViewBindingAdapterKt.setClickCallback(this.mboundView0, mCallback10);
      TextStyleKt.applyH5BodyMediumRegular(this.mboundView1, true);
    }
    if ((dirtyFlags & 10) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, modelData);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onClick(int callbackArg_0, View v) {
    // The callback id is not checked because this binding has a single callback; a null listener
    // drops the tap.
    SimpleItemAdapter.SimpleItemViewHolder listener = mListener;
    if (listener != null) {
      listener.handleItemClick();
    }
  }
}
