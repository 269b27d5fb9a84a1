/*
 * Three states for the bottom sheet controls: CLOSED, PARK_MODE and RESERVATION_MODE.
 */
package group.flowbird.mpp.views

enum class BottomSheetControlsState {
    CLOSED, PARK_MODE,
    RESERVATION_MODE
}
