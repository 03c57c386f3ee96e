package app.settings.provider;

import config.bean.ApmConfig;

import nullness.NonNull;

public final class DefaultStateProvider implements ultron.setting.Supplier<ApmConfig> {
    @Override
    @NonNull
    public ApmConfig get() {
        // Builds a new instance on every call, so callers never share one config.
        return new ApmConfig(false, 0, 0, 0, 0, 0, 63, null);
    }
}
