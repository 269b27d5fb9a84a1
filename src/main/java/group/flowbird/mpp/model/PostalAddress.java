/*
 * Holds the four parts of a postal address. Each part is a string paired with the DOM element it
 * came from. The set methods bind a value and its element without touching the document. The
 * update methods change the value and write it into the bound element, and syncElementTextContent
 * pushes every current value back at once. Elements that were never bound are skipped, so an
 * instance with no document just keeps its strings.
 */
package group.flowbird.mpp.model;

import group.flowbird.mpp.reimpl.webservices.BusinessObject;

import org.w3c.dom.Element;

public class PostalAddress implements BusinessObject {
	private String addressCountry;
	private Element addressCountryElement;
	private String addressLocality;
	private Element addressLocalityElement;
	private String postalCode;
	private Element postalCodeElement;
	private String streetAddress;
	private Element streetAddressElement;

	public void setAddressCountry(Element addressCountryElement, String addressCountry) {
		this.addressCountryElement = addressCountryElement;
		this.addressCountry = addressCountry;
	}

	public void setAddressLocality(Element addressLocalityElement, String addressLocality) {
		this.addressLocalityElement = addressLocalityElement;
		this.addressLocality = addressLocality;
	}

	public void setPostalCode(Element postalCodeElement, String postalCode) {
		this.postalCodeElement = postalCodeElement;
		this.postalCode = postalCode;
	}

	public void setStreetAddress(Element streetAddressElement, String streetAddress) {
		this.streetAddressElement = streetAddressElement;
		this.streetAddress = streetAddress;
	}

	/**
	 * Runs the four update methods with the values already held, so after the set calls have bound
	 * elements this rewrites each element's text to match. The order is street, locality, postal
	 * code, then country.
	 */
	public void syncElementTextContent() {
		updateStreetAddress(streetAddress);
		updateAddressLocality(addressLocality);
		updatePostalCode(postalCode);
		updateAddressCountry(addressCountry);
	}

	public void updateAddressCountry(String addressCountry) {
		this.addressCountry = addressCountry;
		updateElementTextContent(addressCountryElement, addressCountry);
	}

	public void updateAddressLocality(String addressLocality) {
		this.addressLocality = addressLocality;
		updateElementTextContent(addressLocalityElement, addressLocality);
	}

	public void updatePostalCode(String postalCode) {
		this.postalCode = postalCode;
		updateElementTextContent(postalCodeElement, postalCode);
	}

	public void updateStreetAddress(String streetAddress) {
		this.streetAddress = streetAddress;
		updateElementTextContent(streetAddressElement, streetAddress);
	}

	public PostalAddress() {
	}

	/**
	 * Copies references, not nodes, so the copy writes to the same DOM elements as the original
	 * and an update on either one changes the shared document. A null source gives an empty
	 * address.
	 */
	public PostalAddress(PostalAddress other) {
		if (other != null) {
			streetAddress = other.streetAddress;
			streetAddressElement = other.streetAddressElement;
			addressLocality = other.addressLocality;
			addressLocalityElement = other.addressLocalityElement;
			postalCode = other.postalCode;
			postalCodeElement = other.postalCodeElement;
			addressCountry = other.addressCountry;
			addressCountryElement = other.addressCountryElement;
		}
	}

	/**
	 * The null guard lets every update method work on addresses that were built without a
	 * document.
	 */
	private void updateElementTextContent(final Element element, final String textContent) {
		if (element != null) {
			element.setTextContent(textContent);
		}
	}

	public String getAddressLocality() {
		return addressLocality;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getStreetAddress() {
		return streetAddress;
	}
}
