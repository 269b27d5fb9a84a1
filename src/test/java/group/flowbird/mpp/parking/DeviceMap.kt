/*
 * Stands in for the map the app gets on a device by building every Maps interface it touches as a
 * java.lang.reflect.Proxy whose calls all go to answer. answer records markers, circles and
 * listeners, and answers camera and region queries from the stored camera. handTo, moveTo and tap
 * reach the app only through fire, which calls the listener stored under its setter's name. Camera
 * updates are proxies whose target and zoom wait in wrappers until moveCamera or animateCamera
 * applies them through moveTo.
 */
package group.flowbird.mpp.parking

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.internal.maps.zzx
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * What the Maps SDK hands the app on a device, as its own interfaces take it: a map that keeps its camera, the
 * markers the app adds and the listeners it sets, and draws nothing. A user's gestures are [moveTo] and [tap].
 */
class DeviceMap {
    /**
     * Starts at (0, 0) with zoom 3; only moveTo replaces it, and answer returns it to any method
     * declared to return a CameraPosition.
     */
    var camera = CameraPosition(LatLng(0.0, 0.0), 3f, 0f, 0f)
    /** The markers added, by id, and those of them set invisible. */
    val markers = LinkedHashMap<String, MarkerOptions>()
    /**
     * Holds ids added with isVisible false, plus those changed by zzz calls on a marker's proxy.
     */
    val hidden = HashSet<String>()
    /**
     * Gives ids m0, m1, m2 and so on, never reused even after a marker is removed.
     */
    private var added = 0
    /**
     * Keyed by setter name such as setOnCameraIdleListener; a later call replaces the listener,
     * while a null argument stores nothing.
     */
    private val listeners = HashMap<String, Any>()
    /**
     * The proxy returned for each marker id, which tap passes to the click listener.
     */
    private val markerDelegates = HashMap<String, zzx>()

    /**
     * The static factories get proxies here, so the app's calls on them come to answer.
     */
    init {
        BitmapDescriptorFactory.zza(proxy(zzi::class.java, null))
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java, null))
    }

    val map = GoogleMap(proxy(IGoogleMapDelegate::class.java, null))

    /** The map is ready and has loaded, as the SDK tells the app's callback. */
    fun handTo(callback: OnMapReadyCallback) {
        // onMapReady runs first so the app can register its loaded callback, which fire then
        // calls.
        callback.onMapReady(map)
        fire("setOnMapLoadedCallback")
    }

    /** The user pans or zooms to [target]; the camera stops there. */
    fun moveTo(target: LatLng, zoom: Float) {
        // Bearing and tilt are reset to 0, and the idle listener lets the app query the new
        // region.
        camera = CameraPosition(target, zoom, 0f, 0f)
        fire("setOnCameraIdleListener")
    }

    /** The user taps the marker at [position]. */
    fun tap(position: LatLng) {
        // Positions must match exactly; with no such marker, first throws NoSuchElementException.
        val id = markers.entries.first { it.value.position == position }.key
        fire("setOnMarkerClickListener", markerDelegates.getValue(id))
    }

    /**
     * Takes the setter's first parameter type, the listener interface, and calls its first method
     * other than asBinder that takes as many arguments as given.
     */
    private fun fire(setter: String, vararg args: Any) {
        val listener = listeners[setter] ?: return
        IGoogleMapDelegate::class.java.methods.first { it.name == setter }.parameterTypes[0].methods
            .first { it.name != "asBinder" && it.parameterCount == args.size }.invoke(listener, *args)
    }

    private fun region(): VisibleRegion {
        // Half the side, in degrees, doubling per zoom step lost: zoom 14 gives 0.04, zoom 15
        // gives 0.02 and zoom 13 gives 0.08.
        val span = 0.04 * Math.pow(2.0, 14.0 - camera.zoom)
        val t = camera.target
        val bounds = LatLngBounds(LatLng(t.latitude - span, t.longitude - span), LatLng(t.latitude + span, t.longitude + span))
        return VisibleRegion(bounds.southwest, LatLng(bounds.southwest.latitude, bounds.northeast.longitude),
            LatLng(bounds.northeast.latitude, bounds.southwest.longitude), bounds.northeast, bounds)
    }

    private fun <T> proxy(type: Class<T>, tag: Any?): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m, args ->
        answer(type, tag, self, m, args ?: emptyArray())
    })

    /**
     * Branches that return nothing, such as the listener setters, fall through to the defaults by
     * return type.
     */
    private fun answer(type: Class<*>, tag: Any?, self: Any, m: Method, args: Array<Any?>): Any? {
        when {
            m.name == "equals" -> return self === args[0]
            m.name == "hashCode" -> return System.identityHashCode(self)
            m.name == "toString" -> return "device ${type.simpleName} $tag"
            type == IGoogleMapDelegate::class.java && m.name == "addMarker" -> {
                val id = "m${added++}"
                markers[id] = args[0] as MarkerOptions
                if (!markers.getValue(id).isVisible) hidden += id
                return proxy(zzx::class.java, id).also { markerDelegates[id] = it }
            }
            // A circle keeps the centre and radius it was drawn with.
            type == IGoogleMapDelegate::class.java && m.name == "addCircle" -> return proxy(m.returnType, args[0])
            // A circle's proxy is tagged with its CircleOptions, so its LatLng getter gives the
            // centre and its double getter gives the radius.
            tag is CircleOptions && m.returnType == LatLng::class.java -> return tag.center
            tag is CircleOptions && m.returnType == Double::class.javaPrimitiveType -> return tag.radius
            type == zzx::class.java -> {
                if (m.name == "zzn") markers.remove(tag)
                if (m.name == "zzz") if (args[0] == true) hidden -= tag as String else hidden += tag as String // setVisible
                if (m.returnType == LatLng::class.java) return markers[tag]?.position
                if (m.returnType == String::class.java) return tag
                // Two marker proxies count as equal when their toString values match, which
                // happens only for the same id.
                if (m.returnType == Boolean::class.javaPrimitiveType && args.size == 1) return (args[0] as? Proxy)?.toString() == self.toString()
            }
            // && binds tighter than ||, so the loaded callback is stored like any listener setter.
            m.name.startsWith("set") && m.name.endsWith("Listener") || m.name == "setOnMapLoadedCallback" -> args.firstOrNull()?.let { listeners[m.name] = it }
            m.name == "moveCamera" || m.name == "animateCamera" -> {
                // Each proxy has its own handler lambda, so the handler finds the target and zoom
                // its factory call recorded; an update not found there is ignored.
                val update = (args[0] as? IObjectWrapper)?.let { Proxy.getInvocationHandler(it) }?.let { wrappers[it] }
                // A null zoom keeps the current one.
                update?.let { (target, zoom) -> moveTo(target, zoom ?: camera.zoom) }
                return null
            }
            m.returnType == CameraPosition::class.java -> return camera
            m.returnType == VisibleRegion::class.java -> return region()
            m.name == "getMaxZoomLevel" -> return 21f
            m.name == "getMinZoomLevel" -> return 2f
        }
        // Each factory call gets a new wrapper: newLatLngZoom(LatLng(45.76, 4.83), 15f) records
        // that point and 15f, while a LatLngBounds with an Int padding records its centre and a
        // null zoom.
        if (type == ICameraUpdateFactoryDelegate::class.java) {
            val target = args.firstNotNullOfOrNull { a ->
                when (a) { is LatLng -> a; is CameraPosition -> a.target; is LatLngBounds -> a.center; else -> null }
            } ?: camera.target
            val zoom = (args.firstOrNull { it is CameraPosition } as CameraPosition?)?.zoom ?: args.getOrNull(1) as? Float
            return proxy(IObjectWrapper::class.java, null).also { wrappers[Proxy.getInvocationHandler(it)] = target to zoom }
        }
        // Interface results are new untagged proxies, so chained calls on them also end here.
        return when (m.returnType) {
            Boolean::class.javaPrimitiveType -> false
            Int::class.javaPrimitiveType -> 0
            Float::class.javaPrimitiveType -> 0f
            Double::class.javaPrimitiveType -> 0.0
            Long::class.javaPrimitiveType -> 0L
            Void.TYPE -> null
            else -> if (m.returnType.isInterface) proxy(m.returnType, null) else null
        }
    }

    private val wrappers = HashMap<Any, Pair<LatLng, Float?>>()
}
