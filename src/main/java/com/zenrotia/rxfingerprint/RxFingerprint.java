package com.zenrotia.rxfingerprint;

import android.content.Context;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrotia.rxfingerprint.data.FingerprintAuthenticationResult;
import com.zenrotia.rxfingerprint.data.FingerprintDecryptionResult;
import com.zenrotia.rxfingerprint.data.FingerprintEncryptionResult;

import io.reactivex.Observable;

/**
 * RxFingerprint provides encryption, decryption and authentication methods using the fingerprint
 * scanning facilities on your device.
 *
 * Implemented using Observables for use with RxJava.
 */
public class RxFingerprint {

    /**
     * Check to see if there is a fingerprint scanner on the device.
     *
     * @return {@code true} if there is a fingerprint scanner in the device.
     */
    public static boolean isHardwareDetected(@NonNull Context context) {
        return new i_2(context).d();
    }

    /**
     * Check to see if fingerprint scanning is available.
     *
     * @return {@code true} if fingerprint scanning is available.
     */
    public static boolean isAvailable(@NonNull Context context) {
        return new i_2(context).c();
    }

    /**
     * Check to see if there are fingerprints enrolled on the device.
     *
     * @return {@code true} if there are fingerprints enrolled on the device.
     */
    public static boolean hasEnrolledFingerprints(@NonNull Context context) {
        return new i_2(context).b();
    }

    /**
     * Check to see if fingerprint scanning is unavailable. The counterpart of isAvailable.
     *
     * @return {@code true} if fingerprint scanning is unavailable.
     */
    public static boolean isUnavailable(@NonNull Context context) {
        // Defined as the exact negation of isAvailable, so the two always give opposite answers
        // for the same device state. Change only isAvailable.
        return !isAvailable(context);
    }

    /**
     * Encrypt a string using Android Fingerprint and KeyStore API.
     *<p>
     * The returned Observable will emit updates as well as the encrypted value, see {@link FingerprintEncryptionResult} for more information.
     *<p>
     * To use the result, decrypt the returned value using {@link #decrypt(Context, String)}.
     *</p>
     *
     * @param context The Context, must not be null.
     * @param value String to be encrypted.
     * @return Observable that notifies about the authentication process and emits the encrypted value.
     */
    public static Observable<FingerprintEncryptionResult> encrypt(@NonNull Context context, @NonNull String value) {
        // Uses AES, a null key name and invalidation on new enrollment. decrypt(Context, String)
        // uses the same AES method and null key name, so the two match.
        return encrypt(EncryptionMethod.AES, context, null, value, true);
    }

    /**
     * Encrypt a string using Android Fingerprint and KeyStore API.
     *
     * @param context The Context, must not be null.
     * @param value String to be encrypted.
     * @param invalidatedByEnrollment whether the key is invalidated by new fingerprint enrollment.
     * @return Observable that notifies about the authentication process and emits the encrypted value.
     */
    public static Observable<FingerprintEncryptionResult> encrypt(@NonNull Context context, @NonNull String value, boolean invalidatedByEnrollment) {
        // Same AES method and null key name as the two-argument overload. Only the invalidation
        // choice is left to the caller.
        return encrypt(EncryptionMethod.AES, context, null, value, invalidatedByEnrollment);
    }

    /**
     * Encrypt a string using Android Fingerprint and KeyStore API.
     *<p>
     * The returned Observable will emit updates as well as the encrypted value, see {@link FingerprintEncryptionResult} for more information.
     *<p>
     * To use the result, decrypt the returned value using {@link #decrypt(Context, String, String)}.
     *</p>
     *
     * @param context The Context, must not be null.
     * @param keyName The name for the encryption key, may be {@code null}.
     * @param value String to be encrypted.
     * @return Observable that notifies about the authentication process and emits the encrypted value.
     */
    public static Observable<FingerprintEncryptionResult> encrypt(@NonNull Context context, @Nullable String keyName, @NonNull String value) {
        // The same key name must be passed to decrypt later. A different name does not select this
        // key.
        return encrypt(EncryptionMethod.AES, context, keyName, value, true);
    }

    /**
     * Encrypt a string using Android Fingerprint and KeyStore API with a given key name.
     *<p>
     * The returned Observable will emit updates as well as the encrypted value, see {@link FingerprintEncryptionResult} for more information.
     *<p>
     * To use the result, decrypt the returned value using {@link #decrypt(EncryptionMethod, Context, String, String)}.
     *</p>
     *
     * @param encryptionMethod The {@link EncryptionMethod} to use for encrypting the input value.
     * @param context The Context, must not be null.
     * @param keyName The name for the encryption key, may be {@code null}.
     * @param value String to be encrypted.
     * @return Observable that notifies about the authentication process and emits the encrypted value.
     */
    public static Observable<FingerprintEncryptionResult> encrypt(@NonNull EncryptionMethod encryptionMethod, @NonNull Context context, @Nullable String keyName, @NonNull String value) {
        // Keeps invalidation on new enrollment switched on.
        return encrypt(encryptionMethod, context, keyName, value, true);
    }

    /**
     * Encrypt a string using Android Fingerprint and KeyStore API with a given key name.
     *<p>
     * The returned Observable will emit updates as well as the encrypted value, see {@link FingerprintEncryptionResult} for more information.
     *<p>
     * To use the result, decrypt the returned value using {@link #decrypt(EncryptionMethod, Context, String, String)}.
     *</p>
     *
     * @param encryptionMethod The {@link EncryptionMethod} to use for encrypting the input value.
     * @param context The Context, must not be null.
     * @param keyName The name for the encryption key, may be {@code null}.
     * @param value String to be encrypted.
     * @param invalidatedByEnrollment whether the key is invalidated by new fingerprint enrollment.
     * @return Observable that notifies about the authentication process and emits the encrypted value.
     */
    public static Observable<FingerprintEncryptionResult> encrypt(@NonNull EncryptionMethod encryptionMethod, @NonNull Context context, @Nullable String keyName, @NonNull String value, boolean invalidatedByEnrollment) {
        // encryptionMethod must not be null. Switching on a null enum throws NullPointerException
        // at once instead of returning an error Observable.
        switch (encryptionMethod) {
            case AES:
                // The AES branch passes the value on without checking it here. Only the RSA branch
                // below tests for null itself.
                return c.e(context, keyName, value, invalidatedByEnrollment);
            case RSA:
                // A null value is reported through onError of the returned Observable, not thrown
                // to the caller.
                if (value == null)
                    return Observable.error(new IllegalArgumentException("String to be encrypted is null. Can only encrypt valid strings"));
                // Any Exception thrown while building the objects below becomes an error
                // Observable. This branch therefore returns an Observable rather than throwing.
                try {
                    i_2 fingerprintHelper = new i_2(context);
                    // These objects are built now, at call time. Observable.create runs the source
                    // only on subscription, and the same p instance serves every subscriber.
                    return Observable.create(new p(fingerprintHelper, new n_2(context, keyName, invalidatedByEnrollment), value, new d_2()));
                } catch (Exception e) {
                    return Observable.error(e);
                }
            // Reached only if an EncryptionMethod constant is added without a matching case here.
            default:
                return Observable.error(new IllegalArgumentException("Unknown encryption method: " + encryptionMethod));
        }
    }

    /**
     * Decrypt a string that was previously encrypted using the {@link #encrypt(Context, String)}
     *
     * @param context The Context, must not be null.
     * @param encryptedValue String that was encrypted.
     * @return Observable that notifies about the authentication process and emits the decrypted value if the authentication succeeds.
     */
    public static Observable<FingerprintDecryptionResult> decrypt(@NonNull Context context, @NonNull String encryptedValue) {
        return decrypt(EncryptionMethod.AES, context, null, encryptedValue);
    }

    /**
     * Decrypt a string that was previously encrypted using the {@link #encrypt(Context, String, String)} with the same key name provided.
     *
     * @param context The Context, must not be null.
     * @param keyName The name for the encryption key, may be {@code null}.
     * @param encryptedValue String that was encrypted.
     * @return Observable that notifies about the authentication process and emits the decrypted value if the authentication succeeds.
     */
    public static Observable<FingerprintDecryptionResult> decrypt(@NonNull Context context, @Nullable String keyName, @NonNull String encryptedValue) {
        return decrypt(EncryptionMethod.AES, context, keyName, encryptedValue);
    }

    /**
     * Decrypt a string that was previously encrypted using the {@link #encrypt(EncryptionMethod, Context, String, String)} with the same amount of information passed in.
     *
     * @param decryptionMethod The {@link EncryptionMethod} that was used for the value to decrypt.
     * @param context The Context, must not be null.
     * @param keyName The name for the encryption key, may be {@code null}.
     * @param encryptedValue String that was encrypted.
     * @return Observable that notifies about the authentication process and emits the decrypted value if the authentication succeeds.
     */
    public static Observable<FingerprintDecryptionResult> decrypt(@NonNull EncryptionMethod decryptionMethod, @NonNull Context context, @Nullable String keyName, @NonNull String encryptedValue) {
        // decryptionMethod must not be null, for the same switch reason as encrypt. Method and key
        // name must match the ones used to encrypt the value.
        switch (decryptionMethod) {
            case AES:
                return b_2.e(context, keyName, encryptedValue);
            case RSA:
                return o.e(context, keyName, encryptedValue);
            default:
                return Observable.error(new IllegalArgumentException("Unknown decryption method: " + decryptionMethod));
        }
    }

    /**
     * Starts fingerprint authentication.
     *
     * The returned Observable notifies about the authentication process as well as the final result
     * of the authentication.
     *
     * See {@link FingerprintAuthenticationResult} for details on the possible event types.
     *
     * @param context The Context, must not be null.
     * @return Observable that notifies about the authentication process and emits the result.
     */
    public static Observable<FingerprintAuthenticationResult> authenticate(@NonNull Context context) {
        // Nothing starts until subscription. One j instance is created here and shared by every
        // subscription of the returned Observable.
        return Observable.create(new j(new i_2(context)));
    }

    /**
     * Checks if the provided Throwable is a KeyPermanentlyInvalidatedException.
     *
     * @param t The Throwable to be checked.
     * @return boolean indicating if the Throwable is a KeyPermanentlyInvalidatedException.
     */
    public static boolean keyInvalidated(final Throwable t) {
        // instanceof is false for null. It also does not match a
        // KeyPermanentlyInvalidatedException that only appears as the cause of another Throwable.
        return t instanceof KeyPermanentlyInvalidatedException;
    }

    /**
     * Disables logging for this library.
     */
    public static void disableLogging() {
        m_2.a();
    }

    /**
     * Allows to custom the logging of this library
     *
     * @param loggerInterface custom interface logger
     */
    public static void setLogger(@NonNull RxFingerprintLogger loggerInterface) {
        m_2.c(loggerInterface);
    }
}
