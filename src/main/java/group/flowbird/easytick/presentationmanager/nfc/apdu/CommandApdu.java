/*
 * Parses a raw ISO 7816 style command into its four header bytes and optional Lc, data and Le
 * fields, keeping the original array for hex output and logging. fromByteArray reads the header,
 * then picks a layout from how many bytes remain and whether the next byte is zero; fields that
 * the chosen layout lacks stay null. A command shorter than its layout needs makes ByteBuffer
 * throw BufferUnderflowException, which callers must handle.
 */
package group.flowbird.easytick.presentationmanager.nfc.apdu;

import group.flowbird.easytick.presentationmanager.nfc.utils.BytesUtils;

import java.nio.ByteBuffer;
import java.util.Locale;

public class CommandApdu {

    private byte cla;
    private byte ins;
    private byte p1;
    private byte p2;
    private byte[] lc;
    private byte[] data;
    private byte[] le;
    private byte[] bytes;

    public byte getCla() {
        return cla;
    }

    public byte getIns() {
        return ins;
    }

    public byte getP1() {
        return p1;
    }

    public byte getP2() {
        return p2;
    }

    public byte[] getLc() {
        return lc;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getLe() {
        return le;
    }

    public byte[] getBytes() {
        return bytes;
    }


    private CommandApdu() {}

    public static CommandApdu fromHexString(String hexString) throws TooMuchDataException {
        return fromByteArray(BytesUtils.hexStringToBytesArray(hexString));
    }

    public static CommandApdu fromByteArray(byte[] bytesLiteral) throws TooMuchDataException {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytesLiteral);
        CommandApdu apdu = new CommandApdu();
        apdu.bytes = bytesLiteral;
        apdu.cla = byteBuffer.get();
        apdu.ins = byteBuffer.get();
        apdu.p1 = byteBuffer.get();
        apdu.p2 = byteBuffer.get();

        // Case 1
        // | CLA | INS | P1 | P2 |
        if(!byteBuffer.hasRemaining()){
            return apdu;
        }

        // Case 2S
        // | CLA | INS | P1 | P2 | LE |
        if(byteBuffer.remaining() == 1){
            apdu.le = new byte[1];
            byteBuffer.get(apdu.le,0,apdu.le.length);
            return apdu;
        }
        // Case 3S
        // | CLA | INS | P1 | P2 | LC | DATA |
        if(byteBuffer.remaining() == 2){
            // With two bytes left, the first is taken as Lc and the second as one data byte,
            // without checking that Lc equals 1.
            apdu.lc = new byte[1];
            byteBuffer.get(apdu.lc,0,apdu.lc.length);
            apdu.data = new byte[1];
            byteBuffer.get(apdu.data,0,apdu.data.length);
            return apdu;
        }
        // Case 2E
        // | CLA | INS | P1 | P2 | 00 | LE |
        if(byteBuffer.remaining() == 3){
            byteBuffer.mark();
            // Peeks at the next byte without consuming it: mark and reset restore the position so
            // the same byte is read again as part of Le or Lc.
            boolean fb = (byteBuffer.get() & 0xFF) == 0;
            byteBuffer.reset();
            if(fb){
                // A leading zero byte with three bytes left makes all three a three-byte extended
                // Le.
                apdu.le = new byte[3];
                byteBuffer.get(apdu.le,0,apdu.le.length);
                return apdu;
            }else{
                // | CLA | INS | P1 | P2 | LC | DATA | [LE] |
                apdu.lc = new byte[1];
                byteBuffer.get(apdu.lc,0,apdu.lc.length);
                // Data takes one byte when Lc is 1 and two otherwise, so 01 AA 00 gives data AA
                // and Le 00, while 02 AA BB gives data AA BB and no Le.
                apdu.data = new byte[(apdu.lc[0] & 0xff) == 1 ? 1 : 2];
                byteBuffer.get(apdu.data, 0, apdu.data.length);
                if(byteBuffer.hasRemaining()){
                    apdu.le = new byte[1];
                    byteBuffer.get(apdu.le,0,apdu.le.length);
                }
                return apdu;
            }
        }
        byteBuffer.mark();
        boolean fb = (byteBuffer.get() & 0xFF) == 0;
        byteBuffer.reset();

        if(fb) {
            // Case 3E / 4E
            // | CLA | INS | P1 | P2 | 00 | LC | DATA | [LE] |
            apdu.lc = new byte[3];
            byteBuffer.get(apdu.lc,0,apdu.lc.length);
            // Extended Lc is a zero byte followed by a big-endian 16-bit length, so 00 01 00 gives
            // 256 data bytes, within 0 to 65535.
            int dataLength = (((apdu.lc[1] & 0xff) << 8) + (apdu.lc[2] & 0xff));
            apdu.data = new byte[dataLength];
            byteBuffer.get(apdu.data, 0, apdu.data.length);
        }else{
            // Case 3S / 4S
            // | CLA | INS | P1 | P2 | LC | DATA | [LE] |
            apdu.lc = new byte[1];
            byteBuffer.get(apdu.lc,0,apdu.lc.length);
            // Short Lc is read unsigned, so FF means 255 data bytes rather than a negative length.
            int dataLength = (apdu.lc[0] & 0xff);
            apdu.data = new byte[dataLength];
            byteBuffer.get(apdu.data,0,apdu.data.length);
        }


        // Every byte left after the data becomes Le, whatever its length, so trailing bytes are
        // never rejected here.
        if(byteBuffer.hasRemaining()){
            int remaining = byteBuffer.remaining();
            apdu.le = new byte[remaining];
            byteBuffer.get(apdu.le,0,apdu.le.length);
        }
        return apdu;
    }

    public String toHexString(){
        return BytesUtils.bytesArrayToHexString(bytes);
    }

    private String printBytesArray(final byte[] bytearray){
        // Fields that are absent print as [] in toString.
        if(bytearray == null){
            return "[]";
        }
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < bytearray.length - 1; i++) {
            sb.append(String.format(Locale.ENGLISH, "%02X, ", bytearray[i]));
        }
        sb.append(String.format(Locale.ENGLISH , "%02X]", bytearray[bytearray.length - 1]));
        return sb.toString();
    }
    @Override
    public String toString(){
        return String.format(Locale.ENGLISH, "CLA=%02X INS=%02X P1=%02X P2=%02X Lc=%s DATA=%s Le=%s", cla, ins, p1, p2, printBytesArray(lc), printBytesArray(data), printBytesArray(le));
    }

}
