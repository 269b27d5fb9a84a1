/*
 * Pairs a country and brand with separate vat and coc ValidationModel entries.
 */
package group.flowbird.mpp.model

data class CountryValidationModel(val country: String,
                                  val brand: String,
                                  val vat: ValidationModel,
                                  val coc: ValidationModel)
