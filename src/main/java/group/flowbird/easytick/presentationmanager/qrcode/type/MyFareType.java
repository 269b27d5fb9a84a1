package group.flowbird.easytick.presentationmanager.qrcode.type;

import group.flowbird.easytick.presentationmanager.qrcode.type.interfaces.BarcodeType;

/**
 * The MYFARE bar code: it encodes the QR code data held in the data block.
 */
public class MyFareType implements BarcodeType {

    private final String value;

    public MyFareType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
