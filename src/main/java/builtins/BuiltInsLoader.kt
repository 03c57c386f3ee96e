/*
 * Declares how a package fragment provider for built-in declarations is created. At run time it
 * finds one implementation through ServiceLoader and shares it as a lazily built single instance.
 */
package builtins

import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.ClassDescriptorFactory
import app.descriptor.ClassMemberProvider
import app.descriptor.FunctionFilter
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider as MultiFactorInfoList
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as SubscribeObservable
import java.util.ServiceLoader

interface BuiltInsLoader {
    companion object {
        /**
         * In PUBLICATION mode, concurrent first callers may each run loadDefaultLoader, but only
         * the first stored result is returned from then on.
         */
        val instance: BuiltInsLoader by lazy(LazyThreadSafetyMode.PUBLICATION) { loadDefaultLoader() }

        private fun loadDefaultLoader(): BuiltInsLoader {
            val instances =
                ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)

            // When several implementations are registered, the first one the ServiceLoader
            // iterator yields wins. With none, error throws an IllegalStateException, which
            // escapes from the instance getter.
            return instances.firstOrNull()
                ?: error("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
        }
    }

    fun createPackageFragmentProvider(
        storageManager: StorageManager,
        module: SubscribeObservable,
        classDescriptorFactories: Iterable<ClassDescriptorFactory>,
        platformDependentDeclarationFilter: FunctionFilter,
        additionalClassPartsProvider: ClassMemberProvider,
        isAdditionalFeatureEnabled: Boolean
    ): MultiFactorInfoList
}
