/*
 * Builds the views that show a credit card as a selectable payment method, plus a placeholder text
 * when no cards are available. `getPaymentMethodView` inflates an item layout and fills it from
 * the model: masked number, expiry date, an optional balance and a logo chosen by card type. Its
 * colours come from the activity's `uiParams`, and the item is clickable only when selection is
 * enabled. `getEmptyCardsLayout` builds a clickable, padded `TextView` showing the given title.
 */
package group.flowbird.transit.delegate

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import group.flowbird.transit.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.paymentAccount.PaymentAccountLogoProvider
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import java.util.Currency

class CreditCardViewUiBehavior : PurchaseViewUiBehavior {
    override fun getPaymentMethodView(
        activity: MainActivity,
        paymentMethodModel: PaymentMethodModel,
        isSelectEnabled: Boolean,
        onClickListener: View.OnClickListener
    ): View {
        // Inflated without a parent, so the layout's root layout params are not applied until the
        // caller attaches the view.
        var view =
            LayoutInflater.from(activity).inflate(R.layout.rv_item_need_activation, null, false)
        var nameCard = view.findViewById<TextView>(R.id.cardNumberPurchase)
        var expirationDateCard = view.findViewById<TextView>(R.id.expirationDateCard)
        var imageFlagCard = view.findViewById<AppCompatImageView>(R.id.imageCardCc)
        var balanceTextView = view.findViewById<TextView>(R.id.balanceText)
        // The view with id `chevron` acts as the selection indicator, shown or hidden below.
        var greenCheck = view.findViewById<View>(R.id.chevron) as AppCompatImageView

        nameCard.setTextColor(activity.uiParams.primary100)
        nameCard.text = paymentMethodModel.data.displayMaskedPAN

        expirationDateCard.setTextColor(activity.uiParams.black100)
        expirationDateCard.text = paymentMethodModel.data.expiryDate

        val balance = paymentMethodModel.data.balance?.toString()
        // The currency code is resolved through `Currency.getInstance`, which needs a valid ISO
        // 4217 code.
        val currency = paymentMethodModel.data.currency?.let { Currency.getInstance(it) }
        // The balance row is filled only when both balance and currency are present; otherwise its
        // visibility stays as the layout defines it.
        if (balance != null && currency != null) {
            balanceTextView.visibility = View.VISIBLE
            balanceTextView.applyTextColor(activity.uiParams.accent100)
            balance.isNotNullOrEmpty()
            balanceTextView.text = ParkeonUtils.adaptCurrencyPositionToSymbol(balance, currency)
        }

        imageFlagCard.setImageDrawable(
            AppCompatResources.getDrawable(
                activity,
                PaymentAccountLogoProvider.getPSPLogoRes(paymentMethodModel.data.cardType)
            )
        )

        // A disabled item gets no click listener, so tapping it does nothing.
        if (isSelectEnabled) {
            view.isEnabled = true
            greenCheck.visibility = View.VISIBLE
            view.setOnClickListener(onClickListener)
        } else {
            greenCheck.visibility = View.GONE
            view.isEnabled = false
        }
        return view
    }

    override fun getEmptyCardsLayout(
        context: Context,
        title: String,
        uiParams: UiParams,
        onClickListener: View.OnClickListener,
    ): TextView {
        return TextView(context).apply {
            // `getDimension` returns pixels, and dividing by `density` scales the value back
            // before it is applied as SP. For example, a 16sp dimension at density 3 with font
            // scale 1 gives 48px / 3 = 16, which is then set as 16sp.
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                (context.resources.getDimension(R.dimen.text_size_medium_size) / context.resources.displayMetrics.density)
            )
            setTextColor(uiParams.black100)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The `marginLarge` dimension is used as padding on all four sides, truncated to whole
            // pixels.
            val margin = context.resources.getDimension(R.dimen.marginLarge).toInt()
            setPadding(margin, margin, margin, margin)
            text = title
            setOnClickListener(onClickListener)
        }
    }
}
