package com.garlato.navitia.sdk.engine.toolbox.preference

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import android.util.Log
import com.garlato.navitia.sdk.engine.toolbox.extension.decrypt
import com.garlato.navitia.sdk.engine.toolbox.extension.encrypt
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * This object registers and stores shared preferences, one [Wrap] per file name.
 *
 * Each [Wrap] can store plain or encrypted values in its SharedPreferences.
 */
object Preferences {

    /**
     * This map contains all registered shared preference.
     */
    private val wraps: MutableMap<String, Wrap> = mutableMapOf()

    /**
     * Helper that initializes and returns shared preference instances.
     *
     * @param context the context within store and load shared preferences.
     * @param filename the shared preferences file name.
     * @param cipherKey the 32 characters long key used for encryption.
     * @return an already initialize shared preferences.
     */
    @JvmStatic
    fun init(
        context: Context,
        filename: String,
        cipherKey: String
    ): Wrap {
        // The length is counted in characters, not bytes.
        if (cipherKey.length == 32) {
            // Calling init again for the same filename replaces the Wrap; the new one reloads the
            // stored nonce, so earlier encrypted values stay readable only if cipherKey is
            // unchanged.
            wraps[filename] = Wrap(context.getSharedPreferences(filename, Context.MODE_PRIVATE), cipherKey)
            return of(filename)
        }

        throw RuntimeException("Cipher key should be 32 characters long.")
    }

    @JvmStatic
    fun of(filename: String): Wrap {
        // Callers must call init for this filename first, or this throws.
        return wraps[filename] ?: throw RuntimeException("Preferences for $filename does not exist.")
    }

    class Wrap(
        private val sharedPreferences: SharedPreferences,
        private val cipherKey: String
    ) {
        /**
         * One nonce per file, shared by every encrypted value written through this Wrap, so those
         * values decrypt only while this stored nonce and the same cipherKey are kept.
         */
        internal val nonce: ByteArray


        /**
         * IMPORTANT: to make encryption works properly, the nonce should never change by calling init method.
         * Otherwise you will lose access to all encrypted values previously pushed.
         */
        init {
            // This runs before nonce is assigned, so it must stay an unencrypted read; the
            // encrypted branch of getString would touch the field that is still being set.
            val encodedNonce = getString("nonce")
            val generatedNonce: ByteArray = if (encodedNonce != null) {
                Base64.decode(encodedNonce, Base64.DEFAULT)
            } else {
                null
            } ?: run {
                // No stored nonce yet: 12 random bytes are generated and saved as plain Base64
                // under "nonce" in this same file, so a later Wrap on the file reloads them.
                val nonce = ByteArray(12)
                val secureRandom = SecureRandom()
                secureRandom.nextBytes(nonce)
                val base64Nonce = Base64.encodeToString(nonce, Base64.DEFAULT)
                putString("nonce", base64Nonce)
                nonce
            }
            nonce = generatedNonce
        }

        /**
         * Gets the value corresponding to [key] from this map, decrypt it, then tries parsing it into generic type [T].
         * If value is null or the parsing goes wrong, the function returns null.
         *
         * @param key the preference key.
         * @return the parsed object.
         *
         * @see [Json]
         */
        inline fun <reified T> getObject(
            key: String
        ): T? {
            val serialized = getString(key, true)

            // Unknown JSON fields are ignored, so values stored with extra fields still parse into
            // T.
            val jsonSerializer = Json { ignoreUnknownKeys = true }

            // Missing, empty or undecryptable values all give null before any parsing.
            return if (serialized?.isNotEmpty() == true) {
                try {
                    jsonSerializer.decodeFromString<T>(serialized)
                } catch (exception: Exception) {
                    Log.e("Preferences", "Unable to access to encrypted object")
                    exception.printStackTrace()
                    null
                }
            } else {
                null
            }
        }

        /**
         * Returns the decrypted string value for the given key.
         * If value is null, the function returns null.
         *
         * @param key the preference key.
         * @param isEncrypted a boolean that indicates that the stored value must be decrypted
         *
         * @return the decrypted value for this [key] or null if no association for the specified key.
         */
        @JvmOverloads
        fun getString(
            key: String,
            isEncrypted: Boolean = false
        ): String? {
            val stored = sharedPreferences.getString(key, null)
            // An empty stored string is treated like a missing key and gives null.
            return if (stored?.isNotEmpty() == true) {
                if (isEncrypted) {
                    return try {
                        // A wrong key, nonce or corrupted value gives null instead of an
                        // exception.
                        return stored.decrypt(cipherKey, nonce)
                    } catch (exception: Exception) {
                        Log.e("Preferences", "Unable to access to encrypted for $key")
                        exception.printStackTrace()
                        null
                    }
                }
                stored
            } else {
                null
            }
        }

        /**
         * Returns the decrypted string set value for the given key.
         * If value is null, the function returns null.
         *
         * @param key the preference key.
         * @param isEncrypted a boolean that indicates that the stored value must be decrypted
         *
         * @return the decrypted value for this [key] or null if no association for the specified key.
         */
        @JvmOverloads
        fun getStringSet(
            key: String,
            isEncrypted: Boolean = false
        ): Set<String>? {
            val stored = sharedPreferences.getStringSet(key, null)
            // An empty stored set gives null, the same as a missing key.
            return if (stored?.isNotEmpty() == true) {
                if (isEncrypted) {
                    return try {
                        // If any element fails to decrypt, the whole result is null, not a partial
                        // set.
                        stored
                            .map { it.decrypt(cipherKey, nonce) }
                            .toSet()
                    } catch (exception: Exception) {
                        Log.e("Preferences", "Unable to access to encrypted for $key")
                        exception.printStackTrace()
                        null
                    }
                }
                stored
            } else {
                null
            }
        }

        /**
         * Returns the boolean value for the given key.
         *
         * @param key the preference key.
         *
         * @return false by default.
         */
        fun getBoolean(
            key: String
        ): Boolean {
            // A stored false cannot be told apart from a missing key.
            return sharedPreferences.getBoolean(key, false)
        }

        /**
         * Returns the float value for the given key.
         *
         * @param key the preference key.
         *
         * @return -1f by default.
         */
        fun getFloat(
            key: String
        ): Float {
            // A stored -1f cannot be told apart from a missing key.
            return sharedPreferences.getFloat(key, -1f)
        }

        /**
         * Returns the int value for the given key.
         *
         * @param key the preference key.
         *
         * @return -1 by default.
         */
        fun getInt(
            key: String
        ): Int {
            // A stored -1 cannot be told apart from a missing key.
            return sharedPreferences.getInt(key, -1)
        }

        /**
         * Updates the associated value with the new [Boolean] for the given key.
         *
         * @param key the preference key.
         * @param value the new value.
         */
        fun putBoolean(
            key: String,
            value: Boolean
        ) {
            // apply updates memory at once and writes to disk asynchronously, with no success
            // result.
            sharedPreferences
                .edit()
                .putBoolean(key, value)
                .apply()
        }

        /**
         * Updates the associated value with the new [Float] for the given key.
         *
         * @param key the preference key.
         * @param value the new value.
         */
        fun putFloat(
            key: String,
            value: Float
        ) {
            sharedPreferences
                .edit()
                .putFloat(key, value)
                .apply()
        }

        /**
         * Updates the associated value with the new [Int] for the given key.
         *
         * @param key the preference key.
         * @param value the new value.
         */
        fun putInt(
            key: String,
            value: Int
        ) {
            sharedPreferences
                .edit()
                .putInt(key, value)
                .apply()
        }

        /**
         * Updates the associated value with the new [String] for the given key.
         *
         * @param key the preference key.
         * @param value the new value.
         * @param encrypted a boolean that indicates if the value should be encrypted
         */
        @JvmOverloads
        fun putString(
            key: String,
            value: String,
            encrypted: Boolean = false
        ) {
            if (!encrypted) {
                sharedPreferences.edit()?.putString(key, value)?.apply()
            } else {
                // Encryption or write failures are logged and swallowed, so callers cannot tell
                // that the old value was kept.
                try {
                    sharedPreferences
                        .edit()
                        ?.putString(
                            key,
                            value.encrypt(cipherKey, nonce)
                        )
                        ?.apply()
                } catch (exception: Exception) {
                    Log.e("Preferences", "Unable to write encrypted for $key")
                    exception.printStackTrace()
                }
            }
        }

        /**
         * Updates the associated value with the new [Set<String>] for the given key.
         *
         * @param key the preference key.
         * @param value the new value.
         * @param encrypted a boolean that indicates if the value should be encrypted
         */
        @JvmOverloads
        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        fun putStringSet(
            key: String,
            value: Set<String>,
            encrypted: Boolean = false
        ) {
            if (!encrypted) {
                sharedPreferences
                    .edit()
                    ?.putStringSet(key, value)
                    ?.apply()
            } else {
                // Encryption runs outside the try, so its exceptions reach the caller, as the
                // @Throws list declares; only the write is guarded.
                val encryptedValue = value
                    .map { value -> value.encrypt(cipherKey, nonce) }
                    .toSet()

                // A write failure is only logged, and the previous value for key stays stored.
                try {
                    sharedPreferences
                        .edit()
                        ?.putStringSet(
                            key,
                            encryptedValue
                        )
                        ?.apply()
                } catch (exception: Exception) {
                    Log.e("Preferences", "Unable to write encrypted for $key")
                    exception.printStackTrace()
                }
            }
        }

        /**
         * Updates the associated value with the new serialized [T] object for the given key.
         *
         * @param key the preference key.
         * @param value the new value.
         * @param T an generic type which should be supported by Json serialization. @see [Json]
         */
        @Throws(IOException::class)
        inline fun <reified T> putObject(
            key: String,
            value: T
        ) {
            val jsonSerializer = Json { ignoreUnknownKeys = true }
            // Objects are always stored encrypted; a serialization failure in encodeToString
            // propagates, while an encryption failure is swallowed by putString.
            putString(key, jsonSerializer.encodeToString(value), true)
        }

        /**
         * Removes the associated value for the given key.
         *
         * @param key the preference key.
         */
        fun remove(
            key: String
        ): Unit? {
            // Gives null only when edit() returns null.
            return sharedPreferences
                .edit()
                ?.remove(key)
                ?.apply()
        }
    }
}
