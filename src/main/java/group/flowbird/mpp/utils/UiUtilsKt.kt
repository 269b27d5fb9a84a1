/*
 * Extension helpers that walk view trees, read JSON files from the app's assets, and find a device
 * IPv4 address. Both view walkers recurse depth-first through ViewGroup children and collect only
 * leaf views, so a ViewGroup is never added itself. Both asset parsers read through
 * loadJSONFromAssets, which returns null when the asset cannot be opened, so a missing file gives
 * a null result instead of an exception.
 */
@file:JvmName("UiUtilsKt")

package group.flowbird.mpp.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import group.flowbird.mpp.model.CountryValidationModel
import group.flowbird.mpp.model.directDebit.BuckarooPaymentMethod
import kotlin.reflect.KClass
import kotlin.reflect.jvm.jvmName
import java.io.IOException
import java.io.InputStream
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration

fun View.getAllViewsRecursively(): ArrayList<View> {
    val viewArray = arrayListOf<View>()

    if (this  !is ViewGroup) {
        viewArray.add(this)
    } else {
        for (viewItem in this.children) {
            viewArray.addAll(viewItem.getAllViewsRecursively())
        }
    }

    return viewArray
}

fun <T: View> View.getAllViewsRecursivelyByType(objectClassType: KClass<T>): ArrayList<T> {
    val viewArray = arrayListOf<T>()
    if (this  !is ViewGroup) {
        // The match compares exact runtime class names, so a view whose class is a subclass of the
        // requested type is not collected.
        if (this.javaClass.kotlin.jvmName == objectClassType.jvmName) viewArray.add(this as T)
    } else {
        for (viewItem in this.children) {
            viewArray.addAll(viewItem.getAllViewsRecursivelyByType(objectClassType))
        }
    }
    return viewArray
}

fun Context.getBuckarooPaymentMethod(): BuckarooPaymentMethod? {
    // Gson parses the whole asset as a single BuckarooPaymentMethod, and the result is null when
    // the asset could not be read.
    return loadJSONFromAssets("buckaroo_banks.json")?.let {
        val gson = Gson()
        gson.fromJson(it, BuckarooPaymentMethod::class.java)
    }
}

fun Context.getCountryValidation(favoriteCountry: String): CountryValidationModel? {
    return kotlin.run {
        loadJSONFromAssets("country_validations.json")?.let {
            val gson = Gson()
            val listType = object : TypeToken<List<CountryValidationModel>>() {}.type
            // Returns the first entry whose country equals favoriteCountry exactly, or null when
            // no entry matches or the list parses as null.
            gson.fromJson<List<CountryValidationModel>>(it, listType)?.find { data ->
                data.country == favoriteCountry
            }
        }
    }
}

/**
 * Reads the whole asset as one string through the application context; use closes the reader even
 * when reading throws.
 */
fun Context.loadJSONFromAssets(fileName: String): String? {
    return try {
        val inputStream: InputStream = this.applicationContext.assets.open(fileName)
        inputStream.bufferedReader().use{it.readText()}
    } catch (ex: IOException) {
        ex.printStackTrace()
        null
    }
}

fun Activity.getIpAddress(): String? {
    val en: Enumeration<NetworkInterface?> = NetworkInterface.getNetworkInterfaces()
    while (en.hasMoreElements()) {
        val intf: NetworkInterface? = en.nextElement()
        val enumIpAddr: Enumeration<InetAddress?> = intf!!.inetAddresses
        while (enumIpAddr.hasMoreElements()) {
            val inetAddress: InetAddress? = enumIpAddr.nextElement()
            // InetAddress.toString gives a host name, a slash, then the address, so keeping the
            // text after the last slash drops the host part; the first non-loopback IPv4 address
            // found is returned.
            if (!inetAddress!!.isLoopbackAddress()) {
                //Check for IPv4 address
                if (inetAddress is Inet4Address) return inetAddress.toString().split("/").lastOrNull()
            }
        }
    }
    return null
}
