/*
 * Builds a DateOption from the given string on every invocation.
 */
package group.flowbird.transit.viewmodel

import lordeno.response.model.options.DateOption

internal object DateOptionFactory : Function1<String, DateOption> {
    override fun invoke(str: String) = DateOption(str)
}
