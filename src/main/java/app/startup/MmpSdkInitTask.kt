/*
 * Configures MultiplatformService with the application, the log adapter, an event sender, the IO
 * executor dispatcher, an MMKV-backed storage factory and the debug flag turned off. It then
 * registers the modules of every ModuleProvider found by loadAll, dropping providers that return
 * null.
 */
package app.startup

import android.app.Application
import app.init.AppInitHook
import app.base.DebugFlag
import app.base.KvStorage
import app.base.KvStorageFactory
import app.base.MultiplatformService
import com.zalmevel.app.claymore.loadAll
import module.ModuleProvider

class MmpSdkInitTask : AppInitHook {

    override fun init(application: Application) {
        MultiplatformService.configure {
            this.application = application
            this.logger = LogDelegate()
            this.eventSender = EventSenderImpl()
            this.ioDispatcher = ExecutorDispatcher()
            this.kvStorageFactory = MmpRepoFactory()
            this.debugFlag = DebugFlag(false)
        }.registerModules(
            loadAll<ModuleProvider>().mapNotNull { it.getModule() }
        )
    }

    /**
     * Every repo name gets a new MmkvRepository, which opens the MMKV instance with that ID.
     */
    class MmpRepoFactory : KvStorageFactory {
        override fun create(repoName: String): KvStorage {
            return MmkvRepository(repoName)
        }

    }
}
