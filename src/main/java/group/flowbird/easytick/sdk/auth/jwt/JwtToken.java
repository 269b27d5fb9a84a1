/*
 * Wraps a pluggable JWT parser and answers one question: whether the token's "thirdPartyParams"
 * claim contains a given operator and adapter pair. Both create methods lead to the private
 * constructor. The String form picks AndroidJwtParsing as the parser.
 */
package group.flowbird.easytick.sdk.auth.jwt;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import group.flowbird.easytick.sdk.auth.jwt.parsing.AndroidJwtParsing;
import group.flowbird.easytick.sdk.auth.jwt.parsing.JwtTokenParsing;

import java.util.List;

public class JwtToken {
    private final JwtTokenParsing mJwtTokenParsing;

    private JwtToken(JwtTokenParsing jwtTokenParsing) {
        mJwtTokenParsing = jwtTokenParsing;
    }

    public static JwtToken create(JwtTokenParsing jwtTokenParsing) {
        return new JwtToken(jwtTokenParsing);
    }

    public static JwtToken create(@NonNull String jwtToken) {
        return create(new AndroidJwtParsing(jwtToken));
    }

    public boolean isServiceExistInToken(String operatorId, String thirdPartyAdapterId) {
        final List<JsonObject> jsonObjectList = mJwtTokenParsing.getListByKey("thirdPartyParams");
        // The parser may return null, which is treated as having no entries, so the result is
        // false.
        if (jsonObjectList != null) {
            for (int i = 0; i < jsonObjectList.size(); i++) {
                final JsonObject jsonObject = jsonObjectList.get(i).getAsJsonObject();
                // An entry matches only when both keys are present and both values equal the
                // arguments exactly. Entries missing either key are skipped, so {"operatorId":"7"}
                // alone never matches.
                if (jsonObject.has("operatorId") && jsonObject.has("thirdPartyAdapterId")
                        && jsonObject.get("operatorId").getAsString().equals(operatorId)
                        && jsonObject.get("thirdPartyAdapterId").getAsString().equals(thirdPartyAdapterId)) {
                    // The first matching entry ends the scan.
                    return true;
                }
            }
        }
        return false;
    }
}
