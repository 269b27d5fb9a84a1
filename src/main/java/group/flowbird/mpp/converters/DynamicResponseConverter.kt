/*
 * Decodes a JSON body into one fixed class with Gson, returning the raw text instead when decoding
 * throws.
 */
package group.flowbird.mpp.converters

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Converter

class DynamicResponseConverter(private val targetType: Class<*>) :
    Converter<ResponseBody, Any> {
    override fun convert(value: ResponseBody): Any? {
        val jsonString = value.string()
        try {
            return Gson().fromJson(jsonString, targetType)
        } catch (e: Exception) {
            return jsonString
        }
    }
}
