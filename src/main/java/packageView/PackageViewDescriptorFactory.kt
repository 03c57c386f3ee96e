/*
 * Defines how a package view is built from a module, a qualified name and a storage manager. It
 * supplies one ready-made implementation and a single shared ServiceKey under which such a factory
 * can be looked up.
 */
package packageView

import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability as ServiceKey
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl as ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl as PackageViewDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

interface PackageViewDescriptorFactory {
    fun createPackageView(module: ModuleDescriptor, fqName: FqName, storageManager: StorageManager): PackageViewDescriptor

    companion object Companion {
        /**
         * The key is created once with the companion, so every call to getFactoryKey returns this
         * same instance.
         */
        private val factoryKey: ServiceKey<PackageViewDescriptorFactory> = ServiceKey("PackageViewDescriptorFactory")

        fun getFactoryKey(): ServiceKey<PackageViewDescriptorFactory> {
            return factoryKey
        }
    }

    object DefaultFactory : PackageViewDescriptorFactory {

        /**
         * Adds no logic of its own and passes all three arguments unchanged to
         * PackageViewDescriptorImpl.
         */
        override fun createPackageView(module: ModuleDescriptor, fqName: FqName, storageManager: StorageManager): PackageViewDescriptor {
            return PackageViewDescriptorImpl(module, fqName, storageManager)
        }

    }

}
