/*
 * Builds the form parameters for a card tokenization page that is posted by HTTP POST to the
 * provider's tokenOppUrl. init clears the internal map and refills it from the channel, the
 * inherited access token, a fixed createRegistration flag and the current customer's profile.
 * tokenParameters hands callers a copy, so init must run before it is read and later reads do not
 * change the map. Most other overrides are fixed no-ops returning false or null, and card type
 * codes map through SimplePayCardType.valueOfBOCode.
 */
package group.flowbird.mpp.model.card

import android.content.Context
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.enumeration.SimplePayCardType
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

class SimplePayProvider(context: Context, paymentServiceProvider: PaymentServiceProvider) : AbstractPaymentProvider(context, paymentServiceProvider) {

  /** Payment parameters */
  private val mutableTokenParameters: MutableMap<String, String> = mutableMapOf()

  /** Form URL to create card. */
  override var creationFormUrl: String = paymentServiceProvider.tokenOppUrl!!

  /** Form URL to update card. */
  override var updateFormUrl: String? = paymentServiceProvider.tokenOppUrl

  /** Transaction channel, sent as the entity id. */
  private var transactionChannel: String? = paymentServiceProvider.channel


  companion object {
    /**
     * These two keys are public, while the remaining keys are private to this class.
     */
    const val TRANSACTION_CHANNEL = "entityId"
    const val ACCESS_TOKEN = "accessToken"

    private const val CREATE_REGISTRATION = "createRegistration"

    private const val NAME_GIVEN = "customer.givenName"
    private const val NAME_FAMILY = "customer.surname"

    private const val ADDRESS_STREET = "billing.street1"
    private const val ADDRESS_ZIP = "billing.postcode"
    private const val ADDRESS_CITY = "billing.city"
    private const val ADDRESS_STATE = "billing.state"
    private const val ADDRESS_COUNTRY = "billing.country"

    private const val CONTACT_EMAIL = "customer.email"

    private const val DEFAULT_FORENAME = "Alex"
    private const val DEFAULT_SURNAME = "Sample"

    private const val DEFAULT_ADDRESS_LINE1 = "1 Example Street"
    private const val DEFAULT_POSTAL_CODE = "00000"
    private const val DEFAULT_ADDRESS_CITY = "EXAMPLETOWN"
    private const val DEFAULT_ADDRESS_STATE = ""

    private const val DEFAULT_EMAIL = "alex.sample@mail.example"

    private const val CONSTANT_PAYMENT_TYPE = true
  }

  override fun flush() {}


  override fun init(paymentData: Map<String, String>?, isUpdate: Boolean, ctx: Context) {
    // Clearing first stops a repeated init from keeping stale keys; a second customer without an
    // email would otherwise still send the first customer's email.
    mutableTokenParameters.clear()

    // Add transaction channel
    transactionChannel?.let {
      // With a null channel, the entityId key is left out rather than sent empty.
      mutableTokenParameters[TRANSACTION_CHANNEL] = it
    }

    // Add access token
    accessToken?.let {
      // accessToken is inherited; when it is null, no accessToken key is added.
      mutableTokenParameters[ACCESS_TOKEN] = it
    }

    // Force creation of registration
    mutableTokenParameters[CREATE_REGISTRATION] = "true"

    // Add consumer name, address and email
    repository.accountRepository.currentCustomer?.let {
      // With no current customer, the map holds only entityId, accessToken and createRegistration.
      // Each profile field that is null or empty is skipped, so its key is absent.
      if (!it.firstName.isNullOrEmpty()) {
        mutableTokenParameters[NAME_GIVEN] = it.firstName!!
      }

      if (!it.lastName.isNullOrEmpty()) {
        mutableTokenParameters[NAME_FAMILY] = it.lastName!!
      }

      if (!it.streetNumberPersonal.isNullOrEmpty()) {
        mutableTokenParameters[ADDRESS_STREET] = it.streetNumberPersonal!!
      }

      if (!it.postalCodePersonal.isNullOrEmpty()) {
        mutableTokenParameters[ADDRESS_ZIP] = it.postalCodePersonal!!
      }

      if (!it.cityOfResidencePersonal.isNullOrEmpty()) {
        mutableTokenParameters[ADDRESS_CITY] = it.cityOfResidencePersonal!!
      }

      // Unlike the other fields, billing.state is always written once a customer exists: "" when
      // no state is set, otherwise the state's twoLettersAbbreviation.
      val state = if (it.stateOfResidencePersonal == null) "" else it.stateOfResidencePersonal!!.twoLettersAbbreviation
      mutableTokenParameters[ADDRESS_STATE] = state

      if (!it.countryOfResidencePersonal.isNullOrEmpty()) {
        mutableTokenParameters[ADDRESS_COUNTRY] = it.countryOfResidencePersonal!!
      }

      if (!it.email.isNullOrEmpty()) {
        mutableTokenParameters[CONTACT_EMAIL] = it.email!!
      }
    }
  }



  /**
   * Gets the token parameters of the provider making sure to make a copy of the internal map
   */
  val tokenParameters: Map<String, String>
    get() = mutableTokenParameters.toMap()


  /**
   * The token will be sent by POST.
   */
  override val word: CreditCardRegistrationFragment.HttpMethod
      get() = CreditCardRegistrationFragment.HttpMethod.POST


  /**
   * Returns null for every url and never calls onError.
   */
  override suspend fun parseQuery(url: String?, onError: (ParkeonApiError) -> Unit): Map<String, String>? = null


  /**
   * Rejects every url, since it always returns false.
   */
  override fun verifyUrl(url: String): Boolean = false

  /**
   * Does the provider require subsequent card selection?
   */
  override fun hasCardSelection(): Boolean = false

  override fun setChosenCard(cardType: CardType?) {
    // Do nothing
  }

  override fun isSpecial(): Boolean = false

  /**
   * Maps a code through valueOfBOCode; the nullable return allows for codes with no matching type.
   */
  override fun cardTypeFromString(strCardType: String): SimplePayCardType? = SimplePayCardType.valueOfBOCode(strCardType)

  /**
   * Treats the key as a code, so it gives the same result as cardTypeFromString.
   */
  override fun getCardTypeByKey(nameKey: String): SimplePayCardType? = cardTypeFromString(nameKey)

  /**
   * Gets expiry date in the format required by send request.
   */
  override fun getRequestFormatedExpiryDate(expiryDate: String?): String? = expiryDate

}
