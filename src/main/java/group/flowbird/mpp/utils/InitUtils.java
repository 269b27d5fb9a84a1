/*
 * Builds request objects for orders, extensions, stops, auto-renewal changes, plate changes and
 * payment-token deletion from XML templates bundled in the app's assets. Each builder opens one
 * asset, reads it to a string with StreamUtils and parses it with a ParserXml bound to a
 * type-specific initializer class. It then overwrites template fields from a customer model, a
 * previous order, a vehicle or a flag. A read or parse failure is logged and reported to
 * Crashlytics rather than thrown, and the caller gets null. initReservationExtendOrder instead
 * edits the parsed DOM through XPath and returns the serialized text.
 */
package group.flowbird.mpp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.initializers.OrderExtendInitializer;
import group.flowbird.mpp.initializers.OrderInitializer;
import group.flowbird.mpp.initializers.OrderModifyAutorenewalInitializer;
import group.flowbird.mpp.initializers.OrderModifyCarPlateInitializer;
import group.flowbird.mpp.initializers.OrderStopInitializer;
import group.flowbird.mpp.initializers.PaymentDeleteTokenInitializer;
import group.flowbird.mpp.model.UserType;
import group.flowbird.mpp.model.card.PaymentDeleteToken;
import group.flowbird.mpp.model.customer.CustomerModel;
import group.flowbird.mpp.model.order.Order;
import group.flowbird.mpp.model.order.OrderExtend;
import group.flowbird.mpp.model.order.OrderModifyAutorenewal;
import group.flowbird.mpp.model.order.OrderModifyCarPlate;
import group.flowbird.mpp.model.order.OrderStop;
import group.flowbird.mpp.model.pojo.vehicle.Vehicle;
import group.flowbird.mpp.reimpl.webservices.ParsingException;
import group.flowbird.mpp.reimpl.webservices.parser.ParserXml;

import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class InitUtils {

    /**
     * Class.toString() prefixes the name with "class ", so the tag reads "class
     * group.flowbird.mpp.utils.InitUtils".
     */
    private static final String logTag = InitUtils.class.toString();

    /**
     * Private and throwing, which together with abstract leaves the class usable only through its
     * static methods.
     */
    private InitUtils() throws InstantiationException{
        throw new InstantiationException("You cannot instantiate me !");
    }

    /**
     * Create an empty order extend with values containing in customer model.
     * Set any values to null if not :
     *  - sms reminder
     *  - phone number
     *  - push token
     * @param application - application context.
     * @param customerModel - customerModel
     * @return OrderExtend with reminds contained in customer model or nulled otherwise
     */
    public static OrderExtend initEmptyOrderExtend(Context application, CustomerModel customerModel) {
        // Stays null when the asset cannot be opened, read or parsed, and that null is what
        // callers receive.
        OrderExtend orderStop = null;
        try (InputStream inputStream = application.getResources().getAssets().open("newextension.xml")) {
            ParserXml<OrderExtend> parser = new ParserXml<>();
            parser.setInitializer(OrderExtendInitializer.class);
            String xml = StreamUtils.inputStreamToString(inputStream);
            orderStop = parser.parse(xml);
            // With a null customer model the parsed template values are returned unchanged.
            if(customerModel != null) {
                // Trace: SMS reminder off and acknowledgement on means the number is cleared here
                // and then written back by the acknowledgement check below.
                if (customerModel.isSMSReminder()) {
                    orderStop.updatePhoneNumber(customerModel.getPhoneReminder());
                } else {
                    orderStop.updatePhoneNumber(null);
                }

                // This check runs after the SMS reminder check and writes the same phone number,
                // so the number is cleared only when both flags are off.
                if (customerModel.isAcknowledgeSMS()) {
                    orderStop.updatePhoneNumber(customerModel.getPhoneReminder());
                } else if (!customerModel.isSMSReminder()) {
                    orderStop.updatePhoneNumber(null);
                }

                // A push token is written only when push reminders are on and the token is
                // non-null and non-empty; an empty string is treated as no token and clears the
                // field.
                if (customerModel.isReminderPush() && customerModel.getPushToken() != null && !customerModel.getPushToken().isEmpty()) {
                    orderStop.updateToken(customerModel.getPushToken());
                } else {
                    orderStop.updateToken(null);
                }

                // The customer's email is used only when email reminders are enabled, otherwise
                // the field is cleared.
                if (customerModel.isEmailReminder()) {
                    orderStop.updateEmailReminder(customerModel.getEmail());
                } else {
                    orderStop.updateEmailReminder(null);
                }
            }
        } catch (ParsingException | IOException e) {
            // Open, read and parse failures all land here; the method still returns, so callers
            // must handle a null result.
            BkLog.e(logTag, "I can't parse newextension.xml", e);
            CrashlyticsManager.report(e);
        }
        return orderStop;
    }





    /**
     * Create an empty order stop with values containing in customer model.
     * Set any values to null if not :
     *   - sms reminder
     *   - phone number
     *   - push token
     * @param application - application context.
     * @param customerModel - customerModel
     * @return OrderStop with reminds contained in customer model or nulled otherwise
     */
    public static OrderStop initEmptyOrderStop(Context application,  CustomerModel customerModel){
        OrderStop orderStop = null;
        try (InputStream inputStream = application.getResources().getAssets().open("newstop.xml")) {
            ParserXml<OrderStop> parser = new ParserXml<OrderStop>();
            parser.setInitializer(OrderStopInitializer.class);
            String xml = StreamUtils.inputStreamToString(inputStream);
            orderStop = parser.parse(xml);

            if(customerModel != null) {

                // Without SMS acknowledgement the confirmation element is removed, not just
                // blanked.
                if (customerModel.isAcknowledgeSMS()) {
                    orderStop.updatePhoneNumber(customerModel.getPhoneReminder());
                }else{
                    orderStop.removeConfirmation();
                }

                // With SMS reminder on but acknowledgement off, no number from the customer model
                // is written, so the phone value parsed from the template is kept.
                if (!customerModel.isAcknowledgeSMS() && !customerModel.isSMSReminder()) {
                    orderStop.updatePhoneNumber(null);
                }

                // Same token rule as for extensions: push reminders on and a non-empty token,
                // otherwise cleared.
                if (customerModel.isReminderPush() && customerModel.getPushToken() != null && !customerModel.getPushToken().isEmpty()) {
                    orderStop.updateToken(customerModel.getPushToken());
                } else {
                    orderStop.updateToken(null);
                }
            }
        } catch (ParsingException | IOException e) {
            BkLog.e(logTag, "I can't parse newstop.xml", e);
            CrashlyticsManager.report(e);
        }
        return orderStop;
    }

    /**
     *
     * @param application original application context.
     * @param renew state of subscription
     * @return an empty order to modify auto-renewal with xml
     */
    public static OrderModifyAutorenewal initEmptyOrderToModifyAutorenewal(Context application, boolean renew){

        OrderModifyAutorenewal orderModifyAutorenewal = null;
        try (InputStream inputStream = application.getResources().getAssets().open("modifyautorenewal.xml")) {
            ParserXml<OrderModifyAutorenewal> parser = new ParserXml<OrderModifyAutorenewal>();
            parser.setInitializer(OrderModifyAutorenewalInitializer.class);
            String xml = StreamUtils.inputStreamToString(inputStream);
            orderModifyAutorenewal = parser.parse(xml);

            // Guards against a parse that yields no object, in which case the flag is not applied
            // and null is returned.
            if(orderModifyAutorenewal!=null) {
                orderModifyAutorenewal.updatemAutoRenewal(renew);
            }
        } catch (ParsingException | IOException e) {
            BkLog.e(logTag, "I can't parse modifyautorenewal.xml", e);
            CrashlyticsManager.report(e);
        }
        return orderModifyAutorenewal;

    }

    /**
     *
     * @param application original application context.
     * @param car    vehicle of new car plate for subscription
     * @return an empty order mody car Plate xml
     */
    public static OrderModifyCarPlate initEmptyOrderToModyCarPlate(Context application, Vehicle car){

        OrderModifyCarPlate order = null;
        try (InputStream inputStream = application.getResources().getAssets().open("modifyorder.xml")) {
            ParserXml<OrderModifyCarPlate> parser = new ParserXml<OrderModifyCarPlate>();
            parser.setInitializer(OrderModifyCarPlateInitializer.class);
            String xml = StreamUtils.inputStreamToString(inputStream);
            order = parser.parse(xml);

            // A null vehicle leaves the plate template as parsed rather than failing.
            if(order!=null && car != null) {
                order.updateCar(car);
            }
        } catch (ParsingException | IOException e) {
            BkLog.e(logTag, "I can't parse modifyorder.xml", e);
            CrashlyticsManager.report(e);
        }
        return order;

    }

    /**
     * Create a new order with previous.
     * @param resources - application resources.
     * @param customerModel - it exist a customer model
     * @param oldOrder - old order before reset.
     * @return - cleaned order.
     */
    @Nullable
    public static Order initNewOrder(@Nullable Resources resources, CustomerModel customerModel, Order oldOrder){
        // Uses the default "neworder.xml" template.
        return initNewOrder(resources, customerModel, oldOrder, "neworder.xml");
    }

    /*
     * Same as above, but the xml asset file name is given by the caller.
     */
    @Nullable
    public static Order initNewOrder(@Nullable Resources resources, CustomerModel customerModel, Order oldOrder, String xmlName){
        // A null Resources returns null before any asset is touched, and nothing is logged.
        if (resources == null){
            return null;
        }

        Order order = null;
        try (InputStream inputStream = resources.getAssets().open(xmlName)) {
            ParserXml<Order> parser = new ParserXml<Order>();
            parser.setInitializer(OrderInitializer.class);
            String xml = StreamUtils.inputStreamToString(inputStream);
            order = parser.parse(xml);

            // Without a customer model the template is returned as parsed, even when an old order
            // is given.
            if(customerModel!=null && order!=null) {

                // With a previous order its reminder, confirmation, push and email choices are
                // copied; otherwise they come from the customer model.
                if (oldOrder != null) {
                    order.updateStartTime(oldOrder.getStartTime());
                    // Whether the old order carried a reminder element decides between copying its
                    // phone number and dropping the reminder element entirely.
                    if(oldOrder.getHasReminderElement()) {
                        order.updatePhoneNumber(oldOrder.getPhoneNumber());
                    }
                    else{
                        order.removeReminder();
                    }

                    // In this branch the acknowledgement phone number also comes from the old
                    // order, not from the customer model.
                    if (customerModel.isAcknowledgeSMS()) {
                        order.updatePhoneNumber(oldOrder.getPhoneNumber());
                    } else {
                        order.removeConfirmation();
                        // Trace: old order with reminder and SMS elements and a customer not
                        // acknowledging keeps the number copied above and only loses the
                        // confirmation element.
                        if (!oldOrder.hasSMSElement()) {
                            order.updatePhoneNumber(null);
                        }
                    }

                    // TextUtils.isEmpty treats null and "" alike, so an old push element with a
                    // blank token clears the token.
                    if (oldOrder.hasPushElement() && !TextUtils.isEmpty(oldOrder.getToken())) {
                        order.updateToken(oldOrder.getToken());
                    } else {
                        order.updateToken(null);
                    }

                    // Only the presence of the email reminder comes from the old order; the
                    // address is the customer's current email.
                    if (oldOrder.hasEmailReminderElement()) {
                        order.updateEmailReminder(customerModel.getEmail());
                    } else {
                        order.updateEmailReminder(null);
                    }

                    // Car, area and language are copied only when set, so the template defaults
                    // survive for missing values.
                    if (oldOrder.getCar() != null) {
                        order.updateCar(oldOrder.getCar());
                    }

                    if (oldOrder.getArea() != null) {
                        order.updateArea(oldOrder.getArea());
                    }

                    if (oldOrder.getLanguage() != null) {
                        order.updateLanguage(oldOrder.getLanguage());
                    }

                    // The status is copied as its id and name pair when the old order has one.
                    UserType status = oldOrder.getStatus();
                    if (status != null) {
                        order.updateStatus(status.getId(), status.getName());
                    }
                } else {
                    // Without a previous order the reminder and confirmation elements are removed
                    // when their flags are off, unlike initEmptyOrderExtend, which only clears the
                    // phone value.
                    if (customerModel.isSMSReminder()) {
                        order.updatePhoneNumber(customerModel.getPhoneReminder());
                    } else {
                        order.removeReminder();
                    }

                    if (customerModel.isAcknowledgeSMS()) {
                        order.updatePhoneNumber(customerModel.getPhoneReminder());
                    } else {
                        order.removeConfirmation();
                        if (!customerModel.isSMSReminder()) {
                            order.updatePhoneNumber(null);
                        }
                    }

                // TextUtils.isEmpty covers both null and empty tokens here.
                if (customerModel.isReminderPush() && !TextUtils.isEmpty(customerModel.getPushToken())) {
                    order.updateToken(customerModel.getPushToken());
                    } else {
                        order.updateToken(null);
                    }

                    if (customerModel.isEmailReminder()) {
                        order.updateEmailReminder(customerModel.getEmail());
                    }else{
                        order.updateEmailReminder(null);
                    }
                }
            }
        } catch (ParsingException | IOException e) {
            BkLog.e(logTag, "I can't parse " + xmlName, e);
            CrashlyticsManager.report(e);
        }
        return order;
    }

    /**
     * Parses remove_payment_account.xml with no further changes and returns null on failure.
     */
    public static PaymentDeleteToken initPaymentDeleteToken(Context application) {

        PaymentDeleteToken paymentDeleteToken = null;
        try (InputStream inputStream = application.getResources().getAssets().open("remove_payment_account.xml")) {
            ParserXml<PaymentDeleteToken> parser = new ParserXml<>();
            parser.setInitializer(PaymentDeleteTokenInitializer.class);
            String xml = StreamUtils.inputStreamToString(inputStream);
            paymentDeleteToken = parser.parse(xml);
        } catch (ParsingException | IOException e) {
            BkLog.e(logTag, "I can't parse remove_payment_account.xml", e);
            CrashlyticsManager.report(e);
        }

        return paymentDeleteToken;
    }

    /**
     * Returns the template serialized with its duration text replaced by durationString, or null
     * if the asset could not be opened or parsed.
     */
    public static @Nullable String initReservationExtendOrder(Context context, String durationString) {

        Document document = null;

        try (InputStream inputStream = context.getResources().getAssets().open("new_arrive_extension.xml")) {
            // Parses the stream directly into a DOM instead of going through a string and
            // initializer like the other builders.
            document = ParserXml.parseSource(inputStream);

            if (document != null) {
                // The extension block is found by its itemtype attribute, and the duration span is
                // then looked up relative to that block.
                String nodeRootElementPath = "div/div/div[@itemtype='http://parkeon.com/ParkingTicketOrderExtend']";
                Node nodeRootElement = XhtmlUtils.getElementForXpath(nodeRootElementPath, document);
                String nodeRootChildElementPath = "span[@itemprop='duration']";
                Node node = XhtmlUtils.getElementForXpath(nodeRootChildElementPath, nodeRootElement);

                // When no duration span is found, the document is returned with its template
                // duration unchanged.
                if (node != null) {
                    node.setTextContent(durationString);
                }
            }

        } catch (ParsingException | IOException e) {
            BkLog.e(logTag, "I can't parse new_arrive_extension.xml", e);
            CrashlyticsManager.report(e);
        }

        // Because document is assigned before the XPath lookups, a ParsingException caught during
        // them still returns the unmodified document instead of null.
        return (document != null) ? XhtmlUtils.documentToString(document) : null;
    }
}
