/*
 * Static helpers that read and edit DOM trees through XPath. Every query goes through one shared
 * XPath instance. Most readers go through getElementForXpath and then getStringValueFromElement,
 * so a bad expression, a wrong node type or a missing node ends as null or a caller's default
 * rather than an exception. Lookup errors are logged and sent to CrashlyticsManager. The class
 * also rewrites URLs to https, passes duration parsing to IsoUtils and serializes nodes through
 * ParkeonUtils.
 */
package group.flowbird.mpp.utils;

import android.util.Log;

import androidx.annotation.Nullable;

import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.model.DateHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class XhtmlUtils {

    /**
     * Together with the abstract modifier, this keeps the class from being instantiated.
     */
    protected XhtmlUtils() throws InstantiationException {
        throw new InstantiationException("You cannot instantiate this !");
    }

    /**
     * Created once, when the class loads, and reused by both lookup methods below.
     */
    public final static XPath XPathInstance = XPathFactory.newInstance().newXPath();

    @Nullable
    public static Element getElementForXpath(String pXpath, Node pRootNode) {
        Element element = null;
        try {
            // A query that finds nothing gives null, which casts fine and is returned without a
            // report. A match that is an attribute or text node fails the cast. That
            // ClassCastException is caught below, logged and reported, and null is returned.
            element = (Element) XPathInstance.evaluate(pXpath, pRootNode, XPathConstants.NODE);
        } catch (Exception e) {
            BkLog.e("XhtmlUtils", "Problem getting element : " + pXpath, e);
            CrashlyticsManager.report("Problem getting element : " + pXpath);
            CrashlyticsManager.report(e);
        }
        return element;
    }

    /**
     * Removes only the first matching node. It does nothing when there is no match or the node has
     * no parent.
     */
    public static void dropElement(Document pDocument, String pXPath) {
        Node element = getElementForXpath(pXPath, pDocument);

        if (element != null) {
            Node parent = element.getParentNode();
            if (parent != null) {
                parent.removeChild(element);
            }
        }
    }

    @Nullable
    public static String getStringValueFromElement(Element pElement) {
        String val = null;
        if (pElement != null) {
            try {
                // A DOMException is swallowed, so the caller sees null just as for a missing
                // element.
                val = pElement.getTextContent();
            } catch (DOMException ignored) {
            }
        }
        return val;
    }

    @Nullable
    public static String getStringValueFromElement(Element pElement, String pDefaultValueIfNull) {
        String val = getStringValueFromElement(pElement);
        return (val != null) ? val : pDefaultValueIfNull;
    }

    @Nullable
    public static String getStringContentFromElementByXpath(String pXPath, Node pRootNode) {
        Element element = getElementForXpath(pXPath, pRootNode);

        return getStringValueFromElement(element);
    }

    public static String enforceUrl(String url) {
        if (url != null) {
            return url.replaceAll("http://", "https://");
        }
        return "";
    }

    public static String getStringContentFromElementByXpath(String pXPath, Node pRootNode, String pDefaultValue) {
        Element element = getElementForXpath(pXPath, pRootNode);

        return getStringValueFromElement(element, pDefaultValue);
    }

    @NotNull
    public static boolean getBooleanContentFromElementByXpath(String pXPath, Node pRootNode) {

        return getBooleanContentFromElementByXpath(pXPath, pRootNode, false);
    }

    public static boolean getBooleanContentFromElementByXpath(String pXPath, Node pRootNode, boolean pDefaultValue) {
        boolean result = pDefaultValue;

        try {
            String textValue = getStringContentFromElementByXpath(pXPath, pRootNode);

            // The default is used only when the node is missing. Any text other than "true" (case
            // ignored) gives false, so "1", "yes" or " true" with a space all read as false.
            result = textValue == null ? pDefaultValue : Boolean.valueOf(textValue);
        } catch (Exception e) {
            result = pDefaultValue;
        }

        return result;
    }

    public static Attr getAttributeForXpath(String pXPath, Node pRootNode) {

        Attr attribute = null;
        try {
            // Only XPathExpressionException is caught here. A match that is not an attribute
            // throws a ClassCastException that reaches the caller.
            attribute = (Attr) XPathInstance.evaluate(pXPath, pRootNode, XPathConstants.NODE);

        } catch (XPathExpressionException e) {
            BkLog.e("XhtmlUtils", "Problem getting attribute : " + pXPath, e);
            CrashlyticsManager.report("Problem getting attribute : " + pXPath);
            CrashlyticsManager.report(e);
        }

        return attribute;
    }

    public static String getStringContentFromAttrByXpath(String pXPath, Node pRootNode) {
        String result = null;

        Attr attribute = getAttributeForXpath(pXPath, pRootNode);
        if (attribute != null) {
            try {
                result = attribute.getTextContent();
            } catch (DOMException ignored) {
            }
        }

        return result;
    }

    public static String getStringContentFromAttr(NamedNodeMap pAttributeMap, String pAttributeName) {

        return getStringContentFromAttr(pAttributeMap, pAttributeName, null);
    }

    /**
     * Returns the default only when the map is null or the attribute is absent. An attribute that
     * is present but empty returns "".
     */
    public static String getStringContentFromAttr(NamedNodeMap pAttributeMap, String pAttributeName, String pDefaultValue) {
        String result = pDefaultValue;

        if (pAttributeMap != null) {
            Node attribute = pAttributeMap.getNamedItem(pAttributeName);
            if (attribute != null) {
                result = attribute.getTextContent();
            }
        }

        return result;
    }

    public static int getIntContentFromElementByXpath(String pXPath, Node pRootNode) {
        int result = 0;

        try {
            // A missing node (null text), non-numeric text or surrounding whitespace all end in
            // the catch, so 0 cannot be told apart from a real zero.
            result = Integer.valueOf(getStringContentFromElementByXpath(pXPath, pRootNode));
        } catch (Exception e) {
            result = 0;
        }

        return result;
    }

    public static DateHolder getDuration(String pDurationString) {

        return IsoUtils.formatDate(pDurationString);
    }

    public static DateHolder getDuration(Element pDurationElement) {

        return IsoUtils.formatDate(pDurationElement);
    }

    public static DateHolder getDurationForHourlyReminder(String pDurationString) {
        return IsoUtils.formatDateForHourlyReminder(pDurationString);
    }

    public static DateHolder getDurationForLongReminder(String pDurationString) {
        return IsoUtils.formatDateForLongReminder(pDurationString);
    }

    /**
     * Returns "" if printing fails, because result is only assigned after printDocument succeeds.
     */
    public static String documentToString(Node pDocument) {
        String result = "";

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ParkeonUtils.printDocument(pDocument, baos);
            result = baos.toString();
        } catch (IOException | TransformerException e) {
            BkLog.e("XhtmlUtils", "", e);
            CrashlyticsManager.report(e);
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                BkLog.e("XhtmlUtils", "Error while printing XHTML", e);
                CrashlyticsManager.report(e);
            }
        }

        return result;
    }

    public static void injectAttr(Document pResponseDocument, String pXPath, String pAttrName, String pValue) {
        Element element = getElementForXpath(pXPath, pResponseDocument);
        if (element != null) {
            element.setAttribute(pAttrName, pValue);
        }
    }

    public static void setOnlyStringCdataToElement(Element pElement, String pValue) {
        if (pElement != null && pValue != null) {
            Document document = pElement.getOwnerDocument();
            if (document != null) {
                try {
                    // The CDATA node is created before any child is removed, so a DOMException
                    // here leaves the element's content unchanged.
                    CDATASection cdata = document.createCDATASection(pValue);

                    // the child list is live, so remove from the end
                    NodeList children = pElement.getChildNodes();
                    // Every existing child is removed, including text, elements and earlier CDATA,
                    // so the element ends with only the new section.
                    for (int i = children.getLength() - 1; i >= 0; --i) {
                        pElement.removeChild(children.item(i));
                    }

                    pElement.appendChild(cdata);
                } catch (DOMException e) {
                    Log.d("XhtmlUtils", e.getMessage());
                }
            }
        }
    }

    /**
     * parent must not be null. The first child may be a whitespace text node rather than an
     * element.
     */
    public static void removeFirstChildIfPresent(Element parent) {
        Node firstChild = parent.getFirstChild();
        if (firstChild != null) {
            parent.removeChild(firstChild);
        }
    }
}
