package builtins

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt.getClassId as classIdOf
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils as SpecialClassUtils
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassDescriptor2
import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping as BuiltIns

/**
 * True only when SpecialClassUtils finds the class a companion object and the id of the class
 * holding it is in classIds.
 */
fun BuiltIns.isSpecialBuiltInClass(classDescriptor: ClassDescriptor2): Boolean =
    SpecialClassUtils.isCompanionObject(classDescriptor)
            && classIdOf(classDescriptor)?.outerClassId in classIds
