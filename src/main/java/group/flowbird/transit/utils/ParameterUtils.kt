package group.flowbird.transit.utils

import android.text.InputType

import lordeno.response.model.Localization
import lordeno.response.model.Parameters
import lordeno.response.model.Product
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.options.ListOption
import lordeno.response.model.options.TextOption

import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

/*
    Returns the parameters whose type is not in types
 */
internal fun List<Pair<Parameters, String?>>.excludeParametersByType(types: List<TypeProductParameter>): List<Pair<Parameters, String?>> {
    // Keeps entries whose type is not listed, in their original order. An empty types list keeps
    // every entry.
    val excludeList : MutableList<Pair<Parameters, String?>> = mutableListOf()
    for (param in this) {
        if (!types.contains(param.first.type)){
            excludeList.add(param)
        }
    }
    return excludeList
}

/**
 * True when the product declares a parameter with this code.
 */
internal fun Product.parameterIsPresent(code: String): Boolean =
    parametersListPair?.any { (parameter, _) -> parameter.code == code } == true

/**
 * A null isEditable counts as not editable.
 */
internal fun List<Pair<Parameters, String?>>.getEditableParameters(): List<Pair<Parameters, String?>> = this.filter {
    (parameter, _) -> parameter.isEditable == true
}

internal fun List<Pair<Parameters, String?>>.isContainAnyEditableParameter(): Boolean = this.getEditableParameters().isNotEmpty()

/**
 * Null or empty values always pass. Others are trimmed and must match entirely, so " 12 " matches
 * \d+ but "12a" does not.
 */
internal fun String?.checkCorrespondenceRegex(regexPattern: Pattern) : Boolean =
    if (this.isNullOrEmpty()) true
    else regexPattern.matcher(this.trim()).matches()

/**
 * Check if all values corresponding to text parameters match the related regex or not
 * regex param are available on option.
 *
 * @receiver Product?
 * @return Boolean
 */
internal fun Product?.checkParameterWithRegex(): Boolean {
    // A null product or parameter list fails the check. An empty list passes.
    this?.parametersListPair?.let {
        for (i in it) {
            val param  = i.first
            val valueParam = i.second

            if (param.type == TypeProductParameter.TEXT) {
                // TEXT parameters without a regex option are not checked.
                param.getOptions { rawData: String -> TextOption(rawData) }?.regex?.let { regex ->
                    val pattern : Pattern? = try { Pattern.compile(regex) } catch (e: PatternSyntaxException) { null }
                    pattern?.let {
                        // The first mismatch ends the whole check.
                        if (!valueParam.checkCorrespondenceRegex(it))
                            return false
                    }

                }
            }
        }
        return true
    }
    return false
}

internal fun String.getInputTypeByCode(): Int? {
    return when (this){
        // Any other code gives null.
        ParameterKeys.PASSWORD_CODE -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        else -> null
    }
}

/**
 * Text shown for a parameter's value: a list key gives its item label, a localization its address
 * and a date loses its "T". Null when the parameter has no value.
 */
internal fun Pair<Parameters, String?>.getValue(): String? {
    val (parameter, value) = this
    return when (parameter.type) {
        TypeProductParameter.LIST -> value?.let { key ->
            parameter.getOptions(::ListOption)?.dataItems?.get(key)?.replace("\"", "") ?: key
        }
        TypeProductParameter.LOCALIZATION -> value?.let { Localization(it).address }
        TypeProductParameter.DATE -> value?.replace("T", " ")
        else -> value
    }
}

/**
 * True when the buyer can change at least one parameter, so the shown price is only a starting
 * price.
 */
internal fun Product.hasEditableField(): Boolean = parametersListPair?.isContainAnyEditableParameter() == true

/**
 * Mandatory parameters whose value is missing or blank.
 */
private fun Product?.getMissingMandatoryParameters(): List<Parameters> =
    this?.parametersListPair.orEmpty()
        .filter { (parameter, value) -> parameter.isMandatory && value.isNullOrBlank() }
        .map { it.first }

internal fun Product.checkAllMandatoryFieldsAreSet(): Boolean = getMissingMandatoryParameters().isEmpty()

/**
 * Conditions are the mandatory CHECK parameters: each one must be ticked ("true").
 */
internal fun Product.checkAllConditionsApplied(): Boolean = parametersListPair.orEmpty().all { (parameter, value) ->
    parameter.type != TypeProductParameter.CHECK || !parameter.isMandatory || value?.toBoolean() == true
}

/**
 * Labels of the mandatory parameters still without a value, joined by ", "; null when all are set.
 */
internal fun checkAllMandatoryFieldsError(product: Product?): String? =
    product.getMissingMandatoryParameters()
        .takeIf { it.isNotEmpty() }
        ?.joinToString(", ") { it.label ?: it.code.orEmpty() }
