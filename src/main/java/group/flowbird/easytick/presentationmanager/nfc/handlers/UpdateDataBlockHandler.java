/*
 * Receives a data block sent in chunks with INS 0xDC, appending each chunk's data to bytesToSend
 * and answering 9000. On the chunk with P1 0x02, the accumulated bytes are parsed as a one-byte ID
 * length, the ID, a two-byte big-endian JWT length and the JWT. The ID and JWT are then handed to
 * ApduHandlerManager.updateDataBlock. If a chunk overflows the buffer, or the payload is too short
 * for its declared lengths, the buffer is cleared and the answer is 6400. Other commands go to the
 * next handler.
 */
package group.flowbird.easytick.presentationmanager.nfc.handlers;

import group.flowbird.easytick.presentationmanager.nfc.apdu.ApduHandler;
import group.flowbird.easytick.presentationmanager.nfc.apdu.ApduHandlerManager;
import group.flowbird.easytick.presentationmanager.nfc.apdu.CommandApdu;
import group.flowbird.easytick.presentationmanager.nfc.apdu.ResponseApdu;

import java.nio.ByteBuffer;

import timber.log.Timber;

public class UpdateDataBlockHandler extends ApduHandler {
    private static final String TAG = "UpdateDataBlockHandler";

    public UpdateDataBlockHandler(ApduHandlerManager apduHandlerManager) {
        super(apduHandlerManager);
    }

    @Override
    public void handleApdu(CommandApdu commandApdu, ByteBuffer bytesToSend) {
        if ((commandApdu.getIns() & 0xFF) == 0xDC) {
            byte[] data = commandApdu.getData();
            // Checking first avoids the BufferOverflowException that put would throw, and drops
            // the partial transfer instead.
            if (data.length > bytesToSend.remaining()) {
                rejectTransfer(bytesToSend);
                return;
            }
            bytesToSend.put(data);
            if (isLast(commandApdu)) {
                // fin de la communication
                // TODO  stop encryption
                // TODO send data block id to handle upsert
                int size = bytesToSend.position();
                // Flips the buffer by hand: the write position becomes the limit, so parsing reads
                // only the bytes received.
                bytesToSend.rewind();
                bytesToSend.limit(size);
                // get ID length
                if (!bytesToSend.hasRemaining()) {
                    rejectTransfer(bytesToSend);
                    return;
                }
                int len = bytesToSend.get() & 0xFF;
                // Requires room for the ID plus both JWT length bytes. For example, 03 41 42 43 00
                // 05 followed by five bytes gives an ID length of 3 with 10 bytes left, and then a
                // JWT length of 5.
                if (len + 2 > bytesToSend.remaining()) {
                    rejectTransfer(bytesToSend);
                    return;
                }

                byte[] bff = new byte[len];
                bytesToSend.get(bff, 0, len);
                String id = new String(bff);
                Timber.i("ID: %s", id);
                // read JWT length
                len = ((bytesToSend.get() & 0xFF) << 8) + (bytesToSend.get() & 0xFF);
                // Bytes after the JWT are not checked; the clear below drops them and readies the
                // buffer for the next transfer.
                if (len > bytesToSend.remaining()) {
                    rejectTransfer(bytesToSend);
                    return;
                }
                bff = new byte[len];
                bytesToSend.get(bff, 0, len);
                String jwt = new String(bff);
                Timber.i("JWT: %d chars", jwt.length());
                // save the data block
                apduHandlerManager.updateDataBlock(id, jwt);
                bytesToSend.clear();
            }

            apduHandlerManager.setResponse(new ResponseApdu("9000"));
        }else{
            if (next != null) {
                next.handleApdu(commandApdu, bytesToSend);
            } else {
                apduHandlerManager.setResponse(new ResponseApdu("6400"));
            }

        }
    }

    // P1 0x02 marks the last chunk of the transfer
    private boolean isLast(CommandApdu commandApdu) {
        return (commandApdu.getP1() & 0xFF) == 0x02;
    }

    private void rejectTransfer(ByteBuffer bytesToSend) {
        bytesToSend.clear();
        apduHandlerManager.setResponse(new ResponseApdu("6400"));
    }


}
