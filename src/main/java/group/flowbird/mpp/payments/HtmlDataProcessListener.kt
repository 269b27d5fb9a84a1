package group.flowbird.mpp.payments

/**
 * Receiver of the data a payment page hands to its DataProcessJSI.
 */
interface HtmlDataProcessListener
