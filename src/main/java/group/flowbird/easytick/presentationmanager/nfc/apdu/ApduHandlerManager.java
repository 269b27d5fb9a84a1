/*
 * Turns raw command bytes into a CommandApdu and passes it to the first of six handlers linked in
 * a fixed chain; a handler, or a parse error caught here, stores a ResponseApdu that the caller
 * then reads with getResponse. Handlers reach media data through the fetch and update methods,
 * which delegate to the Listener given at construction. generateResponse must run before
 * getResponse for each exchange, because the response field is state shared across calls.
 */
package group.flowbird.easytick.presentationmanager.nfc.apdu;

import android.util.Log;

import group.flowbird.easytick.presentationmanager.nfc.handlers.GetAllDataBlocksHandler;
import group.flowbird.easytick.presentationmanager.nfc.handlers.GetAllDataBlocksHeadersHandler;
import group.flowbird.easytick.presentationmanager.nfc.handlers.GetDataBlockHandler;
import group.flowbird.easytick.presentationmanager.nfc.handlers.GetRemainingDataHandler;
import group.flowbird.easytick.presentationmanager.nfc.handlers.SelectApplicationHandler;
import group.flowbird.easytick.presentationmanager.nfc.handlers.UpdateDataBlockHandler;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class ApduHandlerManager {
    private final static String TAG = ApduHandlerManager.class.getSimpleName();

    private ApduHandler firstLink;
    private ApduHandler lastLink;

    private Listener proxy;

    /**
     * Last response stored by a handler or by generateResponse; it is not cleared between
     * commands, so a command that sets nothing leaves the previous response in place.
     */
    private ResponseApdu response;


    public ApduHandlerManager(Listener proxy) {
        this.proxy = proxy;

        // The order of these calls is the chain order: SelectApplicationHandler sees each command
        // first and GetAllDataBlocksHeadersHandler last.
        addHandler(new SelectApplicationHandler(this));
        addHandler(new GetDataBlockHandler(this));
        addHandler(new GetAllDataBlocksHandler(this));
        addHandler(new GetRemainingDataHandler(this));
        addHandler(new UpdateDataBlockHandler(this));
        addHandler(new GetAllDataBlocksHeadersHandler(this));

    }

    /**
     * Appends at the tail in constant time by linking the current last handler to the new one.
     */
    private void addHandler(ApduHandler apduHandler) {
        if (firstLink == null) {
            firstLink = apduHandler;
            lastLink = apduHandler;
        } else {
            lastLink.setNext(apduHandler);
            lastLink = apduHandler;
        }
    }

    public void generateResponse(byte[] apduCommand, ByteBuffer apduBuffer) {
        try {
            CommandApdu apdu = CommandApdu.fromByteArray(apduCommand);
            Log.i(TAG, "RECEIVED: " + apdu);
            firstLink.handleApdu(apdu, apduBuffer);
        } catch (TooMuchDataException e) {
            // Errors become status-only responses: TooMuchDataException maps to 6400, and a
            // BufferUnderflowException, for example from a command shorter than its four header
            // bytes or shorter than its Lc declares, maps to 6700.
            setResponse(new ResponseApdu("6400"));
        } catch (BufferUnderflowException e) {
            setResponse(new ResponseApdu("6700"));
        }
    }

    public byte[] getResponse() {
        // Throws NullPointerException if no response has ever been set.
        Log.i(TAG, "SENDING: " + this.response);
        Log.i(TAG, "SENDING: length = " + this.response.getBytes().length);
        return response.getBytes();
    }

    public void setResponse(ResponseApdu response) {
        this.response = response;
    }


    public byte[] fetchAllDataBlocks() {
        return proxy.readMediaData();
    }

    public byte[][] fetchAllDataBlocksHeadersByType(String type) {
        return proxy.readMediaDataHeadersByType(type);
    }
    public byte[][] fetchAllDataBlocksHeaders() {
        return proxy.readMediaDataHeaders();
    }
    public byte[] fetchAllValidDataBlocks() {
        return proxy.readValidContracts();
    }

    public byte[] fetchDataBlock(String id) {
        return proxy.readMediaDataById(id);
    }

    public byte[] fetchDataBlocksByType(String... types) {
        return proxy.readMediaDataByType(types);
    }

    public void updateDataBlock(String id, String data) {
        proxy.updateMediaData(id, data);
    }

    public interface Listener {
        byte[] readMediaData();

        byte[] readValidContracts();

        byte[][] readMediaDataHeadersByType(final String type);

        byte[][] readMediaDataHeaders();

        byte[] readMediaDataById(String id);

        byte[] readMediaDataByType(String ...types);

        void updateMediaData(String id, String data);
    }
}
