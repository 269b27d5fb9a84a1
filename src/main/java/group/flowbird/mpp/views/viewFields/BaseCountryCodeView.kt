package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible

import group.flowbird.mpp.R
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getBitmapFromView

abstract class BaseCountryCodeView : MTextInputLayout {

    /**
     * Sets icon view on left side.
     */
    protected lateinit var leftIconView: ImageView

    private var resourceId = 0

    /**
     * Retrieves shared preferences instance for application.
     */
    protected val sharedPreferences: SharedPreferences
        get() = context.getParkeonSharedPreference()

    /**
     * Resource ID of the icon shown on the left side; 0 hides it.
     */
    protected open var resId: Int
        get() = resourceId
        set(value) {
            resourceId = value
        }

    private var storedRegionCode: String? = null

    /**
     * Sets icon on left side.
     */
    protected fun setLeftIcon(icon: Drawable? = null) {
        leftIconView.setImageDrawable(icon)
    }

    /**
     * The start icon is a snapshot: the inflated layout is drawn into a bitmap, so later changes
     * to leftIconView or the region only show after this runs again.
     */
    override fun setStartIconDrawable(@DrawableRes resId: Int) {
        this.resId = resId
        // The tint is cleared so the flag and icon keep their own colours instead of being
        // recoloured as one bitmap.
        setStartIconTintList(null)
        startIconDrawable = BitmapDrawable(
            context.resources,
            getIconWithFlagTextViewLayout().getBitmapFromView(),
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilds the icon on every attach from the current resId and region code.
        setStartIconDrawable(resId)
    }

    /**
     * Builds the layout with the left icon and the region flag.
     */
    protected open fun getIconWithFlagTextViewLayout(): View {
        val customLayout =
            LayoutInflater.from(context).inflate(R.layout.text_view_flag_user_icon, null, false)
        // Reassigned on every build. Calling setLeftIcon before the first build throws
        // UninitializedPropertyAccessException.
        leftIconView = customLayout.findViewById(R.id.iv_user)
        leftIconView.let {
            // A resId of 0 means no left icon, so nothing is loaded and the view is hidden.
            if (resId != 0) {
                val drawable = AppCompatResources.getDrawable(context, resId)?.applyTintColorOnDrawable(
                    uiParams.primaryIcon100,
                )
                it.setImageDrawable(drawable)
            }
            it.isVisible = resId != 0
        }
        customLayout.findViewById<ImageView>(R.id.iv_flag).apply {
            isVisible = uiParams.isFlagIconVisible
            if (isVisible) {
                setImageDrawable(ParkeonUtils.getFlagDrawable(context, regionCode))
            }
        }
        return customLayout
    }

    /**
     * Retrieves selected region ISO country code, falling back to the stored
     * favourite country and then to the default favourite country.
     * Setting it stores the given ISO code and redraws the start icon.
     */
    open var regionCode: String
        get() {
            // The setter only ever stores a non-null code, so once it is called the preferences and
            // default are never read again.
            var regionalCode = storedRegionCode
            if (regionalCode == null) {
                regionalCode =
                    sharedPreferences.getString("com.parkeon-mpp.androidapp.favourite_country", null)
                        ?: uiParams.defaultFavouriteCountry
            }
            return regionalCode
        }
        set(isoRegionCode) {
            this.storedRegionCode = isoRegionCode
            // The flag depends on the region code, so the bitmap must be rebuilt.
            setStartIconDrawable(resId)
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)
}
