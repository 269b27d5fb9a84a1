package group.flowbird.mpp.account

import android.content.DialogInterface
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.legal.ConditionAcceptanceActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Auth

/** Job 14: a customer who has not accepted the terms signs in; the login waits until both are ticked and accepted. */
class ConsentTest : AppRun() {
    @Test
    fun `the login waits for the terms and privacy policy to be accepted`() {
        // A business customer: a personal one signs in to ticketing, whose success skips the consent step (LoginActivity).
        customer("marc.dubois@mail.example", "Quai-2024").data.apply { remove("conditionsAccepted"); addProperty("category", "business") }
        launch()
        toLogin()
        logIn("marc.dubois@mail.example", "Quai-2024", until = ConditionAcceptanceActivity::class.java)
        assertFalse(view<Button>(R.id.btn_continue).isEnabled)
        click(R.id.checkbox_terms)
        assertFalse(view<Button>(R.id.btn_continue).isEnabled)
        click(R.id.checkbox_private_policy)
        assertTrue(view<Button>(R.id.btn_continue).isEnabled)
        click(R.id.btn_continue)
        waitFor {
            (dialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.takeIf { it.isShown }?.performClick()
            activity is MainActivity
        }
        val conditions = Auth.find("marc.dubois@mail.example")!!.data.getAsJsonObject("conditionsAccepted")
        assertTrue(conditions.toString(), conditions["serviceCondition"].asString.isNotBlank())
    }
}
