package group.flowbird.easytick.presentationmanager.nfc.utils;

import java.util.Locale;

/**
 * Hexadecimal conversions for APDU bytes; the text form is upper case with two digits per byte,
 * for example {0x90, 0x00} is "9000".
 */
public class BytesUtils {

    public static String bytesArrayToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format(Locale.ENGLISH, "%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Reads two hexadecimal digits per byte, in either case.
     */
    public static byte[] hexStringToBytesArray(String hexString) {
        int length = hexString.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return bytes;
    }

    public static byte[] concatBytesArray(byte[] first, byte[] second) {
        byte[] bytes = new byte[first.length + second.length];
        System.arraycopy(first, 0, bytes, 0, first.length);
        System.arraycopy(second, 0, bytes, first.length, second.length);
        return bytes;
    }
}
