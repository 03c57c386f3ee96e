package app.settings.provider;

import nullness.NonNull;

import java.util.List;

import collections.EmptyLists;

public final class EmptyStringListProvider implements ultron.setting.Supplier<List<? extends String>> {
    @Override
    @NonNull
    public List<String> get() {
        // The setting's default is an empty list of strings.
        return EmptyLists.empty();
    }
}
