package group.flowbird.mpp

import group.flowbird.mpp.activities.SplashActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun `the application starts and shows the splash screen`() {
        assertTrue(RuntimeEnvironment.getApplication() is ApplicationParkeon)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertFalse(splash.isFinishing)
    }
}
