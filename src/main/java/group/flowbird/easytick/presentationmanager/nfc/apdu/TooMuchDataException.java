/*
 * Checked exception whose message reports how many bytes remain, such as "remaining 3 byte(s)".
 */
package group.flowbird.easytick.presentationmanager.nfc.apdu;

import java.util.Locale;

public class TooMuchDataException extends Exception {
    public TooMuchDataException(int remaining){
        super(String.format(Locale.ENGLISH, "remaining %d byte(s)", remaining));
    }
}
