/*
 * Builds OkHttp clients: a pinned one with basic logging, whose CertificatePinner is filled from
 * every host pattern and pin in Pinning, and a plain one with library defaults. The pins are read
 * anew on each createSecureOkHttpClient call.
 */
package group.flowbird.mpp.utils.pinning.config

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object Config {

    private fun buildCertificatePinner(): CertificatePinner {
        val builder = CertificatePinner.Builder()
        for (certificate in Pinning.getCertificates()) {
            for (cert in certificate.certs) {
                // Empty strings are skipped because CertificatePinner.Builder.add throws on a pin
                // without a hash prefix.
                if (cert.isNotEmpty()) {
                    builder.add(certificate.url, cert)
                }
            }
        }
        return builder.build()
    }

    private fun buildLoggingInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BASIC logs only request and response lines, not headers or bodies.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        return httpLoggingInterceptor
    }

    fun createSecureOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(buildLoggingInterceptor())
            .certificatePinner(buildCertificatePinner())
            .build()
    }

    fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .build()
    }
}
