/*
 * Names the four corners, in clockwise order from the top left.
 */
package group.flowbird.mpp.views.compose.ev

enum class KnobCorner {
    TopLeft, TopRight, BottomRight, BottomLeft;
}
