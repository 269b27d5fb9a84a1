package group.flowbird.transit.repolivedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.regex.PatternSyntaxException

/**
 * Matching is done against a fixed in-memory list, not a data source.
 */
class CityRepo {

    fun searchUserWithName(city: String): LiveData<List<String>> {
        val result = mutableListOf<String>()
        val users: List<String> = listOf("one", "two", "three", "four")
        // The input is compiled as a regex, so characters like "." or "*" act as pattern syntax.
        // An invalid pattern matches nothing, and an empty one matches every entry.
        val namePattern = try {
            city.toRegex()
        } catch (e: PatternSyntaxException) {
            null
        }

        for (user in users) {
            if (namePattern?.containsMatchIn(user) == true) {
                result.add(user)
            }
        }
        val data = MutableLiveData<List<String>>()
        // setValue must run on the main thread, and the value is already set when the LiveData is
        // returned.
        data.value = result
        return data
    }

}
