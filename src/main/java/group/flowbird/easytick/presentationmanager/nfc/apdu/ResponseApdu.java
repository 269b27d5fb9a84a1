/*
 * Builds a response as data followed by a status word, converting hex strings through BytesUtils,
 * and exposes the assembled bytes for sending.
 */
package group.flowbird.easytick.presentationmanager.nfc.apdu;

import group.flowbird.easytick.presentationmanager.nfc.utils.BytesUtils;

import java.util.Locale;

public class ResponseApdu {

    private byte[] data;
    private byte sw1;
    private byte sw2;

    private byte[] bytes;


    public ResponseApdu(String status){
        this(new byte[0], status);
    }

    public ResponseApdu(String data, String status){
        this(BytesUtils.hexStringToBytesArray(data),status);
    }

    public ResponseApdu(byte[] data, String status){
        this.data = data;
        // sw1 and sw2 come from the first two status bytes; for data AB and status 9000 the sent
        // bytes are AB 90 00.
        byte[]bytesStatus = BytesUtils.hexStringToBytesArray(status);
        this.sw1 = bytesStatus[0];
        this.sw2 = bytesStatus[1];
        bytes = BytesUtils.concatBytesArray(data, bytesStatus);
    }


    public byte[] getBytes() {
        return bytes;
    }

    public byte[] getData() {
        return data;
    }

    public byte getSw1() {
        return sw1;
    }

    public byte getSw2() {
        return sw2;
    }

    /**
     * The setters change only these fields, not bytes, so getBytes keeps returning what the
     * constructor assembled.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSw1(byte sw1) {
        this.sw1 = sw1;
    }

    public void setSw2(byte sw2) {
        this.sw2 = sw2;
    }

    public String toHexString(){
        return BytesUtils.bytesArrayToHexString(bytes);
    }

    @Override
    public String toString(){
        return String.format(Locale.ENGLISH,"DATA=%s SW1=%02X SW2=%02X",BytesUtils.bytesArrayToHexString(data), sw1, sw2);
    }
}
