/*
 * Serves data block headers for commands with INS 0xB0 and P1 0x00 (all headers) or P1 0x02
 * (headers matching a type string from the command data). The manager returns one byte array per
 * header, and TransportUtils.formatToSend joins them into a single payload before the size check.
 * Up to 256 bytes are answered whole with 9000. A longer payload is staged in bytesToSend, its
 * first 256 bytes are sent with a 61xx status, and the remainder is left for INS 0xC0. Unmatched
 * commands go to the next handler, or get 6400 if there is none.
 */
package group.flowbird.easytick.presentationmanager.nfc.handlers;

import group.flowbird.easytick.presentationmanager.nfc.apdu.ApduHandler;
import group.flowbird.easytick.presentationmanager.nfc.apdu.ApduHandlerManager;
import group.flowbird.easytick.presentationmanager.nfc.apdu.CommandApdu;
import group.flowbird.easytick.presentationmanager.nfc.apdu.ResponseApdu;
import group.flowbird.easytick.presentationmanager.nfc.utils.BytesUtils;
import group.flowbird.easytick.presentationmanager.nfc.utils.TransportUtils;

import java.nio.ByteBuffer;

public class GetAllDataBlocksHeadersHandler extends ApduHandler {

    public GetAllDataBlocksHeadersHandler(ApduHandlerManager apduHandlerManager) {
        super(apduHandlerManager);
    }

    @Override
    public void handleApdu(CommandApdu commandApdu, ByteBuffer bytesToSend) {
        // P1 0x00: all headers, P1 0x02: headers filtered by type
        if ((commandApdu.getIns() & 0xFF) == 0xB0 &&
                ((commandApdu.getP1() & 0xFF) == 0x00 || (commandApdu.getP1() & 0xFF) == 0x02)) {

            byte[][] dataBlocks;

            if((commandApdu.getP1() & 0xFF) == 0x00) {
                dataBlocks = apduHandlerManager.fetchAllDataBlocksHeaders();
            } else {
                String types = new String(commandApdu.getData());
                dataBlocks = apduHandlerManager.fetchAllDataBlocksHeadersByType(types);
            }

            byte[] data = TransportUtils.formatToSend(dataBlocks);

            ResponseApdu responseApdu;
            // The 256-byte limit applies to the joined payload, not to any single header.
            if (data.length <= 256) {
                // todo if multiple files ended with 6110
                responseApdu = new ResponseApdu(data, "9000");
            }else{
                bytesToSend.clear();
                bytesToSend.put(data);
                bytesToSend.rewind();
                bytesToSend.limit(data.length);
                byte[] chunck = new byte[256];
                bytesToSend.get(chunck, 0, 256);

                // SW2 is the leftover count when it is under 256, otherwise 0x00: 300 bytes leave
                // 44, giving 61 2C.
                byte remaining = (bytesToSend.remaining() >= 256) ? 0 : (byte) bytesToSend.remaining();

                // todo check this byte !
                final String status = BytesUtils.bytesArrayToHexString(new byte[]{(byte) 0x61, remaining});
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
