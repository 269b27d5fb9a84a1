/*
 * Turns an XHTML catalog document into a ProductList. Each list item under /entry/content/div/ul
 * becomes a Product, and then single spans beside the list fill the list-wide settings: hourly
 * availability, time zone, currency, start time, FPS, ticket queuing, pay-by-advance, codes
 * service and end-time expert mode. Every lookup goes through the XhtmlUtils XPath helpers. Most
 * fields are set only when their node is found, so an absent span leaves the model's default. An
 * XPath expression error is logged and reported, and the partly filled ProductList is still
 * returned instead of null.
 */
package group.flowbird.mpp.initializers;

import android.text.TextUtils;

import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.model.Product;
import group.flowbird.mpp.model.ProductList;
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer;
import group.flowbird.mpp.utils.BkLog;
import group.flowbird.mpp.utils.XhtmlUtils;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ProductInitializer implements Initializer<ProductList, Document> {

    /**
     * Class.toString yields "class " followed by the full class name, so log lines carry that
     * whole text as their tag.
     */
    private static final String TAG = ProductInitializer.class.toString();

    /**
     * Builds the result step by step in document order. The pay-by-advance max time reads the
     * active flag set earlier, so that block must stay after the payByAdvanceActive block.
     */
    @Nullable
    @Override
    public ProductList initBusinessObject(@Nullable Document pos) {
        ProductList result = new ProductList();

        try {
            XPath xPath = XPathFactory.newInstance().newXPath();
            // The // step picks every li under the ul at any depth, so nested items also become
            // products, in document order.
            String productListExpression = "/entry/content/div/ul//li";
            NodeList productListNode =
                    (NodeList) xPath.evaluate(productListExpression, pos, XPathConstants.NODESET);

            List<Product> productList = new ArrayList<>();

            if (productListNode != null) {
                // The length is read once into l. Each item yields one Product, even when none of
                // its spans exist.
                for (int i = 0, l = productListNode.getLength(); i < l; ++i) {
                    Node productNode = productListNode.item(i);
                    Product product = new Product();

                    // These paths have no leading slash, so they are resolved against the current
                    // li and not the document root.
                    Attr realName = XhtmlUtils.getAttributeForXpath("@productName", productNode);
                    if (realName != null) {
                        product.setRealName(realName.getValue());
                    }
                    Node name = XhtmlUtils.getElementForXpath("span[@itemprop='productLabel']", productNode);
                    if (name != null) {
                        product.setName(name.getTextContent());
                    }
                    Node timeZone = XhtmlUtils.getElementForXpath("span[@itemprop='timezone']", productNode);
                    if (timeZone != null) {
                        product.setTimeZone(timeZone.getTextContent());
                        timeZone.getTextContent();
                    }
                    Element duration = XhtmlUtils.getElementForXpath("span[@itemprop='duration']", productNode);
                    if (duration != null) {
                        // The duration span is parsed by XhtmlUtils.getDuration instead of being
                        // copied as raw text.
                        product.setDuration(XhtmlUtils.getDuration(duration));
                    }
                    Node amount = XhtmlUtils.getElementForXpath("span[@itemprop='amount']", productNode);
                    if (amount != null) {
                        product.setAmount(amount.getTextContent());
                    }
                    Node currency = XhtmlUtils.getElementForXpath("span[@itemprop='currency']", productNode);
                    if (currency != null) {
                        product.setCurrency(currency.getTextContent());
                    }

                    Node startTime = XhtmlUtils.getElementForXpath("span[@itemprop='startTime']", productNode);
                    if (startTime != null) {
                        product.setStartTime(startTime.getTextContent());
                    }

                    Node endTime = XhtmlUtils.getElementForXpath("span[@itemprop='endTime']", productNode);
                    if (endTime != null) {
                        product.setEndTime(endTime.getTextContent());
                    }

                    productList.add(product);
                }
            }

            result.setProductList(productList);

            //Set the general info
            //Hourly available
            Node hourlyAvailableNode = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='hourlyAvailable']",
                    pos);
            boolean isHourly;
            // Boolean.valueOf is true only for the text "true" in any letter case, so "yes" or "1"
            // gives false.
            if (hourlyAvailableNode != null) {
                isHourly = Boolean.valueOf(hourlyAvailableNode.getTextContent());
            } else {
                // A missing hourlyAvailable span together with an empty product list marks the
                // response as an error. When products are present, the flag just defaults to
                // false.
                isHourly = false;
                if (result.getProductList() == null || result.getProductList().isEmpty()) {
                    result.setError(true);
                }
            }
            result.setHourlyAvailable(isHourly);

            //Timezone
            Node timeZoneNode = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='timezone']",
                    pos);
            if (timeZoneNode != null) {
                result.setTimeZone(timeZoneNode.getTextContent());
            }

            //Currency
            String currencyNode = XhtmlUtils.getStringContentFromElementByXpath("/entry/content/div/span[@itemprop='currency']", pos);
            if(currencyNode != null){
                // Currency.getInstance expects an ISO 4217 code such as "EUR".
                result.setCurrency(Currency.getInstance(currencyNode));
            }

            //Start Time
            String startTimeContent = XhtmlUtils.getStringContentFromElementByXpath("/entry/content/div/span[@itemprop='startTime']", pos);
            // This is set even when the span is absent, in which case it passes whatever the
            // helper returns for a missing node.
            result.setStartTime(startTimeContent);

            //FPS active
            boolean fpsActive = XhtmlUtils.getBooleanContentFromElementByXpath("/entry/content/div/span[@itemprop='fpsActive']", pos);
            result.setFpsActive(fpsActive);

            //FPS amount
            int fpsAmount = XhtmlUtils.getIntContentFromElementByXpath("/entry/content/div/span[@itemprop='fpsAmount']", pos);
            result.setFpsAmount(fpsAmount);

            //Ticketing queuing applied
            boolean ticketQueuingApplied = XhtmlUtils.getBooleanContentFromElementByXpath("/entry/content/div/span[@itemprop='ticketQueuingApplied']", pos);
            result.setTicketQueuingApplied(ticketQueuingApplied);

            //PayByAdvanceMaxTimeExceeded
            boolean payByAdvanceMaxTimeExceeded = XhtmlUtils.getBooleanContentFromElementByXpath("/entry/content/div/span[@itemprop='payByAdvanceMaxTimeExceeded']", pos);
            result.setPayByAdvanceMaxTimeExceeded(payByAdvanceMaxTimeExceeded);

            //PayByAdvanceActive
            Node payByAdvanceActiveNode = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='payByAdvanceActive']",
                    pos);
            if (payByAdvanceActiveNode != null) {
                result.setPayByAdvanceActive(Boolean.valueOf(payByAdvanceActiveNode.getTextContent()));
            } else if (result.getProductList() == null || result.getProductList().isEmpty()) {
                result.setError(true);
            }

            //OrderClass
            NodeList payByAdvanceOrderClassNode = (NodeList) XPathFactory.newInstance().newXPath().evaluate("/entry/content/div/span[@itemprop='payByAdvanceActive']",
                    pos, XPathConstants.NODESET);
            if (payByAdvanceOrderClassNode != null && payByAdvanceOrderClassNode.getLength() > 0) {
                Attr orderClass = XhtmlUtils.getAttributeForXpath("@orderClass", payByAdvanceOrderClassNode.item(0));
                if (orderClass != null) {
                    result.setOrderClass(orderClass.getValue());
                }
            }

            //CodesService enabling processing
            //Will try to find a value on generic @itemprop code first
            Node codesServiceActiveNode = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='codesServiceActive']",
                    pos);
            // The codesServiceActive span wins whenever it exists, even if its text is empty or
            // not "true" (which yields false). The defaultCodesServiceActive span is read only
            // when the first span is absent. With neither span, the flag keeps its default.
            if (codesServiceActiveNode != null) {
                String codesServiceActiveString = codesServiceActiveNode.getTextContent();
                boolean codesServiceActive = !TextUtils.isEmpty(codesServiceActiveString) && Boolean.valueOf(codesServiceActiveString);
                result.setCodesServiceActive(codesServiceActive);
            }else{
                //Will try to find a value on default @itemprop code, in case the above doesn't exist
                Node defaultCodesServiceActiveNode = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='defaultCodesServiceActive']",
                        pos);
                if(defaultCodesServiceActiveNode != null){
                    String defaultCodesServiceActiveString = defaultCodesServiceActiveNode.getTextContent();
                    boolean defaultCodesServiceActive = !TextUtils.isEmpty(defaultCodesServiceActiveString) && Boolean.valueOf(defaultCodesServiceActiveString);
                    result.setCodesServiceActive(defaultCodesServiceActive);
                }
            }

            //PayByAdvance max time
            if (result.getPayByAdvanceActive()) {
                Node maxTimeNode = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='payByAdvanceMaxTime']",
                        pos);
                if (maxTimeNode != null) {
                    result.setPayByAdvanceMaxTime(maxTimeNode.getTextContent());
                }
            }

            //End Time Expert Mode
            Node endTimeExpertModeNode = XhtmlUtils.getElementForXpath("/entry/content/div/span[@itemprop='endTimeExpertModeActive']",
                    pos);
            if(endTimeExpertModeNode != null){
                result.setEndTimeExpertMode(Boolean.valueOf(endTimeExpertModeNode.getTextContent()));
            }


        } catch (XPathExpressionException exception) {
            // Fields parsed before the failing expression stay set, and no error flag is raised
            // here, so callers receive a partial list.
            BkLog.e(TAG, "Issue while parsing products catalog", exception);
            CrashlyticsManager.report("Issue while parsing products catalog");
            CrashlyticsManager.report(exception);

        }

        return result;
    }
}
