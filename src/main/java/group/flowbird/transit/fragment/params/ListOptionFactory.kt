/*
 * Wraps a raw string into a ListOption, for use with Parameters.getOptions.
 */
package group.flowbird.transit.fragment.params

import lordeno.response.model.options.ListOption

internal object ListOptionFactory : (String) -> ListOption {

    override fun invoke(data: String): ListOption {
        return ListOption(data)
    }
}
