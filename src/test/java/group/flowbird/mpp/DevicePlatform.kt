package group.flowbird.mpp

import sun.misc.Unsafe

/**
 * Retrofit picks its platform once, from the VM's name: on a device it answers callbacks on the main thread, on
 * the JVM under Robolectric on OkHttp's threads, where the app's callbacks (LiveData, observers) must not run. This
 * puts the device's platform in place, as the app has it on a phone.
 */
object DevicePlatform {
    fun install() {
        val platform = Class.forName("retrofit2.Platform")
        val field = platform.getDeclaredField("PLATFORM")
        val android = Class.forName("retrofit2.Platform\$Android")
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        if (android.isInstance(unsafe.getObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field)))) return
        val device = android.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), device)
    }
}
