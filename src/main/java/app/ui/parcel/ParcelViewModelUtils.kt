/*
 * Collects inline helpers for reading a view model store from a lazy owner, formatting a float
 * with a unit, mixing a color into a hash and reading parcelables into a list.
 */
package app.ui.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Intrinsics

object ParcelViewModelUtils {

    inline fun getViewModelStore(owner: Lazy<ViewModelStoreOwner>, expressionName: String): ViewModelStore {
        // Reading value forces the lazy owner to initialize on first use.
        val viewModelStore = owner.value.viewModelStore
        Intrinsics.checkNotNullExpressionValue(viewModelStore, expressionName)
        return viewModelStore
    }

    inline fun appendFloat(sb: StringBuilder, v: Float, unit: String): String {
        sb.append(v)
        sb.append(unit)
        return sb.toString()
    }

    inline fun hashColor(color: Color, a: Int, b: Int): Int {
        return (a + color.hashCode()) * b
    }

    inline fun <T> readIntoList(creator: Parcelable.Creator<out Parcelable>, parcel: Parcel, list: ArrayList<T?>, index: Int, step: Int): Int {
        list.add(creator.createFromParcel(parcel) as T)
        // Returns index + step so a loop can advance its counter in the same call, e.g. 3 and 1
        // give 4.
        return index + step
    }
}
