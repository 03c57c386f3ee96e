package app.settings.provider;

import config.bean.OfflineConfig;

import nullness.NonNull;

public final class DefaultFlagProvider implements ultron.setting.Supplier<OfflineConfig> {
    @Override
    @NonNull
    public OfflineConfig get() {
        // New instance per call; first flag false, 1 in the second field, null third.
        return new OfflineConfig(false, 1, null);
    }
}
