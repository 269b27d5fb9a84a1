/*
 * Fallback object encoder that rejects every object it is given by throwing EncodingException.
 */
package app.json.encoders;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

public final class UnsupportedTypeEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // obj must be non-null because its class is read; for an anonymous class getCanonicalName
        // is null, which StringBuilder appends as "null".
        throw new EncodingException(new StringBuilder("Couldn't find encoder for type ").append(obj.getClass().getCanonicalName()).toString());
    }

}
