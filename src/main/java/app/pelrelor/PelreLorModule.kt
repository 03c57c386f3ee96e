/*
 * Registers a ModuleProvider whose module is configured with a PelreLorProvider as its service.
 */
package app.pelrelor

import app.sequence.Service
import module.ModuleProvider
import kama.KamaModule

@Service(ModuleProvider::class)
class PelreLorModule : ModuleProvider {
    override fun getModule() = KamaModule.configure { service = PelreLorProvider() }
}
