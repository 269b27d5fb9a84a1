/*
 * Writes a Boolean value into a Firebase ValueEncoderContext; a non-Boolean object or another
 * context type fails with ClassCastException.
 */
package app.json.encoders;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class BooleanValueEncoder implements ValueEncoder {
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        ((ValueEncoderContext) context).add((Boolean) obj);
    }
}
