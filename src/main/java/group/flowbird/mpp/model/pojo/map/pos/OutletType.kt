/*
 * Maps the outlet standard strings sent by the server to display names and icons for EV charging
 * outlets. Two lookups serve different inputs: getByIdentifier matches the server string, and
 * getOutletTypeResId matches the enum constant name. Both fall back to IEC_62196_T1.
 */
package group.flowbird.mpp.model.pojo.map.pos

import androidx.annotation.DrawableRes
import group.flowbird.mpp.R

/**
 * responseName is the exact server string and outletTypeName is the label to show. Only the two
 * plain IEC 62196 types have their own connector icons; every other entry uses the default outlet
 * icon.
 */
enum class OutletType(val iconResId: Int, val responseName: String, val outletTypeName: String) {
    CHADEMO(R.drawable.ic_ev_default_outlet, "CHADEMO", "CHAdeMO"),
    CHAOJI(R.drawable.ic_ev_default_outlet, "CHAOJI", "CHAdeMO"),
    DOMESTIC_A(R.drawable.ic_ev_default_outlet, "DOMESTICA", "Domestic (Type A)"),
    DOMESTIC_B(R.drawable.ic_ev_default_outlet, "DOMESTICB", "Domestic (Type B)"),
    DOMESTIC_C(R.drawable.ic_ev_default_outlet, "DOMESTICC", "Domestic (Type C)"),
    DOMESTIC_D(R.drawable.ic_ev_default_outlet, "DOMESTICD", "Domestic (Type D)"),
    DOMESTIC_E(R.drawable.ic_ev_default_outlet, "DOMESTICE", "Domestic (Type E)"),
    DOMESTIC_F(R.drawable.ic_ev_default_outlet, "DOMESTICF", "Domestic (Type F)"),
    DOMESTIC_G(R.drawable.ic_ev_default_outlet, "DOMESTICG", "Domestic (Type G)"),
    DOMESTIC_H(R.drawable.ic_ev_default_outlet, "DOMESTICH", "Domestic (Type H)"),
    DOMESTIC_I(R.drawable.ic_ev_default_outlet, "DOMESTICI", "Domestic (Type I)"),
    DOMESTIC_K(R.drawable.ic_ev_default_outlet, "DOMESTICK", "Domestic (Type K)"),
    DOMESTIC_L(R.drawable.ic_ev_default_outlet, "DOMESTICL", "Domestic (Type L)"),
    DOMESTIC_M(R.drawable.ic_ev_default_outlet, "DOMESTICM", "Domestic (Type M)"),
    DOMESTIC_N(R.drawable.ic_ev_default_outlet, "DOMESTICN", "Domestic (Type N)"),
    DOMESTIC_O(R.drawable.ic_ev_default_outlet, "DOMESTICO", "Domestic (Type O)"),
    IEC_62196_T1(R.drawable.ic_ev_connector_type1, "IEC62196T1", "Type 1"),
    IEC_62196_T2(R.drawable.ic_ev_connector_type2, "IEC62196T2", "Type 2"),
    IEC_62196_T1_COMBO(R.drawable.ic_ev_default_outlet, "IEC62196T1COMBO", "Combo Type 1"),
    IEC_62196_T2_COMBO(R.drawable.ic_ev_default_outlet, "IEC62196T2COMBO", "Combo Type 2"),
    TESLA_R(R.drawable.ic_ev_default_outlet, "TESLAR", "Tesla Roadster"),
    TESLA_S(R.drawable.ic_ev_default_outlet, "TESLAS", "Tesla Model S");

    companion object {
        /**
         * This is an exact, case-sensitive match on responseName. A null or unmatched identifier
         * gives IEC_62196_T1. For example, "IEC62196T2" gives IEC_62196_T2, but "iec62196t2" gives
         * IEC_62196_T1.
         */
        fun getByIdentifier(identifier: String?) = identifier?.let { identifierSafe ->
            values().find { outletType ->
                identifierSafe == outletType.responseName
            }
        } ?: IEC_62196_T1

        /**
         * This matches the enum constant name, not responseName. "DOMESTIC_A" gives DOMESTIC_A's
         * icon, while "DOMESTICA" falls back to the Type 1 connector icon.
         */
        @DrawableRes
        fun getOutletTypeResId(identifier: String?) = identifier?.let { identifierSafe ->
            values().find { outletType ->
                outletType.name == identifierSafe
            }?.iconResId
        } ?: IEC_62196_T1.iconResId
    }
}
