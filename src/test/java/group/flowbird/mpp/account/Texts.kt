package group.flowbird.mpp.account

import android.view.View
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.account.AccountListFragment
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.views.CodeEditText
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment

/** The text of a string resource as the app shows it (the translation server's, else the resource's). */
fun shown(id: Int): String = DynamicViewUtils.getTranslatedText(id, RuntimeEnvironment.getApplication().getString(id)).toString()

/** On the code screen [screen]: a wrong code is refused, then [code] is typed and sent. */
fun AppRun.enterCodeAfterAWrongOne(screen: View, code: String) {
    val field = screen.findViewById<CodeEditText>(R.id.verification_edit_text)
    field.setText(if (code == "000000") "111111" else "000000"); step()
    screen.findViewById<View>(R.id.verification_button).performClick()
    val refusal = waitFor { dialog()?.let { texts(it.window!!.decorView) } }
    assertTrue(refusal.toString(), refusal.contains(shown(R.string.verification_error_wrong_code)))
    while (dialog() != null) clickText(refusal.last())
    field.setText(code); step()
    screen.findViewById<View>(R.id.verification_button).performClick()
}

/** The account tab, tapped until its list shows: the app may pick its first tab after the tap. */
fun AppRun.openAccountTab() = waitFor(what = "the account tab") {
    clickText(shown(R.string.tab_title_account)); fragments().firstOrNull { it is AccountListFragment && it.isResumed }
}
