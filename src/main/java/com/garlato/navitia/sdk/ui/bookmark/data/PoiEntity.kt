/*
 * Room entity storing one bookmarked POI per row in table poi_bookmark, with its coordinates and
 * the address fields shown with it.
 */
package com.garlato.navitia.sdk.ui.bookmark.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A bookmarked POI with the address fields it is shown with; the row belongs to one coverage.
 */
@Entity(tableName = "poi_bookmark",
    indices = [
        Index("poi_uid", unique = true),
        Index("navitia_poi_id", unique = true)
    ]
)
data class PoiEntity(@PrimaryKey(autoGenerate = true)
                     @ColumnInfo(name = "poi_uid")
                     val uid: Long? = null,
                     @ColumnInfo(name = "navitia_poi_id")
                     val id: String,
                     @ColumnInfo(name = "lat")
                     val lat: Double,
                     @ColumnInfo(name = "lon")
                     val lon: Double,
                     @ColumnInfo(name = "name")
                     val name: String,
                     @ColumnInfo(name = "address_id")
                     val addressId: String,
                     @ColumnInfo(name = "address")
                     val address: String,
                     @ColumnInfo(name = "house_number")
                     val houseNumber: Int,
                     @ColumnInfo(name = "postal_code")
                     val postalCode: String,
                     @ColumnInfo(name = "city")
                     val city: String,
                     @ColumnInfo(name = "type")
                     val type: String,
                     @ColumnInfo(name = "type_id")
                     val typeId: String,
                     @ColumnInfo(name = "provider_id")
                     val providerId: String,
                     @ColumnInfo(name = "coverage")
                     val coverage: String)
