package app.settings.provider;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class OnlineDialogTagsProvider implements ultron.setting.Supplier<List<? extends String>> {
    @Override
    @NonNull
    public List<String> get() {
        // The default is a one-element list holding the key "mutil.OnlineDialog".
        return CollectionsKt.listOf("mutil.OnlineDialog");
    }
}
