package app.settings.provider;

import config.bean.DiscordConfig;

import androidx.annotation.NonNull;

public final class DefaultDialogProvider implements ultron.setting.Supplier<DiscordConfig> {
    @Override
    @NonNull
    public DiscordConfig get() {
        // New instance per call, with every field at its default (disabled, no link).
        return new DiscordConfig();
    }
}
