/*
 * Holds brand, text content and trigger values, and any of them may be null.
 */
package group.flowbird.mpp.model.pojo.trademark

data class BrandActive (
    val brand : String?,
    val textContent: String?,
    val trigger: String?
    )
