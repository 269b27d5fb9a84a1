package group.flowbird.mpp.account

import android.widget.CheckBox
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.account.EmailReminderFragment
import group.flowbird.mpp.fragments.account.ParkingSessionRemindersFragment
import group.flowbird.mpp.fragments.account.PreferenceListFragment
import group.flowbird.mpp.views.viewFields.InfoCheckBox
import org.junit.Test
import server.Auth

/** Job 18: a customer turns on push reminders before expiry and the e-mail summary; the server keeps it and the screen shows it again. */
class PreferencesTest : AppRun() {
    private fun openReminders() {
        clickText(shown(R.string.Parking_Session_Reminders))
        waitForFragment(ParkingSessionRemindersFragment::class.java)
    }

    private fun emailSummary(): CheckBox {
        clickText(shown(R.string.session_reminders_pagename_email))
        return waitForFragment(EmailReminderFragment::class.java).requireView().findViewById<InfoCheckBox>(R.id.cb_summary_of_parking).checkBox
    }

    private fun saved(name: String) = Auth.find("anna.berg@mail.example")!!.data.getAsJsonObject("mpp")?.get(name)?.asBoolean

    @Test
    fun `a customer turns on two reminders, saved on the server, and finds the push one on again`() {
        // A business customer: a personal one signs in to ticketing, which replaces the customer the app holds.
        customer("anna.berg@mail.example", "Parking-2024").data.addProperty("category", "business")
        signIn()
        openAccountTab()
        clickText(shown(R.string.more_preferences))
        waitForFragment(PreferenceListFragment::class.java)
        openReminders()
        view<InfoCheckBox>(R.id.cb_reminder_before_expiry).checkBox.performClick()
        waitFor(what = "the saved push reminder") { saved("isReminderPush") }
        emailSummary().performClick()
        waitFor(what = "the saved e-mail summary") { saved("isConfirmationEmail") }
        pressBack()
        waitForFragment(PreferenceListFragment::class.java)
        openReminders()
        waitFor(what = "the push reminder shown on") { view<InfoCheckBox>(R.id.cb_reminder_before_expiry).checkBox.isChecked }
    }
}
