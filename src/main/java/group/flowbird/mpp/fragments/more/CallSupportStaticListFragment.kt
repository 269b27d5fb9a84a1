/*
 * Builds the support screen's list of contact channels for a country and sends each tap to an
 * email app, a web contact form, the dialer, WhatsApp or a browser. initList fixes the order:
 * email or contact form, phone, WhatsApp, then, when social networks are enabled, a header
 * followed by Facebook, Twitter and LinkedIn. initList records the header's index in
 * socialItemPosition, which getItemViewType and SocialItemViewHolder read later to choose the
 * header layout and to hide the divider above it, so the list must be built before rows are bound.
 * The email row either opens a contact form prefilled with customer and vehicle data or falls back
 * to an email intent.
 */
package group.flowbird.mpp.fragments.more

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.utils.CallCenterUserInformation
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Displays the call centre details of the appropriate [Country] as a simple static list
 */
class CallSupportStaticListFragment(
    override val trackScreenNameResId: Int? = null
) : BaseStaticListFragment() {

  /**
   * Index of the social header row in the list built by initList; it stays -1 until initList adds
   * a header.
   */
  private var socialItemPosition = -1

  override fun getHeaderStringResId(): Int = R.string.frg_twc_title

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this call the framework does not call onCreateOptionsMenu for this fragment.
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(
    menu: Menu,
    inflater: MenuInflater
  ) {
    super.onCreateOptionsMenu(menu, inflater)
    // Clearing after super leaves this screen with an empty options menu.
    menu.clear()
  }

  /**
   * No decoration is drawn; the separators are each row's own divider view, which
   * SocialItemViewHolder shows or hides.
   */
  override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

  /**
   * Only the recorded header index gets the header type, and only while social networks are
   * enabled; e.g. email, phone, header gives socialItemPosition 2, so position 2 uses the header
   * type.
   */
  override fun getItemViewType(position: Int): Int =
      if (uiParams.isSocialNetworksEnabled && position == socialItemPosition)
        R.layout.frg_twc_item_header
      else
        super.getItemViewType(position)

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder =
      if (viewType == R.layout.frg_twc_item_header)
        /**
         * The view type is the frg_twc_item_header id, but the row inflates R.layout.header; every
         * other type, including those from super, gets a SocialItemViewHolder.
         */
        HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.header, parent, false))
      else SocialItemViewHolder(
          LayoutInflater.from(parent.context).inflate(R.layout.frg_bs_list_item, parent, false))

  override fun initList(country: Country?): ArrayList<ListItemModel> {
    // With no attached context the list is empty; a null country also gives an empty list, because
    // the block below is skipped.
    val context = context ?: return arrayListOf()
    val list = ArrayList<ListItemModel>()
    country?.also {
      // The customer and the faq URL are read once, when the list is built, and the email click
      // lambda uses these captured values.
      val currentCustomer = flowbirdRepository.accountRepository.getCurrentCustomer()
      val faq = it.faq
      val isSalesforceFeatureEnabled = uiParams.isSalesforceFeatureEnabled

      // With Salesforce enabled the row appears even when the country has no email address; if
      // there is also no faq URL, a tap then does nothing, because the email is null.
      if (isSalesforceFeatureEnabled || it.email != null) {
        list.add(
            StaticListItemModel(
                R.drawable.ic_vector_email,
                R.string.frg_twc_btn_email,
                {
                  // Builds one parameter, e.g. queryParam("varPlate0", "AB123") gives
                  // "&varPlate0=AB123". Values are URL-encoded before they are appended.
                  fun queryParam(
                    param: String,
                    value: String
                  ): String = String.format("&%s=%s", param, Uri.encode(value))

                  // launchWhenResumed runs the block only while the fragment is resumed and
                  // suspends it otherwise, so the database query and the web view launch happen on
                  // a resumed fragment.
                  lifecycleScope.launchWhenResumed {
                    if (!isSalesforceFeatureEnabled || faq == null) {
                      // Without Salesforce or without a faq URL, the email app is used when an
                      // email address exists.
                      it.email?.let { email -> sendSupportEmail(email) }
                      return@launchWhenResumed
                    }
                    val requestUrl = StringBuilder()
                    // The faq URL is non-null on this branch.
                    // The frame segment is swapped, so ".../faq-frame-app?x" becomes
                    // ".../contact-support-frame-app?x". The parameters below start with "&", so
                    // they extend the query this URL already has.
                    requestUrl.append(
                        faq!!
                            .replace(
                                FAQ_FRAME_APP,
                                CONTACT_SUPPORT_FRAME_APP
                            ))

                    // Each customer field is appended only when it is non-null; e.g. first name
                    // "Ann" with no last name or email adds just "&varFirstname=Ann".
                    currentCustomer?.firstName?.let { firstNameParam ->
                      requestUrl.append(
                          queryParam(
                              VAR_FIRSTNAME, firstNameParam
                          )
                      )
                    }
                    currentCustomer?.lastName?.let { lastNameParam ->
                      requestUrl.append(
                          queryParam(
                              VAR_LASTNAME, lastNameParam
                          )
                      )
                    }
                    currentCustomer?.email?.let { emailParam ->
                      requestUrl.append(
                          queryParam(
                              VAR_EMAIL, emailParam
                          )
                      )
                    }

                    // The vehicle query runs on the IO dispatcher. The coroutine waits for this
                    // block, so the builder is not used anywhere else while the block appends to
                    // it.
                    withContext(Dispatchers.IO) {
                      // Plates are numbered by their position in the result; vehicles "AB1" and
                      // "CD2" give "&varPlate0=AB1&varPlate1=CD2", and no vehicles appends
                      // nothing.
                      val params = flowbirdDBRepository.vehicleDao
                          .getAllVehicles()
                          .mapIndexed { index, vehicle ->
                            queryParam(
                                "$VAR_PLATE$index",
                                vehicle.plate
                            )
                          }
                          .joinToString("")
                      requestUrl.append(params)
                    }

                    // Opens the built URL through the web view listener, using the context
                    // captured when the list was built.
                    OnWebViewItemClickListener.Builder(context)
                        .setUrl(requestUrl.toString())
                        .build()
                        .onClick()
                  }
                },
                iconColor = uiParams.primaryIcon100,
                isLeadToOtherScreen = true
            )
        )
      }

      val phone = it.phone
      // A null or blank phone number adds no row; the WhatsApp and social rows below follow the
      // same rule.
      if (!phone.isNullOrBlank()) {
        list.add(
            StaticListItemModel(
                R.drawable.ic_phone,
                R.string.frg_twc_btn_call,
                { dialPhone(phone) },
                iconColor = uiParams.primaryIcon100,
                isLeadToOtherScreen = true
            )
        )
      }

      val whatsApp = it.whatsApp
      if (!whatsApp.isNullOrBlank()) {
        list.add(
            StaticListItemModel(
                R.drawable.ic_whatsapp_logo,
                R.string.frg_twc_btn_whatsapp,
                { openWhatsApp(whatsApp) },
                iconColor = uiParams.primaryIcon100,
                isLeadToOtherScreen = true
            )
        )
      }

      // With social networks disabled, no header, Facebook, Twitter or LinkedIn row is added, and
      // socialItemPosition keeps its value.
      if (uiParams.isSocialNetworksEnabled) {
        val facebook = it.facebook
        val twitter = it.twitter
        val isFacebook = !facebook.isNullOrBlank()
        val isTwitter = !twitter.isNullOrBlank()
        // Only Facebook or Twitter causes a header; a LinkedIn link alone adds its row with no
        // header above it.
        if (isFacebook || isTwitter) {
          // just record the index of where this item will be placed
          socialItemPosition = list.size
          // add a header item which is used to separate the contact details from the social
          // network details
          list.add(
              StaticListItemModel(
                  -1,
                  R.string.frg_twc_title_social,
                  null,
                  0,
                  false
              )
          )
        }
        if (!facebook.isNullOrBlank()) {
          list.add(
              StaticListItemModel(
                  R.drawable.ic_facebook_logo,
                  R.string.frg_twc_btn_facebook,
                  { openFacebook(facebook) },
                  iconColor = uiParams.primaryIcon100,
                  isLeadToOtherScreen = true
              )
          )
        }
        if (!twitter.isNullOrBlank()) {
          list.add(
              StaticListItemModel(
                  R.drawable.ic_twitter_logo,
                  R.string.frg_twc_btn_twitter,
                  { openTwitter(twitter) },
                  iconColor = uiParams.primaryIcon100,
                  isLeadToOtherScreen = true
              )
          )
        }
        val linkedIn = it.linkedIn
        if (!linkedIn.isNullOrBlank()) {
          list.add(
              StaticListItemModel(
                  R.drawable.ic_linkedin_logo,
                  R.string.frg_twc_btn_linkedin,
                  { openUrl(linkedIn) },
                  iconColor = uiParams.primaryIcon100,
                  isLeadToOtherScreen = true
              )
          )
        }
      }
    }

    return list
  }

  private fun dialPhone(phone: String) {
    ParkeonUtils.viewPhone(requireContext(), phone)
  }

  private fun openFacebook(url: String) {
    // Logs an analytics event before the browser is opened.
    trackEvent(
        getString(R.string.firebase_analytics_categpry_user),
        getString(R.string.firebase_analytics_action_open_facebook_info_page)
    )
    openUrl(url)
  }

  /**
   * Returns without opening anything when the fragment is detached or there is no current
   * customer; the mail body is the text of CallCenterUserInformation.
   */
  internal fun sendSupportEmail(email: String) {
    val currentCustomer = flowbirdRepository.accountRepository.getCurrentCustomer()
    val context = this.context ?: return
    if (currentCustomer == null) return
    val callCenterUserInformation =
        CallCenterUserInformation(context, currentCustomer)
    sendEmailIntent(email, callCenterUserInformation.toString())
  }

  private fun openTwitter(url: String) {
    trackEvent(
        getString(R.string.firebase_analytics_categpry_user),
        getString(R.string.firebase_analytics_action_open_twitter_info_page)
    )
    openUrl(url)
  }

  private fun openWhatsApp(whatsAppNumber :String) {
      val currentCustomer = flowbirdRepository.accountRepository.getCurrentCustomer()
      val context = this.context ?: return
      if (currentCustomer == null) return
      val callCenterUserInformation =
          CallCenterUserInformation(context, currentCustomer)
      // The number is placed between single quotes in the phone parameter, and the customer
      // information text is appended as the text parameter of the whatsapp URI.
      val intent = Intent(
          Intent.ACTION_VIEW,
          Uri.parse(
              "whatsapp://send?phone='$whatsAppNumber'&text=${callCenterUserInformation.toString()}"
          )
      )
      try {
          startActivity(intent)
      } catch (e: ActivityNotFoundException) {
          // Reached when no installed app handles the whatsapp scheme.
          displayMessage(R.string.frg_twc_whatsapp_is_not_installed)
      }
  }

  private fun sendEmailIntent(mail: String, messageBodyString: String) {
    val context = this.context ?: return

    // ACTION_SENDTO with a bare mailto URI limits the handlers to email apps; the recipient goes
    // in EXTRA_EMAIL as an array.
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("mailto:")
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
    val subjectString = context.getString(R.string.more_email_subject)
    intent.putExtra(Intent.EXTRA_SUBJECT, subjectString)
    intent.putExtra(Intent.EXTRA_TEXT, messageBodyString)
    try {
      startActivity(intent)
    } catch (ex: ActivityNotFoundException) {
      displayMessage(R.string.frg_twc_email_is_not_installed)
    }
  }

  /**
   * Unlike the email and WhatsApp paths, a URL that no app can open is ignored and no message is
   * shown.
   */
  private fun openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    try {
      startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      // do nothing
    }
  }

  /**
   * Query parameter names and URL segments used to build the contact form request.
   */
  companion object {
    private const val VAR_FIRSTNAME = "varFirstname"
    private const val VAR_LASTNAME = "varLastname"
    private const val VAR_EMAIL = "varEmail"
    private const val VAR_PLATE = "varPlate"
    /**
     * replace swaps every occurrence of this segment in the faq URL, not only the first.
     */
    private const val FAQ_FRAME_APP = "faq-frame-app"
    private const val CONTACT_SUPPORT_FRAME_APP = "contact-support-frame-app"
  }

  private inner class HeaderViewHolder(view: View) : ViewHolder(view) {
    override fun updateUI(index: Int) {
      // A negative index leaves the header view unchanged.
      if (index < 0) return
      val item = adapter.getItemByIndex(index)
      // Items that are not StaticListItemModel leave the view untouched.
      if (item !is StaticListItemModel) return

      (itemView as TextView).apply {
        // itemView is cast to TextView, so the root of the header layout must be a TextView or
        // binding throws ClassCastException.
        applyTextColor(uiParams.black100)
        setTypeface(null, Typeface.NORMAL)
        text = getTranslatedString(item.textId)
      }
    }
  }

  private inner class SocialItemViewHolder(view: View) : ListViewHolder(view) {
    private val divider =
        view.findViewById<View>(R.id.frg_bs_item_btm_divider)

    init {
      // Every social and contact item starts with its divider visible; updateUI shows it again on
      // each bind and hides it only for the last contact item.
      divider.visibility = View.VISIBLE
    }

    override fun updateUI(index: Int) {
      super.updateUI(index)
      // The divider is reset on each bind because a recycled holder may still have GONE from the
      // position it showed before.
      divider.visibility = View.VISIBLE
      // we need to manage the visibility of the divider of the last item in the regular contact
      // details section
      val contactLastItemPosition = socialItemPosition - 1
      // Only the row just above the header hides its divider; e.g. socialItemPosition 3 hides it
      // on row 2. With the header at 1, the value is 0 and this check returns, so a single contact
      // row keeps its divider. The default -1 gives -2 and also returns.
      if (!uiParams.isSocialNetworksEnabled ||
          contactLastItemPosition <= 0 ||
          index != contactLastItemPosition) {
        return
      }
      // hide the divider for the last item in the regular contact details section
      divider.visibility = View.GONE
    }
  }
}
