/*
 * Shows search results as a RecyclerView list of map objects, either single points of sale or
 * grouped locations, and both kinds share one row layout. Assigning items drops ParkFacility
 * entries, sorts the rest by distance from currentLocation and submits them to the ListAdapter's
 * differ. Setting currentLocation rebinds every row so the distance labels refresh.
 * getItemViewType picks the holder kind, onCreateViewHolder builds it and onBindViewHolder hands
 * the position to that holder's updateUI. A row tap logs an analytics event and then either
 * broadcasts the pick through NotificationCenter or opens a details dialog.
 */
package group.flowbird.mpp.adapters

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.dialogs.WebPosDetailsDialog
import group.flowbird.mpp.helpers.toLocation
import group.flowbird.mpp.map.ClusterBitmapProvider
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class ParkingSearchAdapter :
    ListAdapter<BaseGoogleMapObject, ParkingSearchAdapter.ViewHolder>(GoogleMapObjectDiffCallback) {

    /**
     * Setting a location redraws the rows but does not re-sort them; the order only changes when
     * items is assigned again after the location is set.
     */
    var currentLocation: LatLng? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var items: List<BaseGoogleMapObject> = emptyList()
        set(value) {
            // The sort key is the distance in metres to currentLocation, so items at 300 m and 120
            // m come out with the 120 m one first. With no location every key is null, compareBy
            // treats them as equal, and the stable sort keeps the input order.
            field = value
                .filterNot { it is ParkFacility } // Exclude ParkFacility objects
                .sortedWith(compareBy { item ->
                    currentLocation?.let { item.toLocation().distanceTo(it.toLocation()) }
                })
            // getItem reads the list the differ holds after diffing with
            // GoogleMapObjectDiffCallback, not this field directly.
            submitList(field)
        }

    /**
     * Both holder kinds inflate the same row layout, so all five views exist in every row, and
     * each subclass decides how to fill them in updateUI.
     */
    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val title: TextView = view.findViewById(R.id.primary_text)
        val distance: TextView = view.findViewById(R.id.secondary_text)
        val icon: ImageView = view.findViewById(R.id.icon)
        val chevron: ImageView = view.findViewById(R.id.chevron)
        val zoneNumber: TextView = view.findViewById(R.id.pos_number_text)

        abstract fun updateUI(position: Int)

    }

    /**
     * Location.distanceBetween writes the straight-line distance in metres into the first array
     * slot, and ParkeonUtils turns that into a metric or imperial label. With no known location
     * the label is hidden instead.
     */
    private fun updateDistance(
        distanceView: TextView, latitude: Double, longitude: Double, imperialUnits: Boolean
    ) {
        if (currentLocation != null) {
            distanceView.visibility = View.VISIBLE
            val floatArray = FloatArray(1)
            android.location.Location.distanceBetween(
                currentLocation!!.latitude,
                currentLocation!!.longitude,
                latitude,
                longitude,
                floatArray
            )
            val distance = floatArray[0]
            distanceView.text = ParkeonUtils.getDisplayDistance(distance, imperialUnits)
        } else {
            distanceView.visibility = View.GONE
        }
    }

    inner class PosViewHolder(view: View) : ViewHolder(view) {

        init {

            // The listener is set once per holder, and the item is looked up at click time, so a
            // recycled holder reports the row it currently shows.
            itemView.setOnClickListener { clickedView ->
                onPosItemClicked(this@ParkingSearchAdapter, this, clickedView)
            }
        }

        private fun onPosItemClicked(adapter: ParkingSearchAdapter, holder: PosViewHolder, view: View) {

            val range = 0 until adapter.itemCount
            // adapterPosition is -1 while a row is pending layout or being removed, which falls
            // outside the range and drops the click.
            if (holder.adapterPosition !in range) return

            val activity = holder.itemView.context as AbstractActivity?

            if (activity == null) return

            val bundle = Bundle()

            when (val item = adapter.getItem(holder.adapterPosition)) {
                is Pos -> {
                    // Without details the click is forwarded; otherwise the details dialog is shown
                    if (item.details.isNullOrBlank()) {
                        NotificationCenter.notify(NotificationCenter.ON_SEARCHED_POS_PICKED, item)
                    } else {
                        WebPosDetailsDialog(item).show(
                            activity.supportFragmentManager,
                            WebPosDetailsDialog::class.java.name
                        )
                    }

                    // The analytics event is sent in both branches. The location field falls back
                    // to the string form of alternateName when location is null.
                    bundle.putString(activity.getString(R.string.FIREBASE_EVENT_ITEM_TYPE), item.itemType)
                    bundle.putString(
                        activity.getString(R.string.FIREBASE_EVENT_LOCATION), item.location ?: item.alternateName.toString()
                    )
                    activity.trackEvent(activity.getString(R.string.analytics_overview_select_location), bundle)
                }

                else -> {
                    // Items other than Pos are ignored and produce no analytics event.
                    return
                }
            }
        }

        /**
         * This is reached only from the chevron listener that updateUI sets on rows whose Pos has
         * details. It opens the same dialog as a row tap but logs a separate event tagged as a web
         * POS.
         */
        private fun showPosDetails(pos: Pos, context: MainActivity, view: View) {
            WebPosDetailsDialog(pos).show(
                context.supportFragmentManager, WebPosDetailsDialog::class.java.name
            )

            val event = context.getString(R.string.analytics_overview_list_view_select_addon)
            val bundle = Bundle()
            bundle.putString(
                context.getString(R.string.FIREBASE_EVENT_ITEM_TYPE),
                context.getString(R.string.FIREBASE_EVENT_ITEM_TYPE_WEB_POS)
            )
            context.trackEvent(event, bundle)
        }

        override fun updateUI(position: Int) {
            val range = (0 until itemCount)
            if (position !in range) return

            // If the context is null the row is left unbound and keeps whatever its holder showed
            // before.
            val context = itemView.context as MainActivity? ?: return

            val uiParams = UiParamsPresenter().uiParams
            // getItemViewType routes only Pos items to this holder, so the cast matches rows
            // created for that view type.
            val pos = getItem(position) as Pos

            icon.setImageBitmap(pos.category.getShortPosBitmap(context, pos, uiParams))
            // alternateName wins over posNumber, so an alternateName of A12 is shown as (A12).
            val posNumber = pos.alternateName ?: pos.posNumber
            val formattedPosNumber = String.format("(%s)", posNumber)
            zoneNumber.text = formattedPosNumber
            title.text = pos.label

            // Rows with details get an info icon instead of a chevron, which hints that tapping it
            // opens the dialog.
            chevron.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    if (pos.details.isNullOrBlank()) R.drawable.baseline_chevron_right else R.drawable.baseline_info
                )
            )
            chevron.imageTintList = ColorStateList.valueOf(uiParams.black50)

            // The listener is set or cleared on every bind because holders are recycled. Without
            // the else branch, a row without details could keep an earlier row's listener and open
            // the wrong dialog.
            if (pos.details.isNotNullOrBlank()) {
                chevron.setOnClickListener { clickedView ->
                    showPosDetails(pos, context, clickedView)
                }
            } else {
                chevron.setOnClickListener(null)
                chevron.isClickable = false
            }

            title.applyTextColor(uiParams.black100)
            zoneNumber.applyTextColor(uiParams.black100)
            distance.applyTextColor(uiParams.black50)

            updateDistance(distance, pos.objectLatitude, pos.objectLongitude, pos.imperialUnits)
        }
    }

    inner class PosGroupViewHolder(view: View) : ViewHolder(view) {

        init {

            itemView.setOnClickListener { clickedView ->
                onGroupItemClicked(this@ParkingSearchAdapter, this, clickedView)
            }
        }

        private fun onGroupItemClicked(
            adapter: ParkingSearchAdapter, holder: PosGroupViewHolder, view: View
        ) {
            val range = (0 until adapter.itemCount)
            if (holder.adapterPosition !in range) return

            val activity = holder.itemView.context as AbstractActivity?

            if (activity == null) return

            // Everything that is not a Pos is routed here by getItemViewType, so this cast expects
            // those rows to hold LatLonGroup items.
            val latLngGroup = adapter.getItem(holder.adapterPosition) as LatLonGroup

            val event = activity.getString(R.string.analytics_overview_select_location)
            val bundle = Bundle()

            bundle.putString(activity.getString(R.string.FIREBASE_EVENT_ITEM_TYPE), "group ${latLngGroup.cls}")
            bundle.putString(
                activity.getString(R.string.FIREBASE_EVENT_LOCATION),
                "latitude:${latLngGroup.latitude} longitude:${latLngGroup.longitude}"
            )
            activity.trackEvent(event, bundle)
            // The analytics event is logged before the group is broadcast to listeners of
            // ON_SEARCHED_POS_GROUP_PICKED.
            NotificationCenter.notify(NotificationCenter.ON_SEARCHED_POS_GROUP_PICKED, latLngGroup)
        }

        override fun updateUI(position: Int) {
            val context = itemView.context as MainActivity? ?: return

            val range = (0 until itemCount)
            if (position !in range) return

            val group = getItem(position) as LatLonGroup
            val uiParams = UiParamsPresenter().uiParams

            icon.setImageBitmap(ClusterBitmapProvider.getClusterBitmap(context, group, uiParams))
            val pointOfSellText = context.getString(R.string.text_parking_meter_group_de)
            val zonesText = context.getString(R.string.text_parking_horodateurs_lower)
            val numberText = group.number

            // With the wording flag on, a group numbered 5 reads as the group label, then 5, then
            // the zones word. Without the flag it reads as just 5 and the zones word.
            val stringBuffer = if (uiParams.isMapPosGroupWordingEnabled) {
                StringBuffer("$pointOfSellText $numberText $zonesText")
            } else {
                StringBuffer("$numberText $zonesText")
            }
            title.text = stringBuffer

            updateDistance(distance, group.latitude, group.longitude, group.imperialUnits)

            // Holders are not shared across view types, so hiding the number view here never hides
            // it on a Pos row.
            zoneNumber.visibility = View.GONE
        }
    }

    /**
     * Both branches inflate the same layout without attaching it, leaving attachment to
     * RecyclerView. Any view type other than VIEW_TYPE_POS gets a group holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            VIEW_TYPE_POS -> PosViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.search_location_element, parent, false)
            )

            else -> PosGroupViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.search_location_element, parent, false)
            )
        }
    }

    /**
     * Any item that is not a Pos is classed as a group, which decides both the holder built and
     * the cast done in its updateUI.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is Pos -> VIEW_TYPE_POS
        else -> VIEW_TYPE_POS_GROUP
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding is delegated entirely to the holder, which rechecks the position against
        // itemCount before reading the item.
        holder.updateUI(position)
    }

    companion object {

        /**
         * The two view type values only need to differ from each other.
         */
        private const val VIEW_TYPE_POS = 1

        private const val VIEW_TYPE_POS_GROUP = 0
    }

}
