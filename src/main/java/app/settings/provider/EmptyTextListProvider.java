package app.settings.provider;

import nullness.NonNull;

import java.util.List;

import collections.EmptyLists;

public final class EmptyTextListProvider implements ultron.setting.Supplier<List<? extends String>> {
    @Override
    @NonNull
    public List<String> get() {
        // The default is an empty list, as in EmptyStringListProvider.
        return EmptyLists.empty();
    }
}
