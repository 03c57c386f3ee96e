/*
 * Binds the feed list layout so that its RecyclerView shows the adapter supplied by the current
 * state. Three views are mapped: the refresh container at index 0, the RecyclerView at index 1,
 * and the empty container at index 2 through the id table. Dirty bit 1 marks a new state and bit 4
 * a full invalidation. executeBindings consumes these bits and sets the adapter when either is
 * present, while the view model is only stored.
 */
package feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.BR;
import app.feed2.FolderListFragment;
import app.list.ListAdapter;
import app.list.ListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelneren.moss.business.feed.impl.FeedIds;

public class FeedRefreshListBinding extends FeedListBinding2 {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Places the empty container at slot 2, where the constructor casts it to FrameLayout.
        viewsWithIds.put(FeedIds.FeedViewIds.emptyContainer, 2);
    }

    public long dirtyFlags;

    public FeedRefreshListBinding(@Nullable DataBindingComponent key, @NonNull View view) {
        this(key, view, ViewDataBinding.mapBindings(key, view, 3, includes, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // FolderListViewModel is read through its ListViewModel type, which is all the adapter
        // lookup needs.
        ListViewModel state = this.state;

        ListAdapter v = null;
        if ((dirtyFlags & 5) != 0) {
            // A null state yields a null adapter, which clears the RecyclerView's adapter.
            if (state != null) {
                v = state.getAdapter();
            }
        }

        if ((dirtyFlags & 5) != 0) {
            this.recyclerView.setAdapter(v);
        }
    }

    @Override
    public boolean onFieldChange(int topic, final Object data, final int flag) {
        return false;
    }

    public FeedRefreshListBinding(DataBindingComponent key, View view, Object[] data) {
        super(key, view, 0
                , (RecyclerView) data[1]
                , (SmartRefreshLayout) data[0]
                , (FrameLayout) data[2]
        );
        this.dirtyFlags = -1;

        // Clears the tags that mapBindings used to locate these views.
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int topic, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.state == topic) {
            setState((FolderListFragment.FolderListViewModel) variable);
        } else if (BR.model == topic) {
            setViewModel((FolderListFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(@Nullable FolderListFragment.FolderListViewModel state) {
        this.state = state;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FolderListFragment viewModel) {
        // Only stores the fragment. No dirty bit, notification or rebind follows, so changing it
        // redraws nothing.
        this.viewModel = viewModel;
    }

}
