package group.flowbird.easytick.presentationmanager.qrcode.type.interfaces;

/**
 * A bar code kind chosen by BarCodeFactory, holding the text to encode.
 */
public interface BarcodeType {

    String getValue();
}
