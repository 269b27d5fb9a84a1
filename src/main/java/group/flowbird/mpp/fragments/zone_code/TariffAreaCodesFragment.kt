/*
 * Shows a list of tariff-area points of sale and lets the user pick one, which is sent back to the
 * previous screen. On view creation the full list is fetched once and kept in posList. Each change
 * to the search field runs filter, which looks for an exact posNumber match locally and otherwise
 * starts a delayed remote search held in job. A row tap pops the screen and notifies
 * ON_SEARCHED_POS_PICKED. Both loaders write into the same adapter, so the last response to arrive
 * decides what is shown.
 */
package group.flowbird.mpp.fragments.zone_code

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.ParkingTariffAreaCodesBinding
import group.flowbird.mpp.dialogs.WebPosDetailsDialog
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.TariffAreaCodesFragmentSetter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TariffAreaCodesFragment(
   override val trackScreenNameResId: Int? = null
) : AbstractRecyclerViewFragment<BaseGoogleMapObject>() {
   override fun getHeaderStringResId(): Int = R.string.tariff_area
   /**
    * Rows that are not a Pos are ignored on tap.
    */
   override fun getOnClickAction(): (Int) -> Unit = {
      // Go back and send the selected pos instead of opening its detail
      val item = adapter.getItemByIndex(it)
      if (item is Pos) {
         activity?.onBackPressed()
         NotificationCenter.notify(NotificationCenter.ON_SEARCHED_POS_PICKED, item)
      }
   }

   /**
    * Full result of the last successful loadTariffAreas; filter searches only this list, and
    * remote search results never replace it.
    */
   private var posList = arrayListOf<Pos>()

   private inner class WebViewTouchListener(view: View) : ViewHolder(view) {
      private val nameView: TextView = view.findViewById(R.id.tariffAreaCodsName)
      private val chevronView: ImageView = view.findViewById(R.id.chevron)

      // When details is null or blank, the chevron shows the link icon and has no click listener
      // or ripple. Otherwise it shows the suffix chevron and opens WebPosDetailsDialog for this
      // Pos.
      override fun updateUI(position: Int) {
         val obj = adapter.getItemByIndex(position) as? Pos ?: return
         // Binding is skipped when the item view has no context.
         val mainActivity = itemView.context as MainActivity? ?: return

         val detail = obj.details
         chevronView.setImageDrawable(AppCompatResources.getDrawable(mainActivity,
            if (detail.isNullOrBlank()) R.drawable.ic_link else R.drawable.ic_chevron_suffix))
         chevronView.imageTintList = ColorStateList.valueOf(mainActivity.uiParams.black50)
         val outValue = TypedValue()
         // The borderless ripple is resolved from the theme so it can be used as the chevron's
         // background only when the chevron is clickable.
         mainActivity.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
         if (detail.isNullOrBlank()) {
            chevronView.setOnClickListener(null)
            // Clears any ripple left from an earlier binding, since views are recycled.
            chevronView.setBackgroundResource(0)
         } else {
            chevronView.setBackgroundResource(outValue.resourceId)
            chevronView.setOnClickListener {
               WebPosDetailsDialog(obj, true).show(mainActivity.supportFragmentManager,
                  WebPosDetailsDialog::class.java.name)
            }
         }

         // For example, posNumber "12" and label "Centre" display as "12 Centre".
         nameView.text = "${obj.posNumber} ${obj.label}"
      }
   }

   /**
    * The pending remote search; it is cancelled before a new one starts and whenever a local match
    * or empty query makes it unnecessary.
    */
   private var job: Job? = null

   private fun stopSearch() {
      job?.cancel()
      setRefreshing(false)
   }

   /**
    * Matching is exact equality, not a prefix match. With one Pos numbered "12", typing "1" finds
    * nothing: the list empties and a remote search starts. Typing "12" then cancels that search
    * and shows the single match. An empty query restores the whole posList.
    */
   fun filter(charSequence: CharSequence?) {
      val filteredList = arrayListOf<Pos>()

      if (charSequence == null || charSequence.isEmpty()) {
         filteredList.addAll(posList)
         stopSearch()
      } else {
         val tmp = arrayListOf<Pos>()
         posList.forEach { pos ->
            if (pos.posNumber == charSequence) tmp.add(pos)
         }
         // The remote search is tried only when nothing local matches.
         if (tmp.isEmpty()) searchRemote(charSequence)
         else stopSearch()
         filteredList.addAll(tmp)

      }
      // On a miss the list is empty until the remote result arrives.
      adapter.setItems(filteredList)
   }

   /**
    * Returns without searching if the query is blank, the current customer has no default park
    * facility, or its id cannot be turned into a number. The earlier job is still cancelled in
    * these cases.
    */
   private fun searchRemote(charSequence: CharSequence) {
      job?.cancel()
      val str = charSequence.toString().takeIf { it.isNotBlank() } ?: return
      val parkFacilityIdString = flowbirdRepository.accountRepository.getCurrentCustomer()?.person
         ?.defaultParkFacilityId ?: return
      val parkFacilityId = ParkFacilityIdGrabber(parkFacilityIdString).grabParkFacilityIdNumber()?.toInt() ?: return
      job = lifecycleScope.launch {
         setRefreshing(true)
         // The wait acts as a debounce: typing "1", "12" and "123" within 1.5 s cancels the first
         // two jobs here, so only "123" is requested.
         delay(REQUEST_DELAY_MS)
         when (val result = BaseRepository.safeApiCall {
            Rest.getPos(parkFacilityId, str, (requireContext().applicationContext as ApplicationParkeon).language)
         }) {
            is HttpResult.Success -> {
               // Success with null data shows the not-found message instead of changing the list.
               result.data?.let { data -> adapter.setItems(data.poses) } ?: run {
                  displayMessage(R.string.not_shop_found)
               }

               setRefreshing(false)
            }

            is HttpResult.Error -> {
               onUnSuccessResponse(result.parkeonApiError)
               setRefreshing(false)
            }
         }

      }
   }

   companion object {
      /**
       * Le délai d'execution de requête lors de la recherche
       */
      const val REQUEST_DELAY_MS = 1500L

      /**
       * Reloads the fragment's tariff areas, as its swipe-to-refresh does.
       */
      @JvmStatic
      fun handleRefresh(fragment: TariffAreaCodesFragment) {
         fragment.loadTariffAreas()
      }
   }

   /**
    * Row divider built from the d16 and d1 dimensions and the black20 colour.
    */
   override fun getItemDecoration(context: Context): RecyclerItemDecoration {
      return RecyclerItemDecoration(resources.getDimension(R.dimen.d16),
         0f,
         resources.getDimension(R.dimen.d1),
         uiParams.black20)
   }

   /**
    * Builds the same decoration as the override above, without needing a Context.
    */
   fun getItemDecoration(): RecyclerItemDecoration {
      return RecyclerItemDecoration(resources.getDimension(R.dimen.d16),
         0f,
         resources.getDimension(R.dimen.d1),
         uiParams.black20)
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val item = layoutInflater.inflate(R.layout.tariff_area_code_item, parent, false)
      return WebViewTouchListener(item)
   }

   /**
    * Every row uses the same view type, so one holder layout serves the whole list.
    */
   override fun getItemViewType(position: Int): Int = -1

   override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
      super.onCreateOptionsMenu(menu, inflater)
      // Removes every item, including any added by the superclass call just above.
      menu.clear()
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      TariffAreaCodesFragmentSetter().setParams(binding, uiParams)

      val bind = parkingBinding()

      (activity as NoTitleActivity?)?.let { it.setDefaultToolbar(bind.toolbar.root) }

      // Pull-to-refresh reruns the full load, which also rebuilds posList.
      bind.swipeRefresh.setOnRefreshListener { loadTariffAreas() }

      // The initial load fills posList before any search can be typed.
      loadTariffAreas()

      bind.searchEditText.apply {
         addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
               filter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
         })
      }
   }


   /**
    *  Cast binding as tariff area codes binding
    */
   private fun parkingBinding(): ParkingTariffAreaCodesBinding = binding as ParkingTariffAreaCodesBinding

   /**
    * The binding is not attached here; the base fragment is left to place its root.
    */
   override fun initViewBinding(
      inflater: LayoutInflater,
      container: ViewGroup?,
   ): ParkingTariffAreaCodesBinding {
      return ParkingTariffAreaCodesBinding.inflate(inflater, container, false)

   }

   /**
    * Fetches the points of sale of class "tariffArea" for the build's fixed park facility. On
    * success it replaces both the adapter items and posList; on error it reports the error and
    * keeps both. The spinner is cleared in either case.
    */
   private fun loadTariffAreas() {
      lifecycleScope.launch {

         setRefreshing(true)
         when (
            val response = BaseRepository.safeApiCall {
               Rest.getPosesByClass(
                  BuildConfig.HARDCODED_PARK_FACILITY.toInt(),
                  "tariffArea",
                  (context?.applicationContext as ApplicationParkeon?)?.language
               )
            }) {
            is HttpResult.Success -> {
               response.data?.let { data ->
                  adapter.setItems(data)
                  posList.apply {
                     clear()
                     addAll(data)
                  }
               }
            }

            is HttpResult.Error -> onUnSuccessResponse(response.parkeonApiError)
         }
         setRefreshing(false)
      }
   }

   private fun setRefreshing(status: Boolean) {
      // Does nothing when the layout has no swipe-refresh view.
      swipeRefresh?.isRefreshing = status
   }
}
