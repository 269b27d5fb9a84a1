/*
 * Extension helpers on CustomerModel that toggle the MaaS flag and keep its media list.
 */
package group.flowbird.mpp.model.customer

internal fun CustomerModel.isMaasActive(): Boolean = mpp?.isMaasActive ?: false

/**
 * Creates an MppReminderModel when mpp is null, so the flag is always stored.
 */
internal fun CustomerModel.setMaasActive(isEnabled: Boolean) {
    (mpp ?: MppReminderModel()).apply {
        isMaasActive = isEnabled
    }.also { mpp = it }
}

fun CustomerModel.addMedia(customerMedia: CustomerMedia) {
    val newMedias = medias?.toMutableList() ?: mutableListOf()

    //remove if element is already added, duplicates should not be added.
    newMedias.find {
        // Only a match without an operatorId is replaced; one with an operatorId stays, leaving
        // both in the list.
        it.mediaId == customerMedia.mediaId && it.mediaClass == customerMedia.mediaClass && it.operatorId == null
    }?.let { newMedias.remove(it) }
    newMedias.add(customerMedia)

    medias = newMedias
}

fun CustomerModel.isMediaAlreadyAdded(customerMedia: CustomerMedia): Boolean =
    (medias?.firstOrNull { it == customerMedia } != null)
