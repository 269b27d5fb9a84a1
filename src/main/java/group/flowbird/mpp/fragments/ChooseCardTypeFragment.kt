/*
 * Lists the card types a payment service provider offers, where the provider comes from the
 * fragment arguments, and hands the chosen type on to card registration. onCreate starts a
 * lifecycle-scoped job that reads the arguments, looks up any existing payment method and builds
 * the PaymentProvider. onViewCreated waits on that same job before filling the RecyclerView, so
 * the list is built only once the provider exists. If building fails, or no suitable activity is
 * attached, the fragment pops itself off the back stack. Picking a card sets chosenCardTypeStr on
 * the PaymentServiceProvider read from the arguments, then passes the arguments to the activity's
 * card registration navigation.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.CardRegistrationNavigation
import group.flowbird.mpp.adapters.CardTypeAdapter
import group.flowbird.mpp.databinding.ChooseCardTypeBinding
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.model.card.PaymentProviderFactory
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.viewInitializers.PaymentMeansViewInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ChooseCardFragmentSetter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

class ChooseCardTypeFragment(override val trackScreenNameResId: Int? = R.string.ScrEvent_ChooseCardType_DisplayPage) : ScreenTrackAbstractFragment() {

    private var paymentMethod: PaymentMethodModel? = null
    private lateinit var paymentProvider: PaymentProvider
    private var providerJob: Job? = null
    /**
     * Falls back to the localized unknown label when the customer has no category, and to an empty
     * string when no activity is attached.
     */
    private val categoryName: String
        get() = flowbirdRepository.accountRepository.currentCustomer?.customerCategory?.category?.lowercase()
            ?: activity?.getString(R.string.common_unknown) ?: ""

    override fun getScreenTrackedParams(): List<Pair<Int, String>>? {
        return arrayListOf(Pair(R.string.ScrPropertyTag_Category, categoryName.orEmpty()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The job is stored in providerJob so that onViewCreated can join it; loading starts here,
        // before the view exists.
        lifecycleScope.launch {
            loadPaymentProvider()
        }.also { providerJob = it }.manageProgressbarVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideKeyboard()
        (this.activity as AuthenticatedActivity?)?.setDefaultToolbar(typedBinding.toolbar.root)
        updateTitle()
        viewLifecycleOwner.lifecycleScope.launch {
            // join returns at once if loading already finished; the isInitialized check covers the
            // case where loading popped the back stack instead of assigning the provider.
            providerJob?.join()
            if (::paymentProvider.isInitialized) setupCardsRecyclerView()
        }
        ChooseCardFragmentSetter().setParams(binding, uiParams)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) = ChooseCardTypeBinding.inflate(inflater, container, false)

    private fun updateTitle() {
        // With a payment method present, the title asks to add each method and a label shows its
        // card type; otherwise a generic choose-type title is used.
        typedBinding.paymentMethodsTypeTextView.visibility = if (paymentMethod != null) View.VISIBLE else View.GONE
        paymentMethod?.let {
            typedBinding.chooseCardTitle.text = getTranslatedString(R.string.add_each_payment_method_title)
            showPaymentMethodLabel(it)
        } ?: run {
            typedBinding.chooseCardTitle.text = getTranslatedString(R.string.choose_payment_type)
        }
    }

    private fun setupCardsRecyclerView() {
        context?.apply {
            with(typedBinding.cardsTypeRecyclerView) {
                layoutManager = LinearLayoutManager(this@apply, RecyclerView.VERTICAL, false)
                addItemDecoration(DividerItemDecoration(this@apply, DividerItemDecoration.VERTICAL))
                // The card list is taken from the provider built in loadPaymentProvider, which is
                // why this only runs after that job.
                adapter = CardTypeAdapter(paymentProvider.cards) { goToCardRegistration(it!!) }
            }
        }
    }

    private fun loadPaymentMethod(bundle: Bundle) {
        // The resulting paymentMethod, which may be null, decides which title updateTitle shows.
        val id = bundle.getString("com.parkeon-mpp.androidapp.payment_means")
        paymentMethod = PaymentMeansViewInitializer.getPaymentMethod(id, flowbirdRepository.accountRepository.paymentMethods)
    }

    private suspend fun serializePaymentProvider(bundle: Bundle): PaymentProvider? {
        (activity as AbstractActivity?)?.also {
            val paymentServiceProvider = bundle.getParcelable<PaymentServiceProvider>("com.parkeon-mpp.androidapp.payment_srvice_provider")!!
            return PaymentProviderFactory.create(it, paymentServiceProvider)
        }

        return null
    }

    private fun showPaymentMethodLabel(paymentAccount: PaymentMethodModel) {
        val cardType = paymentAccount.data.cardType
        val pan = paymentAccount.data.displayMaskedPAN
        if (cardType != null) {
            // For cardType "visa" and PAN "**** 1234" this gives "VISA" on the first line, which
            // is made bold, and "**** 1234" on the second.
            val builder = SpannableString("${cardType.uppercase(Locale.getDefault())}\n$pan")
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, cardType.length, 0)
            typedBinding.paymentMethodLabelTextView.text = builder
        }
    }

    private suspend fun loadPaymentProvider() {
        arguments?.let {
            try {
                loadPaymentMethod(it)
                // A null provider pops the back stack and returns, leaving paymentProvider
                // uninitialized; the trailing Unit keeps the return type valid when there is no
                // activity.
                paymentProvider = serializePaymentProvider(it) ?: return activity?.supportFragmentManager?.popBackStack() ?: Unit
            } catch (ex: RuntimeException) {
                // Coroutine cancellation is itself a RuntimeException, so it is rethrown to let
                // the job stop normally; any other failure pops the fragment.
                if (ex is CancellationException) throw ex
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    internal fun goToCardRegistration(cardType: CardType) {
        (activity as? CardRegistrationNavigation)?.also {
            (arguments?.getParcelable<PaymentServiceProvider>("com.parkeon-mpp.androidapp.payment_srvice_provider"))?.apply {
                // Records the chosen card's code on the provider read from the arguments before
                // those arguments are forwarded.
                chosenCardTypeStr = cardType.cardCodeBO
            }
            it.goToCardRegistration(arguments)
        }
    }

    private fun hideKeyboard() {
        // The keyboard is hidden only if some view currently has focus, using that view's window
        // token.
        activity?.currentFocus?.apply {
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * Narrows the base class binding to this screen's type; the cast relies on initViewBinding
     * having created a ChooseCardTypeBinding.
     */
    private val typedBinding: ChooseCardTypeBinding
        get() = binding as ChooseCardTypeBinding
}
