package group.flowbird.mpp.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * A non-null extrasProducer result wins even over the owner's defaults. If the producer is absent
 * or returns null, resolution falls through, and invoke never returns null.
 */
class CreationExtrasLambda(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
        // 1. Check if extrasProducer is provided and use its result if available.
            ?: lazyOwner.value.let { (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras }
            // 2. If not, attempt to retrieve default extras from the ViewModelStoreOwner if it implements
            //    HasDefaultViewModelProviderFactory.
            ?: CreationExtras.Empty

        // 3. If neither source yields extras, return CreationExtras.Empty.
    }
}
