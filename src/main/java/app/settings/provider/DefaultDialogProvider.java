package app.settings.provider;

import config.bean.DiscordConfig;

import nullness.NonNull;

public final class DefaultDialogProvider implements ultron.setting.Supplier<DiscordConfig> {
    @Override
    @NonNull
    public DiscordConfig get() {
        // New instance per call; first flag false, nulls in the second and fourth fields.
        return new DiscordConfig(false, null, 3, null);
    }
}
