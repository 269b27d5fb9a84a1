/*
 * Represents a saved vehicle: plate, label, country plate, optional state, category, card
 * identifier and expiry, plus default, checked and editable flags. The two-argument setters bind
 * each value to its DOM node, and the update methods change the value and mirror it into that
 * node. The one-argument setters change only the field. DOM references, the document and the
 * Location are transient and are lost on serialization.
 */
package group.flowbird.mpp.model.customer;

import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import group.flowbird.mpp.enumeration.States;
import group.flowbird.mpp.reimpl.webservices.BusinessObject;
import group.flowbird.mpp.utils.StringUtils;
import group.flowbird.mpp.utils.XhtmlUtils;

import java.io.Serializable;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Car implements BusinessObject, Serializable {
	private static final long serialVersionUID = -1925169467602147264L;

	/**
	 * Bound default-flag attribute. When it is null, updateDefault takes the path that rewrites
	 * every car entry in the document.
	 */
	private transient Attr mAttributeIsDefault;

	private transient Element cardExpiryDateElement;
	private transient Element cardIdentifierElement;
	private transient Element categoryElement;
	private transient Element mElementCountryPlate;
	private transient Element mElementLabel;
	private transient Element mElementPlate;
	private transient Element stateElement;

	private boolean mChecked;
	private boolean mIsDefault;
	private boolean isEditable;

    private States state;

	/**
	 * Document searched by setCarsasDefault; it is set through setDocument.
	 */
	private transient Document mDocumentRef;
	private transient Location mLocation;

	private String mCardExpiryDate;
	private String mCardIdentifier;
    private String mCategory;
	private String mCountryPlate;
	private String mDisplayLabel;
	private String mLabel;
	private String mPlate;

	// Marks the car entry with this plate as default in the document and all others as not default
	@SuppressWarnings("deprecation")
	private void setCarsasDefault() {
		NodeList carListForDefault;
		Element carElement = null;

		// An invalid expression is swallowed, leaving the attributes as they are; entries already
		// rewritten stay rewritten.
		try {
			carListForDefault = (NodeList) XPathFactory.newInstance().newXPath().evaluate("/entry/content/div/div[@itemtype='http://parkeon.com/Car']",
					mDocumentRef, XPathConstants.NODESET);

			for (int i = 0; i < carListForDefault.getLength(); i++) {
				// Entries are counted first, then each one is fetched again by position, which
				// starts at 1 in XPath.
				carElement = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/Car']" + "[" + (i + 1) + "]", mDocumentRef);
				if (carElement == null) {
					continue;
				}
				Node plateNode = XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/Car']" + "[" + (i + 1) + "]"
						+ "/span[@itemprop='plate']", mDocumentRef);

				String plateText = "";
				if (plateNode != null) {
					plateText = plateNode.getTextContent();
				}

				// The comparison is exact and case-sensitive against mPlate. A missing plate span
				// compares as "", so it matches only when mPlate is "".
				if (plateText.equals(mPlate)) {
					carElement.setAttribute("default", "yes");
				} else {
					carElement.setAttribute("default", "no");
				}
			}
		} catch (XPathExpressionException e) {
			// ignored
		}
	}

	/**
	 * Built once and then cached: label "Work" with plate "AB123" gives "Work - AB123", and with
	 * no label it gives "AB123". Later label or plate changes do not refresh it unless
	 * setDisplayLabel clears it to null or "".
	 */
	public String getDisplayLabel() {
		if (mDisplayLabel == null || "".equals(mDisplayLabel)) {
			StringBuilder builder = new StringBuilder();
			if (mLabel != null && !"".equals(mLabel)) {
				builder.append(mLabel);
				builder.append(" - ");
			}
			builder.append(mPlate);
			mDisplayLabel = builder.toString();
		}
		return mDisplayLabel;
	}

	/**
	 * Detaches the state node from its parent and clears both references. With no bound node it
	 * does nothing, and the state value is kept too.
	 */
	public void removeState() {
		if (stateElement != null) {
			stateElement.getParentNode().removeChild(stateElement);
			stateElement = null;
			state = null;
		}
	}

	public void setCardExpiryDate(String cardExpiryDate) {
		this.mCardExpiryDate = cardExpiryDate;
	}

	public void setCardIdentifier(String cardIdentifier) {
		this.mCardIdentifier = cardIdentifier;
	}

	public void setCategory(String category) {
		this.mCategory = category;
	}

	public void setCountryPlate(String countryPlate) {
		this.mCountryPlate = countryPlate;
	}

	public void setIsDefault(boolean isDefault) {
		this.mIsDefault = isDefault;
	}

	public void setLabel(String label) {
		this.mLabel = label;
	}

	public void setPlate(String plate) {
		// Stores the plate in upper case, so "ab123" becomes "AB123". Null or empty input, as
		// judged by StringUtils.isEmpty, becomes "".
		this.mPlate = StringUtils.isEmpty(plate) ? "" : plate.toUpperCase();
	}

	public void setState(States state) {
		this.state = state;
	}

	public void updateCardExpiryDate(String cardExpiryDate) {
		this.mCardExpiryDate = cardExpiryDate;
		if (cardExpiryDateElement != null) {
			cardExpiryDateElement.setTextContent(cardExpiryDate);
		}
	}

	public void updateCardIdentifier(String cardIdentifier) {
		this.mCardIdentifier = cardIdentifier;
		if (cardIdentifierElement != null) {
			cardIdentifierElement.setTextContent(cardIdentifier);
		}
	}

	public void updateCategory(String category) {
		this.mCategory = category;
		if (categoryElement != null) {
			categoryElement.setTextContent(category);
		}
	}

	public void updateCountryPlate(String countryPlate) {
		this.mCountryPlate = countryPlate;
		if (mElementCountryPlate != null) {
			mElementCountryPlate.setTextContent(countryPlate);
		}
	}

	/**
	 * With no bound attribute, this falls back to setCarsasDefault, which needs setDocument to
	 * have been called. That fallback marks the entry matching this plate "yes" and all others
	 * "no", whatever isDefault is.
	 */
	public void updateDefault(boolean isDefault) {
		this.mIsDefault = isDefault;
		if (mAttributeIsDefault != null) {
			if (isDefault) {
				mAttributeIsDefault.setTextContent("yes");
			} else {
				mAttributeIsDefault.setTextContent("no");
			}
		} else {
			setCarsasDefault();
		}
	}

	/**
	 * Same as updateDefault but without the document-wide fallback, so an unbound car changes only
	 * its flag.
	 */
	public void updateDefaultAttrAndVal(boolean isDefault) {
		this.mIsDefault = isDefault;
		if (mAttributeIsDefault != null) {
			if (isDefault) {
				mAttributeIsDefault.setTextContent("yes");
			} else {
				mAttributeIsDefault.setTextContent("no");
			}
		}
	}

	public void updateLabel(String label) {
		this.mLabel = label;
		XhtmlUtils.setOnlyStringCdataToElement(mElementLabel, label);
	}

	/**
	 * Stores the plate as given but writes it upper-cased into the node, so "ab1" is kept as "ab1"
	 * in the field and written as "AB1".
	 */
	public void updatePlate(String plate) {
		this.mPlate = plate;
		if (mElementPlate != null) {
			mElementPlate.setTextContent(plate.toUpperCase());
		}
	}

	/**
	 * On first use, creates a region-plate span beside the country plate node, so the country
	 * plate element must be bound when no state node exists yet. A null state still creates the
	 * span but leaves its text as it was.
	 */
	public void updateState(@Nullable States state) {
		this.state = state;
		if (stateElement == null) {
			stateElement = mElementCountryPlate.getOwnerDocument().createElement("span");
			stateElement.setAttribute("itemprop", "region-plate");
			mElementCountryPlate.getParentNode().appendChild(stateElement);
		}
		if (this.state != null) {
			stateElement.setTextContent(this.state.getAbbreviation());
		}
	}

	public Car() {
	}

	public Car(String plate, String label, String countryPlate, String category, String cardIdentifier, String cardExpiryDate, boolean isDefault) {
		// Upper-cases the plate directly, so plate must be non-null here, unlike with setPlate.
		this.mPlate = plate.toUpperCase();
		this.mCountryPlate = countryPlate;
		this.mLabel = label;
		this.mCategory = category;
		this.mIsDefault = isDefault;
		this.mCardIdentifier = cardIdentifier;
		this.mCardExpiryDate = cardExpiryDate;
	}

	public void setCardExpiryDate(String cardExpiryDate, Element cardExpiryDateElement) {
		this.mCardExpiryDate = cardExpiryDate;
		this.cardExpiryDateElement = cardExpiryDateElement;
	}

	public void setCardIdentifier(String cardIdentifier, Element cardIdentifierElement) {
		this.mCardIdentifier = cardIdentifier;
		this.cardIdentifierElement = cardIdentifierElement;
	}

	public void setCategory(String category, Element categoryElement) {
		this.mCategory = category;
		this.categoryElement = categoryElement;
	}

	public void setCountryPlate(String countryPlate, Element countryPlateElement) {
		this.mCountryPlate = countryPlate;
		this.mElementCountryPlate = countryPlateElement;
	}

	public void setIsDefault(boolean isDefault, Attr isDefaultAttribute) {
		this.mIsDefault = isDefault;
		this.mAttributeIsDefault = isDefaultAttribute;
	}

	public void setLabel(String label, Element labelElement) {
		this.mLabel = label;
		this.mElementLabel = labelElement;
	}

	public void setPlate(String plate, Element plateElement) {
		this.mPlate = StringUtils.isEmpty(plate) ? "" : plate.toUpperCase();
		this.mElementPlate = plateElement;
	}

	public void setState(States state, Element stateElement) {
		this.state = state;
		this.stateElement = stateElement;
	}

	public String getCardExpiryDate() {
		return mCardExpiryDate;
	}

	public String getCardIdentifier() {
		return mCardIdentifier;
	}

    /**
     * Returns "car" when the stored category is null or empty; the field itself is not changed.
     */
    public String getCategory() {
        return TextUtils.isEmpty(mCategory) ? "car" : mCategory;
    }

	public String getCountryPlate() {
		return mCountryPlate;
	}

	public String getLabel() {
		return mLabel;
	}

	public Location getLocation() {
		return mLocation;
	}

	public String getPlate() {
		return mPlate;
	}

	public States getState() {
		return this.state;
	}

	public boolean isChecked() {
		return mChecked;
	}

	public boolean isDefault() {
		return mIsDefault;
	}

	public boolean isEditable() {
		return isEditable;
	}

	public void setChecked(boolean checked) {
		this.mChecked = checked;
	}

	public void setDisplayLabel(String displayLabel) {
		this.mDisplayLabel = displayLabel;
	}

	public void setDocument(Document document) {
		this.mDocumentRef = document;
	}

	public void setIsEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

	/**
	 * Stores the plate as given, without setPlate's upper-casing and its mapping of empty input to
	 * "".
	 */
	public void setLicencePlate(String licencePlate){
		this.mPlate = licencePlate;
	}

	public void setLocation(Location location) {
		mLocation = location;
	}
}
