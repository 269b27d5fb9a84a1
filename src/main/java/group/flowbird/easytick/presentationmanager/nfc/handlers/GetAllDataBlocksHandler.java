/*
 * Serves data blocks for commands with INS 0xB2 and P1 0x02 (all valid blocks) or P1 0x04 (blocks
 * matching a type string taken from the command data), fetching them from the ApduHandlerManager
 * and posting the response back to it. A payload of up to 256 bytes goes out whole with status
 * 9000. A longer one is staged in bytesToSend, its first 256 bytes are sent, and a 61xx status
 * tells the reader to fetch the rest with INS 0xC0. Other commands pass to the next handler, or
 * get 6400 at the end of the chain.
 */
package group.flowbird.easytick.presentationmanager.nfc.handlers;

import group.flowbird.easytick.presentationmanager.nfc.apdu.ApduHandler;
import group.flowbird.easytick.presentationmanager.nfc.apdu.ApduHandlerManager;
import group.flowbird.easytick.presentationmanager.nfc.apdu.CommandApdu;
import group.flowbird.easytick.presentationmanager.nfc.apdu.ResponseApdu;
import group.flowbird.easytick.presentationmanager.nfc.utils.BytesUtils;

import java.nio.ByteBuffer;

import timber.log.Timber;

public class GetAllDataBlocksHandler extends ApduHandler {
    private static final int MAX = 256;
    private static final String TAG = "GetAllDataBlocksHandler";

    public GetAllDataBlocksHandler(ApduHandlerManager apduHandlerManager) {
        super(apduHandlerManager);
    }

    @Override
    public void handleApdu(CommandApdu commandApdu, ByteBuffer bytesToSend) {
        // P1 0x02: all valid data blocks, P1 0x04: data blocks filtered by type
        if ((commandApdu.getIns() & 0xFF) == 0xB2 &&
                ((commandApdu.getP1() & 0xFF) == 0x02 || (commandApdu.getP1() & 0xFF) == 0x04)) {

            byte[] dataBlocks;
            if((commandApdu.getP1() & 0xFF) == 0x02) {
                dataBlocks = apduHandlerManager.fetchAllValidDataBlocks();
            }else{
                String types = parseTypes(commandApdu.getData());
                dataBlocks = apduHandlerManager.fetchDataBlocksByType(types);
            }
            Timber.i("handleApdu: DATA LENGTH %d bytes", dataBlocks.length);

            ResponseApdu responseApdu;
            if (dataBlocks.length <= MAX) {
                // todo if multiple files ended with 6110
                responseApdu = new ResponseApdu(dataBlocks, "9000");

            }else{
                // Clear, put, rewind and then limit frame exactly the payload, so after the first
                // 256-byte read remaining() counts only the unsent tail, which
                // GetRemainingDataHandler serves later from the same buffer.
                bytesToSend.clear();
                bytesToSend.put(dataBlocks);
                bytesToSend.rewind();
                bytesToSend.limit(dataBlocks.length);
                Timber.i("handleApdu: DATA REMAINING : %d", bytesToSend.remaining());
                byte[] chunck = new byte[MAX];
                bytesToSend.get(chunck, 0, MAX);

                // SW2 holds the leftover count only when it is below 256, otherwise 0x00: 400
                // bytes leave 144, giving 61 90, while 600 bytes leave 344, giving 61 00.
                byte remaining = (bytesToSend.remaining() >= MAX) ? 0 : (byte) bytesToSend.remaining();

                // todo check this byte !
                final String status = BytesUtils.bytesArrayToHexString(new byte[]{(byte) 0x61, remaining});
                responseApdu = new ResponseApdu(chunck, status);
                Timber.i("DATA : %d", responseApdu.getData().length);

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

    /**
     * Decodes with the platform default charset and does no further parsing.
     */
    private String parseTypes(byte[] data) {
        return new String(data);
    }


}
