/*
 * Wraps a raw string into a TextOption, for use with Parameters.getOptions.
 */
package group.flowbird.transit.fragment.params

import lordeno.response.model.options.TextOption

internal object TextOptionFactory : (String) -> TextOption {

    override fun invoke(data: String): TextOption {
        return TextOption(data)
    }
}
