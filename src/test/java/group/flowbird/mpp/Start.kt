package group.flowbird.mpp

import org.junit.Test

/** The start command (job 1): the stand-in servers, then the app from its launcher to the first screen a user sees. */
class Start : AppRun() {
    @Test
    fun start() {
        launch()
        println(waitFor(what = "the first screen") { screen().takeIf { activity !is group.flowbird.mpp.activities.SplashActivity } })
    }
}
