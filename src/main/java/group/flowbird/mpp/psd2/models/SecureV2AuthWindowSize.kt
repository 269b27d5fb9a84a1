package group.flowbird.mpp.psd2.models

/**
 * Size of the challenge window, with the code 3-D Secure 2 browser data takes for it.
 */
enum class SecureV2AuthWindowSize(val value: String) {
    SIZE_250X400("01"),
    SIZE_390X400("02"),
    SIZE_500X600("03"),
    SIZE_600X400("04"),
    SIZE_FULL_SCREEN("05")
}
