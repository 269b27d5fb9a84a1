/*
 * Carries the customer id, payment system and uid for a payment-token delete request, each paired
 * with the DOM element it is written into, plus the owning document. The set methods bind the
 * elements and the update methods rewrite both the field and the bound element's text. Each update
 * therefore needs its set counterpart called first with a non-null element.
 */
package group.flowbird.mpp.model.card;

import group.flowbird.mpp.reimpl.webservices.BusinessObject;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PaymentDeleteToken implements BusinessObject {
	private String customerId;
	private Attr customerIdAttribute;
	private Element customerIdElement;
	private Document mDocument;
	private String paymentSystem;
	private Element paymentSystemElement;
	private String uid;
	private Element uidElement;

	/**
	 * Also captures the element's href attribute and immediately writes the id into it. The
	 * element must be non-null and must already carry href.
	 */
	public void setCustomerId(String customerId, Element customerIdElement) {
		this.customerId = customerId;
		this.customerIdElement = customerIdElement;
		this.customerIdAttribute = customerIdElement.getAttributeNode("href");
		customerIdAttribute.setTextContent(customerId);
	}

	public void setPaymentSystem(String paymentSystem, Element paymentSystemElement) {
		this.paymentSystem = paymentSystem;
		this.paymentSystemElement = paymentSystemElement;
	}

	public void setUid(String uid, Element uidElement) {
		this.uid = uid;
		this.uidElement = uidElement;
	}

	/**
	 * Writes the id both as the element's text and as its href value, so the two stay in step.
	 */
	public void updateCustomerId(String customerId) {
		this.customerId = customerId;
		customerIdElement.setTextContent(customerId);
		customerIdAttribute.setTextContent(customerId);
	}

	public void updatePaymentSystem(String paymentSystem) {
		this.paymentSystem = paymentSystem;
		paymentSystemElement.setTextContent(paymentSystem);
	}

	public void updateUid(String uid) {
		this.uid = uid;
		uidElement.setTextContent(uid);
	}

	public String getCustomerId() {
		return customerId;
	}

	public Document getDocument() {
		return mDocument;
	}

	public String getPaymentSystem() {
		return paymentSystem;
	}

	public void setDocument(Document document) {
		mDocument = document;
	}
}
