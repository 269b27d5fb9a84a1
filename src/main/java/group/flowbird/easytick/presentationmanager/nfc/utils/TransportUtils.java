package group.flowbird.easytick.presentationmanager.nfc.utils;

import java.nio.ByteBuffer;

/**
 * Frames several byte arrays into one payload sent over NFC.
 */
public class TransportUtils {

    /**
     * Each element is written as [2-byte big-endian length][bytes], one after the other, as the
     * data blocks are framed by the HCE API. An empty array gives an empty payload.
     */
    public static byte[] formatToSend(byte[][] elements) {
        int size = 0;
        for (byte[] element : elements) {
            size += 2 + element.length;
        }
        ByteBuffer buffer = ByteBuffer.allocate(size);
        for (byte[] element : elements) {
            buffer.put((byte) (element.length >> 8));
            buffer.put((byte) (element.length & 0xff));
            buffer.put(element);
        }
        return buffer.array();
    }
}
