/*
 * Presents one product parameter from response data, with its string fields read by key and some
 * setters writing back. The "options" entry is typed by the caller through a factory lambda. The
 * icon and type are resolved through their Factory objects on every access. Missing flag keys read
 * as false.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.options.DefaultValuesOption
import lordeno.response.model.options.Options

data class Parameters(val jsonData: String? = null) : TicketingResponseData(jsonData) {

    val code: String?
        get() = getString("code")

    fun setCode(value: String) {
        setString("code", value)
    }

    /**
     * Shares the "options" key with getOptions and setOptions; the caller's lambda decides which
     * subclass is built from the raw text.
     */
    fun <T : DefaultValuesOption> getDefaultValueOptions(instantiateFunc: (String) -> T): DefaultValuesOption =
        getDataObject("options") { instantiateFunc(it) } as DefaultValuesOption

    /**
     * Recomputed from iconName on each access, so a changed "icon" key shows up at once.
     */
    val icon: TypeIconParameter
        get() = TypeIconParameter.Factory.getType(iconName)

    val iconName: String?
        get() = getString("icon")

    val label: String?
        get() = getString("label")

    fun setLabel(value: String) {
        setString("label", value)
    }

    /**
     * T is erased, so this cast is not checked here; a mismatched type fails only where the caller
     * uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Options> getOptions(instantiateFunc: (String) -> T): T? =
        getDataObject("options") { instantiateFunc(it) } as T?

    fun <T : Options> setOptions(value: T) {
        setDataObject("options", value)
    }

    /**
     * A missing key and an empty string both give null, e.g. "" -> null and "Help" -> "Help".
     */
    val tooltip: String?
        get() {
            val str = getString("tooltip")

            return if (str != null) {
                if(str.isEmpty()) null else str
            } else null
        }

    val type: TypeProductParameter
        get() = TypeProductParameter.Factory.getType(getString("type"))

    fun setType(value: TypeProductParameter) {
        setString("type", value.toString())
    }

    /**
     * String.toBoolean is true only for "true" in any letter case, e.g. "TRUE" -> true and "yes"
     * -> false; the three flags below follow the same rule.
     */
    val isControl: Boolean
        get() {
            val str = getString("control")

            return if (str != null) {
                str.toBoolean()
            } else {
                false
            }
        }

    val isEditable: Boolean
        get() {
            val str = getString("editable")

            return if (str != null) {
                str.toBoolean()
            } else {
                false
            }
        }

    val isHidden: Boolean
        get() {
            val str = getString("hidden")

            return if (str != null) {
                str.toBoolean()
            } else {
                false
            }
        }

    val isMandatory: Boolean
        get() {
            val str = getString("mandatory")

            return if (str != null) {
                str.toBoolean()
            } else {
                false
            }
        }
}
