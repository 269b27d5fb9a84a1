/*
 * Models a ticketing product as a JSON-backed object whose fields are read and written by key,
 * with parameter values kept in a nested "values" object. On construction, defaults are seeded for
 * mandatory or non-editable parameters when no values exist yet. Every change to values follows a
 * read, modify, write-back cycle ending in saveValues, and getParametersListPair joins parameter
 * definitions with stored or default values for the getParameterValue extension.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.options.DefaultValuesOption
import lordeno.response.model.payment.PaymentType

open class Product(
    val jsonData: String? = null
) : TicketingResponseData(jsonData) {
    /**
     * Runs only when a "parameters" list exists, and the values object is written back afterwards
     * even when nothing was seeded.
     */
    init {
        getParametersList()?.let { list: List<Parameters> ->
            val values = values

            // Set default values only when no values are stored yet
            if (values.jsonDataAsMap.isNullOrEmpty()) {
                // LOCALIZATION parameters are skipped here because their values are set as objects
                // through setLocalization; a parameter with no code or no default value leaves
                // nothing set.
                list
                    .forEach { parameter ->
                        if ((parameter.isMandatory || !parameter.isEditable) &&
                            parameter.type != TypeProductParameter.LOCALIZATION
                        ) {
                            parameter.code?.let { code ->
                                getDefaultValueOption(parameter).defaultValue?.let { defaultValue ->
                                    values.setString(code, defaultValue)
                                }
                            }
                        }
                    }
            }
            // Stores the Values object back under "values" so the seeded entries become part of
            // this product's data.
            saveValues(values)
        }
    }

    /**
     * Equality looks only at the constructor's jsonData string, so any two Product instances built
     * from identical JSON are equal.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Product -> {
                other.jsonData == jsonData
            }
            else -> false
        }
    }

    /**
     * Matches equals: a null jsonData hashes to 101, otherwise 101 plus the string's hash.
     */
    override fun hashCode(): Int {
        return 101 + (jsonData?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Product: $jsonData"
    }

    private fun getDefaultValueOption(param: Parameters): DefaultValuesOption =
        param.getDefaultValueOptions { jsonData ->
            DefaultValuesOption(jsonData)
        }

    private fun getParametersList(): List<Parameters>? =
        getList("parameters") { jsonData ->
            Parameters(jsonData)
        }

    fun setParametersList(list: List<Parameters>) {
        setList("parameters", list)
    }

    /**
     * Renames the JVM getter so it does not clash with the getParametersListPair function of the
     * same signature.
     */
    @get:JvmName("parametersListPair")
    val parametersListPair: List<Pair<Parameters, String?>>?
        get() = getParametersListPair()

    /**
     * Pairs each parameter that has a code with its current value, in list order, skipping
     * parameters without a code; returns null when there is no parameters list. For example,
     * parameter "zone" with default "A" and nothing stored yields (zone, "A"), while a stored "B"
     * yields (zone, "B").
     */
    fun getParametersListPair(): List<Pair<Parameters, String?>>? {
        return getParametersList()?.let { list ->
            val result = mutableListOf<Pair<Parameters, String?>>()
            val values = values

            list.forEach { parameter ->
                parameter.code?.let { code ->
                    result.add(
                        parameter to if (parameter.type == TypeProductParameter.LOCALIZATION) {
                            // Localization values come back as the nested object's JSON text, with
                            // no default fallback.
                            values.getDataObject(code) { jsonData ->
                                Localization(jsonData)
                            }.jsonDataAsString
                        } else {
                            // A stored string wins over the default value.
                            values.getString(code) ?: getDefaultValueOption(parameter).defaultValue
                        }
                    )
                }
            }
            result
        }
    }

    val id: String?
        get() = getString("id")

    val code: String?
        get() = getString("code")

    val label: String?
        get() = getString("label")

    val descriptionSmall: String?
        get() = getString("descriptionSmall")

    val descriptionBig: String?
        get() = getString("descriptionBig")

    val price: String?
        get() = getString("price")

    val currency: String?
        get() = getString("currency")

    val formattedPrice: String?
        get() = getString("formattedPrice")

    val imageSmall: String?
        get() = getString("imageSmall")

    val imageBig: String?
        get() = getString("imageBig")

    val category: String?
        get() = getString("category")

    val type: String?
        get() = getString("type")

    val refreshRate: String?
        get() = getString("refreshRate")

    val barCodeType: String?
        get() = getString("barCodeType")

    val operatorId: String?
        get() = getString("operatorId")

    val paymentProviderCode: String?
        get() = getString("paymentProviderCode")

    val thirdPartyAdapterId: String?
        get() = getString("thirdPartyAdapterId")

    val layoutType: String?
        get() = getString("layoutType")

    val layout: LayoutType
        get() = getLayoutTypeFromCode(type, layoutType)

    /**
     * Built from the "values" key on every access, so callers hold a local reference, change it
     * and pass it to saveValues.
     */
    val values: Values
        get() = getDataObject("values") { jsonData ->
            Values(jsonData)
        }

    val linkedServices: List<LinkedService>
        get() = getList("linkedServices") { jsonData ->
            LinkedService(jsonData)
        }

    val color: String?
        get() = getString("color")

    /**
     * True only when the "qr" string reads as "true" ignoring case; a missing key or other text
     * gives false.
     */
    val isQrCodeAvailable: Boolean
        get() = getString("qr")?.toBoolean() ?: false

    /**
     * True if product is service
     */
    val isService: Boolean
        get() = category == "SERVICE"

    /**
     * True if the product is flagged as ABT
     */
    val isAbt: Boolean
        get() = getString("abt")?.toBoolean() ?: false

    /**
     * True if an NFC code is available
     */
    val isNfcCodeAvailable: Boolean
        get() = getString("nfc")?.toBoolean() ?: false

    /**
     * Check if the payment type is FLOWBIRD
     */
    val isFlowbirdCreditCard: Boolean
        get() = paymentType == PaymentType.FLOWBIRD

    /**
     * Only the provider code "PBSC" maps to PBSC; any other code, including a missing one, maps to
     * FLOWBIRD, so isFlowbirdCreditCard is also true when no provider is set.
     */
    val paymentType: PaymentType
        get() = when (paymentProviderCode) {
            "PBSC" -> PaymentType.PBSC
            else -> PaymentType.FLOWBIRD
        }

    fun setId(value: String) {
        setString("id", value)
    }

    fun setCode(value: String) {
        setString("code", value)
    }

    fun setLabel(value: String) {
        setString("label", value)
    }

    fun setDescriptionSmall(value: String) {
        setString("descriptionSmall", value)
    }

    fun setDescriptionBig(value: String) {
        setString("descriptionBig", value)
    }

    fun setPrice(value: String) {
        setString("price", value)
    }

    fun setFormattedPrice(value: String) {
        setString("formattedPrice", value)
    }

    fun setImageSmall(value: String) {
        setString("imageSmall", value)
    }

    fun setImageBig(value: String) {
        setString("imageBig", value)
    }

    fun setCategory(value: String) {
        setString("category", value)
    }

    fun setType(value: String) {
        setString("type", value)
    }

    fun setRefreshRate(value: String) {
        setString("refreshRate", value)
    }

    fun setBarCodeType(value: String) {
        setString("barCodeType", value)
    }

    fun setOperatorId(value: String) {
        setString("operatorId", value)
    }

    fun setLayoutType(value: String) {
        setString("layoutType", value)
    }

    fun setColor(value: String) {
        setString("color", value)
    }

    /**
     * Every method here that changes values ends with this call.
     */
    private fun saveValues(value: Values) {
        setDataObject("values", value)
    }

    fun setLocalization(code: String, localization: Localization) {
        val values = values
        values.setDataObject(code, localization)
        saveValues(values)
    }

    /**
     * A null or blank value removes the code from values, so "  " clears the entry rather than
     * storing spaces; both branches save the result.
     */
    fun setValue(code: String, value: String?) {
        val values = values
        if (value.isNullOrBlank()) {
            values.deleteString(code)
            saveValues(values)
        } else {
            values.setString(code, value)
            saveValues(values)
        }
    }

    /**
     * Does nothing when the parameter has no code.
     */
    fun setLocalization(parameter: Parameters, value: Localization) {
        parameter.code?.let { code ->
            setLocalization(code, value)
        }
    }

    /**
     * An empty or blank string deletes the stored value, and a parameter without a code is
     * ignored.
     */
    fun setValue(parameter: Parameters, value: String) {
        parameter.code?.let { code ->
            setValue(code, value)
        }
    }

    fun hasLinkedService() = linkedServices.isNotEmpty()
}
