/*
 * Binds the asset feed's filter bar and list: four filter labels, a panel layout, and the
 * inherited RecyclerView, SmartRefreshLayout and page-state container. AssetFeedModel supplies the
 * adapter, the select-dialog mode and a filter-type LiveData. AssetFeedFragment supplies the
 * template switch and receives label taps as selectFilterType calls. Setters and LiveData
 * callbacks only set dirty bits and request a rebind; executeBindings then updates just the views
 * whose bits are set.
 */
package feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.feed.BR;
import app.list.ListAdapter;
import util.VisibilityUtils;
import ui.listener.ClickListener;
import com.pelneren.moss.business.feed.impl.R;
import feed.asset.AssetFeedFragment;
import feed.asset.AssetFeedModel;
import feed.asset.FilterType;
import androidx.databinding.ViewDataBinding;

public class FeedFilterBinding extends RecyclerRefreshBinding implements ClickListener.ClickHandler {

  @androidx.annotation.Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
  @androidx.annotation.Nullable
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // These two views carry ids but no binding tags, so mapBindings fills slots 7 and 8 from this
    // table; the tagged views occupy slots 0 through 6.
    viewsWithIds.put(R.id.refresh_layout, 7);
    viewsWithIds.put(R.id.page_state_container, 8);
  }

  /**
   * root is slot 0 and rootLayout slot 1; only rootLayout's visibility is bound, to the inverse of
   * select-dialog mode.
   */
  @androidx.annotation.NonNull
  public final LinearLayout root;

  @androidx.annotation.NonNull
  public final LinearLayout rootLayout;

  @androidx.annotation.NonNull
  public final TextView allLabel;
  @androidx.annotation.NonNull
  public final TextView videoLabel;
  @androidx.annotation.NonNull
  public final TextView imageLabel;
  @androidx.annotation.NonNull
  public final TextView templateLabel;
  /**
   * Created once with ids 1 to 4 in the constructor and attached only on the full bind; each id
   * selects one FilterType in onItemClick.
   */
  @androidx.annotation.Nullable
  public final BindingCallback allClickListener;
  @androidx.annotation.Nullable
  public final BindingCallback imageClickListener;
  @androidx.annotation.Nullable
  public final BindingCallback templateClickListener;
  @androidx.annotation.Nullable
  public final BindingCallback videoClickListener;
  /**
   * Bits: 0x1 filter-type LiveData changed, 0x2 list model set, 0x4 fragment handler set, 0x8
   * first full bind; 0x10 and 0x20 are only set in a local copy during u(). Starting at -1 keeps
   * hasPendingBindings() true until the first u() clears it.
   */
  public long dirtyFlags = -1L;

  public FeedFilterBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent component, @androidx.annotation.NonNull View view) {
    // Nine slots: tagged views 0 to 6 plus the two id-only views, which go to the superclass along
    // with the RecyclerView at slot 6.
    this(component, view, ViewDataBinding.mapBindings(
        component, view, 9, includes, viewsWithIds));
  }

  public FeedFilterBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
    // The 1 is the number of observed local fields; slot 0 is the filter-type LiveData registered
    // in executeBindings.
    super(component, view, 1
        , (RecyclerView) objects[6]
        , (SmartRefreshLayout) objects[7]
        , (FrameLayout) objects[8]
    );
    this.root = (LinearLayout) objects[0];
    this.root.setTag(null);
    this.rootLayout = (LinearLayout) objects[1];
    this.rootLayout.setTag(null);
    this.allLabel = (TextView) objects[2];
    this.allLabel.setTag(null);
    this.videoLabel = (TextView) objects[3];
    this.videoLabel.setTag(null);
    this.imageLabel = (TextView) objects[4];
    this.imageLabel.setTag(null);
    this.templateLabel = (TextView) objects[5];
    this.templateLabel.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(view);
    this.allClickListener = new ClickListener(this, 1);
    this.imageClickListener = new ClickListener(this, 3);
    this.templateClickListener = new ClickListener(this, 4);
    this.videoClickListener = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Replacing rather than OR-ing leaves only the full-bind bit, which every mask in
    // executeBindings includes, so every view is refreshed on the next pass.
    synchronized(this) {
        this.dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
      boolean x = true;
      // BR.viewModel routes to the list model and BR.handler to the fragment; any other id returns
      // false without touching state.
      if (!(BR.viewModel == variableId)) {
          if (!(BR.handler == variableId)) {
              x = false;
          } else  {
              setRefreshViewModel((AssetFeedFragment) variable);
          }
      } else            {
          setListViewModel((AssetFeedModel) variable);
      }
      return x;
  }

  @Override
  public void setListViewModel(@androidx.annotation.Nullable AssetFeedModel ListViewModel) {
      // Bit 0x2 makes the next pass re-read the adapter, dialog mode and filter-type LiveData, and
      // re-register the observer on the new model's LiveData.
      this.listViewModel = ListViewModel;
      synchronized(this) {
          this.dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
  }

  @Override
  public void setRefreshViewModel(@androidx.annotation.Nullable AssetFeedFragment RefreshViewModel) {
      // Bit 0x4 re-reads isTemplateEnabled for the template label's visibility; click handling
      // reads this field directly at tap time.
      this.refreshViewModel = RefreshViewModel;
      synchronized(this) {
          this.dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(BR.handler);
      super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only slot 0 is ever registered, so any other id is not a field of this binding.
      if (localFieldId != 0) {
          return false;
      }
      return onFilterTypeChanged((MutableLiveData<FilterType>) object, fieldId);
  }
  public final boolean onFilterTypeChanged(MutableLiveData<FilterType> ListViewModelfilterTypeLiveData, int fieldId) {
      boolean x = true;
      // LiveData observers report field id BR._all; returning true lets the data-binding base
      // schedule a rebind, and bit 0x1 limits that rebind to the label states.
      if (fieldId != BR._all) {
          return false;
      }
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      return x;
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
      // Ids match the listeners built in the constructor: 1 All, 2 Video, 3 Image, 4 Template. A
      // null fragment makes the tap a no-op.
      switch (sourceId) {
          case 1: {
              AssetFeedFragment RefreshViewModel = this.refreshViewModel;
              if (RefreshViewModel != null) {
                  RefreshViewModel.selectFilterType(FilterType.All);
              }
              break;
          }
          case 2: {
              AssetFeedFragment RefreshViewModel = this.refreshViewModel;
              if (RefreshViewModel != null) {
                  RefreshViewModel.selectFilterType(FilterType.Video);
              }
              break;
          }
          case 3: {
              AssetFeedFragment RefreshViewModel = this.refreshViewModel;
              if (RefreshViewModel != null) {
                  RefreshViewModel.selectFilterType(FilterType.Image);
              }
              break;
          }
          case 4: {
              AssetFeedFragment RefreshViewModel = this.refreshViewModel;
              if (RefreshViewModel != null) {
                  RefreshViewModel.selectFilterType(FilterType.Template);
              }
              break;
          }
      }
  }

  @Override
  public void executeBindings() {
      // Flags are taken and zeroed under the lock, so changes arriving mid-pass set fresh bits for
      // another pass rather than being dropped.
      long dirtyFlags = 0;
      synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
      }
      boolean viewModelIsSelectDialogMode = false;
      boolean ListViewModelValuePanelVisible = false;
      boolean ListViewModelFilterTypeLiveDataIsFilterImage = false;
      boolean ListViewModelFilterTypeLiveDataIsFilterTemplate = false;
      AssetFeedFragment RefreshViewModel = this.refreshViewModel;
      boolean viewModelValueAndroidDatabindingViewVALUES = false;
      boolean ListViewModelFilterTypeLiveDataIsFilterVideo = false;
      boolean ListViewModelFilterTypeLiveDataIsFilterAll = false;
      FilterType ListViewModelFilterTypeLiveDataValue = null;
      ListAdapter listviewModelAdapter = null;
      LiveData ListViewModelFilterTypeLiveData = null;
      AssetFeedModel ListViewModel = this.listViewModel;
      int androidDatabindingViewViewVISIBLE = 0;

      // 0xb combines full bind, model change and LiveData change. Example: a new filter value
      // alone gives flags 0x1, so this block re-reads the value and the labels' selected state
      // updates, while the 0xa panel and adapter work is skipped.
      if ((dirtyFlags & 0xbL) != 0) {
          if ((dirtyFlags & 0xaL) != 0) {
              if (ListViewModel != null) {
                  viewModelIsSelectDialogMode = ListViewModel.getSelectDialogMode();
                  listviewModelAdapter = ListViewModel.getAdapter();
              }
              // With no model, dialog mode stays false, so the panel shows and the adapter is set
              // to null.
              ListViewModelValuePanelVisible = !(viewModelIsSelectDialogMode);
          }

          if (ListViewModel != null) {
              ListViewModelFilterTypeLiveData = ListViewModel.getFilterType();
          }
          // Called even when the LiveData is null, so slot 0's observer moves to the current
          // model's LiveData or is removed.
          updateLiveDataRegistration(0, ListViewModelFilterTypeLiveData);

          if (ListViewModelFilterTypeLiveData != null) {
              ListViewModelFilterTypeLiveDataValue = (FilterType) ListViewModelFilterTypeLiveData.getValue();
          }
          // Reference comparisons on the enum; a null value leaves all four labels unselected.
          ListViewModelFilterTypeLiveDataIsFilterImage = (ListViewModelFilterTypeLiveDataValue)==(FilterType.Image);
          ListViewModelFilterTypeLiveDataIsFilterTemplate = (ListViewModelFilterTypeLiveDataValue)==(FilterType.Template);
          ListViewModelFilterTypeLiveDataIsFilterVideo = (ListViewModelFilterTypeLiveDataValue)==(FilterType.Video);
          ListViewModelFilterTypeLiveDataIsFilterAll = (ListViewModelFilterTypeLiveDataValue)==(FilterType.All);
      }

      // 0xc is full bind or fragment change. Visibility is 0 (View.VISIBLE) when templates are
      // enabled and 8 (View.GONE) otherwise, so a missing fragment hides the label.
      if ((dirtyFlags & 0xcL) != 0) {
          if (RefreshViewModel != null) {
              viewModelValueAndroidDatabindingViewVALUES = RefreshViewModel.isTemplateEnabled();
          }
          if ((dirtyFlags & 0xcL) != 0) {
              dirtyFlags |= viewModelValueAndroidDatabindingViewVALUES ? 32L : 16L;
          }
          androidDatabindingViewViewVISIBLE = viewModelValueAndroidDatabindingViewVALUES ? 0 : 8;
      }
      if ((dirtyFlags & 0xaL) != 0) {
          this.rootLayout.setVisibility(VisibilityUtils.toVisibility(ListViewModelValuePanelVisible));
          this.recyclerView.setAdapter(listviewModelAdapter);
      }
      if ((dirtyFlags & 0xbL) != 0) {
          ViewBindingAdapterKt.setSelectedState(this.allLabel, ListViewModelFilterTypeLiveDataIsFilterAll);
          ViewBindingAdapterKt.setSelectedState(this.videoLabel, ListViewModelFilterTypeLiveDataIsFilterVideo);
          ViewBindingAdapterKt.setSelectedState(this.imageLabel, ListViewModelFilterTypeLiveDataIsFilterImage);
          ViewBindingAdapterKt.setSelectedState(this.templateLabel, ListViewModelFilterTypeLiveDataIsFilterTemplate);
      }
      // Listeners never change, so they are attached only on the full bind.
      if ((dirtyFlags & 0x8L) != 0) {
          ViewBindingAdapterKt.setClickHandler(this.allLabel, this.allClickListener);
          ViewBindingAdapterKt.setClickHandler(this.videoLabel, this.videoClickListener);
          ViewBindingAdapterKt.setClickHandler(this.imageLabel, this.imageClickListener);
          ViewBindingAdapterKt.setClickHandler(this.templateLabel, this.templateClickListener);
      }
      if ((dirtyFlags & 0xcL) != 0) {
          this.templateLabel.setVisibility(androidDatabindingViewViewVISIBLE);
      }
  }

}
