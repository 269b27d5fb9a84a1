/*
 * Continues a response that a read handler left staged in bytesToSend, answering INS 0xC0 with the
 * next bytes between the buffer's position and its limit. A final piece of at most 256 bytes is
 * sent with 9000 and the buffer is cleared. Otherwise 256 bytes go out with a 61xx status, so the
 * reader keeps asking until it sees 9000. Other commands go to the next handler, or get 6400.
 */
package group.flowbird.easytick.presentationmanager.nfc.handlers;

import group.flowbird.easytick.presentationmanager.nfc.apdu.ApduHandler;
import group.flowbird.easytick.presentationmanager.nfc.apdu.ApduHandlerManager;
import group.flowbird.easytick.presentationmanager.nfc.apdu.CommandApdu;
import group.flowbird.easytick.presentationmanager.nfc.apdu.ResponseApdu;
import group.flowbird.easytick.presentationmanager.nfc.utils.BytesUtils;

import java.nio.ByteBuffer;

public class GetRemainingDataHandler extends ApduHandler {

    public GetRemainingDataHandler(ApduHandlerManager apduHandlerManager) {
        super(apduHandlerManager);
    }

    @Override
    public void handleApdu(CommandApdu commandApdu, ByteBuffer bytesToSend) {

        if ((commandApdu.getIns() & 0xFF ) == 0xC0) {

            int remaining = bytesToSend.remaining();
            ResponseApdu responseApdu;
            if (remaining <= 256) {
                byte[] dataBlock = new byte[remaining];
                bytesToSend.get(dataBlock, 0, remaining);
                responseApdu = new ResponseApdu(dataBlock, "9000");
                // Clearing resets the position and limit before the next transfer.
                bytesToSend.clear();
            } else {
                byte[] chunck = new byte[256];
                bytesToSend.get(chunck, 0, 256);
                // Follows the same rule as the read handlers: SW2 is the leftover count when it is
                // below 256, otherwise 0x00.
                int rem = (bytesToSend.remaining() >= 256) ? 0 : (bytesToSend.remaining());
                final String status = BytesUtils.bytesArrayToHexString(new byte[]{(byte) 0x61, (byte)rem});
                responseApdu = new ResponseApdu(chunck, status);
            }
            apduHandlerManager.setResponse(responseApdu);
        } else {
            if (next != null) {
                next.handleApdu(commandApdu, bytesToSend);
            } else {
                apduHandlerManager.setResponse(new ResponseApdu("6400"));
            }

        }
    }


}
