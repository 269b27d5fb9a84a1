package group.flowbird.mpp.psd2.models

/**
 * Screen colour depth in bits, as 3-D Secure 2 browser data takes it.
 */
enum class SecureV2ColorDepth(val value: Int) {
    COLOR_DEPTH_1(1),
    COLOR_DEPTH_4(4),
    COLOR_DEPTH_8(8),
    COLOR_DEPTH_15(15),
    COLOR_DEPTH_16(16),
    COLOR_DEPTH_24(24),
    COLOR_DEPTH_32(32),
    COLOR_DEPTH_48(48)
}
