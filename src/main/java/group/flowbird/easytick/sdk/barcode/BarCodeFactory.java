/*
 * Chooses the barcode presentation type from a type code, which is either given directly or read
 * from a stored data block. The code "MYFARE" selects MyFareType, and every other code, including
 * "DEFAULT", selects DefaultType.
 */
package group.flowbird.easytick.sdk.barcode;

import group.flowbird.easytick.presentationmanager.qrcode.type.DefaultType;
import group.flowbird.easytick.presentationmanager.qrcode.type.MyFareType;
import group.flowbird.easytick.presentationmanager.qrcode.type.interfaces.BarcodeType;
import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.lordeno.sdk.util.DataBlockUtils;

public class BarCodeFactory {

    private static final String MYFARE = "MYFARE";
    private static final String DEFAULT = "DEFAULT";

    public static BarcodeType getBarCodeType ( String code, String token) {
        // Matching is exact and case-sensitive, so "myfare" yields DefaultType. A null code makes
        // the String switch throw NullPointerException.
        switch (code) {
            case MYFARE :
                return new MyFareType(token);
            case DEFAULT :
            default :
                return new DefaultType(token);
        }
    }

    public static BarcodeType getBarCodeType ( StorageDataBlock dataBlock ) {
        String code = DataBlockUtils.getBarCodeType(dataBlock);

        switch (code) {
            case MYFARE :
                // The MyFare type gets the QR code data extracted from the block, not the raw
                // token.
                String value = DataBlockUtils.retrieveQrCodeDataFromDataBlockData(dataBlock);

                return new MyFareType(value);
            case DEFAULT :
            default :
                // value is declared in the MYFARE case and is in scope here, but it must be
                // assigned before use.
                value = DataBlockUtils.getLightVersion(dataBlock);
                if (value == null) {
                    // fall back to the token when no light version is available
                    value = dataBlock.getToken();
                }
                return new DefaultType(value);
        }
    }

}
