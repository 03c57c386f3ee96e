package app.pelrelor

import app.sequence.Service
import app.startup.StartupModule
import kama.KamaModule

/**
 * Registered as a startup module so the provider is configured with the default retry count.
 */
@Service(StartupModule::class)
class PelreLorModule : StartupModule {
    override fun module() = KamaModule.instance.configure { register(PelreLorProvider()) }
}
