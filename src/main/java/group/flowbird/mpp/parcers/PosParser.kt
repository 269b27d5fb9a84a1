/*
 * Builds a Pos from an XML entry whose content is XHTML microdata. Parsing walks entry, content,
 * div, the schema.org Place div and its geo div down to the latitude and longitude meta tags, and
 * a missing required element throws. It then reads the id, the title, an optional category term,
 * span values and the spaceName list items. The pos number comes from the id through
 * parsePosNumber.
 */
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


    override fun parse(): Pos {

        var posRootNode = node.getChildElementOrException("entry")

        var themeContentNode =
            posRootNode.getChildElementOrException("content[@type='xhtml']")

        var apiPosTheme = themeContentNode.getChildElementOrException("div")

        // This Place div is also where the platform span is read; the other span values come from
        // apiPosTheme.
        var posThemeDivNode = apiPosTheme.getChildElementOrException("div[@itemtype='http://schema.org/Place']"
        )

        var posThemeGeoNode = posThemeDivNode.getChildElementOrException("div[@itemprop='geo']"
        )

        var latitudeNode = posThemeGeoNode.getChildElementOrException("meta[@itemprop='latitude']"
        )

        var longitudeNode = posThemeGeoNode.getChildElementOrException("meta[@itemprop='longitude']"
        )

        var latitudeStringContent = latitudeNode.getAttrStringContentOrException("content")
        var longitudeStringContent = longitudeNode.getAttrStringContentOrException("content")

        var idNode = posRootNode.getChildElementOrException("id")
        var posId = idNode.getStringContentOrException()

        // The XPath is relative to apiPosTheme, so only spaceName lists directly under that div
        // are matched.
        val spaceNameItems = XhtmlUtils.XPathInstance.evaluate(
            "ul[@class='spaceName']/li", apiPosTheme, XPathConstants.NODESET
        )

        val numerableParkingDescriptionMap = HashMap<String, String>()
        // No matching items leaves the map empty rather than null, so streetNames is always a map.
        if (spaceNameItems is NodeList) {
            if (spaceNameItems.length > 0) {
                val length = spaceNameItems.length
                for (i in 0 until length) {
                    val classType = spaceNameItems.item(i).attributes.getNamedItem("class").textContent
                    val description = spaceNameItems.item(i).textContent
                    // Items sharing a class overwrite each other, so of two li elements with class
                    // "a" only the last text is kept.
                    numerableParkingDescriptionMap[classType] = description
                }
            }
        }


        var titleNode = posRootNode.getChildElementOrException("title")
        var title = titleNode.getStringContentOrException()

        // This may be null; it is passed as _posNumber without a fallback.
        var posNumber = parsePosNumber(posId)

        //posIcon
        var categoryNode = posRootNode.getChildElementOrNull("category")
        // A missing category element or term leaves the category unset (the pos then reports PND).
        var posCategory = categoryNode?.getAttrStringContent("term")?.let {
            // A term that getByCategoryName does not map is passed through as whatever that lookup
            // returns.
            PosCategory.getByCategoryName(it)
        }

        val posIcon = apiPosTheme.getStringContentFromTagElement("span", "color")

        // country is always null here; the parsed category is the pos category, and the spaceName
        // descriptions (keyed by li class) are kept as the street names map.
        return Pos(
            id = posId,
            label = title,
            title = title,
            color = posIcon,
            latitude = latitudeStringContent.toDouble(),
            longitude = longitudeStringContent.toDouble(),
            imperialUnits = apiPosTheme.getBooleanContentFromSpanItem("imperialUnits"),

            country = null,
            platform = posThemeDivNode.getStringContentFromSpanItem("platform"),
            _posNumber = posNumber,
            zoneNumber = apiPosTheme.getStringContentFromSpanItem("zoneNumber"),

            payBySpace = apiPosTheme.getBooleanContentFromSpanItemOrNull("payBySpace") ?: false,
            startStop = apiPosTheme.getBooleanContentFromSpanItemOrNull("startStop") ?: false,

            alternateName = apiPosTheme.getStringContentFromSpanItemOrNull("alternateName"),

            _category = posCategory,

            operationPeriod = apiPosTheme.getStringContentFromSpanItemOrNull("operationPeriod"),
            longestParkingPeriod = apiPosTheme.getStringContentFromSpanItemOrNull("LPP"),
            paymentUnit = apiPosTheme.getStringContentFromSpanItemOrNull("paymentUnit"),
            timeUnit = apiPosTheme.getStringContentFromSpanItemOrNull("timeUnit"),

            streetNames = numerableParkingDescriptionMap,
            posName = title,
            vehicleType = apiPosTheme.getStringContentFromSpanItemOrNull("vehicleType")
        )
    }

    companion object {
        /**
         * This sits in the companion so a pos number can be derived from a bare id string without
         * parsing any XML.
         */
        fun parsePosNumber(id: String): String? {
            return ParkFacilityIdGrabber(id).grabPosNumber()
        }
    }

}
