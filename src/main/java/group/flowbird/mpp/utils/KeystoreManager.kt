/*
 * Encrypts and decrypts strings with an RSA key pair kept in the Android keystore under a
 * caller-chosen alias. The keystore is loaded once in init and shared by every method.
 * encryptString creates the pair the first time an alias is used, encrypts UTF-8 bytes with the
 * certificate's public key using PKCS#1 padding and returns Base64 text, and decryptString
 * reverses this with the private key. When a cipher step fails, both paths log the error and
 * delete the alias, so the next encryptString generates a new pair and text encrypted earlier can
 * no longer be decrypted.
 */
package group.flowbird.mpp.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class KeystoreManager {
    private lateinit var keystore: KeyStore

    /**
     * If loading fails, the exception is only logged and the lateinit field stays unset, so any
     * later method that reads it throws UninitializedPropertyAccessException.
     */
    init {
        try {
            keystore = KeyStore.getInstance("AndroidKeyStore")
            keystore.load(null)
        } catch (e: NoSuchAlgorithmException) {
            logError("Keystore setup exception: $e")
        } catch (e: KeyStoreException) {
            logError("Keystore setup exception: $e")
        } catch (e: NoSuchProviderException) {
            logError("Keystore setup exception: $e")
        }
    }

    @Throws(InvalidAlgorithmParameterException::class)
    private fun createKeyPair(keyAlias: String): Boolean {
        try {
            val keyPairGenerator = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_RSA,
                "AndroidKeyStore"
            )
            val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build()
            keyPairGenerator.initialize(keyGenParameterSpec)
            keyPairGenerator.generateKeyPair()
            return true
        } catch (e: NoSuchAlgorithmException) {
            logError("Creating new key exception: $e")
        } catch (e: NoSuchProviderException) {
            logError("Creating new key exception: $e")
        }
        return false
    }

    /**
     * Padding and block-size failures are logged as decryption errors and all others as cipher
     * setup errors, but either way the alias is deleted and null is returned.
     */
    private fun handleDecryptionError(keyAlias: String, e: Exception): String? {
        if (e is BadPaddingException || e is IllegalBlockSizeException) {
            logError("decryption exception: $e")
        } else {
            logError("Can't create cipher: $e")
        }
        deleteKey(keyAlias)
        return null
    }

    private fun handleEncryptionError(keyAlias: String, e: Exception): String? {
        logError("encryption exception: $e")
        deleteKey(keyAlias)
        return null
    }

    /**
     * Returns null when either argument is null or the alias has no entry.
     */
    fun decryptString(keyAlias: String?, encryptedString: String?): String? {
        if (keyAlias != null && encryptedString != null) {
            val privateKeyEntry = keystore.getEntry(keyAlias, null) as KeyStore.PrivateKeyEntry?
                ?: return null
            val privateKey = privateKeyEntry.privateKey
            try {
                val output = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                output.init(Cipher.DECRYPT_MODE, privateKey)
                val bytes = output.doFinal(Base64.decode(encryptedString, Base64.DEFAULT))
                return String(bytes, Charsets.UTF_8)
            } catch (e: NoSuchPaddingException) {
                return handleDecryptionError(keyAlias, e)
            } catch (e: NoSuchAlgorithmException) {
                return handleDecryptionError(keyAlias, e)
            } catch (e: IllegalBlockSizeException) {
                return handleDecryptionError(keyAlias, e)
            } catch (e: BadPaddingException) {
                return handleDecryptionError(keyAlias, e)
            } catch (e: InvalidKeyException) {
                return handleDecryptionError(keyAlias, e)
            } catch (e: IllegalArgumentException) {
                logError("decryption exception: $e")
                return null
            }
        }
        return null
    }

    fun deleteKey(keyAlias: String): Boolean {
        return try {
            keystore.deleteEntry(keyAlias)
            true
        } catch (e: KeyStoreException) {
            logError("delete key exception is: $e")
            false
        }
    }

    /**
     * PKCS#1 v1.5 limits the input to the key size in bytes minus 11, so with the default 2048-bit
     * RSA key at most 256 - 11 = 245 UTF-8 bytes fit; longer input raises
     * IllegalBlockSizeException, which deletes the key.
     */
    fun encryptString(keyAlias: String?, plainString: String?): String? {
        if (keyAlias != null && plainString != null) {
            if (!hasKey(keyAlias)) {
                // The Boolean result is not checked, so the lookup below runs whether or not
                // generation succeeded.
                createKeyPair(keyAlias)
            }
            try {
                val privateKeyEntry = keystore.getEntry(keyAlias, null)
                // Encryption needs only the public half, which is read from the certificate stored
                // with the private key entry.
                val publicKey = (privateKeyEntry as KeyStore.PrivateKeyEntry).certificate.publicKey
                val output = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                output.init(Cipher.ENCRYPT_MODE, publicKey)
                val data = plainString.toByteArray(Charset.forName("UTF-8"))
                val result = output.doFinal(data)
                return Base64.encodeToString(result, Base64.DEFAULT)
            } catch (e: BadPaddingException) {
                return handleEncryptionError(keyAlias, e)
            } catch (e: IllegalBlockSizeException) {
                return handleEncryptionError(keyAlias, e)
            } catch (e: UnsupportedEncodingException) {
                return handleEncryptionError(keyAlias, e)
            } catch (e: NoSuchAlgorithmException) {
                return handleEncryptionError(keyAlias, e)
            } catch (e: NoSuchPaddingException) {
                return handleEncryptionError(keyAlias, e)
            }
        }
        return null
    }

    private fun hasKey(keyAlias: String): Boolean {
        var hasKey = false
        try {
            hasKey = keystore.containsAlias(keyAlias)
        } catch (e: KeyStoreException) {
            // an unreadable keystore counts as having no key
        }
        return hasKey
    }

    private fun logError(msg: String) {
        Log.e("javaClass", msg)
    }

    companion object
}
