/*
 * Function reference of arity zero whose invoke casts its receiver to BasePayForParkingFragment
 * and calls addPaymentMethod, throwing ClassCastException for any other receiver.
 */
package group.flowbird.mpp.fragments

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AddPaymentMethodReference(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, BasePayForParkingFragment::class.java, "addPaymentMethod", "addPaymentMethod()V", 0),
    Function0<Unit> {
    override fun invoke() { (this.receiver as BasePayForParkingFragment).addPaymentMethod() }
}
