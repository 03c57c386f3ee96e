package config

/** The settings manager's name for a config category's [ConfigSource]. */
typealias SettingsConfig = ConfigSource
