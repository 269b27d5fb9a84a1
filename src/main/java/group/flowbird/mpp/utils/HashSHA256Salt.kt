/*
 * Creates and reads salted SHA-256 password encodings. The SHA-256 digest is taken over the UTF-8
 * password bytes followed by the salt, then the salt itself is appended, and the whole block is
 * Base64-encoded. Reading assumes an 8-byte salt at the end of the decoded bytes.
 */
package group.flowbird.mpp.utils

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class HashSHA256Salt {

    /**
     * The layout is [32-byte digest][salt]; an 8-byte salt gives 40 bytes and 56 Base64
     * characters.
     */
    fun getEncodeBase64(password: String, salt: ByteArray): String? {
        val stream = ByteArrayOutputStream()
        stream.write(getHash(password, salt))
        stream.write(salt)
        return String(Base64.encodeBytesToBytes(stream.toByteArray()))
    }

    @Throws(NoSuchAlgorithmException::class, IOException::class)
    fun getHash(password: String, salt: ByteArray?): ByteArray? {
        val md = MessageDigest.getInstance("SHA-256")
        val bytes = ByteArrayOutputStream()
        val utf8 = Charset.forName("UTF-8")
        bytes.write(password.toByteArray(utf8))
        bytes.write(salt)
        val bytesSalt = bytes.toByteArray()
        return try {
            md.digest(bytesSalt)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
    }

    fun getSaltOfBase(encodePassword: String): ByteArray? {
        val decoded = getDecodeBase64(encodePassword)
        // The salt starts 8 bytes from the end, e.g. at offset 32 in a 40-byte encoding; if
        // decoding yields null, the array is returned unfilled.
        val salt = decoded?.size?.minus(8)
        val res = ByteArray(8)
        if (decoded != null && salt != null) {
            System.arraycopy(decoded, salt, res, 0, decoded.size - salt)
        }
        return res
    }

    fun getDecodeBase64(encodePassword: String): ByteArray? {
        return Base64.decode(encodePassword)
    }

}
