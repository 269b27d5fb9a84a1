/*
 * Builds a Transaction from one transaction div of an order document. XPath helpers pick either
 * the last transaction of the last confirmed order or a transaction of the confirmed order with id
 * 1. initTransaction then copies that div's id attribute and itemprop spans onto a new
 * Transaction. A null element yields an empty Transaction, so each entry point returns an object
 * even when nothing matches.
 */
package group.flowbird.mpp.initializers;

import group.flowbird.mpp.model.order.Transaction;
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer;
import group.flowbird.mpp.utils.XhtmlUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The way to initialize a transaction object.
 */
public class TransactionInitializer implements Initializer<Transaction, Document> {

    /**
     * The span paths are relative to the given element, so only spans directly under this
     * transaction div are read. Each helper result is stored as is, including when a span is
     * absent.
     */
    public static Transaction initTransaction(@Nullable Element transactionElement) {
        Transaction transaction = new Transaction();
        if (transactionElement != null) {
            Attr transactionId = XhtmlUtils.getAttributeForXpath("@id", transactionElement);
            if (transactionId != null) {
                transaction.setId(transactionId.getValue());
            }
            transaction.setPaymentSystem(XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='paymentSystem']", transactionElement));
            transaction.setTimestamp(XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='timestamp']", transactionElement));
            transaction.setAmount(XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='amount']", transactionElement));
            transaction.setMaskedPAN(XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='maskedPANNumber']", transactionElement));
            transaction.setCardType(XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='cardType']", transactionElement));
            transaction.setUid(XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='uid']", transactionElement));
            transaction.setType(XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='type']", transactionElement));
            transaction.setPaymentMethod(XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='method']", transactionElement));
        }
        return transaction;
    }

    @Nullable
    @Override
    public Transaction initBusinessObject(@Nullable Document document) {
        // Uses the transaction selected by getLastTransaction. When no confirmed order holds a
        // transaction, the result is an empty Transaction.
        return initTransaction(getLastTransaction(document));
    }

    @Nullable
    public Element getInitialTransaction(Node node) {
        // Matches only a confirmed order whose id attribute is exactly '1', then its divs whose
        // itemtype equals the Transaction URI.
        return XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/Order' and @status='confirmed'and @id='1']/div[@itemtype='http://parkeon.com/Transaction']", node);
    }

    @Nullable
    public Element getLastTransaction(Node node) {
        // The first [last()] keeps the last confirmed order that has at least one child div whose
        // itemtype contains the Transaction URI. The second [last()] takes that order's final
        // Transaction div, matched by exact itemtype. Example: confirmed order A with two
        // transactions, followed by confirmed order B with none, gives A's second transaction.
        return XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/Order' and @status='confirmed' and ./div[contains(@itemtype, 'http://parkeon.com/Transaction')]][last()]/div[@itemtype='http://parkeon.com/Transaction'][last()]", node);
    }

    public Transaction initBusinessObjectWithInitialTransaction(@NotNull Document document) {
        return initTransaction(getInitialTransaction(document));
    }
}
