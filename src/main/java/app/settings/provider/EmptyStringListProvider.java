/*
 * Settings supplier whose default string list is empty; Kotlin's emptyList is read-only, so adding
 * to it throws UnsupportedOperationException.
 */
package app.settings.provider;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyStringListProvider implements ultron.setting.Supplier<List<? extends String>> {
    @Override
    @NonNull
    public List<String> get() {
        return CollectionsKt.emptyList();
    }
}
