/*
 * Mirrors parts of an order XML DOM: most values live twice, once as a Java field and once as the
 * org.w3c.dom Element, or an attribute of it, that carries them. The set methods that take an
 * Element only bind the value and its node without writing anything. The matching update methods
 * change the field and, when a node is bound, write the new text into it, so the binding must
 * happen first for a change to reach the document. The remove methods detach the optional
 * confirmation, reminder and SMS nodes, while the car, area and user type are nested objects that
 * the constructor creates and the update methods then change in place.
 */
package group.flowbird.mpp.model.order;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import group.flowbird.mpp.enumeration.States;
import group.flowbird.mpp.model.Area;
import group.flowbird.mpp.model.UserType;
import group.flowbird.mpp.model.customer.Car;
import group.flowbird.mpp.model.pojo.map.pos.Pos;
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle;

import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Order extends BaseOrder
{
    /**
     * Has no matching String field; its content is read and written only through the inherited
     * updateElementValue.
     */
    protected Element additionsElement;
    protected String eventEndTime;
    protected Element eventEndTimeElement;
    protected String eventLocationName;
    protected Element eventLocationNameElement;
    protected String eventName;
    protected Element eventNameElement;
    protected String eventStartTime;
    protected Element eventStartTimeElement;
    protected Element latitudeElement;
    protected Element longitudeElement;
    protected Element mConfirmationElement;
    protected Element mCountryPlateElement;
    protected Element mParkingAmountElement;
    protected Element mParkingFacilityElement;
    protected Element mRedeemCodeElement;
    protected Element mReminderElement;
    protected Element mSMSRootElement;
    protected Element mSpaceElement;
    protected Element posAddressElement;
    protected Element posHoursElement;
    protected Element posImageElement;
    protected Element posLabelElement;
    protected Element posNumberElement;
    protected Element proposalIdElement;
    protected Element spaceIdElement;
    protected Area mArea;
    /**
     * Starts non-null from the constructor but becomes null when updateCar or updateVehicle
     * receives null.
     */
    @Nullable
    protected Car mCar;
    protected Double latitude;
    protected Double longitude;
    protected String mAuthor;
    protected Element mAuthorElement;
    protected String mCurrency;
    protected Element mCurrencyElement;
    protected String mParkingFacility;
    protected String mPos;
    protected Element mPosElement;
    protected String mRedeemCode;
    protected String mSpace;

    private String mProductName;
    private String mProductRealName;

    protected String mLanguage;
    protected Element mLanguageElement;

    protected UserType mUserType;

    protected String posAddress;
    protected String posHours;
    protected String posImage;
    protected String posLabel;
    protected String posNumber;
    protected String proposalId;
    protected String spaceId;

    /**
     * The updateArea, updateCar and updateStatus methods copy into these instances rather than
     * replacing them, so the instances must exist before any update call.
     */
    public Order()
    {
        mCar = new Car();
        mArea = new Area();
        mUserType = new UserType();
    }

    public String getLanguage()
    {
        // Falls back to the bound element's text only when the field is null or empty, and caches
        // that text in mLanguage so later calls do not touch the DOM.
        if (TextUtils.isEmpty(mLanguage) && mLanguageElement != null)
        {
            mLanguage = mLanguageElement.getTextContent();
        }

        return mLanguage;
    }

    public void removeConfirmation()
    {
        // Detaches the bound confirmation node from the DOM; the field still refers to the node
        // afterwards.
        if (mConfirmationElement != null)
        {
            mConfirmationElement.getParentNode().removeChild(mConfirmationElement);
        }
    }

    public void removeReminder()
    {
        // After removal the field keeps the detached node, which is why getHasReminderElement
        // tests for a parent rather than for null.
        if (mReminderElement != null)
        {
            mReminderElement.getParentNode().removeChild(mReminderElement);
        }
    }

    public void removeSMS()
    {
        if (mSMSRootElement != null)
        {
            mSMSRootElement.getParentNode().removeChild(mSMSRootElement);
        }
    }

    /**
     * Unlike the other setters that take an Element, this one writes p into the element at once
     * through the inherited updateElementValue.
     */
    public void setAdditionsId(Element e, String p)
    {
        additionsElement = e;
        updateElementValue(additionsElement, p);
    }

    public void setAuthorName(String p, Element e)
    {
        mAuthor = p;
        mAuthorElement = e;
    }

    public void setCurrency(String p, Element e)
    {
        mCurrency = p;
        mCurrencyElement = e;
    }

    public void setEventEndTime(String p, Element e)
    {
        eventEndTime = p;
        eventEndTimeElement = e;
    }

    public void setEventLocationName(String p, Element e)
    {
        eventLocationName = p;
        eventLocationNameElement = e;
    }

    public void setEventName(String p, Element e)
    {
        eventName = p;
        eventNameElement = e;
    }

    public void setEventStartTime(String p, Element e)
    {
        eventStartTime = p;
        eventStartTimeElement = e;
    }

    public void setLanguage(String p, Element e)
    {
        mLanguage = p;
        mLanguageElement = e;
    }

    /**
     * Binding only: the element's content attribute is not touched until updateLatitude runs.
     */
    public void setLatitude(Double p, Element e)
    {
        latitudeElement = e;
        latitude = p;
    }

    public void setLongitude(Double p, Element e)
    {
        longitudeElement = e;
        longitude = p;
    }

    /**
     * Binds and writes in one step, like setAdditionsId; there is no parking amount field, so the
     * element is the only place the value is kept.
     */
    public void setParkingAmount(Element e, String p)
    {
        mParkingAmountElement = e;
        updateElementValue(mParkingAmountElement, p);
    }

    public void setParkingFacility(String p, Element e)
    {
        mParkingFacility = p;
        mParkingFacilityElement = e;
    }

    public void setPos(String p, Element e)
    {
        mPos = p;
        mPosElement = e;
    }

    public void setPosAddress(String p, Element e)
    {
        posAddress = p;
        posAddressElement = e;
    }

    public void setPosHours(String p, Element e)
    {
        posHours = p;
        posHoursElement = e;
    }

    public void setPosImage(String p, Element e)
    {
        posImage = p;
        posImageElement = e;
    }

    public void setPosLabel(String p, Element e)
    {
        posLabel = p;
        posLabelElement = e;
    }

    public void setPosNumber(String p, Element e)
    {
        posNumber = p;
        posNumberElement = e;
    }

    public void setProposalId(String p, Element e)
    {
        proposalId = p;
        proposalIdElement = e;
    }

    public void setRedeemCode(String p, Element e)
    {
        mRedeemCode = p;
        mRedeemCodeElement = e;
    }

    public void setSpace(String p, Element e)
    {
        mSpace = p;
        mSpaceElement = e;
    }

    /**
     * Writes through spaceIdElement only if setSpaceId(String, Element) has bound one earlier;
     * otherwise only the field changes.
     */
    public void setSpaceId(String p)
    {
        spaceId = p;

        if (spaceIdElement != null)
        {
            spaceIdElement.setTextContent(p);
        }
    }

    /**
     * Copies each property into the existing mArea instead of replacing it, so a caller that holds
     * the Area from getArea sees the new values; setArea, by contrast, swaps the reference.
     */
    public void updateArea(Area pArea)
    {
        mArea.updateIdAndPndURL(pArea.getId(), pArea.getPndUrl());
        mArea.updateLabel(pArea.getLabel());
        mArea.updateZoneNumber(pArea.getZoneNumber());
        mArea.setPlatform(pArea.getPlatform());
        mArea.setCountryCode(pArea.getCountryCode());
        mArea.setDistance(pArea.getDistance());
        mArea.setDetails(pArea.getDetails());
        mArea.setShownInMiles(pArea.isShownInMiles());
        mArea.setColor(pArea.getColor());
        mArea.setIsMinipark(pArea.getIsMinipark());
        mArea.setIsVarioflex(pArea.getIsVarioflex());
        mArea.setStartStopAvailable(pArea.isStartStopAvailable());
        mArea.setPayBySpaceAvailable(pArea.isPayBySpaceAvailable());
    }

    public void updateAuthor(String p)
    {
        mAuthor = p;

        if (mAuthorElement != null)
        {
            mAuthorElement.setTextContent(mAuthor);
        }
    }

    /**
     * Copies the given car into the existing mCar field by field; a null argument drops the car
     * entirely by setting mCar to null.
     */
    public void updateCar(@Nullable Car pCar)
    {
        if (pCar != null)
        {
            mCar.updateCountryPlate(pCar.getCountryPlate().toUpperCase(Locale.ROOT));
            mCar.updateLabel(pCar.getLabel());
            mCar.updatePlate(pCar.getPlate());
            mCar.setDisplayLabel(pCar.getDisplayLabel());
            mCar.updateCategory(pCar.getCategory());
            mCar.updateCardIdentifier(pCar.getCardIdentifier());
            mCar.updateCardExpiryDate(pCar.getCardExpiryDate());

            // A state is kept only for plate countries that have states; for any other country, a
            // state stored earlier is removed so it does not carry over from a previous car.
            if (States.Companion.isStatesAvailable(pCar.getCountryPlate()))
            {
                mCar.updateState(pCar.getState());
            }
            else
            {
                mCar.removeState();
            }
        }
        else
        {
            mCar = null;
        }
    }

    public void updateCountryPlate(String pCountryPlate, Element e)
    {
        // Uses the same Locale.ROOT upper-casing as updateCar, and needs mCar to be non-null.
        mCar.updateCountryPlate(pCountryPlate.toUpperCase(Locale.ROOT));

        if (mCountryPlateElement != null)
        {
            mCountryPlateElement = e;
        }
    }

    public void updateCurrency(String p)
    {
        mCurrency = p;

        if (mCurrencyElement != null)
        {
            mCurrencyElement.setTextContent(p);
        }
    }

    public void updateEventEndTime(String p)
    {
        eventEndTime = p;

        if (eventEndTimeElement != null)
        {
            eventEndTimeElement.setTextContent(p);
        }
    }

    public void updateEventLocationName(String p)
    {
        eventLocationName = p;

        if (eventLocationNameElement != null)
        {
            eventLocationNameElement.setTextContent(p);
        }
    }

    public void updateEventName(String p)
    {
        eventName = p;

        if (eventNameElement != null)
        {
            eventNameElement.setTextContent(p);
        }
    }

    public void updateEventStartTime(String p)
    {
        eventStartTime = p;

        if (eventStartTimeElement != null)
        {
            eventStartTimeElement.setTextContent(p);
        }
    }

    public void updateLanguage(String p)
    {
        if (mLanguageElement != null)
        {
            mLanguageElement.setTextContent(p);
        }

        mLanguage = p;
    }

    public void updateLatitude(@Nullable Double p)
    {
        // A null value leaves the existing content attribute unchanged while the field still
        // becomes null, so the two can differ afterwards; a value such as 48.85 is written as the
        // string 48.85 by Double.toString.
        if (latitudeElement != null && p != null)
        {
            latitudeElement.setAttribute("content", p.toString());
        }

        latitude = p;
    }

    public void updateLongitude(@Nullable Double p)
    {
        if (longitudeElement != null && p != null)
        {
            longitudeElement.setAttribute("content", p.toString());
        }

        longitude = p;
    }

    public void updateParkFacility(String p)
    {
        mParkingFacility = p;

        if (mParkingFacilityElement != null)
        {
            // The facility is stored in the element's href attribute, not in its text, so the
            // bound element must carry an href attribute when this runs.
            Node hrefAttribute = mParkingFacilityElement.getAttributes().getNamedItem("href");
            hrefAttribute.setTextContent(p);
        }
    }

    public void updatePos(String p)
    {
        mPos = p;

        if (mPosElement != null)
        {
            // As with the parking facility, the value goes into the href attribute, which must
            // already exist on the bound element.
            Node hrefAttribute = mPosElement.getAttributes().getNamedItem("href");
            hrefAttribute.setTextContent(p);
        }
    }

    public void updatePosAddress(String p)
    {
        posAddress = p;

        if (posAddressElement != null)
        {
            posAddressElement.setTextContent(p);
        }
    }

    public void updatePosData(Pos p)
    {
        // The area id is taken from the POS number and the PND URL slot from the POS id; the
        // distance is reset to 0, and the miles flag follows the POS imperial-units setting.
        mArea.updateIdAndPndURL(p.getPosNumber(), p.getId());
        mArea.updateLabel(p.getLabel());
        mArea.setPlatform(p.getPlatform());
        mArea.setDistance(0.0F);
        mArea.setShownInMiles(p.getImperialUnits());
    }

    public void updatePosHours(String p)
    {

        posHours = p;

        if (posHoursElement != null)
        {
            posHoursElement.setTextContent(p);
        }
    }

    public void updatePosImage(String p)
    {
        posImage = p;

        if (posImageElement != null)
        {
            posImageElement.setTextContent(p);
        }
    }

    public void updatePosLabel(String p)
    {
        posLabel = p;

        if (posLabelElement != null)
        {
            posLabelElement.setTextContent(p);
        }
    }

    public void updatePosNumber(String p)
    {
        posNumber = p;

        if (posNumberElement != null)
        {
            posNumberElement.setTextContent(p);
        }
    }

    public void updateProposalId(String p)
    {
        proposalId = p;

        if (proposalIdElement != null)
        {
            proposalIdElement.setTextContent(p);
        }
    }

    public void updateRedeemCode(String p)
    {

        if (mRedeemCodeElement != null)
        {
            // Null or empty p writes an empty string into the element, while the field below keeps
            // p as given, so a null argument leaves the element text empty and mRedeemCode null.
            mRedeemCodeElement.setTextContent(TextUtils.isEmpty(p) ? "" : p);
        }

        mRedeemCode = p;
    }

    public void updateSpace(String pSpace)
    {
        // A null space leaves the element text unchanged but still sets mSpace to null.
        if (pSpace != null && mSpaceElement != null)
        {
            mSpaceElement.setTextContent(pSpace);
        }

        mSpace = pSpace;
    }

    public void updateSpaceId(String p)
    {
        // Writes only the element; the spaceId field keeps its earlier value, so getSpaceId does
        // not reflect this call, unlike setSpaceId(String).
        if (spaceIdElement != null)
        {
            spaceIdElement.setTextContent(p);
        }
    }

    public void updateStatus(String id, String name)
    {
        // Changes the existing UserType in place, whereas setStatus replaces it.
        mUserType.updateId(id);
        mUserType.updateName(name);
    }

    /**
     * Follows the same null rule as updateCar, but the values come from an IdentifiedVehicle and
     * the display label is built here rather than copied.
     */
    public void updateVehicle(@Nullable IdentifiedVehicle vehicle)
    {
        if (vehicle != null)
        {
            String countryPlate = vehicle.getCountryPlate();
            mCar.updateCountryPlate(countryPlate.toUpperCase(Locale.ROOT));

            String regionPlate = vehicle.getRegionPlate();

            // The state is replaced only when a region is present, the country has states and the
            // abbreviation maps to a States value; in every other case the car keeps whatever
            // state it had, unlike updateCar, which removes it.
            if (regionPlate != null)
            {
                if (States.Companion.isStatesAvailable(vehicle.getCountryPlate()))
                {
                    States state = States.Companion.valueOfAbbreviation(regionPlate);

                    if (state != null)
                    {
                        mCar.updateState(state);
                    }
                }
            }

            String label = vehicle.getLabel();
            mCar.updateLabel(label);

            String plate = vehicle.getPlate();
            mCar.updatePlate(plate);

            String category = vehicle.getCategory();
            mCar.updateCategory(category);

            String displayLabel;

            // Label and plate are joined with no separator: label Home and plate AB123 give
            // HomeAB123, while a null or empty label yields just the plate.
            if (label != null && !label.isEmpty())
            {
                displayLabel = String.format("%s" + "%s", label, plate);
            }
            else
            {
                displayLabel = plate;
            }
            mCar.setDisplayLabel(displayLabel);
        }
        else
        {
            mCar = null;
        }
    }

    /**
     * Binds the element that setSpaceId(String) and updateSpaceId later write to.
     */
    public void setSpaceId(String p, Element e)
    {
        spaceId = p;
        spaceIdElement = e;
    }

    /**
     * String variant of updatePosData(Pos) that resets the distance the same way but always turns
     * the miles display off.
     */
    public void updatePosData(String id, String pndUrl, String label, String platform)
    {
        mArea.updateIdAndPndURL(id, pndUrl);
        mArea.updateLabel(label);
        mArea.setPlatform(platform);
        mArea.setDistance(0.0F);
        mArea.setShownInMiles(false);
    }

    public Area getArea()
    {
        return mArea;
    }

    @Nullable
    public Car getCar()
    {
        return mCar;
    }

    public Element getConfirmationElement()
    {
        return mConfirmationElement;
    }

    public String getCurrency()
    {
        return mCurrency;
    }

    public boolean getHasReminderElement()
    {
        // Tests for a parent as well as for a bound element, so it returns false once
        // removeReminder has detached the node.
        return mReminderElement != null && mReminderElement.getParentNode() != null;
    }


    @Nullable
    public Double getLatitude()
    {
        return latitude;
    }

    @Nullable
    public Double getLongitude()
    {
        return longitude;
    }

    public String getPosNumber()
    {
        return posNumber;
    }

    public String getProductName()
    {
        return mProductName;
    }

    public String getProductRealName()
    {
        return mProductRealName;
    }

    public String getRedeemCode()
    {
        return mRedeemCode;
    }

    public String getSpace()
    {
        return mSpace;
    }

    public String getSpaceId()
    {
        return spaceId;
    }

    public UserType getStatus()
    {
        return mUserType;
    }

    public String getStatusId()
    {
        return mUserType.getId();
    }

    public boolean hasSMSElement()
    {
        // Like getHasReminderElement, this returns false once removeSMS has detached the node,
        // even though the field still refers to it.
        return mSMSRootElement != null && mSMSRootElement.getParentNode() != null;
    }

    public void setArea(Area pArea)
    {
        mArea = pArea;
    }

    public void setCar(Car pCar)
    {
        mCar = pCar;
    }

    public void setConfirmationElement(Element pElement)
    {
        mConfirmationElement = pElement;
    }

    public void setProductName(String pProduct)
    {
        mProductName = pProduct;
    }

    public void setProductRealName(String pProduct)
    {
        mProductRealName = pProduct;
    }

    public void setReminderElement(Element pElement)
    {
        mReminderElement = pElement;
    }

    public void setSMSRootElement(Element pElement)
    {
        mSMSRootElement = pElement;
    }

    public void setStatus(UserType pStatus)
    {
        mUserType = pStatus;
    }

    public void updateAdditionsId(String p)
    {
        // Writes into the element bound by setAdditionsId through the inherited
        // updateElementValue.
        updateElementValue(additionsElement, p);
    }
}
