package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelneren.moss.business.feed.impl.R;

import l.O_2;
import l.Q_2;
import t2.b_2;
import t2.c_2;

/**
 * View binding for refresh_list; the root FrameLayout also acts as the empty container.
 */
public final class RefreshListBinding implements b_2 {
  @O_2
  public final FrameLayout rootView;

  @O_2
  public final FrameLayout emptyContainer;

  @O_2
  public final RecyclerView recyclerView;

  @O_2
  public final SmartRefreshLayout refreshLayout;

  public RefreshListBinding(@O_2 FrameLayout rootView, @O_2 RecyclerView recyclerView,
      @O_2 SmartRefreshLayout refreshLayout, @O_2 FrameLayout emptyContainer) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @O_2
  public FrameLayout n() {
    return rootView;
  }

  @O_2
  public static RefreshListBinding inflate(@O_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @O_2
  public static RefreshListBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind() runs against the bare root; attaching happens
    // separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @O_2
  public static RefreshListBinding bind(@O_2 View rootView) {
    int id;
    // Each required child is looked up in turn; the first missing one breaks out with its id,
    // which is then named in the exception.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) c_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) c_2.a(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast as the empty container, so both root and empty-container fields refer to
      // the same view.
      FrameLayout emptyContainer = (FrameLayout) rootView;

      return new RefreshListBinding(emptyContainer, recyclerView, refreshLayout,
          emptyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
