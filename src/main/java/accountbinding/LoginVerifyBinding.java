/*
 * A binding for the sign-in check page with no variables, no observed fields and no bound views,
 * so every override reports that there is nothing to set or redraw.
 */
package accountbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of account_verify_fragment (root tagged "layout/account_verify_fragment_0"): the page
 * only hosts the sign-in check, so it binds no variables.
 */
public class LoginVerifyBinding extends ViewDataBinding {

    public LoginVerifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are registered, since the layout binds no expressions.
        super(bindingComponent, root, 0);
        root.setTag(null);
    }

    @NonNull
    public static LoginVerifyBinding bind(@NonNull View view) {
        // Builds the binding straight on the view, with no layout-tag check and no binding
        // component.
        return new LoginVerifyBinding(null, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // False tells the caller that this binding has no variable for any id.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
