/*
 * Describes a user type by id and name, plus flags and optional strings such as user category,
 * vehicle category, wording prefix and expiration date. Id and name can be bound to DOM nodes:
 * setId and setName read the node text in, and updateId and updateName write new values back when
 * a node is bound. The node fields are transient, so after Java serialization only the strings and
 * flags survive, and later updates no longer reach any document.
 */
package group.flowbird.mpp.model;

import group.flowbird.mpp.reimpl.webservices.BusinessObject;

import java.io.Serializable;

import javax.annotation.Nullable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UserType implements BusinessObject, Serializable {
    private static final long serialVersionUID = 134493102314979958L;

    private boolean noOrderAllowed = false;
    private boolean isPermitExisting = false;

    public boolean isPermitExisting() {
        return isPermitExisting;
    }

    public void setPermitExisting(boolean isPermitExisting) {
        this.isPermitExisting = isPermitExisting;
    }

    /**
     * These fields are not serialized and are null on a deserialized copy, so updateId and
     * updateName then change only the fields.
     */
    private transient Node mStatusIdElement;
    private transient Element nameLement;

    private String mId;
    private String name;
    private String startTime;
    private String wordingKeyPrefix;
    private String vehicleCategory;
    /**
     * Tri-state: null means not provided, which is distinct from false.
     */
    private Boolean requestDetails = null;
    private String usertypeExpirationDate = null;
    private String userCategory = null;

    public UserType() {
    }

    /**
     * With a null node the old id is kept but the node link is cleared, so later updateId calls
     * write nowhere.
     */
    public void setId(Node element) {
        mStatusIdElement = element;
        if (element != null)
            mId = element.getTextContent();
    }

    public void setName(Element element) {
        nameLement = element;
        if (element != null)
            name = element.getTextContent();
    }

    public void updateId(String id) {
        mId = id;
        if (mStatusIdElement != null) {
            mStatusIdElement.setTextContent(id);
        }
    }

    public void updateName(String name) {
        this.name = name;
        if (nameLement != null) {
            nameLement.setTextContent(name);
        }
    }

    /**
     * The node links are still null here, so the update calls only set the fields.
     */
    public UserType(String id, String name) {
        updateId(id);
        updateName(name);
    }

    /**
     * Builds a new instance on each call, with id "1" and name "Standard", tied to no document.
     */
    public static UserType getDefault() {
        return new UserType("1", "Standard");
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return name;
    }

    public Boolean getNoOrderAllowed() {
        return noOrderAllowed;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUserCategory() {
        return userCategory;
    }

    public String getUsertypeExpirationDate() {
        return usertypeExpirationDate;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public String getWordingKeyPrefix() {
        return wordingKeyPrefix;
    }

    @Nullable
    public Boolean isRequestDetails() {
        return requestDetails;
    }

    /**
     * The field is a primitive, so passing null throws a NullPointerException when it is unboxed.
     */
    public void setNoOrderAllowed(Boolean noOrderAllowed) {
        this.noOrderAllowed = noOrderAllowed;
    }

    public void setRequestDetails(Boolean requestDetails) {
        this.requestDetails = requestDetails;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUserCategory(String userCategory) {
        this.userCategory = userCategory;
    }

    public void setUsertypeExpirationDate(String usertypeExpirationDate) {
        this.usertypeExpirationDate = usertypeExpirationDate;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    public void setWordingKeyPrefix(String wordingKeyPrefix) {
        this.wordingKeyPrefix = wordingKeyPrefix;
    }
}
