package com.garlato.navitia.sdk.ui.bookmark.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "address_bookmark",
    indices = [
        Index("address_uid", unique = true),
        Index("navitia_address_id", unique = true)
    ]
)
/**
 * uid stays null until Room inserts the row and assigns it; navitia_address_id is unique across
 * all coverages, while coverage is what every address query filters on.
 */
data class AddressEntity(@PrimaryKey(autoGenerate = true)
                         @ColumnInfo(name = "address_uid")
                         val uid: Long? = null,
                         @ColumnInfo(name = "navitia_address_id")
                         val id: String,
                         @ColumnInfo(name = "name")
                         val name: String,
                         @ColumnInfo(name = "house_number")
                         val houseNumber: Int,
                         @ColumnInfo(name = "road_name")
                         val roadName: String,
                         @ColumnInfo(name = "postal_code")
                         val postalCode: String,
                         @ColumnInfo(name = "city")
                         val city: String,
                         @ColumnInfo(name = "type")
                         val type: String,
                         @ColumnInfo(name = "coverage")
                         val coverage: String)
