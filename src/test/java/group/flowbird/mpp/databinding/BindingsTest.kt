/*
 * Finds every generated binding class by walking the source tree and calls its static inflate
 * through reflection. It uses the one-argument form when the class has one, and otherwise the
 * (inflater, parent) form with a new FrameLayout as the parent. An exception thrown inside inflate
 * arrives wrapped in InvocationTargetException. The deepest cause is recorded with the class name,
 * so a single run lists every broken binding.
 */
package group.flowbird.mpp.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.content.pm.PackageManager
import android.hardware.Camera
import group.flowbird.mpp.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Every binding inflates its layout and finds all its views (bind() throws when an id or a view type is missing). */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun `each binding inflates its layout and finds its views`() {
        // Some views need the activity they are shown in, and the QR scanner a camera.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        // setup() takes the activity through create, start and resume, so views get a live
        // activity as their context.
        val context = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val inflater = LayoutInflater.from(context)
        val failures = bindingClasses().mapNotNull { name ->
            val binding = Class.forName(name)
            try {
                // If a class declares several one-parameter inflate methods, the first one found
                // is used.
                val oneArg = binding.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 1 }
                if (oneArg != null) oneArg.invoke(null, inflater)
                else binding.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java)
                    .invoke(null, inflater, FrameLayout(context))
                null
            } catch (e: InvocationTargetException) {
                "$name: ${generateSequence(e.targetException) { it.cause }.last()}"
            }
        }
        // Comparing against an empty string makes a failure print every broken binding in the
        // assertion message.
        assertEquals("", failures.joinToString("\n"))
    }

    private fun bindingClasses(): List<String> {
        // The path is relative, so the test must run with the module directory as the working
        // directory.
        val root = File("src/main/java")
        // Only files ending in Binding.java inside a folder named databinding are kept. A path
        // such as group/flowbird/mpp/databinding/FooBinding.java becomes the class name
        // group.flowbird.mpp.databinding.FooBinding. Sorting keeps the failure order stable.
        return root.walk().filter { it.name.endsWith("Binding.java") && it.parentFile.name == "databinding" }
            .map { it.relativeTo(root).path.removeSuffix(".java").replace('/', '.') }.sorted().toList()
    }
}
