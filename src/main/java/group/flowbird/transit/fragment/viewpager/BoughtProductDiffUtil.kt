/*
 * Compares two lists of in-progress ticket rows for a RecyclerView. When a ticket's formatted
 * remaining time changes, it hands the adapter a Bundle of progress values instead of asking for a
 * full rebind. Active tickets are matched by data block id and operator id, and their contents are
 * compared by remaining time. getChangePayload then rebuilds the progress values from the data
 * block dates.
 */
package group.flowbird.transit.fragment.viewpager

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import group.flowbird.transit.utils.DateUtil
import group.flowbird.transit.utils.getRestProgressTime

class BoughtProductDiffUtil(
    private val oldList: List<InProgressTicketViewData>,
    private val newList: List<InProgressTicketViewData>,
    private val formatRemainingTime:(Int)-> String,
) : DiffUtil.Callback() {

    companion object{
        const val FULL_TIME = "FULL_TIME"
        const val TIME_REST = "TIME_CURRENT"
        const val SKIP_UPDATE = "SKIP_UPDATE"
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Both rows must be active tickets for the ids to matter.
        if (oldItem is ActiveTicketData && newItem is ActiveTicketData) {
            return oldItem.boughtProduct.dataBlock?.dataBlockId ==
                    newItem.boughtProduct.dataBlock?.dataBlockId &&
                    oldItem.boughtProduct.dataBlock?.dataBlockOperatorId ==
                    newItem.boughtProduct.dataBlock?.dataBlockOperatorId
        }
        // Any pair that is not two active tickets, such as padding rows, counts as the same item.
        return true
    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition] as? ActiveTicketData
        val newItem = newList[newItemPosition] as? ActiveTicketData
        // Non-active rows cast to null, so two of them compare equal, while an active row never
        // equals a non-active one.
        return oldItem?.remainingTime == newItem?.remainingTime
    }


    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {

        val oldItem = oldList[oldItemPosition] as? ActiveTicketData ?: return null
        val newItem = newList[newItemPosition] as? ActiveTicketData ?: return null
        val bundle = Bundle()

        // Only a change that shows after formatting gets new progress values; if both times format
        // to the same text, the payload carries SKIP_UPDATE instead.
        if (formatRemainingTime(oldItem.remainingTime) != formatRemainingTime(newItem.remainingTime)) {
            val dataBlockData = newItem.boughtProduct.dataBlock?.dataBlockContent?.dataBlockData?: return null
            val endTime = dataBlockData.endDate
            // Falls back to the activation date when there is no start date; with neither, no
            // payload is built.
            val startTime = dataBlockData.startDate?: dataBlockData.activationDate
            if (startTime == null) return null
            if(endTime != null){
                // FULL_TIME is the end-minus-start difference divided by 1000, so a difference of
                // 3,600,000 gives 3600.
                bundle.putInt(FULL_TIME, ((DateUtil.parseFullDate(endTime) - DateUtil.parseFullDate(startTime))/1000).toInt())
                bundle.putInt(TIME_REST, endTime.getRestProgressTime(startTime))
            }else {
                // With no end date there is no full span, so FULL_TIME is 0 and TIME_REST counts
                // from the start to now, divided by 1000.
                bundle.putInt(FULL_TIME, 0)
                bundle.putInt(TIME_REST, ((DateUtil.getCurrentTimeUTCLong() - DateUtil.parseFullDate(startTime))/1000).toInt())
            }
        } else{
            bundle.putBoolean(SKIP_UPDATE, true)
        }

        return bundle.takeUnless { it.isEmpty }
    }
}
