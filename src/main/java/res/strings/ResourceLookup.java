/*
 * Declares lookups of a string, a label or a presence check by integer id.
 */
package res.strings;

import org.jetbrains.annotations.NotNull;

public interface ResourceLookup {
    boolean hasString(int id);

    @NotNull
    String getLabel(int id);

    @NotNull
    String getString(int id);
}
