/*
 * Drives the payment part of a purchase screen: the pay button and a container that holds a single
 * card view. PurchaseViewBehavior supplies data and tap handling, while PurchaseViewUiBehavior
 * builds the views. A fetch disables the button and shows a spinner; on success it shows either an
 * empty-cards layout or the payment method view, and on failure it clears the container and shows
 * an alert. A card result starts the fetch again with the returned method preselected.
 */
package group.flowbird.transit.delegate

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.transit.R

class PurchaseViewDelegate(
    private val abstractFragment: AbstractFragment,
    internal val purchaseViewBehavior: PurchaseViewBehavior,
    private val purchaseViewUiBehavior: PurchaseViewUiBehavior,
    private val lifecycle: Lifecycle,
    internal val onPay: (PaymentMethodModel?) -> Unit,
) {

    /**
     * Looked up once on first access; Kotlin's lazy caches the result, so a null from a fragment
     * without a view stays null afterwards.
     */
    internal val button by lazy {
        abstractFragment.view?.findViewById<Button>(R.id.stage2ButtonPay)
    }

    private val cardContainer by lazy {
        abstractFragment.view?.findViewById<ViewGroup>(R.id.linearLayoutTicketCard)
    }


    init {
        // The click listener is set again on every ON_START, and each tap hands onPay to the
        // behavior as its proceedPaymentAction.
        lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                button?.setOnClickListener {
                    purchaseViewBehavior.onPurchaseButtonClicked(fragment = abstractFragment, proceedPaymentAction = onPay)
                }
            }
        })
    }

    private fun addCardView(view: View) {
        clearCardContainer()
        cardContainer?.addView(view)
    }


    private fun showCardView(
        paymentMethod: PaymentMethodModel?,
        isSelectEnabled: Boolean,
        isEnabled: Boolean
    ) {

        // Any activity other than MainActivity, including none, throws here, since the views need
        // its context and uiParams.
        val view = when (val activity = abstractFragment.activity) {
            is MainActivity -> {
                // A null method means there is nothing to show, so the empty layout is shown and a
                // tap on it goes to onEmptyCardViewLayoutClicked.
                if (paymentMethod == null) {
                    purchaseViewUiBehavior.getEmptyCardsLayout(
                        context = activity,
                        title = abstractFragment.getTranslatedString(resId = R.string.stage2TextPayemntMethodList),
                        uiParams = activity.uiParams,
                        onClickListener = { purchaseViewBehavior.onEmptyCardViewLayoutClicked(abstractFragment) }
                    )
                } else {
                    purchaseViewUiBehavior.getPaymentMethodView(
                        activity = activity,
                        paymentMethodModel = paymentMethod,
                        isSelectEnabled = isSelectEnabled,
                        onClickListener = { purchaseViewBehavior.onPaymentMethodViewClicked(abstractFragment) }
                    )
                }
            }
            else -> throw ClassCastException("MainActivity reference is invalid!")
        }

        addCardView(view = view)
    }

    fun fetchAndUpdateCreditCardView(
        isSelectEnabled: Boolean = true,
        selectedMethodModel: PaymentMethodModel? = null,
    ) {

        // disable payment button until the response comes from the server
        button?.isEnabled = false
        // The spinner replaces any previous card view until a callback swaps it out.
        addCardView(view = ProgressBar(abstractFragment.activity))

        purchaseViewBehavior.fetchPaymentAccountToShow(
            selectedPayment = selectedMethodModel,
            success = {
                if(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    button?.isEnabled = true
                    showCardView(it, isSelectEnabled, true)
                }
            },
            failure = {
                if(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    button?.isEnabled = true
                    clearCardContainer()
                    (abstractFragment.activity as MainActivity?)?.displayAlertDialog(it.localizedMessage)
                }
            }
        )
    }

    private fun clearCardContainer() {
        cardContainer?.removeAllViews()
    }

    fun onCardCreateOrPickActivityResult(
        data: Intent?, customerId: String, accountPaymentList: List<PaymentMethodModel>?
    ) {
        val methodModel = purchaseViewBehavior.onCardCreatedOrPickedActivityResult(
            data, customerId, accountPaymentList
        )
        // Fetches again with the returned model as the selection; a null result leaves the choice
        // to fetchPaymentAccountToShow.
        fetchAndUpdateCreditCardView(selectedMethodModel = methodModel)
    }


}
