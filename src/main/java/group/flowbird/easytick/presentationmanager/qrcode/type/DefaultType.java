package group.flowbird.easytick.presentationmanager.qrcode.type;

import group.flowbird.easytick.presentationmanager.qrcode.type.interfaces.BarcodeType;

/**
 * The default bar code: it encodes the data block's light version, or its token.
 */
public class DefaultType implements BarcodeType {

    private final String value;

    public DefaultType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
