/*
 * Gives fixed answers for a SocketAdapter's socket-factory checks.
 */
package app.net

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.internal.platform.android.SocketAdapter

/**
 * SocketAdapter 的默认行为实现
 */
object AndroidSocketAdapterUtils {

    /**
     * Both arguments are ignored, so no SSLSocketFactory is ever reported as supported.
     */
    fun isSupportedSocketFactory(adapter: SocketAdapter, sslSocketFactory: SSLSocketFactory): Boolean {
        return false
    }

    /**
     * Callers always get null, whatever factory they pass.
     */
    fun findTrustManager(adapter: SocketAdapter, sslSocketFactory: SSLSocketFactory): X509TrustManager? {
        return null
    }
}
