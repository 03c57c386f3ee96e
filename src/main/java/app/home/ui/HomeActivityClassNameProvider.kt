/*
 * Provides HomeActivity's fully qualified class name as a ClassNameProvider, declared as a service
 * of that type.
 */
package app.home.ui

import app.navigation.ClassNameProvider
import app.sequence.Service
import com.pelneren.moss.business.home.impl.ui.HomeActivity

@Service(ClassNameProvider::class)
class HomeActivityClassNameProvider : ClassNameProvider {
    /**
     * Java binary name, so nested classes would use '$' separators.
     */
    override val activityClassName = HomeActivity::class.java.name
}
