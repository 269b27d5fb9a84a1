/*
 * Extends Order for a long-term ticket whose values are tied to nodes of a DOM document. While the
 * document is read, the set methods record a value and its node. The update methods later change
 * the value and write it into that node, so the document reflects the edit. Each update therefore
 * needs its matching set call to have supplied a node first.
 */
package group.flowbird.mpp.model;

import group.flowbird.mpp.model.customer.Car;
import group.flowbird.mpp.model.order.Order;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class OrderLongTermTicket extends Order {
    private Element mAuthorNameElement;
    private String mName;
    private Element mProductNameElement;
    private Element mProductRealNameElement;
    private String mTariff;
    private Attr mTariffAttribute;

    @Override // group.flowbird.mpp.model.order.Order
    public void setArea(Area area) {
        this.mArea = area;
    }

    public void setAuthor(String name, Element nameElement) {
        this.mName = name;
        this.mAuthorNameElement = nameElement;
    }

    @Override // group.flowbird.mpp.model.order.Order
    public void setCar(Car car) {
        this.mCar = car;
    }

    @Override // group.flowbird.mpp.model.order.Order
    public void setLanguage(String language, Element langElement) {
        // Keeps only the element; the language text reaches the document through updateLanguage.
        this.mLanguageElement = langElement;
    }

    public void setProductName(String name, Element nameElement) {
        setProductName(name);
        this.mProductNameElement = nameElement;
    }

    public void setProductRealName(String name, Element nameElement) {
        setProductRealName(name);
        this.mProductRealNameElement = nameElement;
    }

    /**
     * The tariff and its attribute are only stored here.
     */
    public void setProductTariff(String tariff, Attr tariffAttribute) {
        this.mTariff = tariff;
        this.mTariffAttribute = tariffAttribute;
    }

    @Override // group.flowbird.mpp.model.order.Order
    public void setStatus(UserType status) {
        this.mUserType = status;
    }

    public void updateName(String name) {
        this.mName = name;
        // Throws NullPointerException unless setAuthor supplied an element first.
        this.mAuthorNameElement.setTextContent(name);
    }

    /**
     * Copies into the existing area instead of replacing it, so the area's own bound elements are
     * rewritten; mArea must be set. The platform has no element, so only its field changes.
     */
    public void updatePnd(Area area) {
        this.mArea.updateLabel(area.getLabel());
        this.mArea.updateIdAndPndURL(area.getId(), area.getPndUrl());
        this.mArea.updateZoneNumber(area.getZoneNumber());
        this.mArea.setPlatform(area.getPlatform());
    }

    /**
     * Changes the held UserType in place, so anything sharing that object sees the new id and
     * name.
     */
    public void updateStatus(UserType status) {
        this.mUserType.updateId(status.getId());
        this.mUserType.updateName(status.getName());
    }

    @Override // group.flowbird.mpp.model.order.Order
    public void updateLanguage(String language) {
        this.mLanguageElement.setTextContent(language);
    }

    public void updateProduct(group.flowbird.mpp.parking.data.repository.model.Product product) {
        updateProduct(product.getProductLabel(), product.getProductName(), product.getStartTime());
    }

    /**
     * Both product elements must have been set first. The start time goes through the inherited
     * updateStartTime.
     */
    public void updateProduct(String label, String name, String startTime) {
        setProductName(label);
        this.mProductNameElement.setTextContent(label);
        setProductRealName(name);
        this.mProductRealNameElement.setTextContent(name);
        updateStartTime(startTime);
    }

    @Override // group.flowbird.mpp.model.order.Order
    public Car getCar() {
        return this.mCar;
    }

    @Override // group.flowbird.mpp.model.order.Order
    public Area getArea() {
        return this.mArea;
    }

    @Override // group.flowbird.mpp.model.order.Order
    public UserType getStatus() {
        return this.mUserType;
    }
}
