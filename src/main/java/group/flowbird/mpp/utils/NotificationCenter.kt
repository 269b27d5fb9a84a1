/*
 * Process-wide publish/subscribe hub: code registers an Observer, and any caller broadcasts an
 * integer event id with an optional payload through notify. notify calls every registered observer
 * synchronously on the caller's thread. The id constants below form one shared numbering space
 * that observers switch on. Which payload type goes with which id is agreed between sender and
 * receiver and is not checked here. An observer stays registered, and reachable from this
 * singleton, until removeObserver is called, so each addObserver needs a matching removal.
 */
package group.flowbird.mpp.utils

import com.google.common.collect.ConcurrentHashMultiset

object NotificationCenter {

    /**
     * Ids are neither contiguous nor declared in numeric order (33 comes before 32 below). Check
     * the existing values before adding one, because two names with the same value look identical
     * to observers.
     */
    const val ON_VEHICLE_PICK = 0

    const val ON_VEHICLE_ADDED = 1

    const val ON_SEARCHED_POS_PICKED = 2

    const val ON_SEARCHED_POS_GROUP_PICKED = 3

    const val ON_QR_CODE_SCANNED = 4

    const val ON_SELECT_BOTTOM_NAV = 5

    const val ON_CUSTOM_DIALOG_BUTTON_PRESSED = 6

    const val ON_ADDRESS_PREDICTION_PICKED = 7

    const val ON_MAP_FILTERS_CHANGED = 8

    const val ON_ADD_ONS_APPLIED = 9

    const val ON_WAITER_ORDER_CONFIRMED = 11

    const val ON_WAITER_ORDER_TIMED_OUT = 12

    const val ON_WAITER_ORDER_REQUEST_ERROR = 13

    const val ON_BOOKMARK_DURATION_ADDED = 14

    const val ON_CONFIRM_LONG_TERM_REMINDER_DELAY = 15

    const val ON_CONFIRM_HOURLY_REMINDER_DELAY = 16

    const val ON_TICKET_DETAILS_RESULT = 17

    const val ON_APPLY_HISTORY_FILTER_PARAMS = 18

    const val ON_SELECTED_MAP_OBJECT_RESTORED = 19

    const val ON_RESERVATION_CANCELED = 20

    const val ON_NOTE_UPDATED = 21

    const val ON_CMI_DETAILS_CHOSE = 23

    const val ON_TICKET_EXTENDED = 24

    const val ON_TICKET_STOPPED = 25

    const val ON_FAVORITE_CAR_SAVED = 29

    const val ON_AUTO_RENEW_ACTION = 30

    const val ON_RE_INIT_ON_STREET_ORDER = 33

    const val ON_PUSH_NOTIFICATION_SET = 32

    const val ON_EVENT_CITY_CHANGED = 34

    const val ON_ADD_PAYMENT_TYPE_SELECTED = 37

    const val ON_EPURSE_PAYMENT_TYPE_SELECTED = 35

    const val ON_PAYMENT_TYPE_SELECTED = 36

    const val ON_REMINDER_UPDATE = 38

    const val PAYMENT_ACCOUNT_CLICKED_TO_EDIT = 39

    const val PAYMENT_ACCOUNT_CLICKED_TO_PICK = 40

    const val ON_HKEMOBILITY_CLICKED = 41

    const val ON_PARK_FACILITY_PICKED = 42

    const val ON_NOTE_CATEGORY_UPDATED = 44

    const val ON_VEHICLE_PLATE_UPDATED = 45

    const val ON_SWISH_CALLBACK = 46

    const val ON_WAITER_ORDER_CANCELLED = 47

    const val ON_VERIFICATION_CODE_COMPLETE = 48

    const val ON_SIGN_IN = 49

    const val ON_PRECISE_PARKING_TIME_PICKED = 50

    const val APPLY_INITIAL_STATE = 52

    const val SELECTED_OPERATION_TYPE = 53

    const val ON_ADDRESS_UPDATED = 54

    const val ON_CHANGE_STATE_PROGRESSBAR = 55

    const val ON_CONFIRMATION_SCREEN_RESULT = 56

    const val ON_CART_LIST_UPDATED = 57

    const val ON_ORDER_CART_HISTORY_UPDATED = 58

    const val ON_CONFIRM_HOURLY_RECURRENT_REMINDER_DELAY = 59

    const val ON_CREATION_TIME_EXPIRED = 60

    const val ON_PAYMENT_METHOD_DELETED = 61

    const val ON_PAYMENT_METHOD_UPDATED = 62

    const val ON_WAITER_TOPUP_ORDER_CONFIRMED = 63

    const val ON_SWISH_CALLBACK_TOPUP = 64

    const val ON_VEHICLE_CATEGORY_SELECTED = 65

    const val ON_PREDICTED_POS_PICKED = 67

    const val ON_CITY_SELECTED = 68

    const val ON_PAYMENT_METHOD_SAVE_RESULT = 69

    const val ON_REDIRECT_TO_MODIFY_PHONE_NUMBER = 70

    const val ON_PAYMENT_METHOD_SAVED = 71

    const val ON_APPLY_INVOICE_HISTORY_FILTER_PARAMS = 73

    const val ON_DATE_TIME_PICKED = 75

    const val ON_WEB_VIEW_SCREEN_RESULT = 76

    const val ON_SUCCESSFUL_LOGIN = 77

    const val PICK_OR_ADD_NEW_PAYMENT_ACCOUNT = 78

    const val ON_VERIFY_PHONE_NUMBER_SUCCESS = 79

    const val IS_PAY_ON_THE_GO_SELECTED = 80

    const val IS_KEEP_EWALLET_SELECTED = 81

    const val REQUIRED_PHONE_INPUT = 82

    const val ON_EWALLET_TOPUP = 72

    /* Transit notifications */
    const val TRANSIT_PARAM = 200

    const val OPEN_TRANSIT_PARAM = 201

    const val OPEN_ALL_TICKETS_TRANSIT = 202

    const val ON_TRANSIT_SERVICE_ACTION_SUCCESS = 203

    const val ON_TRANSIT_PRODUCT_MODIFY_SUCCESS = 204

    const val ON_TRANSIT_UPDATE_BASKET_COUNT = 205

    const val ON_TRANSIT_CREATE_NEW_BASKET = 206

    const val ON_TRANSIT_STATION_IS_SELECTED = 207

    const val ON_TRANSIT_STATION_NEED_TRY_AGAIN = 208

    const val ON_TRANSIT_SERVICE_LOGOUT_SUCCESS = 209

    const val ON_TRANSIT_SERVICE_NEED_TO_UPDATE = 210

    const val ON_TRANSIT_PROFILE_CHANGED = 211

    const val ON_TRANSIT_SPECIAL_FARE_IS_SELECTED = 212

    const val ON_TRANSIT_INIT_PROFILE = 213

    const val ON_TRANSIT_CITY_IS_SELECTED = 214

    const val ON_TRANSIT_IMAGE_IS_COMPRESS = 215

    const val ON_TRANSIT_UPDATE_DATABLOCKS_AFTER_ACTION = 216

    const val ON_TRANSIT_MAP_IS_OPENED_FOR_BUY_AGAIN = 217

    const val ON_TRANSIT_UPDATE_MY_PASSES_LIST = 218

    const val ON_TRANSIT_PARAM_OPEN_CARD_ACTIVITY = 219

    /* SMS Retriever */
    const val ON_SMS_CONSENT_REQUEST = 222

    const val ON_CONFIRMATION_SMS_CODE_RECEIVED = 223

    const val ON_PHONE_NUMBER_UPDATED = 74

    /**
     * Named as a request code but it lives in the same integer space. 221 sits between the transit
     * and SMS values, so it must stay distinct from both.
     */
    const val TRANSIT_THIRD_PARTY_CREDIT_CARD_REQUEST_CODE = 221

    const val ON_VEHICLE_AMOUNT_EXCEEDED = 66

    const val ON_SUCCESS_PAYPAL_ORDER_CONFIRM = 224

    /**
     * A Guava concurrent multiset matches observers by equals/hashCode. Adding the same observer
     * twice records two occurrences, so that observer is notified twice per event and needs two
     * removeObserver calls. Other threads may add or remove observers while notify iterates.
     */
    private val observers = ConcurrentHashMultiset.create<Observer>()

    @JvmStatic
    fun notify(id: Int, obj: Any? = null) {
        observers.forEach { observer ->
            observer.onNotification(id, obj)
        }
    }

    @JvmStatic
    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    @JvmStatic
    fun removeObserver(observer: Observer) {
        // Removes a single occurrence; removing an observer that is not registered does nothing.
        observers.remove(observer)
    }

    /**
     * extra is whatever obj the sender passed (null by default), and each receiver casts it
     * according to the id.
     */
    interface Observer {
        /**
         * @param id identification
         * @param extra custom data
         */
        fun onNotification(id: Int, extra: Any?)
    }
}
