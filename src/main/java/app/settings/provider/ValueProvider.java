package app.settings.provider;

import network.NetworkType;

/**
 * Provides a value of type {@link NetworkType} for settings use.
 */
public interface ValueProvider extends ultron.setting.Supplier<NetworkType> {
}
