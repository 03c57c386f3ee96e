/*
 * Gathers startup hooks from the first CreditCombo service and from every AppInitHook service,
 * then runs them when the application is created. Each hook's initSync runs in list order on the
 * calling thread. After that, each initAsync runs in its own child coroutine on
 * AppDispatchers.cpu. Finally, onFirstActivityCreated runs once, when the first activity is
 * created.
 */
package app.init

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.sequence.ClaymoreServiceLoader
import app.executor2.AppDispatchers
import credit.CreditCombo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lifecycle.ActivityLifecycleListener
import app.util.isMainProcess

class ApplicationHook {
    private var initializers: List<AppInitHook>

    init {
        val hooks = ClaymoreServiceLoader.loadFirst(CreditCombo::class.java).hooks().toMutableList()
        hooks.addAll(
            ClaymoreServiceLoader.loadAll(AppInitHook::class.java).asSequence()
                .toList()
        )
        // CreditCombo hooks stay at the front of the list, so they run before the hooks that were
        // loaded as services.
        initializers = hooks
    }

    fun onApplicationCreate(application: Application) {
        // Outside the main process, only hooks whose isEnabled returns true are kept. In the main
        // process every hook runs.
        if (!isMainProcess()) {
            initializers = initializers.filter { it.isEnabled() }.toMutableList()
        }

        for (extra in initializers) {
            extra.initSync(application)
        }

        // The async inits start only after every initSync has returned, and they then run
        // concurrently with no set order between them.
        CoroutineScope(AppDispatchers.fastMain).launch {
            initializers.forEach {
                launch(AppDispatchers.cpu) {
                    it.initAsync(application)
                }
            }
        }

        // 首个 Activity 创建时注销回调，并通知各初始化项
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleListener {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                application.unregisterActivityLifecycleCallbacks(this)
                initializers.forEach {
                    it.onFirstActivityCreated(application)
                }
            }
        })
    }
}
