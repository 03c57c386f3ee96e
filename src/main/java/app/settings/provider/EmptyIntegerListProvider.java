/*
 * Settings supplier returning a new, mutable, empty ArrayList of integers on every call, so
 * callers may add to it.
 */
package app.settings.provider;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class EmptyIntegerListProvider implements ultron.setting.Supplier<List<? extends Integer>> {
    @Override
    @NonNull
    public List<Integer> get() {
        return new ArrayList<>();
    }
}
