package group.flowbird.easytick.sdk.auth.jwt.parsing;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Interface for parsing a JwtToken, so that different JWT parsing implementations can be plugged in.
 */
public interface JwtTokenParsing {
    /**
     * May return null. JwtToken treats a null list as having no entries.
     */
    @Nullable
    List<JsonObject> getListByKey(String key);
}
