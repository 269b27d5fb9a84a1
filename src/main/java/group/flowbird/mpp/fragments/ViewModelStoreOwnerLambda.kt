/*
 * Wraps a producer as a zero-argument ViewModelStoreOwner function; each invoke calls
 * ownerProducer again, so any reuse of the owner depends on the producer.
 */
package group.flowbird.mpp.fragments

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerLambda(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Lambda<ViewModelStoreOwner>(0),
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
