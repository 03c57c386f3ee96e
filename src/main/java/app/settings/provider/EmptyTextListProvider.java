/*
 * Default text list supplier that returns Kotlin's read-only emptyList, so callers get nothing to
 * iterate and cannot add entries.
 */
package app.settings.provider;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyTextListProvider implements ultron.setting.Supplier<List<? extends String>> {
    @Override
    @NonNull
    public List<String> get() {
        return CollectionsKt.emptyList();
    }
}
