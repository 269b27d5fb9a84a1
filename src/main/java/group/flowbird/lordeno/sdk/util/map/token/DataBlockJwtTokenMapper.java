package group.flowbird.lordeno.sdk.util.map.token;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class DataBlockJwtTokenMapper implements IDataBlockTokenMapper {
    /**
     * The body is the second dot-separated part; a token with no dot throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public String mapToken(String tokenStr) {
        // return format for jwt is {stringB64 of Token Headers}.{stringB64 of Token Body}.{stringB64 of Token Signature}
        String tokenBody = tokenStr.split("\\.")[1];
        return getJson(tokenBody);
    }

    /**
     * Decodes URL-safe Base64, then reads the bytes as UTF-8 text.
     */
    private String getJson(String strEncoded) {
        byte[] decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE);
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }
}
