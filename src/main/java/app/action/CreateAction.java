/*
 * A tab item whose key is always the fixed string "create", and whose login requirement is simply
 * the current value of the mutable enabled flag.
 */
package app.action;

import org.jetbrains.annotations.NotNull;

import app.action.TabContract.TabItem;

public final class CreateAction implements TabItem {
    @NotNull
    public final String action = "create";
    public boolean enabled;

    @Override
    public boolean isLoginRequired() {
        return enabled;
    }

    @Override
    @NotNull
    public String tabKey() {
        return action;
    }
}
