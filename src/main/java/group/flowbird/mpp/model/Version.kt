/*
 * Gson-mapped version data whose JSON keys match the property names; the optional pushService
 * string is resolved to a PushSystem constant. Each constant carries string resource IDs for an
 * API key and a sender ID, where zero means absent, so the getters return null instead of calling
 * getString.
 */
package group.flowbird.mpp.model

import android.content.Context
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class Version(
    @SerializedName("min") val min: String,
    @SerializedName("last") val last: String,
    @SerializedName("pushService") val pushService: String? = null,
    @SerializedName("updateUrl") val updateUrl: String
) {

    /**
     * Resolved again on every read from pushService; nothing is cached.
     */
    val pushSystem: PushSystem
        get() = PushSystem.getByKey(pushService)

    enum class PushSystem(val cfgKey: String, private val API_KEY_RES: Int, private val SENDER_ID_RES: Int) {
        AMAZON_SNS("SNS", 0, 2131951621),
        BATCH("BATCH", 2131952469, 2131952470),
        UNKNOWN("", 0, 0);

        fun getApiKey(context: Context): String? =
            if (API_KEY_RES != 0) context.getString(API_KEY_RES) else null

        fun getSenderId(context: Context): String? =
            if (SENDER_ID_RES != 0) context.getString(SENDER_ID_RES) else null

        override fun toString() = cfgKey

        companion object {
            /**
             * A null or empty key, or one matching no cfgKey, yields UNKNOWN. Matching ignores
             * case, so "sns" gives AMAZON_SNS.
             */
            fun getByKey(cfgKey: String?) =
                if (TextUtils.isEmpty(cfgKey)) UNKNOWN else
                    PushSystem.values().find { it.cfgKey.equals(cfgKey, true) } ?: UNKNOWN
        }
    }
}
