/*
 * Known parking operators, each tied to the operator name found in data and to optional icon and
 * logo drawables. Every constant overrides getIcon and getLogo. Those with artwork load it through
 * the shared getDrawable helper, and the rest return null. getByName turns a name into an
 * operator, falling back to DEFAULT. toString gives the name back, or an empty string for DEFAULT.
 */
package group.flowbird.mpp.enumeration

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/**
 * operatorName is null only for DEFAULT.
 */
enum class InterParkingOperator(val operatorName: String?) {
    DEFAULT(null) {
        override fun getIcon(context: Context?): Drawable? {
            return null
        }

        override fun getLogo(context: Context?): Drawable? {
            return null
        }
    },
    SIS("sis") {
        override fun getIcon(context: Context?): Drawable? {
            return getDrawable(context, ru.flowbird.mpp.R.drawable.private_park_sis_icon)
        }

        override fun getLogo(context: Context?): Drawable? {
            return getDrawable(context, ru.flowbird.mpp.R.drawable.inter_parking_sis_logo)
        }
    },

    CITYPARK("citycarpark") {
        override fun getIcon(context: Context?): Drawable? {
            return getDrawable(context, ru.flowbird.mpp.R.drawable.private_park_city_park_icon)
        }

        override fun getLogo(context: Context?): Drawable? {
            return getDrawable(context, ru.flowbird.mpp.R.drawable.inter_parking_city_park_logo)
        }
    },

    THINPARK("thinkpink") {
        override fun getIcon(context: Context?): Drawable? {
            return null
        }

        override fun getLogo(context: Context?): Drawable? {
            return getDrawable(context, ru.flowbird.mpp.R.drawable.inter_parking_think_park_logo)
        }
    },

    /**
     * The icon and the logo use the same drawable.
     */
    WAYTOPARK("WayToPark") {
        override fun getIcon(context: Context?): Drawable? {
            return getDrawable(context, ru.flowbird.mpp.R.drawable.private_park_way_to_park_icon)
        }

        override fun getLogo(context: Context?): Drawable? {
            return getDrawable(context, ru.flowbird.mpp.R.drawable.private_park_way_to_park_icon)
        }
    },

    CONTIPARK("contipark") {
        override fun getIcon(context: Context?): Drawable? {
            return null
        }

        override fun getLogo(context: Context?): Drawable? {
            return null
        }
    },

    PKP("PKP") {
        override fun getIcon(context: Context?): Drawable? {
            return null
        }

        override fun getLogo(context: Context?): Drawable? {
            return null
        }
    },

    SPACE("space") {
        override fun getIcon(context: Context?): Drawable? {
            return null
        }

        override fun getLogo(context: Context?): Drawable? {
            return null
        }
    },

    PANEL("flowbirdPanel") {
        override fun getIcon(context: Context?): Drawable? {
            return null
        }

        override fun getLogo(context: Context?): Drawable? {
            return null
        }
    },

    YELLOWBRICK("yellowbrick") {
        override fun getIcon(context: Context?): Drawable? {
            return null
        }

        override fun getLogo(context: Context?): Drawable? {
            return null
        }
    };


    /**
     * A null context gives a null drawable instead of a failure. Callers must therefore handle
     * null from getIcon and getLogo for every operator, not only for those without artwork.
     */
    protected fun getDrawable(context: Context?, resId: Int): Drawable? {
        return if (context != null) {
                AppCompatResources.getDrawable(context, resId)
        } else {
            null
        }
    }

    /**
     * Null means the operator has no artwork. DEFAULT, CONTIPARK, PKP, SPACE, PANEL and
     * YELLOWBRICK return null for both the icon and the logo.
     */
    abstract fun getIcon(context: Context?): Drawable?

    abstract fun getLogo(context: Context?): Drawable?

    override fun toString(): String {
        // Gives the same string getByName matches on, so getByName(op.toString()) returns op for
        // every constant. For DEFAULT, "" finds no match and also falls back to DEFAULT.
        return if (operatorName != null) operatorName else ""
    }

    companion object {
        /**
         * Case-insensitive, so "waytopark" gives WAYTOPARK. Null or an unknown name gives DEFAULT.
         * DEFAULT's null name never equals a non-null input.
         */
        fun getByName(operatorName: String?): InterParkingOperator {
            if (operatorName != null) {
                for (operator in values()) {
                    if (operator.operatorName.equals(operatorName, ignoreCase = true)) {
                        return operator
                    }
                }
            }
            return DEFAULT
        }
    }
}
