/*
 * Settings supplier that builds a new ApmConfig on every call, so callers never share one
 * instance.
 */
package app.settings.provider;

import config.bean.ApmConfig;

import androidx.annotation.NonNull;

public final class DefaultStateProvider implements ultron.setting.Supplier<ApmConfig> {
    @Override
    @NonNull
    public ApmConfig get() {
        return new ApmConfig();
    }
}
