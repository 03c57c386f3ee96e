package app.descriptor

import oi.e_2
import oi.i0_2
import app.descriptor.d_2

/**
 * Decides per class whether a function descriptor is kept.
 */
interface FunctionFilter {
    fun accept(classDescriptor: e_2, functionDescriptor: i0_2): Boolean

    object AcceptAll : FunctionFilter {
        override fun accept(classDescriptor: e_2, functionDescriptor: i0_2): Boolean {
            return true
        }
    }

    /**
     * Rejects functions whose annotations.T0(d_2.a()) is true.
     */
    object ExcludeAnnotated : FunctionFilter {
        override fun accept(classDescriptor: e_2, functionDescriptor: i0_2): Boolean {
            return !functionDescriptor.annotations.T0(d_2.a())
        }
    }
}
