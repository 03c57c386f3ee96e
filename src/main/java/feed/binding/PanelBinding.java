package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelneren.moss.business.feed.impl.R;

import feed.asset.folder.PanelViewModel;
import l.O_2;
import l.Q_2;
import V0.N_2;
import V0.c_2;
import V0.m_2;

/**
 * Binding for the panel layout, with one view model variable set by the concrete subclass.
 */
public abstract class PanelBinding extends N_2 {
  @O_2
  public final LinearLayout bottomLayout;

  @O_2
  public final LinearLayout topLayout;

  @c_2
  public PanelViewModel mViewModel;

  public PanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, LinearLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
  }

  /**
   * Implementations store the model; whether a rebind follows depends on the subclass.
   */
  public abstract void setViewModel(@Q_2 PanelViewModel viewModel);

  @Q_2
  public PanelViewModel getViewModel() {
    return mViewModel;
  }

  @O_2
  public static PanelBinding inflate(@O_2 LayoutInflater inflater) {
    // Uses the default binding component from m_2.i().
    return inflate(inflater, m_2.i());
  }

  @Deprecated
  @O_2
  public static PanelBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 Object bindingComponent) {
    // Inflates without a parent, so the caller attaches the root.
    return (PanelBinding) N_2.m0(inflater, R.layout.folder_action_dialog, null, false, bindingComponent);
  }

  @O_2
  public static PanelBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m_2.i());
  }

  @Deprecated
  @O_2
  public static PanelBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root,
      boolean attachToRoot, @Q_2 Object bindingComponent) {
    return (PanelBinding) N_2.m0(inflater, R.layout.folder_action_dialog, root, attachToRoot, bindingComponent);
  }

  public static PanelBinding bind(@O_2 View view) {
    return bind(view, m_2.i());
  }

  @Deprecated
  public static PanelBinding bind(@O_2 View view, @Q_2 Object bindingComponent) {
    // The view must come from the panel layout for this cast to hold.
    return (PanelBinding) N_2.q(bindingComponent, view, R.layout.folder_action_dialog);
  }
}
