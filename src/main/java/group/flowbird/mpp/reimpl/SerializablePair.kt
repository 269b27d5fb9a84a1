/*
 * Holds a non-null name and a nullable string value as an androidx Pair marked Java-serializable.
 */
package group.flowbird.mpp.reimpl

import androidx.core.util.Pair
import java.io.Serializable

class SerializablePair(name: String, value: String?) : Pair<String?, String?>(name, value),
    Serializable {

    companion object {
        private const val serialVersionUID = -9130793572420416765L
    }
}
