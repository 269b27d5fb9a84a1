/*
 * Data holder pairing a long and short name with a list of type strings.
 */
package group.flowbird.mpp.model.pojo.map

data class AddressComponent(
    val long_name: String, val short_name: String, val types: List<String>
)
