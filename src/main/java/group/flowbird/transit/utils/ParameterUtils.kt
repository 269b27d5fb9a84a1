package group.flowbird.transit.utils

import android.text.InputType

import lordeno.response.model.Parameters
import lordeno.response.model.Product
import lordeno.response.model.TypeProductParameter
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
