/*
 * Contract for third-party payment platforms: optional app-install requirements, starting payment,
 * and handling the returned activity result.
 */
package group.flowbird.mpp.payment.thirdParties

import android.content.Intent

interface ThirdPartyPaymentPlatforms {
    val messageIdIfAppNotInstalled: Int?
    val packageName: String?
    val fallbackLinkIfAppNotInstalled: String?
    val checkIfAppInstalled: Boolean
    suspend fun pay(force: Boolean)
    suspend fun parseResult(resultCode: Int, data: Intent?)
}
