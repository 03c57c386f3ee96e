package app.settings.provider

import ultron.setting.Supplier

/**
 * The generated settings class (AppSettingUltron) asks each default supplier to `provide()` its
 * value; that is the supplier's get().
 */
fun <T> Supplier<T>.provide(): T = get()
