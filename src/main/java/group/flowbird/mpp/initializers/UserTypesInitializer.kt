/*
 * Builds a UserTypes from an XML document. It reads a start time from an absolute path and reads
 * currency and fps settings from spans under the root content div. Each li under that div's ul
 * then becomes a UserType whose id and options come from the li's attributes. A scalar field is
 * set only when its span exists, and the collected list is assigned after the loop. An
 * XPathExpressionException is logged and reported, and the object is returned in whatever state it
 * reached.
 */
package group.flowbird.mpp.initializers

import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.model.UserType
import group.flowbird.mpp.model.UserTypes
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Attr
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathExpressionException
import javax.xml.xpath.XPathFactory

@StabilityInferred(parameters = 0)
class UserTypesInitializer : Initializer<UserTypes, Document> {

    override fun initBusinessObject(source: Document?): UserTypes {
        val userTypes = UserTypes()
        try {
            // The relative lookups that follow resolve against this root div.
            val userTypeRootProduct: Element? = XhtmlUtils.getElementForXpath("/entry/content/div", source)
            val startTimeElement: Element? = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='startTime']", source)
            if (startTimeElement != null) {
                userTypes.startTime = startTimeElement.textContent
            }
            var currencyElement: Element? = XhtmlUtils.getElementForXpath("span[@itemprop='currency']", userTypeRootProduct)
            if (currencyElement != null) {
                userTypes.currency = currencyElement.textContent
            }
            var fpsActiveElement: Element? = XhtmlUtils.getElementForXpath("span[@itemprop='fpsActive']", userTypeRootProduct)
            if (fpsActiveElement != null) {
                // parseBoolean returns true only for "true" in any letter case, so text such as
                // "yes" or "1" gives false.
                userTypes.isFpsActive = java.lang.Boolean.parseBoolean(fpsActiveElement.textContent)
            }
            var fpsAmountElement: Element? = XhtmlUtils.getElementForXpath("span[@itemprop='fpsAmount']", userTypeRootProduct)
            if (fpsAmountElement != null) {
                // The amount is stored as raw text and is not parsed as a number.
                userTypes.fpsAmount = fpsAmountElement.textContent
            }
            var currentUserType: UserType
            val statusList: ArrayList<UserType> = ArrayList()
            // A fresh XPath evaluates "ul/li" as a node set. If the result is not a NodeList, the
            // as? cast gives null and the list stays empty.
            val expression: NodeList? = XPathFactory.newInstance().newXPath()
                .evaluate("ul/li", userTypeRootProduct, XPathConstants.NODESET) as? NodeList
            if (expression != null) {
                var listChild: Node?
                var listElement: Element?
                for (i in 0 until expression.length) {
                    // A new UserType is made for each item so that entries never share state.
                    currentUserType = UserType()
                    listChild = expression.item(i)
                    if (listChild is Element) {
                        listElement = listChild
                        // setName is given the whole li element, not a string.
                        currentUserType.setName(listElement)
                        var usertypeAttr: Attr? =
                            XhtmlUtils.getAttributeForXpath("@usertype", listElement)
                        if (usertypeAttr != null) {
                            // setId is given the Attr node itself, while the setters below are
                            // given its text or a parsed boolean.
                            currentUserType.setId(usertypeAttr)
                        }
                        usertypeAttr =
                            XhtmlUtils.getAttributeForXpath("@noOrderAllowed", listElement)
                        if (usertypeAttr != null) {
                            // When a boolean attribute is absent, the default is left alone; when
                            // it is present, only "true" in any case gives true. For example,
                            // noOrderAllowed="TRUE" gives true and noOrderAllowed="no" gives
                            // false.
                            currentUserType.setNoOrderAllowed(java.lang.Boolean.parseBoolean(usertypeAttr.textContent))
                        }
                        usertypeAttr =
                            XhtmlUtils.getAttributeForXpath("@requestDetails", listElement)
                        if (usertypeAttr != null) {
                            currentUserType.setRequestDetails(java.lang.Boolean.parseBoolean(usertypeAttr.textContent))
                        }
                        usertypeAttr =
                            XhtmlUtils.getAttributeForXpath("@isPermitExisting", listElement)
                        if (usertypeAttr != null) {
                            currentUserType.setPermitExisting(java.lang.Boolean.parseBoolean(usertypeAttr.textContent))
                        }
                        usertypeAttr =
                            XhtmlUtils.getAttributeForXpath("@wordingKeyPrefix", listElement)
                        if (usertypeAttr != null) {
                            currentUserType.setWordingKeyPrefix(usertypeAttr.textContent)
                        }
                        usertypeAttr =
                            XhtmlUtils.getAttributeForXpath("@vehicleCategory", listElement)
                        if (usertypeAttr != null) {
                            currentUserType.setVehicleCategory(usertypeAttr.textContent)
                        }
                        usertypeAttr =
                            XhtmlUtils.getAttributeForXpath("@expirationDate", listElement)
                        if (usertypeAttr != null) {
                            currentUserType.setUsertypeExpirationDate(usertypeAttr.textContent)
                        }
                        usertypeAttr = XhtmlUtils.getAttributeForXpath("@category", listElement)
                        if (usertypeAttr != null) {
                            currentUserType.setUserCategory(usertypeAttr.textContent)
                        }
                        // Entries are appended in document order.
                        statusList.add(currentUserType)
                    }
                }
            }
            // The list is assigned only when no exception was thrown earlier, so after a failure
            // statusList keeps the value it was given when UserTypes() was constructed.
            userTypes.statusList = statusList
        } catch (e: XPathExpressionException) {
            // Only XPathExpressionException is caught here, so any other exception propagates to
            // the caller.
            BkLog.e(TAG, "", e)
            CrashlyticsManager.report(e)
        }
        return userTypes
    }

    companion object {
        private const val TAG = "UserTypesInitializer"
    }
}
