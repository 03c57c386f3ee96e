package app.settings.provider;

import config.bean.OfflineConfig;

import androidx.annotation.NonNull;

public final class DefaultFlagProvider implements ultron.setting.Supplier<OfflineConfig> {
    @Override
    @NonNull
    public OfflineConfig get() {
        // New instance per call, with every field at its default.
        return new OfflineConfig();
    }
}
