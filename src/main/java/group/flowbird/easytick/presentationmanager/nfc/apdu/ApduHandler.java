/*
 * Base link of a chain of APDU handlers: each keeps its manager and an optional next link set by
 * setNext, and subclasses implement handleApdu for each parsed command.
 */
package group.flowbird.easytick.presentationmanager.nfc.apdu;

import java.nio.ByteBuffer;

public abstract class ApduHandler {
    protected ApduHandler next;

    protected ApduHandlerManager apduHandlerManager;

    protected ApduHandler(ApduHandlerManager apduHandlerManager){
        this.apduHandlerManager = apduHandlerManager;
    };

    public void setNext(ApduHandler handler) {
        this.next = handler;
    }


    public abstract void handleApdu(CommandApdu apdu, ByteBuffer apduBuffer);
}
