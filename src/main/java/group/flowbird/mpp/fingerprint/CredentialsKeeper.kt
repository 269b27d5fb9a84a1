/*
 * Keeps sign-in data in the app's shared preferences. The login, the remembered password and the
 * fingerprint password are passed through KeystoreManager encryption. Both password keys end with
 * the currently saved login, so saveLogin must run before any password write or read if the entry
 * is to be filed under that user. Tokens and social session data are stored as plain strings.
 * Saving an access token or a social session also rewrites the "m_authorization_data" header
 * value. Social validity checks inject DynamicUiParamsManager on demand, cache its UiParams, and
 * then consult the Facebook or Google sign-in SDK.
 */
package group.flowbird.mpp.fingerprint

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignIn
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.utils.KeystoreManager
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.normalizePhoneNumber
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.lang.ref.WeakReference
import javax.inject.Inject

class CredentialsKeeper(context: Context) {
    /**
     * This is not set at construction; resolveDynamicUiParamsManager fills it through the root
     * component the first time UiParams are needed.
     */
    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    /**
     * Because the reference is weak, a collected context makes saveLogin's phone-number check fail
     * and makes isGoogleTokenValid return false.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    private val preferences: SharedPreferences = context.getParkeonSharedPreference()

    /**
     * Serves as the keystore alias for the password and fingerprint entries, while the login uses
     * its own preference key as its alias.
     */
    private val packageName: String = context.packageName
    /**
     * The KeystoreManager is built on first use, through getKeystoreManager.
     */
    private val keystoreManagerLazy: Lazy<KeystoreManager> = lazy { KeystoreManager() }

    fun saveLogin(login: String) {
        // An unchanged login is not re-encrypted. A new one is stored only if it is an email,
        // alphanumeric, or a number that normalizePhoneNumber turns into a non-null value;
        // anything else is ignored without error.
        if (login != getLogin()) {
            if (ParkeonUtils.isCorrectEmail(login) ||
                ParkeonUtils.isAlphaNum(login) ||
                (contextRef.get()?.let { normalizePhoneNumber(it, login) } != null)
            ) {
                preferences.edit {
                    putString(
                        "com.parkeon-mpp.androidapp.preferences_username",
                        getKeystoreManager().encryptString(
                            "com.parkeon-mpp.androidapp.preferences_username",
                            login
                        )
                    )
                }
            }
        }
    }

    /** The saved login, as [getLogin] reads it. */
    @get:JvmName("loginValue")
    val login: String?
        get() = getLogin()

    /**
     * Decrypts with the preference key as alias. When no login was saved, null is handed to
     * decryptString.
     */
    fun getLogin(): String? =
        getKeystoreManager().decryptString(
            "com.parkeon-mpp.androidapp.preferences_username",
            preferences.getString("com.parkeon-mpp.androidapp.preferences_username", null)
        )

    /**
     * Only the login entry goes. Password and fingerprint entries keyed by that login remain in
     * preferences.
     */
    fun removeUserAccount() {
        preferences.edit {
            remove("com.parkeon-mpp.androidapp.preferences_username")
        }
    }

    /** The stored password, as [getPassword] reads it. */
    @get:JvmName("passwordValue")
    val password: String?
        get() = getPassword()

    /**
     * The key is built from the current login. For login "user1" it is "remember_password"
     * followed by "user1"; with no saved login, the string template inserts "null".
     */
    fun getPassword(): String? =
        getKeystoreManager().decryptString(
            packageName,
            preferences.getString("remember_password${getLogin()}", null)
        )

    /**
     * Files the password under whatever login is saved at call time, so saveLogin has to come
     * first.
     */
    fun savePassword(password: String) {
        preferences.edit {
            putString(
                "remember_password${getLogin()}",
                getKeystoreManager().encryptString(packageName, password)
            )
        }
    }

    /**
     * Uses the same login-suffixed key as savePassword, so it clears only the current login's
     * password.
     */
    fun removeUserData() {
        preferences.edit {
            remove("remember_password${getLogin()}")
        }
    }

    /**
     * Only the presence of this marker matters. Until it has been written for a user,
     * isNeedSuggestFingerprintUsage returns true for that user.
     */
    fun addSuggestFingerprintUser(login: String) {
        preferences.edit {
            putString(
                "com.parkeon-mpp.androidapp.preferences_suggest_fingerprint_users" + login,
                login
            )
        }
    }

    fun removeSuggestFingerprintUser(user: String) {
        preferences.edit {
            remove("com.parkeon-mpp.androidapp.preferences_suggest_fingerprint_users" + user)
        }
    }

    fun isNeedSuggestFingerprintUsage(user: String): Boolean {
        return preferences.getString(
            "com.parkeon-mpp.androidapp.preferences_suggest_fingerprint_users" + user,
            null
        ) == null
    }

    /**
     * On Android, putString with null acts like remove, so a null token clears the entry.
     */
    fun saveYBUserToken(yellowBrickToken: String?) {
        preferences.edit {
            putString("yellow_brick_user_token", yellowBrickToken)
        }
    }

    fun getYBUserToken(): String? {
        return preferences.getString("yellow_brick_user_token", null)
    }

    fun removeYBUserToken() {
        preferences.edit {
            remove("yellow_brick_user_token")
        }
    }

    /**
     * The key uses the current login. A null password deletes the entry, after which
     * isFingerprintEnabled returns false for that login.
     */
    fun saveFingerprintPassword(password: String?) {
        val key = "fingerprint_password" + getLogin()
        preferences.edit {
            if (password == null) {
                remove(key)
            } else {
                putString(key, getKeystoreManager().encryptString(packageName, password))
            }
        }
    }

    fun getFingerprintPassword(login: String): String? = getKeystoreManager().decryptString(
        packageName, preferences.getString(
            "fingerprint_password" + login,
            null
        )
    )

    /**
     * Fingerprint counts as enabled whenever a stored fingerprint password decrypts to a non-null
     * value.
     */
    fun isFingerprintEnabled(login: String): Boolean = getFingerprintPassword(login) != null

    /**
     * Stores the raw token and its header form together. A null or blank token clears the header
     * through storeAuthorizationData.
     */
    fun saveJwtAccessToken(accessToken: String?) {
        preferences.edit {
            putString("access_token", accessToken)
            storeAuthorizationData(accessToken)
        }
    }

    fun saveJwtRefreshToken(refreshToken: String?) {
        preferences.edit {
            putString("refresh_token", refreshToken)
        }
    }

    fun getJwtRefreshToken(): String? {
        return preferences.getString("refresh_token", null)
    }

    fun saveJwtAppToken(refreshToken: String?) {
        preferences.edit {
            putString("app_token", refreshToken)
        }
    }

    fun getJwtAppToken(): String? {
        return preferences.getString("app_token", null)
    }

    /**
     * Holds the header value written by storeAuthorizationData; for example, token "abc" is read
     * back as "Bearer abc".
     */
    val jWTAuthStr: String?
        get() = preferences.getString("m_authorization_data", null)

    fun setSocialAuthData(
        sessionToken: String?,
        socialAuthType: SocialAuthType = SocialAuthType.NONE
    ) {
        // A non-blank session stores the token and its type, then overwrites the header. A blank
        // one clears the session and resets the type to NONE, but leaves the header as it is.
        if (sessionToken.isNotNullOrBlank()) {
            preferences.edit {
                putString("s_authorization_data", sessionToken)
                putInt("s_authorization_type", socialAuthType.id)
            }
            // Social sign-in uses the app's own client authorization
            storeAuthorizationData("YW5kcm9pZDpwYXJrZW9u")
        } else {
            preferences.edit {
                remove("s_authorization_data")
                putInt("s_authorization_type", SocialAuthType.NONE.id)
            }
        }
    }

    /**
     * The isNotNullOrBlank guard means toBearerToken only ever sees a non-blank token.
     */
    private fun storeAuthorizationData(accessToken: String?) {
        if (accessToken.isNotNullOrBlank()) {
            preferences.edit {
                putString(
                    "m_authorization_data",
                    accessToken.toBearerToken()
                )
            }
        } else {
            preferences.edit {
                remove("m_authorization_data")
            }
        }
    }

    private fun getKeystoreManager(): KeystoreManager = keystoreManagerLazy.value

    private fun String?.toBearerToken(): String {
        return "Bearer $this"
    }

    /**
     * getUiParams fills this cache on its first call, and this class never clears it.
     */
    private var uiParams: UiParams? = null

    /**
     * An unknown stored id reads back as NONE through getById.
     */
    val socialAuthType: SocialAuthType get() = SocialAuthType.getById(
        preferences.getInt("s_authorization_type", SocialAuthType.NONE.id)
    )

    /**
     * Hands out the session only for the type it was saved with. A stored GOOGLE session requested
     * as FACEBOOK returns null.
     */
    fun getSocialAuthData(socialAuthType: SocialAuthType): String? {
        return if (this.socialAuthType == socialAuthType) {
            preferences.getString("s_authorization_data", null)
        } else {
            null
        }
    }

    enum class SocialAuthType(val id: Int) {
        NONE(0),
        FACEBOOK(1),
        GOOGLE(2);

        companion object {
            /**
             * Scans the values linearly, so an unlisted id such as 5 falls back to NONE.
             */
            fun getById(id: Int) = values().firstOrNull { it.id == id } ?: NONE
        }
    }

    /**
     * To pass, the matching branding flag must be enabled and the SDK check must succeed. NONE,
     * and any stored session of another type, always give false.
     */
    fun isSSOAuthValid(authType: SocialAuthType): Boolean {
        val authData = getSocialAuthData(authType) ?: return false
        return when (authType) {
            SocialAuthType.FACEBOOK -> getUiParams().isFacebookLoginEnabled && isFacebookTokenValid(authData)
            SocialAuthType.GOOGLE -> getUiParams().isGoogleSignInEnabled && isGoogleTokenValid(authData)
            else -> false
        }
    }

    private fun getUiParams(): UiParams = uiParams ?: resolveDynamicUiParamsManager()
        .retrieveUiParams()
        .also { uiParams = it }

    private fun resolveDynamicUiParamsManager(): DynamicUiParamsManager {
        // Injects only once. If rootComponent is null, the field stays unset and the return line
        // throws UninitializedPropertyAccessException.
        if (!::dynamicUiParamsManager.isInitialized) {
            ApplicationParkeon.rootComponent?.inject(this)
        }
        return dynamicUiParamsManager
    }

    /**
     * Valid only when the SDK's current access token has not expired and its string equals the
     * stored session token.
     */
    private fun isFacebookTokenValid(authData: String): Boolean {
        val valid = authData.isNotNullOrBlank() && AccessToken.getCurrentAccessToken()?.let {
            !it.isExpired && it.token == authData
        } == true

        if (valid) {
            return true
        }
        return false
    }

    /**
     * For Google, the stored data is checked only for being non-blank; validity depends on whether
     * the last signed-in account has expired.
     */
    private fun isGoogleTokenValid(authData: String): Boolean {
        val valid = authData.isNotNullOrBlank() && contextRef.get()?.applicationContext?.let {
            GoogleSignIn.getLastSignedInAccount(it)?.let { account -> !account.isExpired }
        } ?: false

        if (valid) {
            return true
        }
        return false
    }
}
