package group.flowbird.mpp.account

import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.account.AccountListFragment
import group.flowbird.mpp.fragments.account.ParkingSessionRemindersFragment
import group.flowbird.mpp.fragments.account.PreferenceListFragment
import group.flowbird.mpp.views.viewFields.InfoCheckBox
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Auth

/** Job 18: a customer turns on push reminders before expiry; the server keeps it and the screen shows it again. */
class PreferencesTest : AppRun() {
    private fun openReminders() {
        clickText(shown(R.string.Parking_Session_Reminders))
        waitForFragment(ParkingSessionRemindersFragment::class.java)
    }

    @Test
    fun `a customer turns on a reminder and finds it on again`() {
        signIn()
        clickText(shown(R.string.tab_title_account))
        waitForFragment(AccountListFragment::class.java)
        clickText(shown(R.string.more_preferences))
        waitForFragment(PreferenceListFragment::class.java)
        openReminders()
        view<InfoCheckBox>(R.id.cb_reminder_before_expiry).checkBox.performClick()
        waitFor(what = "the saved reminder") { Auth.find("anna.berg@mail.example")!!.data.getAsJsonObject("mpp")?.get("isReminderPush")?.asBoolean }
        pressBack()
        waitForFragment(PreferenceListFragment::class.java)
        openReminders()
        assertTrue(view<InfoCheckBox>(R.id.cb_reminder_before_expiry).checkBox.isChecked)
    }
}
