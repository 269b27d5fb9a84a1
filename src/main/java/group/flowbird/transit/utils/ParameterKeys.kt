/*
 * Holds the parameter code for password fields, read by getInputTypeByCode.
 */
package group.flowbird.transit.utils

class ParameterKeys {

    companion object {
        const val PASSWORD_CODE = "password"
    }

}
