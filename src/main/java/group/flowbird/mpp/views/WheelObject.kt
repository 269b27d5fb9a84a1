/*
 * A mutable pair of an integer value and a string.
 */
package group.flowbird.mpp.views

data class WheelObject (var value : Int, var string: String)
