/*
 * Shows a dialog listing the installed navigation apps that can route to one latitude and
 * longitude. Callers put the values from getArguments on the fragment, and onCreateDialog reads
 * them back into fields. buildNavigationApps then keeps each preset intent whose package is
 * installed and fills in the destination in that package's format. The resulting models feed
 * NavigationAppsAdapter, whose rows either launch the intent and close the dialog or, when the app
 * is disabled, offer to open its system settings page. The fields must be set before
 * buildNavigationApps runs, because the intent builders read them.
 */
package group.flowbird.mpp.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.utils.NavigationUtils.NavigationMode
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import javax.inject.Inject

class NavigationAppsDialog : DialogFragment() {
    /**
     * Route names sent in the "router" extra of the BUILD_ROUTE intent; getKey returns the
     * lowercase string of each value.
     */
    private enum class RouteMode(private val key: String) {
        VEHICLE("vehicle"),
        PEDESTRIAN("pedestrian"),
        BICYCLE("bicycle");

        fun getKey(): String  {
            return key
        }
    }

    /**
     * Destination fields start at 0.0 and are overwritten from the arguments in onCreateDialog
     * before any intent is built.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private lateinit var navigationMode: NavigationMode

    /**
     * One list row: the label, the drawable shown beside it and the intent started when the row is
     * tapped.
     */
    private data class NavigationAppModel(val name: String, @DrawableRes val iconResId: Int, val intent: Intent)

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    @Inject
    lateinit var faTrackManager: FATrackManager

    /**
     * One preset intent per supported package, held by each dialog instance; buildNavigationApps
     * writes data or extras into these same objects in place, so each build replaces the previous
     * destination.
     */
    private val navigationIntents = arrayOf(
        Intent(Intent.ACTION_VIEW).setPackage("com.google.android.apps.maps"),
        Intent(Intent.ACTION_VIEW).setPackage("com.waze"),
        Intent("com.mapswithme.maps.pro.action.BUILD_ROUTE").setPackage("com.mapswithme.maps.pro"),
        Intent(Intent.ACTION_VIEW).setPackage("net.osmand")
    )

    companion object {
        // These bundle keys must match the ones onCreateDialog reads; navigationMode is stored as
        // Serializable and cast back on read.
        fun getArguments(latitude: Double, longitude: Double, navigationMode: NavigationMode): Bundle {
            return Bundle().apply {
                putDouble("latitude", latitude)
                putDouble("longitude", longitude)
                putSerializable("navigationMode", navigationMode)
            }
        }

        @JvmStatic
        fun onCancelClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The analytics event is sent every time the dialog is created, including recreation after
        // a configuration change, and before the host check below.
        faTrackManager.trackEvent(getString(R.string.analytics_tag_pos_details_route), null)

        // With no host activity the base dialog is returned and the arguments are never read.
        val activity = activity as AbstractActivity?
            ?: return super.onCreateDialog(savedInstanceState)

        // requireArguments throws if the fragment has no arguments, so the getArguments bundle
        // must be set before the dialog is shown.
        val roomArguments = requireArguments()
        latitude = roomArguments.getDouble("latitude")
        longitude = roomArguments.getDouble("longitude")
        navigationMode = roomArguments.getSerializable("navigationMode") as NavigationMode

        val dialog = AlertDialog.Builder(activity)
            .setNegativeButton(activity.getTranslatedString(R.string.global_cancelBtn)) { dialog, which ->
                onCancelClick(dialog, which)
            }.create()

        val navigationApps = buildNavigationApps(activity)

        // With no matching app the dialog shows only a message and the cancel button; otherwise
        // the list becomes the dialog's custom view.
        if (navigationApps.isEmpty()) {
            dialog.setMessage(activity.getTranslatedString(R.string.global_appsNavigationNotInstalled))
        } else {
            val navigationAppsRecyclerView = RecyclerView(activity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutManager = LinearLayoutManager(activity)
                adapter = NavigationAppsAdapter(navigationApps)
            }
            dialog.setView(navigationAppsRecyclerView)
        }

        return dialog
    }

    @Suppress("DEPRECATION")
    private fun buildNavigationApps(activity: AbstractActivity): ArrayList<NavigationAppModel> {
        val navigationApps = ArrayList<NavigationAppModel>()
        for (intent in navigationIntents) {
            if (isAppInstalled(intent)) {
                // The package string chooses how the destination is encoded; a package with no
                // branch yields null and is skipped below.
                val navigationApp = when (intent.getPackage()) {
                    "com.google.android.apps.maps" -> {
                        // The mode parameter is the string form of navigationMode, so latitude
                        // 48.85 and longitude 2.35 give google.navigation:q=48.85,2.35&mode=
                        // followed by that string.
                        NavigationAppModel(
                            name = activity.getTranslatedString(R.string.global_maps),
                            iconResId = R.drawable.maps,
                            intent = intent.setData(
                                Uri.parse(
                                    "google.navigation:q=" + latitude + "," + longitude + "&mode=" + navigationMode
                                )
                            )
                        )

                    }
                    "com.waze" -> {
                        NavigationAppModel(
                            name = activity.getTranslatedString(R.string.global_waze),
                            iconResId = R.drawable.waze,
                            intent = intent.setData(Uri.parse("waze://?ll=$latitude,$longitude&navigate=yes"))
                        )
                    }
                    "com.mapswithme.maps.pro" -> {
                        NavigationAppModel(
                            name = activity.getTranslatedString(R.string.global_maps_me),
                            iconResId = R.drawable.maps_me,
                            intent = intent.apply {
                                // This package takes the destination as Double extras instead of a
                                // data URI.
                                putExtra("lat_to", latitude)
                                putExtra("lon_to", longitude)
                                // DRIVING maps to vehicle, BICYCLING to bicycle and WALKING to
                                // pedestrian; any other mode falls back to vehicle.
                                putExtra("router", when(navigationMode) {
                                    NavigationMode.DRIVING -> RouteMode.VEHICLE
                                    NavigationMode.BICYCLING -> RouteMode.BICYCLE
                                    NavigationMode.WALKING -> RouteMode.PEDESTRIAN
                                    else -> RouteMode.VEHICLE
                                }.getKey())
                            }
                        )
                    }
                    "net.osmand" -> {
                        // The same google.navigation URI as the first branch is sent to this
                        // package.
                        NavigationAppModel(
                            name = activity.getTranslatedString(R.string.global_osmand),
                            iconResId = R.drawable.osmands,
                            intent = intent.setData(
                                Uri.parse(
                                    "google.navigation:q=" + latitude + "," + longitude + "&mode=" + navigationMode
                                )
                            )
                        )
                    }
                    else -> null
                }

                if (navigationApp != null) navigationApps.add(navigationApp)
            }
        }
        return navigationApps
    }

    /**
     * Returns false when the fragment has no activity, the intent has no package, or the package
     * manager reports the package as unknown. It does not look at the enabled state, which
     * isAppEnabled checks at tap time.
     */
    private fun isAppInstalled(intent: Intent): Boolean {
        val packageManager = activity?.packageManager ?: return false
        return try {
            val appPackage = intent.getPackage()
            appPackage != null && packageManager.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Enabled state is checked only when a row is tapped, so a disabled but installed app still
     * appears in the list.
     */
    private fun isAppEnabled(intent: Intent): Boolean {
        val appInfo: ApplicationInfo? = resolveAppInfo(intent)
        return appInfo != null && appInfo.enabled
    }

    /**
     * Returns null when the intent has no package or the fragment has no activity.
     */
    @Suppress("DEPRECATION")
    private fun resolveAppInfo(intent: Intent): ApplicationInfo? {
        val appPackage = intent.getPackage() ?: return null
        return activity
            ?.packageManager
            ?.getApplicationInfo(appPackage, PackageManager.GET_META_DATA)
    }

    /**
     * An inner class, so rows can call the dialog's startActivity, dismissAllowingStateLoss and
     * resolveAppInfo.
     */
    private inner class NavigationAppsAdapter(private val items: ArrayList<NavigationAppModel>) :
        RecyclerView.Adapter<NavigationAppsAdapter.ViewHolder>() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Ignores positions outside the list before indexing items.
            if (position < 0 || position >= itemCount) return
            // The row's context is cast to AbstractActivity to reach uiParams and, in
            // openAppSettings, getTranslatedString.
            val activity = holder.itemView.context as AbstractActivity

            val item = items[position]

            holder.icon.setImageDrawable(AppCompatResources.getDrawable(activity, item.iconResId))
            holder.text.text = item.name
            holder.text.applyTextColor(activity.uiParams.black100)

            holder.itemView.setOnClickListener {
                val currentIntent = item.intent

                // A disabled app is not launched; the user is offered its system settings page
                // instead.
                if (isAppEnabled(currentIntent)) {
                    startActivity(currentIntent)
                    // dismissAllowingStateLoss closes the dialog even if its state has already
                    // been saved.
                    dismissAllowingStateLoss()
                } else {
                    openAppSettings(activity, currentIntent)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.navigation_apps_list_item,
                    parent,
                    false
                )
            )
        }

        /**
         * Shows a confirmation popup whose positive button opens the system app details page,
         * addressed as package:<name>; when the package cannot be resolved, no popup is shown.
         */
        private fun openAppSettings(activity: AbstractActivity, intent: Intent) {
            val appInfo = resolveAppInfo(intent)
            val appPackageName = appInfo?.packageName

            if (appPackageName != null) {
                val appInSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:$appPackageName")
                }

                AlertDialog.Builder(activity)
                    .setMessage(activity.getTranslatedString(R.string.global_appsNavigationInfoMessage))
                    .setPositiveButton(activity.getTranslatedString(R.string.global_go)) { dialog, _ ->
                        startActivity(appInSettings)
                        dialog.dismiss()
                    }
                    .setNegativeButton(activity.getTranslatedString(R.string.global_cancelBtn)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val icon: ImageView = itemView.findViewById(R.id.icon)
            val text: TextView = itemView.findViewById(R.id.time_from_label)
        }
    }
}
