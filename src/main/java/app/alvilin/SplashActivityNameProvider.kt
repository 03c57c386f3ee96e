/*
 * Supplies the fully qualified class name of MainSplashActivity through its ActivityNameProvider
 * service registration.
 */
package app.alvilin

import app.launch.ActivityNameProvider
import app.sequence.Service
import com.pelneren.moss.app.MainSplashActivity

@Service(ActivityNameProvider::class)
class SplashActivityNameProvider : ActivityNameProvider {
    override fun getActivityName(): String = MainSplashActivity::class.java.name
}
