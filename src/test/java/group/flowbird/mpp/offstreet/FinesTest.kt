/*
 * Runs the fine search screen through two paths: a Paris fine looked up by plate and number, first
 * refused and then found, up to the card form its payment opens; and a Belgian fine whose number
 * comes from the QR scanner, paid through the card page and its code, then confirmed. Each test
 * starts with openFines, which signs in and waits until the form's country field is shown, before
 * any picker or field is touched. Fields are filled directly through field, and step() then lets
 * the screen react.
 */
package group.flowbird.mpp.offstreet

import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.fragments.ChooseCardTypeFragment
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.fragments.FinePaymentFragment
import group.flowbird.mpp.fragments.QRScannerFragment
import group.flowbird.mpp.fragments.more.FineSearchFragment
import group.flowbird.mpp.payments.PaymentRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.Billing
import server.PaymentPageServer

/** Job 31: a fine is searched by its number (or its QR code) and plate, and goes to its payment; a Brussels fine is paid and confirmed. */
class FinesTest : PaymentRun() {
    /**
     * The layout's inner edit text; the !! fails the test at once if the id names a layout that
     * holds none.
     */
    private fun field(id: Int) = view<TextInputLayout>(id).editText!!

    /**
     * Waiting for the fragment alone is not enough: the country field must also be shown before
     * the pickers are tapped.
     */
    private fun openFines() {
        signIn()
        waitForFragment(group.flowbird.mpp.fragments.ParkingMapFragment::class.java)
        clickText(app.getString(R.string.search_my_violation_altern))
        waitForFragment(FineSearchFragment::class.java)
        waitFor(what = "the park facilities") { view<android.view.View>(R.id.countryPickInputFieldLayout).isShown }
    }

    @Test
    fun aFineFoundByNumberAndPlateGoesToItsPayment() {
        openFines()
        tap(R.id.cityPickInputField); pick("Paris")
        field(R.id.vehicleTextInputField).setText("AB123CD")
        // The first number is answered with a not-found dialog; cancelling it keeps the typed
        // plate, so only the number is typed again.
        field(R.id.fpsNumberTextInputField).setText("75056750560001 261201093099"); step()
        click(R.id.floatingBottomButton)
        waitFor(what = "the refusal") { dialog()?.let { texts().contains(app.getString(R.string.fine_not_found)) } }
        clickText(app.getString(R.string.tec_cancel))

        field(R.id.fpsNumberTextInputField).setText("75056750560001 261201093012"); step()
        click(R.id.floatingBottomButton)
        waitForFragment(FinePaymentFragment::class.java)
        // The whole window is searched, so the amount is found wherever the payment screen draws
        // it.
        waitFor(what = "the amount to pay") { texts(activity.window.decorView).contains("€27.50") }
        // A dialog may or may not cover the payment screen; it is cancelled only when present, so
        // the test holds either way.
        if (dialog() != null) clickText(app.getString(R.string.tec_cancel))
        view<CheckBox>(R.id.rulesAgreeCheckBox).isChecked = true
        clickText(app.getString(R.string.purchase_button_label))
        // No card stored yet: the fine's payment service opens its card form.
        waitForActivity(CreditCardRegistrationActivity::class.java)
    }

    @Test
    fun aScannedBrusselsFineIsPaidAndConfirmed() {
        // The device's back camera, which the scanner opens.
        org.robolectric.Shadows.shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true)
        // Both the camera feature and a back-facing camera are registered before the form opens,
        // so the scanner has a camera to open.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, android.hardware.Camera.CameraInfo().apply { facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK })
        openFines()
        tap(R.id.countryPickInputField); pick("Belgium")
        field(R.id.vehicleTextInputField).setText("1ABC234")
        // The number field's end icon opens the QR scanner.
        view<TextInputLayout>(R.id.fpsNumberTextInputField).findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon).performClick(); step()
        // The scanner's read callback is called directly; the search form comes back holding the
        // number, and the plate typed before stays.
        waitForFragment(QRScannerFragment::class.java).onQRCodeRead("2026120777", null); step()
        waitForFragment(FineSearchFragment::class.java)
        click(R.id.floatingBottomButton)
        waitForFragment(FinePaymentFragment::class.java)
        waitFor(what = "the scanned fine") { texts(activity.window.decorView).any { it.filterNot(Char::isWhitespace) == "210042100400012026120777" } }
        // Paid with a card through its page and 3-D Secure, then confirmed with its number.
        Billing.paid = true
        if (dialog() != null) clickText(app.getString(R.string.tec_cancel))
        view<CheckBox>(R.id.rulesAgreeCheckBox).isChecked = true
        clickText(app.getString(R.string.purchase_button_label))
        waitForFragment(ChooseCardTypeFragment::class.java)
        tap(row(R.id.cards_type_recycler_view, 0))
        val webView = waitForFragment(CreditCardRegistrationFragment::class.java).requireView().findViewById<WebView>(R.id.paymentWebView)
        // The card page is loaded from the web view's last URL; the card form is submitted, then
        // the code form with the last code the page server issued.
        var page = get(waitFor(what = "the card page") { shadowOf(webView).lastLoadedUrl })
        page = submit(page, "CardNumber" to "4111111111111111", "ExpiryDate" to "0130", "CardHolder" to "Anna Berg")
        page = submit(page, "code" to PaymentPageServer.codes.last())
        // The web view is sent to the final redirect, so the app sees the payment's result.
        navigate(webView, page.location!!)
        waitFor(what = "the confirmation") { texts(activity.window.decorView).contains(app.getString(R.string.fine_payment_success_title)) }
        // The number is compared with whitespace removed, since the screen may split it into
        // groups.
        assertEquals("210042100400012026120777", view<TextView>(R.id.fpsNumberVal).text.filterNot(Char::isWhitespace).toString())
    }
}
