package builtins

import adapter.classIdOf
import resolve.SpecialClassUtils
import model.ClassDescriptor2

/**
 * True only when SpecialClassUtils accepts the class and its fully qualified name is in
 * specialClassIds.
 */
fun BuiltIns.isSpecialBuiltInClass(classDescriptor: ClassDescriptor2): Boolean =
    SpecialClassUtils.isSpecialClass(classDescriptor)
            && classDescriptor.classIdOf()?.asSingleFqName() in specialClassIds
