/*
 * Defines the views a purchase screen needs: a row for one payment method and a text view for when
 * no cards exist, each tied to a click listener.
 */
package group.flowbird.transit.delegate

import android.content.Context
import android.view.View
import android.widget.TextView
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

interface PurchaseViewUiBehavior {
    fun getPaymentMethodView(activity: MainActivity, paymentMethodModel: PaymentMethodModel, isSelectEnabled: Boolean = true, onClickListener: View.OnClickListener): View
    fun getEmptyCardsLayout(context: Context, title: String, uiParams: UiParams, onClickListener: View.OnClickListener): TextView
}
