/*
 * Creates a fresh CompressImage on each call, serving as a lazy initializer.
 */
package group.flowbird.transit.viewmodel

import group.flowbird.transit.utils.CompressImage

internal object CompressImageFactory : Function0<CompressImage> {
    override fun invoke() = CompressImage()
}
