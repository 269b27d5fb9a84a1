/*
 * Carries the picker's progress angle through view state saving: the parent View state is written
 * first, then one float, and CREATOR reads them back in that order.
 */
package group.flowbird.mpp.views.circlePicker

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import kotlin.jvm.JvmField

class CircularViewSaveState : View.BaseSavedState {

    var currentProgressAngle: Float = 0f

    constructor(superState: Parcelable?) : super(superState)

    constructor(source: Parcel?) : super(source) {
        // A null parcel yields NaN, not 0, so a missing angle can be told apart from a real zero
        // angle.
        currentProgressAngle = source?.readFloat() ?: Float.NaN
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeFloat(currentProgressAngle)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, as Parcelable requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CircularViewSaveState> = object : Parcelable.Creator<CircularViewSaveState> {
            override fun createFromParcel(source: Parcel): CircularViewSaveState {
                return CircularViewSaveState(source)
            }

            override fun newArray(size: Int): Array<CircularViewSaveState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
