/*
 * Adapts the auth0 JWT decoder to JwtTokenParsing by decoding the token once in the constructor
 * and reading list claims from it.
 */
package group.flowbird.easytick.sdk.auth.jwt.parsing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.auth0.android.jwt.DecodeException;
import com.auth0.android.jwt.JWT;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

public class AndroidJwtParsing implements JwtTokenParsing {
    @Nullable
    private JWT mJWT = null;

    public AndroidJwtParsing(@NonNull String jwt) {
        // A malformed token is only logged. mJWT stays null and the object is still built.
        try {
            mJWT = new JWT(jwt);
        } catch (DecodeException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public List<JsonObject> getListByKey(String key) {
        if (mJWT != null) {
            return mJWT.getClaim(key).asList(JsonObject.class);
        } else {
            return Collections.emptyList();
        }
    }
}
