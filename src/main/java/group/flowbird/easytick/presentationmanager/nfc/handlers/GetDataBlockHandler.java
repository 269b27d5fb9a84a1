/*
 * Returns one data block for INS 0xB2 with P1 0x00, identified by the command data decoded as a
 * string. P1 0x02 and 0x04 of the same INS belong to GetAllDataBlocksHandler, so the two handlers
 * never match the same command. Blocks up to 256 bytes are sent whole with 9000. Longer ones are
 * staged in bytesToSend, and their first 256 bytes are sent under a 61xx status so INS 0xC0 can
 * continue. Other commands go down the chain, which ends in 6400.
 */
package group.flowbird.easytick.presentationmanager.nfc.handlers;

import group.flowbird.easytick.presentationmanager.nfc.apdu.ApduHandler;
import group.flowbird.easytick.presentationmanager.nfc.apdu.ApduHandlerManager;
import group.flowbird.easytick.presentationmanager.nfc.apdu.CommandApdu;
import group.flowbird.easytick.presentationmanager.nfc.apdu.ResponseApdu;
import group.flowbird.easytick.presentationmanager.nfc.utils.BytesUtils;

import java.nio.ByteBuffer;

public class GetDataBlockHandler extends ApduHandler {

    public GetDataBlockHandler(ApduHandlerManager apduHandlerManager) {
        super(apduHandlerManager);
    }

    @Override
    public void handleApdu(CommandApdu commandApdu, ByteBuffer bytesToSend) {
        if ((commandApdu.getIns() & 0xFF) == 0xB2 &&
                (commandApdu.getP1() & 0xFF) == 0x00) {

            String id = new String(commandApdu.getData());
            byte[] dataBlock = apduHandlerManager.fetchDataBlock(id);
            if (dataBlock.length <= 256) {
                ResponseApdu responseApdu = new ResponseApdu(dataBlock, "9000");
                apduHandlerManager.setResponse(responseApdu);

            } else {
                // Frames the buffer to the block, so remaining() counts only the bytes not yet
                // sent.
                bytesToSend.clear();
                bytesToSend.put(dataBlock);
                bytesToSend.rewind();
                bytesToSend.limit(dataBlock.length);
                byte[] chunck = new byte[256];
                bytesToSend.get(chunck, 0, 256);

                // A 260-byte block leaves 4, giving status 61 04; a block of 512 bytes or more
                // leaves at least 256, giving 61 00.
                byte remaining = (bytesToSend.remaining() >= 256) ? 0 : (byte) bytesToSend.remaining();

                // todo check this byte !
                final String status = BytesUtils.bytesArrayToHexString(new byte[]{(byte) 0x61, remaining});
                ResponseApdu responseApdu = new ResponseApdu(chunck, status);
                apduHandlerManager.setResponse(responseApdu);
            }
        } else {
            if (next != null) {
                next.handleApdu(commandApdu, bytesToSend);
            } else {
                apduHandlerManager.setResponse(new ResponseApdu("6400"));
            }

        }
    }


}
