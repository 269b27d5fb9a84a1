/*
 * Callback that receives the TariffStep picked on the circular view.
 */
package group.flowbird.mpp.views.circlePicker

import group.flowbird.mpp.parking.data.repository.model.TariffStep

interface OnTariffChangeListener {
    fun onTariffSelected(tariff: TariffStep)
}
