/*
 * Acknowledges INS 0xA4 with P1 0x04 by answering 9000, and hands every other command to the next
 * handler, or answers 6400 at the end of the chain.
 */
package group.flowbird.easytick.presentationmanager.nfc.handlers;

import group.flowbird.easytick.presentationmanager.nfc.apdu.ApduHandler;
import group.flowbird.easytick.presentationmanager.nfc.apdu.ApduHandlerManager;
import group.flowbird.easytick.presentationmanager.nfc.apdu.CommandApdu;
import group.flowbird.easytick.presentationmanager.nfc.apdu.ResponseApdu;

import java.nio.ByteBuffer;

public class SelectApplicationHandler extends ApduHandler {

    public SelectApplicationHandler(ApduHandlerManager apduHandlerManager) {
        super(apduHandlerManager);
    }

    @Override
    public void handleApdu(CommandApdu commandApdu, ByteBuffer bytesToSend) {
        // Only INS and P1 are compared, so any application identifier in the data is accepted.
        if ((commandApdu.getIns() & 0xFF ) == 0xA4 &&
                (commandApdu.getP1() & 0xFF) == 0x04) {
            apduHandlerManager.setResponse(new ResponseApdu("9000"));
        }else{
            if (next != null) {
                next.handleApdu(commandApdu, bytesToSend);
            } else {
                apduHandlerManager.setResponse(new ResponseApdu("6400"));
            }

        }
    }


}
