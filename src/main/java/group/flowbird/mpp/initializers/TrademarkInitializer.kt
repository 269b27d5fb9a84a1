/*
 * Parses an XPath-queryable DOM document into a Trademark that holds one DeploymentCountry per
 * list item under the deploymentCountries list. initBusinessObject finds those items with an
 * absolute XPath, reads each item's spans, lists and divs through XhtmlUtils helpers and the
 * private section parsers, and adds the result straight to the Trademark. Most list sections keep
 * only items whose id attribute is "flowbird", compared case-insensitively. An
 * XPathExpressionException is logged and reported, and the countries built so far are still
 * returned; no state is kept between calls.
 */
package group.flowbird.mpp.initializers

import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.FilterStyle
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.pojo.trademark.BrandActive
import group.flowbird.mpp.model.pojo.trademark.Contact
import group.flowbird.mpp.model.pojo.trademark.DeploymentCountry
import group.flowbird.mpp.model.pojo.trademark.GeoCoordinates
import group.flowbird.mpp.model.pojo.trademark.Trademark
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.XhtmlUtils.getBooleanContentFromElementByXpath
import group.flowbird.mpp.utils.XhtmlUtils.getElementForXpath
import group.flowbird.mpp.utils.XhtmlUtils.getStringContentFromAttrByXpath
import group.flowbird.mpp.utils.XhtmlUtils.getStringContentFromElementByXpath
import group.flowbird.mpp.utils.isNotNullOrBlank
import java.util.Currency
import java.util.Locale
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathExpressionException
import javax.xml.xpath.XPathFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * Builds a Trademark from a DOM Document; every helper takes one deployment-country node and runs
 * its XPath relative to it.
 */
class TrademarkInitializer : Initializer<Trademark?, Document> {

    /**
     * Returns null when the list is missing and an empty list when it has no "flowbird" item;
     * otherwise it holds the whole unsplit text of every matching item, so two matching items give
     * two entries.
     */
    private fun defaultPSPReferenceForBrand(deploymentCountryNode: Node?): List<String>? {
        var result: ArrayList<String>? = null
        val ul = getElementForXpath("ul[@itemprop='defaultPSPReferenceForBrand']", deploymentCountryNode)
        if (ul != null) {
            result = ArrayList()
            // getElementsByTagName searches all descendants, so li elements nested deeper inside
            // the list are also collected, here and in the other list parsers.
            val li = ul.getElementsByTagName("li")
            if (li != null) {
                for (node in li.toList()) {
                    val value = node.getAttribute("id")
                    if ("flowbird".equals(value, ignoreCase = true)) {
                        result.add(node.textContent)
                    }
                }
            }
        }
        return result
    }

    /**
     * Only the first "flowbird" item counts, and its text is mapped through
     * FilterStyle.getStyleByReturnParameter; with no list or no matching item the result is null.
     */
    private fun getFilterStyle(deploymentCountryNode: Node?): FilterStyle? {
        var result: FilterStyle? = null
        val ul = getElementForXpath("ul[@itemprop='mapFilters']", deploymentCountryNode)
        if (ul != null) {
            val li = ul.getElementsByTagName("li")
            if (li != null) {
                result = li.toList().firstOrNull {
                    "flowbird".equals(
                        (it).getAttribute("id"),
                        true
                    )
                }?.let { FilterStyle.getStyleByReturnParameter(it.textContent) }
            }
        }
        return result
    }

    /**
     * Each "flowbird" item's text is split on commas and every piece is passed to
     * CustomerCategory.getCategory without trimming, so "A,B" yields two categories and several
     * matching items are concatenated; a missing list gives an empty list, never null.
     */
    private fun getListCustomerCategoryByProperty(itemProperty: String, deploymentCountryNode: Node?): List<CustomerCategory> {
        val list = ArrayList<CustomerCategory>()
        val ul = getElementForXpath("ul[@itemprop='$itemProperty']", deploymentCountryNode)
        if (ul != null) {
            val li = ul.getElementsByTagName("li")
            if (li != null) {
                for (node in li.toList()) {
                    val value = node.getAttribute("id")
                    if ("flowbird".equals(value, ignoreCase = true)) {
                        node.textContent?.apply {
                            list.addAll(this.split(",").map { CustomerCategory.getCategory(it) })
                        }

                    }
                }
            }
        }
        return list
    }

    /**
     * Unlike the other parsers, this returns the id attribute of every item with no "flowbird"
     * filter, ignoring the text; null only when the list is absent, which makes the caller fall
     * back to defaultPSPReference, while an empty list is kept as is.
     */
    private fun getPspReferencesAdvanced(deploymentCountryNode: Node?): List<String>? {
        val ul = getElementForXpath("ul[@itemprop='pspReferencesAdvanced']", deploymentCountryNode)
        if (ul != null) {
            val li = ul.getElementsByTagName("li")
            if (li != null) {
                val result = li.toList()
                return result.map {
                    it.getAttribute("id")
                }
            }
        }
        return null
    }

    /**
     * Reads the first "flowbird" item's text as an Int; a missing list, no match or text that
     * toIntOrNull rejects, such as "5 " with a trailing space, gives null.
     */
    private fun getQuoteVehicles(deploymentCountryNode: Node?) =
        getElementForXpath("ul[@itemprop='businessQuoteVehiclesMinimumQuantity']", deploymentCountryNode)
            ?.getElementsByTagName("li")
            ?.toList()?.firstOrNull {
                "flowbird".equals(
                    (it).getAttribute("id"),
                    true
                )
            }
            ?.textContent?.toIntOrNull()

    /**
     * Takes the whole XPath from the caller so one parser serves both the email and telephone
     * verification lists; every item becomes a BrandActive from its id, text and trigger
     * attribute, with no filtering, and a missing list gives null.
     */
    private fun handleBrandActiveSection(
        request: String,
        deploymentCountryNode: Node?
    ): List<BrandActive>? {
        val ul = getElementForXpath(request, deploymentCountryNode)
        if (ul != null) {
            val elements = ul.getElementsByTagName("li")
            if (elements != null) {
                return ArrayList<BrandActive>().apply {
                    for (i in 0 until elements.length) {
                        val node = elements.item(i)
                        if (node is Element) {
                            this.add(BrandActive(node.getAttribute("id"), node.textContent, node.getAttribute("trigger")))
                        }
                    }
                }
            }
        }
        return null
    }

    private fun handleBrandVehicleCategory(deploymentCountryNode: Node?): List<VehicleCategory> {
        val list = ArrayList<VehicleCategory>()
        val ul = getElementForXpath("ul[@itemprop='vehicleCategoryActive']", deploymentCountryNode)
        if (ul != null) {
            val li = ul.getElementsByTagName("li")
            if (li != null) {
                for (node in li.toList()) {
                    val value = node.getAttribute("id")
                    if ("flowbird".equals(value, ignoreCase = true)) {
                        node.textContent?.apply {
                            list.addAll(
                                this.split(",").map { VehicleCategory.getByIdentifier(it) }
                            )
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * A missing contact div yields a Contact with all six fields null rather than null itself, so
     * callers always get an object.
     */
    private fun handleContactSection(deploymentCountryNode: Node?):Contact {
        val div = getElementForXpath("div[@itemtype='contact']", deploymentCountryNode) ?: return Contact(null, null, null, null, null, null)
        val phone = getStringContentFromElementByXpath("span[@itemprop='phoneNumber']", div)
        val email = getStringContentFromElementByXpath("span[@itemprop='email']", div)
        val salesEmail = getStringContentFromElementByXpath("span[@itemprop='salesEmail']", div)
        val whatsapp = getStringContentFromElementByXpath("span[@itemprop='whatsapp']", div)
        val facebook = getStringContentFromElementByXpath("a[@itemprop='facebook']", div)
        val twitter = getStringContentFromElementByXpath("a[@itemprop='twitter']", div)
        return Contact(phone, email, salesEmail, whatsapp, facebook, twitter)
    }

    /**
     * A missing geo div or any value that fails to parse falls back to zero independently:
     * latitude "abc" gives 0.0 while a valid longitude is still kept.
     */
    private fun handleGeoElement(deploymentCountryNode: Node?): GeoCoordinates {
        val div = getElementForXpath("div[@itemprop='geo']", deploymentCountryNode) ?: return GeoCoordinates(0.0, 0.0, 0.0f)
        val lat = getStringContentFromAttrByXpath("meta[@itemprop='latitude']/@content", div)?.toDoubleOrNull() ?: 0.0
        val lon = getStringContentFromAttrByXpath("meta[@itemprop='longitude']/@content", div)?.toDoubleOrNull() ?: 0.0
        val distance = getStringContentFromAttrByXpath("meta[@itemprop='distance']/@content", div)?.toFloatOrNull() ?: 0.0f
        return GeoCoordinates(lat, lon, distance)
    }

    /**
     * Maps each item's text to its amount attribute; the id check here is an exact, case-sensitive
     * match, unlike the others, and an item whose text repeats an earlier key overwrites that
     * entry.
     */
    private fun handleIntValue(deploymentCountryNode: Node?): HashMap<String, String>? {
        val ul = getElementForXpath("ul[@itemprop='vehicleLimitActive']", deploymentCountryNode)
        if (ul != null) {
            val elements = ul.getElementsByTagName("li")
            if (elements != null) {
                return HashMap<String, String>().apply {
                    for (i in 0 until elements.length) {
                        val node = elements.item(i)
                        if (node is Element) {
                            val idAttribute = node.getAttribute("id")
                            if (idAttribute == "flowbird") {
                                this[node.textContent] = node.getAttribute("amount")
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Maps each item's id to its categories without "flowbird" filtering: text "A, ,B" drops the
     * blank piece and trims the rest, giving getCategory("A") and getCategory("B"). A repeated id
     * overwrites the earlier entry, and a missing list gives null.
     */
    private fun parseAdvancedPostPayment(deploymentCountryNode: Node?): HashMap<String, List<CustomerCategory>>? {
        val ul = getElementForXpath("ul[@itemprop='postPaymentActiveAdvanced']", deploymentCountryNode)
        if (ul != null) {
            return HashMap<String, List<CustomerCategory>>().apply {
                ul.getElementsByTagName("li")?.toList()?.forEach { node ->
                    val id = node.getAttribute("id")
                    val content = node.textContent
                    val listCustomCat = content.split(",").filter { it.isNotNullOrBlank()}.map { customerCategory ->
                        CustomerCategory.getCategory(customerCategory.trim())
                    }
                    this[id] = listCustomCat
                }
            }
        }
        return null
    }

    /**
     * Declared inside the class, so this extension is visible only here; it keeps only Element
     * nodes, which lets callers use getAttribute directly.
     */
    fun NodeList.toList(): List<Element> {
        val result = ArrayList<Element>()
        for (i in 0 until length) {
            val node = item(i)
            if (node is Element) {
                result.add(node)
            }
        }
        return result
    }

    /**
     * Always returns a Trademark instance, possibly with no deployment countries.
     */
    override fun initBusinessObject(source: Document?): Trademark {
        val result = Trademark()
        try {
            // get deploymentCountries from entry->content
            val deploymentCountries = XPathFactory.newInstance().newXPath().evaluate(
                    "/entry/content/div/ul[@itemprop='deploymentCountries']/li",
                    source,
                    XPathConstants.NODESET)

            // Read once from the document root and shared by every country; a missing span means
            // true, and toBoolean is true only for "true" in any case, so "yes" means false.
            val isOccupancyEnabled = getStringContentFromElementByXpath("/entry/content/div/span[@itemprop='isOccupancyEnabled']", source)?.toBoolean() ?: true

            // evaluate returns Object, so this check both narrows the type and makes any other
            // result add no countries.
            if (deploymentCountries is NodeList) {
                (0 until deploymentCountries.length).asSequence().map { deploymentCountries.item(it) }.map { node ->
                    val id = getStringContentFromElementByXpath("span[@itemprop='id']", node) ?: "null"
                    // These helpers return a nullable Boolean; the null cases become false at
                    // construction through "== true" or the elvis operator.
                    val outSmsActive = getBooleanContentFromElementByXpath("span[@itemprop='outSMSActive']", node)
                    val isFpsActive = getBooleanContentFromElementByXpath("span[@itemprop='fpsActive']", node)
                    val isHideLegalInformationActive = getBooleanContentFromElementByXpath("span[@itemprop='hideLegalInformation']", node)
                    val isDataPrivacyActive = getBooleanContentFromElementByXpath("span[@itemprop='dataPrivacyActive']", node)
                    // The "0" argument is handed to the helper as the fallback text, and
                    // toLongOrNull turns non-integer text such as "1.5" into null.
                    val serviceFee = getStringContentFromElementByXpath("span[@itemprop='serviceFee']", node, "0").toLongOrNull()
                    val serviceExtensionFee = getStringContentFromElementByXpath("span[@itemprop='serviceExtensionFee']", node,"0").toLongOrNull()
                    val smsReminderFee = getStringContentFromElementByXpath("span[@itemprop='smsReminderFee']", node,"0").toLongOrNull()
                    val smsConfirmationFee = getStringContentFromElementByXpath("span[@itemprop='smsConfirmationFee']", node,"0").toLongOrNull()
                    val smsProvider = getStringContentFromElementByXpath("span[@itemprop='smsProvider']", node)
                    // platform is the only required field: its absence throws
                    // IllegalArgumentException, which the XPathExpressionException handler does
                    // not catch, so the whole call fails and no Trademark is returned.
                    val platform = getStringContentFromElementByXpath("span[@itemprop='platform']", node) ?: throw IllegalArgumentException("No platform field in ${node.nodeName}")
                    // Currency.getInstance throws IllegalArgumentException for a code it does not
                    // know, also outside the catch; a missing span falls back to the default
                    // locale's currency.
                    val currency = getStringContentFromElementByXpath("span[@itemprop='currency']", node)?.let { Currency.getInstance(it) } ?: Currency.getInstance(Locale.getDefault())
                    val businessPricingDescription = getStringContentFromElementByXpath("span[@itemprop='businessPricingDescription']", node)

                    // Split on commas without trimming, so "a, b" gives "a" and " b"; this list is
                    // only used as the fallback for pspReferencesAdvanced.
                    val defaultPSPReferences = getStringContentFromElementByXpath("span[@itemprop='defaultPSPReference']", node)?.split(",")
                    val businessPSPReferences = getStringContentFromElementByXpath("span[@itemprop='defaultPSPReferenceForBusiness']", node)?.split(",")

                    val handleGeoElement = handleGeoElement(node)
                    // A missing geo section gives LatLng(0.0, 0.0); the distance is not part of
                    // LatLng and is passed separately to DeploymentCountry.
                    val geoCoordinates = LatLng(handleGeoElement.latitude, handleGeoElement.longitude)

                    val contact = handleContactSection(node)

                    // These flags use toBoolean on the raw text and default to false when the span
                    // is missing.
                    val isEPurseEnabled = getStringContentFromElementByXpath("span[@itemprop='ePurseActive']", node)?.toBoolean() ?: false
                    val certificatePinning = getStringContentFromElementByXpath("span[@itemprop='certificatePinningActive']", node)?.toBoolean() ?: false
                    val isTutorialEnabled = getStringContentFromElementByXpath("span[@itemprop='tutorialFeatureActive']", node)?.toBoolean() ?: false
                    val productOrderManagementEnabled = getStringContentFromElementByXpath("span[@itemprop='productOrderManagementActive']", node)?.toBoolean() ?: false
                    val confirmationEmailReport = getStringContentFromElementByXpath("span[@itemprop='confirmationEmailReportActive']", node)?.toBoolean() ?: false
                    val transitFeaturesActive = getStringContentFromElementByXpath("span[@itemprop='transitFeaturesActive']", node)?.toBoolean() ?: false
                    val offstreetProvider = getStringContentFromElementByXpath("span[@itemprop='offstreetProvider']", node)
                    val postPayment = getStringContentFromElementByXpath("span[@itemprop='postPaymentActive']", node)
                    // Both calls return null when their list is missing and are passed on as null.
                    val emailVerification = handleBrandActiveSection("ul[@itemprop='emailVerificationActive']", node)
                    val phoneVerification = handleBrandActiveSection("ul[@itemprop='telephoneVerificationActive']", node)
                    val whooshActive = getBooleanContentFromElementByXpath("span[@itemprop='isWhooshSupportDisabled']", node)
                    val formElement = getBooleanContentFromElementByXpath("span[@itemprop='addressAutoCompleteActive']", node)
                    val disableServiceFee = getBooleanContentFromElementByXpath("span[@itemprop='disableServiceFee']", node)
                    val swishStopDisabled = getBooleanContentFromElementByXpath("span[@itemprop='swishStopDisabled']", node)
                    val vehicleLimitActive = handleIntValue(node)
                    val autoBlockingAccountActive = getStringContentFromElementByXpath("span[@itemprop='autoBlockingAccountActive']", node)?.toBoolean() ?: false
                    val vehicleRegistryLookupActive = getStringContentFromElementByXpath("span[@itemprop='vehicleRegistryLookupActive']", node)?.toBoolean() ?: false
                    // This reads the transitFeatureActive span, separate from
                    // transitFeaturesActive read earlier; both are passed to DeploymentCountry.
                    val transitFeatureActive = getBooleanContentFromElementByXpath("span[@itemprop='transitFeatureActive']", node)
                    val registrationActive = getStringContentFromElementByXpath("span[@itemprop='registrationActive']", node)?.split(",")

                    // The advanced list wins whenever its list element exists, even when it is
                    // empty.
                    val pspReferencesAdvanced = getPspReferencesAdvanced(node) ?: defaultPSPReferences
                    val postPaymentActiveAdvanced = parseAdvancedPostPayment(node)
                    // The two customer-category lists differ only in the item property name taken
                    // from the companion constants.
                    val fleetManagementActive = getListCustomerCategoryByProperty(fleetManagement, node)
                    val vehicleCategoryActive = handleBrandVehicleCategory(node)
                    val filterStyle = getFilterStyle(node)
                    val hideServiceFeeActive = getListCustomerCategoryByProperty(hideServiceFee, node)
                    val quoteVehicles = getQuoteVehicles(node)
                    val defaultPSPReferenceForBrand = defaultPSPReferenceForBrand(node)
                    // All arguments are positional, so their order must follow the
                    // DeploymentCountry constructor; swapping two of the same type, such as two
                    // Boolean flags, would still compile and put the values in the wrong fields.
                    DeploymentCountry(
                        id, outSmsActive == true,
                        isFpsActive == true,
                        isHideLegalInformationActive == true,
                        isDataPrivacyActive == true,
                        certificatePinning == true,
                        isTutorialEnabled,
                        fleetManagementActive,
                        productOrderManagementEnabled,
                        confirmationEmailReport,
                        transitFeaturesActive,
                        smsProvider,
                        serviceFee,
                        serviceExtensionFee,
                        smsReminderFee,
                        smsConfirmationFee,
                        platform,
                        currency,
                        businessPricingDescription,
                        pspReferencesAdvanced,
                        businessPSPReferences,
                        geoCoordinates,
                        handleGeoElement.distance,
                        contact,
                        isEPurseEnabled,
                        offstreetProvider,
                        whooshActive?:false,
                        isOccupancyEnabled,
                        postPayment,
                        postPaymentActiveAdvanced,
                        emailVerification,
                        phoneVerification,
                        formElement?:false,
                        autoBlockingAccountActive,
                        disableServiceFee?:false,
                        swishStopDisabled?:false,
                        vehicleCategoryActive,
                        filterStyle,
                        vehicleLimitActive,
                        transitFeatureActive == true ,
                        vehicleRegistryLookupActive,
                        registrationActive,
                        hideServiceFeeActive,
                        quoteVehicles,
                        defaultPSPReferenceForBrand
                    )
                }.forEach {
                    // The sequence is lazy, so each country is parsed and added before the next is
                    // read; if a later item throws XPathExpressionException, earlier countries
                    // stay in the returned result.
                    result.addDeploymentCountry(it)
                }
            }
        } catch (e: XPathExpressionException) {
            // Logged with an empty message; the exception carries the details and is also sent to
            // Crashlytics.
            BkLog.e(TAG, "", e)
            CrashlyticsManager.report(e)
        }
        return result
    }

    companion object {
        private val TAG = "TrademarkInitializer"

        private const val fleetManagement = "fleetManagementActive"
        private const val hideServiceFee = "hideServiceFeeActive"
    }

}
