/*
 * Runs a bookmark SDK as a process-wide singleton that stores journeys, addresses, stations and
 * points of interest in a Room database. init checks the token, applies a configuration given as
 * an object or read from an asset JSON file, builds the Dagger component and the database, then
 * starts ExpertSdk for the configured environment. Every save, fetch and delete method converts
 * between the public bookmark models and Room entities, and filters or tags every row with
 * config.coverage, so bookmarks saved under one coverage are not returned under another. config
 * and database are lateinit, so init must succeed before any data method is called, and
 * attachActivity must run before delegate is read.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.data.expert.ExpertSdk
import com.garlato.navitia.sdk.data.expert.NavitiaEnvironment
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.util.IllegalConfigurationFileException
import com.garlato.navitia.sdk.engine.toolbox.util.IllegalEnvException
import com.garlato.navitia.sdk.engine.toolbox.util.IllegalSyntaxException
import com.garlato.navitia.sdk.engine.toolbox.util.NoConfigurationException
import com.garlato.navitia.sdk.engine.toolbox.util.NoCoverageException
import com.garlato.navitia.sdk.engine.toolbox.util.NoTokenException
import com.garlato.navitia.sdk.ui.bookmark.R
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkEnvironment.CUSTOMER
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkEnvironment.DEV
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkEnvironment.INTERNAL
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkEnvironment.PROD
import com.garlato.navitia.sdk.ui.bookmark.core.di.BookmarkComponent
import com.garlato.navitia.sdk.ui.bookmark.core.di.BookmarkModule
import com.garlato.navitia.sdk.ui.bookmark.core.di.DaggerBookmarkComponent
import com.garlato.navitia.sdk.ui.bookmark.data.AddressEntity
import com.garlato.navitia.sdk.ui.bookmark.data.BookmarkDatabase
import com.garlato.navitia.sdk.ui.bookmark.data.JourneyEntity
import com.garlato.navitia.sdk.ui.bookmark.data.JourneySectionsCrossRefEntity
import com.garlato.navitia.sdk.ui.bookmark.data.LineEntity
import com.garlato.navitia.sdk.ui.bookmark.data.PoiEntity
import com.garlato.navitia.sdk.ui.bookmark.data.SectionEntity
import com.garlato.navitia.sdk.ui.bookmark.data.StationEntity
import com.garlato.navitia.sdk.ui.bookmark.data.StationLinesCrossRefEntity
import java.io.IOException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class BookmarkUI private constructor() {

  companion object {
    /**
     * Shared instance, created on the first getInstance call; both companion methods are
     * synchronized, so concurrent callers get the same object.
     */
    private var instance: BookmarkUI? = null

    @JvmStatic
    @Synchronized fun eraseInstance() {
      // After this, the next getInstance call creates a fresh, uninitialized object, which needs
      // init again and an activity attached again.
      instance = null
    }

    @JvmStatic
    @Synchronized fun getInstance(): BookmarkUI =
        instance ?: BookmarkUI().apply { instance = this }
  }

  /**
   * These lateinit fields are only set by init or by the configuration helpers it calls; reading
   * any of them earlier throws UninitializedPropertyAccessException.
   */
  internal lateinit var onBack: (BookmarkNavigation) -> Unit
  internal lateinit var onNavigate: (BookmarkNavigation) -> Unit
  internal lateinit var config: BookmarkConfiguration
  internal lateinit var expertSdk: ExpertSdk
  internal lateinit var database: BookmarkDatabase
  internal lateinit var bookmarkComponent: BookmarkComponent
  /**
   * The single delegate behind the delegate property; attachActivity writes to it directly, so
   * attaching does not go through the guarded getter.
   */
  private val activityDelegate = BookmarkActivityDelegate()

  /**
   * Get the [BookmarkActivityDelegate] if an activity is attached.
   * @throws [RuntimeException] if no activity attached
   */
  val delegate = activityDelegate
    get() {
      // The getter hands back the backing field, which is activityDelegate, only after an activity
      // has been attached; otherwise every read throws.
      if(!field.hasActivityAttached) {
        throw RuntimeException(
            "Cannot access delegate without attach an activity. " +
                "Make sure you've called BookmarkUI.getInstance().attachActivity(" +
                "AppCompatActivity)"
        )
      } else return field
    }
  /**
   * Readable inside the module but only changed through openJourneyViaHost(), which sets it to
   * true; nothing in this class sets it back to false.
   */
  internal var openJourneyViaHost = false
    private set
  /**
   * Set to true only as the last step of init, so any exception thrown earlier in init leaves
   * isInit() returning false.
   */
  private var initialized = false

  /**
   * Initialize the Bookmark SDK
   * @param context: The context
   * @param token: The Navitia token
   * @param configuration: BookmarkConfiguration object (only if [configurationJsonFile] is null)
   * @param configurationJsonFile: Configuration json file name in assets folder (only if [configuration] is null)
   * @param onNavigate: The Bookmark callback navigation before navigate, receives a [BookmarkNavigation]
   * @param onBack: The Bookmark callback navigation on bookmark finish, receives a [BookmarkNavigation]
   */
  fun init(
    context: Context,
    token: String,
    configuration: BookmarkConfiguration? = null,
    configurationJsonFile: String? = null,
    onNavigate: (BookmarkNavigation) -> Unit = {},
    onBack: (BookmarkNavigation) -> Unit = {}
  ) {
    // Checked before anything is built, so a blank token leaves config, database and expertSdk
    // unset.
    if(token.isBlank()) throw NoTokenException()
    // A configuration object takes priority: when both arguments are given, the JSON file is
    // ignored. When neither is usable, NoConfigurationException is thrown.
    if(configuration != null) applyConfiguration(context, configuration)
    else if(!configurationJsonFile.isNullOrBlank()) loadConfiguration(context, configurationJsonFile)
    else throw NoConfigurationException()


    // The configuration must already be stored at this point, because the ExpertSdk step below
    // reads config.env. Each init call builds a new component from the given context and injects
    // into this instance.
    bookmarkComponent = DaggerBookmarkComponent.builder().bookmarkModule(BookmarkModule(context)).build()
    bookmarkComponent.inject(this)

    // Room opens the database under this fixed name. Version 18 can be reached from 17 through the
    // migration below.
    database = Room.databaseBuilder(
        context,
        BookmarkDatabase::class.java, "navitia:bookmark:database")
        .addMigrations(object : Migration(17, 18) {
          // The section index gains duration and coverage, the columns that findSection matches.
          override fun migrate(database: SupportSQLiteDatabase) {
            // The old unique index is dropped first, so the new unique index, which adds duration
            // and coverage, can take its place.
            database.execSQL("DROP INDEX IF EXISTS index_section_bookmark_code_color_textColor_line_id_commercial_mode_mode_type")
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_section_bookmark_code_color_textColor_line_id_commercial_mode_mode_type_duration_coverage ON section_bookmark(code, color, textColor, line_id, commercial_mode, mode, type, duration, coverage)")
          }
        })
        .fallbackToDestructiveMigration()
        .build()

    // The SDK's own environment enum is mapped one to one onto NavitiaEnvironment. The when has no
    // else branch, so adding a BookmarkEnvironment value fails to compile until this mapping
    // covers it. The base URL comes from a string resource.
    expertSdk = ExpertSdk.getInstance().apply {
      init(token, when(config.env) {
        DEV -> NavitiaEnvironment.DEV
        INTERNAL -> NavitiaEnvironment.INTERNAL
        CUSTOMER -> NavitiaEnvironment.CUSTOMER
        PROD -> NavitiaEnvironment.PROD
      }, context.getString(R.string.navitia_url))
    }

    // The callbacks are stored only after every earlier step has succeeded; if init throws, they
    // stay unset.
    this.onBack = onBack
    this.onNavigate = onNavigate
    initialized = true
  }

  /**
   * Set the open journey type to Host
   */
  fun openJourneyViaHost(): BookmarkUI {
    // Returns this so the call can be chained with attachActivity and getInstance.
    openJourneyViaHost = true
    return this
  }

  /**
   * Attach the [AppCompatActivity] and return this [BookmarkUI]
   */
  fun attachActivity(activity: AppCompatActivity): BookmarkUI {
    // Also returns this, so calls chain in the form getInstance().attachActivity(activity).
    activityDelegate.attach(activity)
    return this
  }

  /**
   * Load configuration from json
   * @param context: The context
   * @param filename: The configuration json file (must be in assets)
   */
  private fun loadConfiguration (context: Context, filename: String) {
      try {
        // Reads the whole asset as text; use closes the reader. A missing file raises
        // FileNotFoundException, which is an IOException and is rethrown below as
        // IllegalConfigurationFileException.
        val jsonString: String = context.assets.open(filename).bufferedReader().use { it.readText() }
        // With ignoreUnknownKeys, extra fields in the JSON are skipped instead of making decoding
        // fail.
        val json = Json { ignoreUnknownKeys = true }
        val configurationJsonEntity = json.decodeFromString<BookmarkConfigJsonEntity>(jsonString)
        // The env string must match one of the four names exactly, in upper case; "dev", for
        // example, reaches the else branch. The resource lists are turned into model objects with
        // the context.
        val configuration = BookmarkConfiguration(
          configurationJsonEntity.coverage,
          when(configurationJsonEntity.env) {
            "DEV" -> DEV
            "PROD" -> PROD
            "INTERNAL" -> INTERNAL
            "CUSTOMER" -> CUSTOMER
            else -> throw IllegalEnvException(configurationJsonEntity.env)
          },
          configurationJsonEntity.colors.toBookmarkColors(context),
          configurationJsonEntity.poiCategories.toBookmarkPoiCategories(context),
          configurationJsonEntity.linesResources.toBookmarkLines(context),
          configurationJsonEntity.modesResources.toBookmarkModes(context),
          configurationJsonEntity.providersResources.toBookmarkProviders(context),
          configurationJsonEntity.featuresConfiguration.toBookmarkFeatures()
        )
        // config is assigned only after the full configuration is built, so a failed load does not
        // replace a configuration set earlier.
        config = configuration
      } catch (e: IOException) {
        throw IllegalConfigurationFileException(filename)
      } catch (e: Exception) {
        // Any other failure while decoding or converting is rethrown as IllegalSyntaxException
        // with the original message.
        throw IllegalSyntaxException(e.message)
      }
  }

  /**
   * Apply the configuration and initialize colors
   * @param context: the context
   * @param configuration: configuration object
   */
  private fun applyConfiguration(context: Context, configuration: BookmarkConfiguration) {
    // A blank coverage is rejected because every query and insert in this class uses it as a key.
    if(configuration.coverage.isBlank()) throw NoCoverageException()
    else {
      // Colors are set up with the context before the configuration is stored, matching the file
      // path, where toBookmarkColors receives the context.
      configuration.colors.init(context)
      config = configuration
    }
  }

  // --------------------------------------------------------------------------------------- [END CONFIGURATION] ---------------------------------------------------------------------------

  /**
   * Save an [JourneyBookmark] into database
   * @param journeyBookmark: the [JourneyBookmark] object to save
   */
  fun saveJourney(journeyBookmark: JourneyBookmark) {
    // The journey row goes in first. Its sections are then stored or reused, and each one is
    // linked to the journey by travelId.
    val dao = database.bookmarkDao()
    dao.insert(
        JourneyEntity(
            travelId = journeyBookmark.travelId,
            from = journeyBookmark.from,
            fromId = journeyBookmark.fromId,
            to = journeyBookmark.to,
            toId = journeyBookmark.toId,
            isBikeSpecific = journeyBookmark.isBikeSpecific,
            coverage = config.coverage
        )
    )

    // Sections are shared between journeys. For example, two journeys that contain the same bus
    // leg, with equal code, colors, line, modes, type and duration in the same coverage, share one
    // section row and get two cross-reference rows. An unmatched section is inserted, and the id
    // that insert returns is used instead.
    journeyBookmark.sections.forEach { sectionBookmark ->
      val sectionId = dao.findSection(
        config.coverage,
        sectionBookmark.code,
        sectionBookmark.color,
        sectionBookmark.textColor,
        sectionBookmark.lineId,
        sectionBookmark.commercialMode,
        sectionBookmark.mode,
        sectionBookmark.type,
        sectionBookmark.duration
      )?.let { it.uid!! } ?: dao.insert(
          SectionEntity(
              code = sectionBookmark.code,
              color = sectionBookmark.color,
              textColor = sectionBookmark.textColor,
              commercialMode = sectionBookmark.commercialMode,
              lineId = sectionBookmark.lineId,
              mode = sectionBookmark.mode,
              type = sectionBookmark.type,
              duration = sectionBookmark.duration,
              coverage = config.coverage
          )
      )

      // Each section yields one link row, so a journey with three sections gets three links, even
      // when some of them reuse existing section rows.
      dao.insert(
        JourneySectionsCrossRefEntity(
          travelId = journeyBookmark.travelId,
          sectionId = sectionId,
          coverage = config.coverage
        )
      )
    }
  }

  /**
   * Get all saved [JourneyBookmark]
   * @return a list of [JourneyBookmark]
   */
  fun fetchJourneys(): List<JourneyBookmark> =
    database.bookmarkDao().findJourneys(config.coverage).map { journeyRelations ->
      JourneyBookmark(
        travelId = journeyRelations.journey.travelId,
        from = journeyRelations.journey.from,
        fromId = journeyRelations.journey.fromId,
        to = journeyRelations.journey.to,
        toId = journeyRelations.journey.toId,
        sections = journeyRelations.sections.map { section ->
          SectionBookmark(
              code = section.code,
              color = section.color,
              textColor = section.textColor,
              commercialMode = section.commercialMode,
              lineId = section.lineId,
              mode = section.mode,
              type = section.type,
              duration = section.duration
          )
        },
        isBikeSpecific = journeyRelations.journey.isBikeSpecific
      )
    }

  /**
   * Get a saved journey
   * @param travelId: The journey id
   * @return a [JourneyBookmark] or null
   */
  fun fetchJourney(travelId: String): JourneyBookmark? {
    // Returns null when no journey with this travelId exists in the current coverage.
    val journeyRelation = database.bookmarkDao().findJourneyById(config.coverage, travelId)
    return if(journeyRelation != null) {
      JourneyBookmark(
        travelId = journeyRelation.journey.travelId,
        from = journeyRelation.journey.from,
        fromId = journeyRelation.journey.fromId,
        to = journeyRelation.journey.to,
        toId = journeyRelation.journey.toId,
        sections = journeyRelation.sections.map { section ->
          SectionBookmark(
              code = section.code,
              color = section.color,
              textColor = section.textColor,
              commercialMode = section.commercialMode,
              lineId = section.lineId,
              mode = section.mode,
              type = section.type,
              duration = section.duration
          )
        },
        isBikeSpecific = journeyRelation.journey.isBikeSpecific
      )
    } else null
  }

  /**
   * Delete a saved [JourneyBookmark]
   * @param travelId: The journey identifier
   */
  fun deleteJourney(travelId: String) {
    with(database.bookmarkDao()) {
      // The journey-to-section links are removed before the journey row, both limited to the
      // current coverage.
      deleteJourneySection(config.coverage, travelId)
      deleteJourneyById(config.coverage, travelId)
    }
  }

  /**
   * Save an [AddressBookmark] into database
   * @param addressBookmark: the [AddressBookmark] object to save
   */
  fun saveAddress(addressBookmark: AddressBookmark) {
    // No uid is passed, so the database assigns one. fetchAddresses exposes that uid as
    // databaseId, and updateAddress needs it back.
    database.bookmarkDao().insert(AddressEntity(
      id = addressBookmark.id,
      name = addressBookmark.name,
      houseNumber = addressBookmark.houseNumber,
      roadName = addressBookmark.roadName,
      postalCode = addressBookmark.postalCode,
      city = addressBookmark.city,
      type = addressBookmark.type,
      coverage = config.coverage
    ))
  }

  /**
   * Get all saved [AddressBookmark]
   * @return a list of [AddressBookmark]
   */
  fun fetchAddresses(): List<AddressBookmark> =
    database.bookmarkDao().findAddresses(config.coverage)
        .map { addressEntity ->
          AddressBookmark(
              databaseId = addressEntity.uid!!,
              id = addressEntity.id,
              name = addressEntity.name,
              houseNumber = addressEntity.houseNumber,
              roadName = addressEntity.roadName,
              postalCode = addressEntity.postalCode,
              city = addressEntity.city,
              type = addressEntity.type
          )
        }

  /**
   * Get a saved [AddressBookmark]
   * @param id: The address id
   * @return a [AddressBookmark] or null
   */
  fun fetchAddress(id: String): AddressBookmark? {
    val addressEntity = database.bookmarkDao().findAddressById(config.coverage, id)
    return if(addressEntity != null) {
      AddressBookmark(
          databaseId = addressEntity.uid!!,
          id = addressEntity.id,
          name = addressEntity.name,
          houseNumber = addressEntity.houseNumber,
          roadName = addressEntity.roadName,
          postalCode = addressEntity.postalCode,
          city = addressEntity.city,
          type = addressEntity.type
      )
    } else null
  }

  /**
   * Remove a saved [AddressBookmark]
   * @param id: The address identifier
   */
  fun deleteAddress(id: String) {
    // Deletes by the address id, not by databaseId, and only within the current coverage.
    database.bookmarkDao().deleteAddressById(config.coverage, id)
  }

  /**
   * Update a saved [AddressBookmark]
   */
  fun updateAddress(addressBookmark: AddressBookmark) {
    // The row is chosen by uid taken from databaseId, so the AddressBookmark passed in should come
    // from fetchAddress or fetchAddresses. The coverage is rewritten with the current value.
    database.bookmarkDao().update(AddressEntity(
      uid = addressBookmark.databaseId,
      id = addressBookmark.id,
      name = addressBookmark.name,
      houseNumber = addressBookmark.houseNumber,
      roadName = addressBookmark.roadName,
      postalCode = addressBookmark.postalCode,
      city = addressBookmark.city,
      type = addressBookmark.type,
      coverage = config.coverage
    ))
  }

  /**
   * Save a [StationBookmark] into database
   * @param stationBookmark: the [StationBookmark] object to save
   */
  fun saveStation(stationBookmark: StationBookmark) {
    with(database.bookmarkDao()) {
      // The station is keyed by stopAreaId. Coordinates are split into separate lat and lon
      // columns, and fetchStations and fetchStation join them back into a LatLng.
      insert(StationEntity(
        stopAreaId = stationBookmark.stopAreaId,
        lat = stationBookmark.coords.latitude,
        lon = stationBookmark.coords.longitude,
        name = stationBookmark.name,
        direction = stationBookmark.direction,
        routeId = stationBookmark.routeId,
        coverage = config.coverage
      ))


      // Line rows are collected during the loop and written with a single insertLines call at the
      // end. With an empty line list, no links are inserted and insertLines gets an empty list.
      val lines = arrayListOf<LineEntity>()
      stationBookmark.lines.forEach { lineBookmark ->
        insert(
            StationLinesCrossRefEntity(
                stationEntityId = stationBookmark.stopAreaId,
                lineEntityId = lineBookmark.id,
                coverage = config.coverage
            )
        )

        lines.add(LineEntity(
              id = lineBookmark.id,
              code = lineBookmark.code,
              commercialMode = lineBookmark.commercialMode,
              physicalMode = lineBookmark.physicalMode,
              color = lineBookmark.color,
              textColor = lineBookmark.textColor,
              coverage = config.coverage
          ))
      }
      // The links are inserted before the line rows they point to, because insertLines runs only
      // after the loop.
      insertLines(lines)
    }
  }

  /**
   * Save a [PoiBookmark] into database
   * @param poiBookmark: the [PoiBookmark] object to save
   */
  fun savePoi(poiBookmark: PoiBookmark) {
    // The nested address is flattened into columns. Its name, type and databaseId are not stored,
    // so fetchPoi and fetchPois cannot restore them.
    database.bookmarkDao().insert(PoiEntity(
      id = poiBookmark.id,
      lat = poiBookmark.coords.latitude,
      lon = poiBookmark.coords.longitude,
      name = poiBookmark.name,
      address = poiBookmark.address.roadName,
      houseNumber = poiBookmark.address.houseNumber,
      addressId = poiBookmark.address.id,
      postalCode = poiBookmark.address.postalCode,
      city = poiBookmark.address.city,
      type = poiBookmark.type,
      typeId = poiBookmark.typeId,
      providerId = poiBookmark.providerId,
      coverage = config.coverage
    ))
  }

  /**
   * Remove a saved [PoiBookmark]
   * @param id: The poi identifier
   */
  fun deletePoi(id: String) {
    // Deletes by poi id within the current coverage.
    database.bookmarkDao().deletePoiById(config.coverage, id)
  }

  /**
   * Get all saved [StationBookmark]
   * @return a list of [StationBookmark]
   */
  fun fetchStations(): List<StationBookmark> =
      database.bookmarkDao().findStations(config.coverage).map { stationRelations ->
        val stopAreaId = stationRelations.stationEntity.stopAreaId
        StationBookmark(
            stopAreaId = stopAreaId,
            coords = LatLng(stationRelations.stationEntity.lat, stationRelations.stationEntity.lon),
            name = stationRelations.stationEntity.name,
            direction = stationRelations.stationEntity.direction,
            routeId = stationRelations.stationEntity.routeId,
            lines = stationRelations.lines.map {
              LineBookmark(
                  id = it.id,
                  code = it.code,
                  commercialMode = it.commercialMode,
                  physicalMode = it.physicalMode,
                  color = it.color,
                  textColor = it.textColor
              )
            }
        )
      }

  /**
   * Get a saved [PoiBookmark]
   * @param id: The poi id
   * @return a [PoiBookmark] or null
   */
  fun fetchPoi(id: String): PoiBookmark? {
    // The address is rebuilt with an empty name and type and with databaseId -1. That value is not
    // a real row uid, so this address must not be passed to updateAddress.
    val poiEntity = database.bookmarkDao().findPoiById(config.coverage, id)
    return if(poiEntity != null) {
      PoiBookmark(
        id = id,
        coords = LatLng(poiEntity.lat, poiEntity.lon),
        name = poiEntity.name,
        address = AddressBookmark(
            databaseId = -1L,
            name="",
            roadName = poiEntity.address,
            houseNumber = poiEntity.houseNumber,
            id = poiEntity.addressId,
            postalCode = poiEntity.postalCode,
            city = poiEntity.city,
            type= ""),
        type = poiEntity.type,
        typeId = poiEntity.typeId,
        providerId = poiEntity.providerId
      )
    } else null
  }

  /**
   * Get all saved [PoiBookmark]
   * @return a list of [PoiBookmark]
   */
  fun fetchPois(): List<PoiBookmark> = database.bookmarkDao().findPois(config.coverage).map { poiEntity ->
    PoiBookmark(
      id = poiEntity.id,
      coords = LatLng(poiEntity.lat, poiEntity.lon),
      name = poiEntity.name,
      address = AddressBookmark(
          name="",
          roadName = poiEntity.address,
          houseNumber = poiEntity.houseNumber,
          id = poiEntity.addressId,
          postalCode = poiEntity.postalCode,
          city = poiEntity.city,
          type= ""),
      type = poiEntity.type,
      typeId = poiEntity.typeId,
      providerId = poiEntity.providerId
    )
  }

  /**
   * Get a saved [StationBookmark]
   * @param stopAreaId: The station id
   * @return a [StationBookmark] or null
   */
  fun fetchStation(stopAreaId: String, lineId: String): StationBookmark? {
    // Returns null both when the station is absent and when lineId is not among its lines. For
    // example, a station saved with lines A and B gives null for line C. When the line matches,
    // every line of the station is returned, not only the requested one.
    val stationEntity = database.bookmarkDao().findStationById(config.coverage, stopAreaId)
    return if(stationEntity?.lines != null && stationEntity.lines.containsWhere { it.id == lineId }) {
      StationBookmark(
        stopAreaId = stopAreaId,
        coords = LatLng(stationEntity.stationEntity.lat, stationEntity.stationEntity.lon),
        name = stationEntity.stationEntity.name,
        direction = stationEntity.stationEntity.direction,
        routeId = stationEntity.stationEntity.routeId,
        lines = stationEntity.lines.map {
          LineBookmark(
              id = it.id,
              code = it.code,
              commercialMode = it.commercialMode,
              physicalMode = it.physicalMode,
              color = it.color,
              textColor = it.textColor
          )
        }
      )
    } else null
  }

  /**
   * Delete a saved [StationBookmark]
   * @param stopAreaId: The station identifier
   * @param lineId: The line identifier
   */
  fun deleteStation(stopAreaId: String, lineId: String) {
    // Removes only the link between this stop area and this line in the current coverage. The
    // station row and the line rows are not touched by this call.
    database.bookmarkDao().deleteStationLine(config.coverage, stopAreaId, lineId)
  }

  /**
   * Return the bookmark initialization state
   * @return a boolean
   */
  fun isInit() = this.initialized
}
