/*
 * Binding implementation that connects the privacy dialog's views to a DialogHelper. The
 * constructor maps five views, creates two ClickHandler listeners with source ids 1 and 2, and
 * marks every binding dirty. executeBindings takes and clears the dirty flags under the lock. When
 * the full-rebind bit is set, it attaches the disagree listener to firstTextView and the agree
 * listener to secondTextView, and sets font weight 500 on two views. Clicks return through
 * onItemClick, which calls onAgree or onDisagree on the current user.
 */
package privacydialog;

import listener.ClickHandler;

import com.pelneren.moss.app.DialogHelper;
import com.pelneren.moss.common.uikit.UiKitTextWeight;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ai.hailuo.video.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PrivacyDialogBindingImpl extends PrivacyDialogBinding implements ClickHandler.ClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // privacyContentTv has no binding expression but is mapped so it lands at bindings index 4,
    // which becomes thirdTextView.
    sViewsWithIds.put(R.id.privacyContentTv, 4);
  }

  @NonNull
  public final CardView cardView;

  @Nullable
  public final View.OnClickListener agreeClickListener;

  @Nullable
  public final View.OnClickListener disagreeClickListener;

  /**
   * Bit 0x1 marks a user change and bit 0x2 a full rebind; executeBindings resets the value to 0.
   */
  public long dirtyFlags;

  public PrivacyDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public PrivacyDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Index order differs from field order: bindings 3, 2, 4 and 1 become first, second, third and
    // fourth TextView.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1]
        );
    this.dirtyFlags = -1L;
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.firstTextView.setTag(null);
    this.secondTextView.setTag(null);
    this.fourthTextView.setTag(null);
    setRootTag(root);
    // listeners
    this.agreeClickListener = new ClickHandler(this, 1);
    this.disagreeClickListener = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 0x2, the only bit executeBindings tests before reapplying listeners and font
      // weights.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId,
      @Nullable Object variable) {
    boolean variableSet = true;
    // 13 is the only variable id this binding accepts; any other id returns false, so callers can
    // see the variable was not set.
    if (13 == variableId) {
      setUser((DialogHelper) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUser(@Nullable DialogHelper User) {
    this.user = User;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // The 0x1 bit set above is never tested in executeBindings, so listeners are not reattached;
    // clicks read the user field at click time instead.
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Listeners and weights depend on nothing variable, so they are applied only on a full rebind
    // such as the one from the constructor.
    if ((dirtyFlags & 0x2L) != 0) {
      this.firstTextView.setOnClickListener(this.disagreeClickListener);
      this.secondTextView.setOnClickListener(this.agreeClickListener);
      UiKitTextWeight.setFontWeight(this.secondTextView, (int)500);
      UiKitTextWeight.setFontWeight(this.fourthTextView, (int)500);
    }
  }

  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // Copies the field once, so the null check and the call use the same value even if setUser
        // runs in between.
        DialogHelper user1 = user;
        if (user1 != null) {
          user1.onAgree();
        }
        break;
      }
      case 2: {
        DialogHelper user1 = user;
        if (user1 != null) {
          user1.onDisagree();
        }
        break;
      }
    }
  }
}
