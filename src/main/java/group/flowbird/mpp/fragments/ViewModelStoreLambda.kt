/*
 * Zero-argument function that yields a ViewModelStore by passing the lazy owner and the label
 * "owner.viewModelStore" to ParcelViewModelUtils.getViewModelStore; it caches nothing itself.
 */
package group.flowbird.mpp.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.parcel.ParcelViewModelUtils
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(private val lazyOwner: Lazy<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ParcelViewModelUtils.getViewModelStore(lazyOwner, "owner.viewModelStore")
    }
}
