/*
 * Turns a parsed Order into a start-stop order by editing its backing DOM in place. The start time
 * is set to now, and the ParkingTicketOrder div gets class "startStop". The duration, endTime,
 * paidDuration and freeDuration spans are then dropped, and a separate helper copies a status id
 * and label onto the order.
 */
package group.flowbird.mpp.utils;

import com.google.gson.internal.bind.util.ISO8601Utils;

import group.flowbird.mpp.model.order.Order;
import group.flowbird.mpp.parking.data.repository.model.UserType;

import java.util.Date;

import org.w3c.dom.Document;

public class StartStopOrderUtils {

    private StartStopOrderUtils() {
        throw new UnsupportedOperationException("This is an utility class that should not be instantiated.");
    }

    public static void injectStartStopClassNameAttribute(Order order){
        Document document = order.getDocumentRef();
        // The attribute lands on the ParkingTicketOrder div inside the Order div, which is the
        // same parent whose spans prepareStartStopOrder drops.
        String injectRoot = "/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']";
        XhtmlUtils.injectAttr(document, injectRoot, "class", "startStop");
    }

    public static void prepareStartStopOrder(Order order){
        // Gson's ISO8601Utils.format(Date) writes the timestamp in UTC with a trailing "Z".
        order.updateStartTime(ISO8601Utils.format(new Date()));
        injectStartStopClassNameAttribute(order);
        Document document = order.getDocumentRef();
        // Each path is the injection root plus one itemprop span, so the four removals touch only
        // children of the ticket div.
        XhtmlUtils.dropElement(document, "/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/span[@itemprop='duration']");
        XhtmlUtils.dropElement(document, "/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/span[@itemprop='endTime']");
        XhtmlUtils.dropElement(document, "/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/span[@itemprop='paidDuration']");
        XhtmlUtils.dropElement(document, "/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrder']/span[@itemprop='freeDuration']");
    }

    public static void updateStatus(Order order, UserType status) {
        // This UserType is the parking repository one, so its getLabel supplies the name passed to
        // updateStatus.
        order.updateStatus(status.getId(), status.getLabel());
    }
}
