package app.settings.provider;

import nullness.NonNull;

import java.util.List;

import collections.EmptyLists;

public final class OnlineDialogTagsProvider implements ultron.setting.Supplier<List<? extends String>> {
    @Override
    @NonNull
    public List<String> get() {
        // The default is the list EmptyLists builds for the key "mutil.OnlineDialog".
        return EmptyLists.keyedList("mutil.OnlineDialog");
    }
}
