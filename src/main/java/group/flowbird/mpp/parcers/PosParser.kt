package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.XhtmlUtils

import javax.xml.xpath.XPathConstants

import org.w3c.dom.Node
import org.w3c.dom.NodeList

class PosParser : AParser<Pos>, AttributesXMLParser {

    constructor(rootNode: Node) : super(rootNode)


    /**
     * Reads one Atom entry. Entry, content, both geo metas, id and title are required and throw if
     * missing. Optional span items fall back to null or false.
     */
    override fun parse(): Pos {

        var posRootNode = getChildElementOrException(node, "entry")

        var themeContentNode =
            getChildElementOrException(posRootNode, "content[@type='xhtml']")

        var apiPosTheme = getChildElementOrException(themeContentNode, "div")

        var posThemeDivNode = getChildElementOrException(
            apiPosTheme,
            "div[@itemtype='http://schema.org/Place']"
        )

        var posThemeGeoNode = getChildElementOrException(
            posThemeDivNode,
            "div[@itemprop='geo']"
        )

        var latitudeNode = getChildElementOrException(
            posThemeGeoNode,
            "meta[@itemprop='latitude']"
        )

        var longitudeNode = getChildElementOrException(
            posThemeGeoNode,
            "meta[@itemprop='longitude']"
        )

        var latitudeStringContent = getAttrStringContentOrException(latitudeNode, "content")
        var longitudeStringContent = getAttrStringContentOrException(longitudeNode, "content")

        var idNode = getChildElementOrException(posRootNode, "id")
        var posId = getStringContentOrException(idNode)

        val aaa = XhtmlUtils.XPathInstance.evaluate(
            "ul[@class='spaceName']/li", apiPosTheme, XPathConstants.NODESET
        )

        // Keys are each spaceName li's class attribute and values its text. A repeated class keeps
        // the last text. Every li must have a class attribute, since getNamedItem returns null
        // without one.
        val numerableParkingDescriptionMap = HashMap<String, String>()
        if (aaa is NodeList) {
            val nl = aaa
            if (nl.length > 0) {
                val length = nl.length
                for (i in 0 until length) {
                    val classType = nl.item(i).attributes.getNamedItem("class").textContent
                    val description = nl.item(i).textContent
                    numerableParkingDescriptionMap[classType] = description
                }
            }
        }

        val spaceDurationUl = getChildElementOrNull(apiPosTheme, "ul[@itemprop='spaces']")
        val spaceDurationLi = spaceDurationUl?.let { getChildElementOrNull(it, "li[@class='1'usertype='1']") }

        var titleNode = getChildElementOrException(posRootNode, "title")
        var title = getStringContentOrException(titleNode)

        // Comes from the entry id through ParkFacilityIdGrabber and may be null.
        var posNumber = parsePosNumber(posId)

        //posIcon
        var categoryNode = getChildElementOrNull(posRootNode, "category")
        // A missing category element passes null to getByCategoryName.
        var posCategory = PosCategory.getByCategoryName(categoryNode?.let {
            getAttrStringContent(
                it,
                "term"
            )
        })

        val posIcon = getStringContentFromTagElement(apiPosTheme, "span", "color")

        // category and country are always null here. The parsed category goes into posCategory
        // instead.
        var pos = Pos(
            id = posId,
            title = title,
            category = null,
            posIconUrl = posIcon,
            latitude = latitudeStringContent.toDouble(),
            longitude = longitudeStringContent.toDouble(),
            isImperialUnits = getBooleanContentFromSpanItem(apiPosTheme,  "imperialUnits"),

            country = null,
            address = getStringContentFromSpanItem(posThemeDivNode, "platform"),
            number = posNumber,
            zoneNumber = getStringContentFromSpanItem(apiPosTheme, "zoneNumber"),

            isPayBySpace = getBooleanContentFromSpanItemOrNull(apiPosTheme, "payBySpace") ?: false,
            isStartStop = getBooleanContentFromSpanItemOrNull(apiPosTheme, "startStop") ?: false,

            parkingName = getStringContentFromSpanItemOrNull(apiPosTheme, "alternateName"),

            posCategory = posCategory,

            operationPeriod = getStringContentFromSpanItemOrNull(apiPosTheme, "operationPeriod"),
            lpp = getStringContentFromSpanItemOrNull(apiPosTheme, "LPP"),
            paymentUnit = getStringContentFromSpanItemOrNull(apiPosTheme,  "paymentUnit"),
            timeUnit = getStringContentFromSpanItemOrNull(apiPosTheme, "timeUnit"),
            
            availableVehicleTypes =  numerableParkingDescriptionMap,

            pricePerBooking = spaceDurationLi?.textContent,
            vehicleType = getStringContentFromSpanItemOrNull(apiPosTheme, "vehicleType")
        )

        return pos
    }

    companion object {
        /**
         * Lives in the companion so a number can be taken from an id without a parser instance or
         * XML.
         */
        fun parsePosNumber(id: String): String? {
            return ParkFacilityIdGrabber(id).grabPosNumber()
        }
    }

}
