/*
 * Defines the two payment account kinds, each tied to a CustomerCategory string and a title string
 * resource; toString and getTypeById convert to and from that string.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PaymentAccountType(private val typeId: String) : Parcelable {

	PERSONAL(CustomerCategory.PERSONAL.toString()) {
		@get:StringRes
		override val titleId: Int = R.string.text_payment_account_personal
	},
	BUSINESS(CustomerCategory.BUSINESS.toString()) {
		@get:StringRes
		override val titleId: Int = R.string.text_payment_account_business
	};

	abstract val titleId: Int

	companion object {
		/**
		 * Matching ignores case, so "business" gives BUSINESS; a null or unknown id falls back to
		 * PERSONAL.
		 */
		fun getTypeById(typeId: String?) =
			values().find { it.typeId.equals(typeId, true) } ?: PERSONAL
	}

	override fun toString() = typeId
}
