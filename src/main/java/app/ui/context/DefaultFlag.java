/*
 * Flag implementation bound to Flag, whose enabled value is fixed at true.
 */
package app.ui.context;

import app.sequence.Binding;

@Binding(Flag.class)
public final class DefaultFlag implements Flag {

    public final boolean enabled = true;

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
