/*
 * Writes a String value into a Firebase ValueEncoderContext; a non-String object or another
 * context type fails with ClassCastException.
 */
package app.json.encoders;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class StringValueEncoder implements ValueEncoder {
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        ((ValueEncoderContext) context).add((String) obj);
    }
}
