/*
 * Encrypts and decrypts strings with AES in GCM mode, producing or reading Base64 text. Both
 * functions pick the transformation by SDK level, so decryption needs the same key string and
 * nonce that were used for encryption.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

import android.os.Build
import android.util.Base64
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

fun String.encrypt(cipherKey: String, nonce: ByteArray): String {
    val algorithmMode =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ALGORITHM_MODES_PADDINGS_256 else ALGORITHM_MODES_PADDINGS
    val cipher = Cipher.getInstance(algorithmMode)
    // The key bytes come from the string in the platform default charset, and the transformation
    // name doubles as the key algorithm.
    val key = SecretKeySpec(cipherKey.toByteArray(), algorithmMode)
    // GCM with a 128-bit tag length appends that authentication tag to the ciphertext produced by
    // doFinal.
    cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(AUTHENTICATION_TAG_LENGTH, nonce))
    val byteArray = this.toByteArray(StandardCharsets.UTF_8)
    val encryptedByteArray = cipher.doFinal(byteArray)
    return Base64.encodeToString(encryptedByteArray, Base64.DEFAULT)
}

fun String.decrypt(cipherKey: String, nonce: ByteArray): String {
    val algorithmMode =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ALGORITHM_MODES_PADDINGS_256 else ALGORITHM_MODES_PADDINGS
    val cipher = Cipher.getInstance(algorithmMode)
    val key = SecretKeySpec(cipherKey.toByteArray(), algorithmMode)
    // Here doFinal checks the tag and throws if the key, nonce or data differ from what was
    // encrypted.
    cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(AUTHENTICATION_TAG_LENGTH, nonce))
    val byteArray = Base64.decode(this, Base64.DEFAULT)
    val encryptedByteArray = cipher.doFinal(byteArray)
    return String(encryptedByteArray, StandardCharsets.UTF_8)
}

const val ALGORITHM_MODES_PADDINGS_256 = "AES_256/GCM/NoPadding"

const val ALGORITHM_MODES_PADDINGS = "AES/GCM/NoPadding"

const val AUTHENTICATION_TAG_LENGTH = 128
