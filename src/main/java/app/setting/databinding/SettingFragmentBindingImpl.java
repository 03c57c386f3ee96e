/*
 * Drives the settings screen. It turns the state object's floating-info flag, its
 * floatingInfoLiveData value and its second contact email into the toggle's checked state, the
 * avatar's visibility and the summary text, and it routes nine clickable views to methods on the
 * fragment. Setters and LiveData changes set dirty bits (1 LiveData value, 2 state, 4 fragment, 8
 * full rebind) and request a rebind. executeBindings takes and clears the bits, then runs only the
 * view updates whose mask they hit. The fragment is read only when a click arrives, so setting it
 * alone updates no view.
 */
package app.setting.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;
import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.business.setting.impl.ui.SettingFragment;
import binding.BR;
import app.setting.callback.BindingClickListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import util.VisibilityUtils;

public class SettingFragmentBindingImpl extends SettingFragmentBinding implements BindingClickListener.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The header, scroll view and footer are found by their view ids and go into slots 21, 20 and
    // 22 of the 23-slot bindings array; the other slots come from views the layout marks for
    // binding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_view, 20);
    sViewsWithIds.put(R.id.header, 21);
    sViewsWithIds.put(R.id.footer, 22);
  }

  @NonNull
  public final ConstraintLayout mboundView0;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final LinearLayout row1;
  @NonNull
  public final TextView value1;
  @NonNull
  public final TextView hint1;
  @NonNull
  public final LinearLayout row2;
  @NonNull
  public final TextView value2;
  @NonNull
  public final LinearLayout row3;
  @NonNull
  public final TextView value3;
  @NonNull
  public final TextView label3;
  @NonNull
  public final TextView label1;
  @NonNull
  public final LinearLayout row4;
  @NonNull
  public final TextView value4;
  @NonNull
  public final LinearLayout row5;
  @NonNull
  public final TextView value5;
  @NonNull
  public final TextView summary;
  @NonNull
  public final LinearLayout row6;
  @Nullable
  public final BindingCallback mCallback10;
  @Nullable
  public final BindingCallback mCallback11;
  @Nullable
  public final BindingCallback mCallback12;
  @Nullable
  public final BindingCallback mCallback13;
  @Nullable
  public final BindingCallback mCallback14;
  @Nullable
  public final BindingCallback mCallback15;
  @Nullable
  public final BindingCallback mCallback16;
  @Nullable
  public final BindingCallback mCallback17;
  @Nullable
  public final BindingCallback mCallback18;
  public long mDirtyFlags = -1L;

  public SettingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  public SettingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 gives the base class one observed-field slot, slot 0, which executeBindings ties to
    // floatingInfoLiveData; the superclass stores the six shared views.
    super(bindingComponent, root, 1,
        (android.widget.ImageView) bindings[1], (android.widget.LinearLayout) bindings[21],
        (android.widget.ImageView) bindings[3],
        (androidx.appcompat.widget.SwitchCompat) bindings[14],
        (androidx.core.widget.NestedScrollView) bindings[20],
        (android.widget.LinearLayout) bindings[22]
    );
    // Clearing the tags, here and below, removes the binding markers that mapBindings used,
    // leaving the views' tags free.
    this.backButton.setTag(null);
    this.avatar.setTag(null);
    this.toggle.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText = (TextView) bindings[10];
    this.titleText.setTag(null);
    this.row1 = (LinearLayout) bindings[11];
    this.row1.setTag(null);
    this.value1 = (TextView) bindings[12];
    this.value1.setTag(null);
    this.hint1 = (TextView) bindings[13];
    this.hint1.setTag(null);
    this.row2 = (LinearLayout) bindings[15];
    this.row2.setTag(null);
    this.value2 = (TextView) bindings[16];
    this.value2.setTag(null);
    this.row3 = (LinearLayout) bindings[17];
    this.row3.setTag(null);
    this.value3 = (TextView) bindings[18];
    this.value3.setTag(null);
    this.label3 = (TextView) bindings[19];
    this.label3.setTag(null);
    this.label1 = (TextView) bindings[2];
    this.label1.setTag(null);
    this.row4 = (LinearLayout) bindings[4];
    this.row4.setTag(null);
    this.value4 = (TextView) bindings[5];
    this.value4.setTag(null);
    this.row5 = (LinearLayout) bindings[6];
    this.row5.setTag(null);
    this.value5 = (TextView) bindings[7];
    this.value5.setTag(null);
    this.summary = (TextView) bindings[8];
    this.summary.setTag(null);
    this.row6 = (LinearLayout) bindings[9];
    this.row6.setTag(null);
    setRootTag(root);
    // listeners
    mCallback10 = new BindingClickListener(this, 8);
    mCallback11 = new BindingClickListener(this, 6);
    mCallback12 = new BindingClickListener(this, 4);
    mCallback13 = new BindingClickListener(this, 2);
    mCallback14 = new BindingClickListener(this, 3);
    mCallback15 = new BindingClickListener(this, 9);
    mCallback16 = new BindingClickListener(this, 7);
    mCallback17 = new BindingClickListener(this, 5);
    mCallback18 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Resets the flags to bit 8 alone; masks 11 and 10 both include 8, so a full rebind also
      // re-reads the state.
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
    // The fragment is registered under BR.listener, and setViewModel notifies that same id.
    if (BR.state == variableId) {
      setState((SettingFragment.SettingViewModel) variable);
    } else if (BR.listener == variableId) {
      setViewModel((SettingFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setState(@Nullable SettingFragment.SettingViewModel State) {
    this.mState = State;
    synchronized (this) {
      mDirtyFlags |= 2;
    }
    notifyPropertyChanged(BR.state);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable SettingFragment ViewModel) {
    this.mViewModel = ViewModel;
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
        // Slot 0 is the only observed field; any other slot is reported as unhandled.
        return onChangeLiveData((MutableLiveData<Boolean>) object, fieldId);
      }
    }
    return false;
  }

  public final boolean onChangeLiveData(MutableLiveData<Boolean> LiveData, int fieldId) {
    switch (fieldId) {
      // Marks bit 1 so that only the toggle, whose mask 11 includes it, is refreshed on the next
      // pass; returning true tells the base class a rebind is needed.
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
      // Copying and zeroing the flags under the lock means a change that arrives while bindings
      // run sets its bit again and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SettingFragment.SettingViewModel State = mState;
    java.lang.String stateContactEmail2 = null;
    boolean stateIsFloatingInfoOn = false;
    LiveData<Boolean> stateFloatingInfoLiveData = null;
    java.lang.Boolean androidxLifecycleLiveDataCurrentValue = null;
    boolean value = false;

    // Mask 11 (1|2|8) covers a LiveData change, a new state or a full rebind. For example, a
    // LiveData change alone gives flags 1: 1 & 11 enters here, but 1 & 10 is zero, so the flag and
    // email are not read and the avatar and summary stay untouched.
    if ((dirtyFlags & 11) != 0) {
      if ((dirtyFlags & 10) != 0) {
        if (State != null) {
          // read state.isFloatingInfoOn()
          stateIsFloatingInfoOn = State.isFloatingInfoOn();
          // read state.contactEmail2
          stateContactEmail2 = State.getContactEmail2();
        }
      }
      // The LiveData is fetched again even for bit 1 alone, because the local variables start
      // empty on each pass.
      if (State != null) {
        // read state.floatingInfoLiveData
        stateFloatingInfoLiveData = State.getFloatingInfoLiveData();
      }
      // Points observed slot 0 at the current state's LiveData, so value changes on it come back
      // through onFieldChange as bit 1.
      updateLiveDataRegistration(0, stateFloatingInfoLiveData);

      if (stateFloatingInfoLiveData != null) {
        // read state.floatingInfoLiveData.getValue()
        androidxLifecycleLiveDataCurrentValue = stateFloatingInfoLiveData.getValue();
      }

      // read safeUnbox(state.floatingInfoLiveData.getValue())
      value = ViewDataBinding.safeUnbox(androidxLifecycleLiveDataCurrentValue);
    }
    // batch finished
    if ((dirtyFlags & 11) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.toggle, value);
    }
    // Mask 10 (2|8) applies the flag and email taken from the state; with a null state the avatar
    // gets toVisibility(false) and the summary gets null text.
    if ((dirtyFlags & 10) != 0) {
      this.avatar.setVisibility(VisibilityUtils.toVisibility(stateIsFloatingInfoOn));
      TextViewBindingAdapter.setText(this.summary, stateContactEmail2);
    }
    // Bit 8 only: the callbacks and text styles depend on no variable, so they are set once per
    // full rebind.
    if ((dirtyFlags & 8) != 0) {
      ViewBindingAdapterKt.setClickCallback(this.backButton, mCallback18);
      ViewBindingAdapterKt.setClickCallback(this.avatar, mCallback13);
      TextStyleKt.applyH4BodyLargeRegular(this.titleText, true);
      ViewBindingAdapterKt.setClickCallback(this.row1, mCallback11);
      TextStyleKt.applyH4BodyLargeRegular(this.value1, true);
      TextStyleKt.applyH4BodyLargeRegular(this.hint1, true);
      ViewBindingAdapterKt.setClickCallback(this.row2, mCallback16);
      TextStyleKt.applyH4BodyLargeRegular(this.value2, true);
      ViewBindingAdapterKt.setClickCallback(this.row3, mCallback10);
      TextStyleKt.applyH4BodyLargeRegular(this.value3, true);
      // label3 is the clickable view for id 9 (onLogoutClicked), while row3 itself carries id 8.
      ViewBindingAdapterKt.setClickCallback(this.label3, mCallback15);
      TextStyleKt.applyH4BodyLargeRegular(this.label3, true);
      TextStyleKt.applyH3HeadlineMedium(this.label1, true);
      ViewBindingAdapterKt.setClickCallback(this.row4, mCallback14);
      TextStyleKt.applyH4BodyLargeRegular(this.value4, true);
      ViewBindingAdapterKt.setClickCallback(this.row5, mCallback12);
      TextStyleKt.applyH4BodyLargeRegular(this.value5, true);
      TextStyleKt.applyH7BodyXSmallRegular(this.summary, true);
      ViewBindingAdapterKt.setClickCallback(this.row6, mCallback17);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onClick(int callbackArg_0, View v) {
    // Every case reads mViewModel fresh and skips the call when it is null, so taps before
    // setViewModel do nothing; ids outside 1 to 9 match no case.
    switch (callbackArg_0) {
      // Id 1 comes from the back button and calls logout(), which is a different method from the
      // onLogoutClicked of id 9.
      case 1: {
        SettingFragment viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.logout();
        }
        break;
      }
      case 2: {
        SettingFragment viewModel1 = mViewModel;
        if (viewModel1 != null) {
          viewModel1.onCreatorClicked();
        }
        break;
      }
      case 3: {
        SettingFragment viewModel2 = mViewModel;
        if (viewModel2 != null) {
          viewModel2.onAccountClicked();
        }
        break;
      }
      case 4: {
        SettingFragment viewModel3 = mViewModel;
        if (viewModel3 != null) {
          viewModel3.onContactClicked();
        }
        break;
      }
      case 5: {
        SettingFragment viewModel4 = mViewModel;
        if (viewModel4 != null) {
          viewModel4.onAboutClicked();
        }
        break;
      }
      case 6: {
        SettingFragment viewModel5 = mViewModel;
        if (viewModel5 != null) {
          viewModel5.onFeedbackClicked();
        }
        break;
      }
      case 7: {
        SettingFragment viewModel6 = mViewModel;
        if (viewModel6 != null) {
          viewModel6.onTutorialClicked();
        }
        break;
      }
      case 8: {
        SettingFragment viewModel7 = mViewModel;
        if (viewModel7 != null) {
          viewModel7.onApiSubmitClicked();
        }
        break;
      }
      case 9: {
        SettingFragment viewModel8 = mViewModel;
        if (viewModel8 != null) {
          viewModel8.onLogoutClicked();
        }
        break;
      }
    }
  }
}
