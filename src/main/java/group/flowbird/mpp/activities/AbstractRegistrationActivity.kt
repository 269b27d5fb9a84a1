package group.flowbird.mpp.activities

import android.os.Bundle

abstract class AbstractRegistrationActivity : ResultActivity() {
    private fun updateTitle() {
        if (uiParams.isNavBarLogoEnabled) {
            // the nav bar shows a logo instead of a text title
            title = null
        } else {
            setTitle(2131952301)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation, so the title choice is re-applied.
        updateTitle()
    }
}
