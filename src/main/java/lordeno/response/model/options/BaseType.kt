package lordeno.response.model.options

/**
 * Returns the constant of [T] whose name equals [key] in upper case, or null if none matches.
 */
internal inline fun <reified T : Enum<T>> getEnumType(key: String?): T? {
    // A null key matches nothing, and only the key is upper-cased, not the constant names.
    key?.let {
        enumValues<T>().forEach { enum ->
            if (enum.name == it.uppercase()) {
                return enum
            }
        }
    }
    return null
}
