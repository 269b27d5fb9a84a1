/*
 * Holds one white-branding configuration and turns it into typed settings that screens read by
 * name. Colours come from colorScheme by string key, on/off flags from the features list, and
 * strings and string lists from specificValues and specificLists. Almost every setting is a `by
 * lazy` property, so it resolves once, on first read, and keeps that value. The maps and list must
 * therefore be filled before anything reads a setting; later edits to them are not seen by
 * properties already read. Missing keys fall back to 0, false, an empty list or null, except for
 * the few specific values read with `!!`, which throw.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.params

import android.graphics.Color
import group.flowbird.mpp.whitebranding.models.WhiteBrandingFeature
import javax.inject.Inject

/**
 * Being a data class, equals, hashCode, toString and copy cover only the five constructor
 * properties, never the lazy values. A copy builds a new instance whose lazy properties start
 * unresolved and read the copied maps. Reassigning a var such as colorScheme does reach properties
 * not yet read, but not ones already cached.
 */
data class UiParams(
    var colorScheme: Map<String, Int>,
    var colorSchemeBools: Map<String, Boolean>,
    var features: List<WhiteBrandingFeature<Boolean>>,
    var specificValues: Map<String, String>,
    var specificLists: Map<String, ArrayList<String>>
) {
    /**
     * Lets the injector build an instance with empty, mutable maps and list. Until they are
     * filled, colours read 0, flags false and lists empty. Reading rateUsDaysDelayValue,
     * defaultFavouriteCountry, reservationDefaultDuration or defaultFPSCountry in this state
     * throws NullPointerException.
     */
    @Inject
    constructor() : this(
        HashMap<String, Int>(),
        HashMap<String, Boolean>(),
        ArrayList<WhiteBrandingFeature<Boolean>>(),
        HashMap<String, String>(),
        HashMap<String, ArrayList<String>>()
    )

    /**
     * Looks the key up exactly and case-sensitively; there is no fallback to a similar key. Every
     * caller here relies on the default of 0, which Android treats as fully transparent. An
     * unknown or misspelled key therefore gives an invisible colour rather than an error.
     */
    private fun getColor(colorKey: String, defaultValue: Int = 0) : Int {
        return colorScheme[colorKey] ?: defaultValue
    }

    /**
     * Scans the list in order and takes the first feature whose key matches, so when two entries
     * share a key, the earlier one decides. With no match it returns the default, which every
     * caller here leaves at false. Because the properties are lazy, each flag does this scan only
     * once per instance.
     */
    private fun getFeatureValue(featureKey: String, defaultValue: Boolean = false) : Boolean {
        val feature = features.find { it.key == featureKey }
        return feature?.value ?: defaultValue
    }

    /**
     * A stored list is returned as the same object held in the map, so changing it also changes
     * specificLists. A missing key gives a new, empty list that is not put back into the map.
     */
    private fun getSpecificList(valueKey: String) : ArrayList<String> {
        return specificLists[valueKey] ?: ArrayList()
    }

    /**
     * Returns null for a missing key. Callers choose whether to keep that null, replace it with a
     * default or force it with `!!`.
     */
    private fun getSpecificValue(valueKey: String) : String? {
        return specificValues[valueKey]
    }


    // ColorScheme for colors
    val white100 by lazy { getColor("White-100") }
    /**
     * Each colour is a colour int read from colorScheme the first time the property is used. The
     * keys are fixed strings that must match the configuration's keys exactly.
     */
    val textActionColor by lazy { getColor("ActionTextColor") }
    val textSecondaryButton100 by lazy { getColor("TextSecondaryButton-100") }
    val primaryButton100 by lazy { getColor("PrimaryButton-100") }
    val tertiaryButton100 by lazy { getColor("TertiaryButton-100") }
    val primaryTabText by lazy { getColor("PrimaryTabText") }
    val accountScreenTextColor by lazy { getColor("AccountTextColor") }
    val primaryIcon100 by lazy { getColor("PrimaryIcon-100") }
    val secondaryIcon100 by lazy { getColor("SecondaryIcon-100") }
    val secondary50 by lazy { getColor("Secondary-50") }
    val secondary100 by lazy { getColor("Secondary-100") }
    val primary20 by lazy { getColor("Primary-20") }
    val primary40 by lazy { getColor("Primary-40") }
    val primary50 by lazy { getColor("Primary-50") }
    val primary100 by lazy { getColor("Primary-100") }
    val tabBarActive100 by lazy { getColor("TabBarActive-100") }
    val black20 by lazy { getColor("Black-20") }
    val black30 by lazy { getColor("Black-30") }
    val black40 by lazy { getColor("Black-40") }
    val black50 by lazy { getColor("Black-50") }
    val black100 by lazy { getColor("Black-100") }
    val warning100 by lazy { getColor("Warning-100") }
    val error100 by lazy { getColor("Error-100") }
    val success100 by lazy { getColor("Success-100") }
    val success20 by lazy { getColor("Success-20") }
    val accent100 by lazy { getColor("Accent-100") }
    val navigationBarTintColor by lazy { getColor("NavBarTintColor") }
    val navBarActionColor by lazy { getColor("NavBarActionColor") }
    val navigationBarTextColor by lazy { getColor("NavBarTextColor") }
    /**
     * This switch is read from features, not colorScheme, and is false when absent. The two
     * gradient colours below are read separately and are 0 when their keys are missing, whatever
     * this flag says.
     */
    val navBarGradientEnabled by lazy { getFeatureValue("NavBarGradientEnabled") }
    val navBarGradientFirstColor by lazy { getColor("NavBarGradientColor1") }
    val navBarGradientSecondColor by lazy { getColor("NavBarGradientColor2") }
    val tabTextColor by lazy { getColor("TabTextColor") }
    val tabSelectedTextColor by lazy { getColor("TabSelectedTextColor") }
    val secondary20 by lazy { getColor("Secondary-20") }
    val secondary40 by lazy { getColor("Secondary-40") }
    val greenHKPos by lazy { getColor("GreenHKPos") }
    val orangeHKPos by lazy { getColor("OrangeHKPos") }
    val redHKPos by lazy { getColor("RedHKPos") }
    val greyHKPos by lazy { getColor("GreyHKPos") }
    val directDebitColor by lazy { getColor("DirectDebitColor") }
    val parkingLowPressureColor by lazy { getColor("ParkingLowPressureColor") }
    val parkingMediumPressureColor by lazy { getColor("ParkingMediumPressureColor") }
    val parkingHighPressureColor by lazy { getColor("ParkingHighPressureColor") }
    val payPalButtonColor by lazy { getColor("PayPalButtonColor") }
    val background100 by lazy { getColor("Background-100") }
    /**
     * Background of the views laid over a screen's background (list rows, button bars): the
     * scheme has no colour of its own for them, they are white.
     */
    val subViewBGColor: Int get() = white100
    /** Background of a whole screen. */
    val mainBGColor: Int get() = background100
    /** The theme's colour for active controls (checked boxes and radio buttons, buttons). */
    val themeColor: Int get() = primary100
    /** Colour of hints and of controls that are not checked. */
    val inputHintTextColor: Int get() = black50
    /** Colour of the main text. */
    val mainTextColor: Int get() = black100
    /** Colour of plain black text. */
    val textBlackColor: Int get() = black100

    // Features
    val isPhoneNumberVerificationEnabled by lazy { getFeatureValue("PhoneNumberVerificationFeature") }
    /**
     * Each flag is true only when a matching feature is present with value true; otherwise it is
     * false.
     */
    val isNavigationToPosEnabled by lazy { getFeatureValue("NavigationToPosFeature") }
    val isVehicleVisibilityEnabled by lazy { getFeatureValue("VehicleVisibilityFeature") }
    val isFacebookLoginEnabled by lazy { getFeatureValue("FacebookSignInFeature") }
    /**
     * The key read here is StoreCarParkLocationFeature, which does not follow the property's name.
     * Search for this key, not the property name, when tracing the setting.
     */
    val isPedestrianNavigationEnabled by lazy { getFeatureValue("StoreCarParkLocationFeature") }
    val isTransactionNotesEnabled by lazy { getFeatureValue("AddCommentsToTransactionFeature") }
    val isParkingPressureEnabled by lazy { getFeatureValue("ParkingPressureFeature") }
    val isInteroperabilityEnabled by lazy { getFeatureValue("InteroperabilityFeature") }
    val isPDFExportEnabled by lazy { getFeatureValue("PDFExportFeature") }
    val isPCardEnabled by lazy { getFeatureValue("PCardFeature") }
    val isOverrideCountriesNameFeature by lazy { getFeatureValue("OverridenCountriesNameFeature") }
    val isPaymentLoadingMessageEnabled by lazy { getFeatureValue("PaymentLoadingViewMessage") }
    val isMapPromotionEnabled by lazy { getFeatureValue("MapPromotionPinFeature") }
    val isSalesforceFeatureEnabled by lazy { getFeatureValue("SalesforceFeature") }
    val isTicketSearchPredefinedPeriodFeature by lazy { getFeatureValue("TicketSearchPredefinedPeriodFeature") }
    val isRememberMeEnabled by lazy { getFeatureValue("RememberMeFeature") }
    val isBusinessRegistrationEnabled by lazy { getFeatureValue("BusinessRegistrationFeature") }
    val isAppAnalyticsEnabled by lazy { getFeatureValue("AppAnalyticsFeature") }
    val isOnboardingEnabled by lazy { getFeatureValue("OnboardingFeature") }
    val isTutorialEnabled by lazy { getFeatureValue("TutorialFeature") }
    val isPersonalInfoVisibilityEnabled by lazy { getFeatureValue("PersonalInfoVisibilityFeature") }
    val isValidZoneMentionEnabled by lazy { getFeatureValue("ValidZoneMentionFeature") }
    val isShowPosNumberEnabled by lazy { getFeatureValue("ShowPosNumberFeature") }
    val isSocialNetworksEnabled by lazy { getFeatureValue("SocialNetworksFeature") }
    val isLegalInformationTwoStepsEnabled by lazy { getFeatureValue("LegalInformationTwoStepsFeature") }
    val isPhoneNumberVisibilityEnabled by lazy { getFeatureValue("PhoneNumberVisibilityFeature") }
    val isMoreEditorEnabled by lazy { getFeatureValue("MoreEditorFeature") }
    val isMapPosGroupWordingEnabled by lazy { getFeatureValue("MapPosGroupWordingFeature") }
    val isTicketSummaryLegalEnabled by lazy { getFeatureValue("TicketSummaryLegalFeature") }
    val isCardExpiryDateVisibilityEnabled by lazy { getFeatureValue("CardExpiryDateVisibilityFeature") }
    val isBookmarkEditDuration by lazy { getFeatureValue("BookmarkEditDurationFeature") }
    val isTarriffVisibility by lazy { getFeatureValue("TarriffVisibilityFeature") }
    val isFavouriteCountrySelection by lazy { getFeatureValue("FavouriteCountrySelectionFeature") }
    val isNavBarLogoEnabled by lazy { getFeatureValue("NavBarLogoEnabled") }
    val isSendTicketByEmailEnabled by lazy { getFeatureValue("SendTicketByEmailFeature") }
    val isMapAddressSearching by lazy { getFeatureValue("MapAddressSearchingFeature") }
    val isHowItWorksEnabled by lazy { getFeatureValue("HowItWorksFeature") }
    val isFPSEnabled by lazy { getFeatureValue("FPSFeature") }
    val isEPurseEnabled by lazy { getFeatureValue("ePurseFeature") }
    val isReservationEnabled by lazy { getFeatureValue("ReservationFeature") }
    val isWheelStepperEnabled by lazy { getFeatureValue("WheelStepperFeature") }
    val isFaqFeatureEnabled by lazy { getFeatureValue("FAQFeature") }
    val isEmailVisibilityEnabled by lazy { getFeatureValue("EmailVisibilityFeature") }
    val isBookmarkEnabled by lazy { getFeatureValue("BookmarkFeature") }
    val isPushSetupDuringRegiFeature by lazy { getFeatureValue("PushSetupDuringRegiFeature") }
    val isLanguageSelectionFeatureEnabled by lazy { getFeatureValue("LanguageSelectionFeature") }
    val isAuthViaPhoneNumber by lazy { getFeatureValue("AuthViaPhoneNumberFeature") }
    val isAccountPhoneNumberUpdate by lazy { getFeatureValue("AccountPhoneNumberUpdateFeature") }
    val isDeleteAccountEnabled by lazy { getFeatureValue("DeleteAccountFeature") }
    val isParkingPressureEnabledByDefault by lazy { getFeatureValue("ParkingPressureEnabledByDefaultFeature") }
    val isPaymentMethodScreenEnabled by lazy { getFeatureValue("PaymentMethodScreen") }
    val isTransitDoubleMenu by lazy { getFeatureValue("TransitFeatureDoubleMenu") }
    val isTransitBasketEnabled by lazy { getFeatureValue("TransitBasketFeature") }
    val isTransitCategoryEnabled by lazy { getFeatureValue("TransitCategory") }
    val isChangeCardOnExtensionEnabled by lazy { getFeatureValue("ChangeCardOnExtensionFeature") }
    val isResetPasswordViaPhone by lazy { getFeatureValue("ResetPasswordViaPhonenumberFeature") }
    val isDetailsShowHideLinkEnabled by lazy { getFeatureValue("GarageDetailsShowHideLinkFeature") }
    /**
     * isGoogleSignInEnabled, further down, reads this same key, so the two properties always
     * agree.
     */
    val isGoogleSignInFeatureEnabled by lazy { getFeatureValue("GoogleSignInFeature") }
    val isPosPreselectEnabled by lazy { getFeatureValue("PosPreselectedOnStartFeature") }
    val isShowDirectlyLoginScreenEnabled by lazy { getFeatureValue("DirectlyShowLoginScreenFeature") }
    val isZoneEnterFeatureEnabled by lazy { getFeatureValue("ZoneEnterFeature") }
    val isTransitServicesEnabled by lazy { getFeatureValue("TransitServicesFeature") }
    val isTrafficInfoEnabled by lazy { getFeatureValue("TrafficInfoFeature") }
    val isTransitActivateTicketAfterBuying by lazy { getFeatureValue("TransitActivateTicketAfterBuying") }
    val isZoneEnterListEnabled by lazy { getFeatureValue("ZoneEnterListFeature") }

    // Specific values
    val rateUsDaysDelayValue by lazy { getSpecificValue("RateUsDaysDelayFeature")!!.toInt() }
    /**
     * Throws NullPointerException on first read when the key is absent. Kotlin's lazy does not
     * cache a failed initialiser, so every later read runs the lookup again and throws again until
     * the key exists.
     */
    val defaultFavouriteCountry by lazy { getSpecificValue("DefaultFavouriteCountry")!! }
    val isShowRateUsEnabled by lazy { getFeatureValue("ShowRateUs") }
    /**
     * When FontFamily is absent, the string systemDefault is returned instead.
     */
    val fontFamily by lazy { getSpecificValue("FontFamily") ?: "systemDefault" }
    /**
     * Needs a whole-number string. For example, "30" gives 30. A missing key throws
     * NullPointerException and "30m" throws NumberFormatException.
     */
    val reservationDefaultDuration by lazy { getSpecificValue("ReservationDefaultDurationFeature")!!.toInt() }
    /**
     * Reads a metre count and converts it to kilometres as a Double. For example, "2500" → 2500 →
     * 2.5. A missing key, a non-integer such as "2.5" or text gives null, because toIntOrNull
     * accepts only whole numbers.
     */
    val customInitialZoomLevelInKilometers by lazy { getSpecificValue("MapCustomZoomLevelFeature")?.toIntOrNull()?.div(1000.0) }
    /**
     * Stays null when the key is absent; no default language is supplied here.
     */
    val defaultLanguage by lazy { getSpecificValue("DefaultLanguage")  }
    val isPurchaseChangeZoneEnabled by lazy { getFeatureValue("PurchaseChangeZoneFeature") }
    val isExternalLinkEnabled by lazy { getFeatureValue("MyAccountExternalLinkFeature") }
    val isLongTermReminderEnabled by lazy { getFeatureValue("LongTermReminderFeature") }
    val isWidgetLogoEnabled by lazy { getFeatureValue("WidgetLogoEnabled") }
    val isParkingStepTitleEnabled by lazy { getFeatureValue("ParkingStepTitleFeature") }
    val isGooglePayCardsEnabled by lazy { getFeatureValue("GooglePayCardsFeature") }
    val isBankCardUsagePurposeEnabled by lazy { getFeatureValue("BankcardUsagePurposeFeature") }
    val isOptInSubscriptionEnabled by lazy { getFeatureValue("OptionSubscriptionFeature") }
    /**
     * isCategoryForAddNoteEnabled reads the same AddNoteCategoryFeature key, so the two always
     * agree.
     */
    val isAddNoteCategoryEnabled by lazy { getFeatureValue("AddNoteCategoryFeature") }
    val isGoogleSignInEnabled by lazy { getFeatureValue("GoogleSignInFeature") }
    val isPDFExportOngoingTicketEnabled by lazy { getFeatureValue("PDFExportOngoingTicketFeature") }
    val isTransitEnabled by lazy { getFeatureValue("TransitFeature") }
    val isParkingEnabled by lazy { getFeatureValue("ParkingFeature") }
    val isExtraFieldMoreEnabled by lazy { getFeatureValue("ExtraFieldMoreSectionFeature") }
    val isDefaultVehicleEnabled by lazy { getFeatureValue("DefaultVehicleFeature") }
    val isVehicleFieldOnTheMapEnabled by lazy { getFeatureValue("VehicleFieldOnTheMapFeature") }
    val isOffstreetFilterEnabledByDefault by lazy { getFeatureValue("OffStreetFilterEnabledByDefault") }
    val isOccupancyEnabled by lazy { getFeatureValue("OccupancyFeature") }
    val isMapListViewEnabled by lazy { getFeatureValue("MapListViewFeature") }
    val isUpcomingSectionVisibilityEnabled by lazy { getFeatureValue("UpcomingSectionVisibilityFeature") }
    val isBrandLogoOngoingTicketEnabled by lazy { getFeatureValue("BrandLogoOnOngoingTicket") }
    val isCartManagementEnabled by lazy { getFeatureValue("CartManagementFeature") }
    val isAppIconBadgeEnabled by lazy { getFeatureValue("AppIconBadge") }
    val isWelcomeScreenNoPayButtonEnabled by lazy { getFeatureValue("WelcomeScreenNoPayButtonFeature") }
    val isCategoryForAddNoteEnabled by lazy { getFeatureValue("AddNoteCategoryFeature") }
    /**
     * Gives the stored list as-is, or an empty list when no list is configured under this key.
     */
    val topCountriesSelectorList by lazy { getSpecificList("TopCountriesSelectorFeature") }
    /**
     * Like defaultFavouriteCountry, this throws on every read while the key is missing.
     */
    val defaultFPSCountry by lazy { getSpecificValue("DefaultFPSCountry")!! }
    val isDynamicPosIconFeature by lazy { getFeatureValue("DynamicPosIconFeature") }
    val isOnStreetFilterEnabledByDefault by lazy { getFeatureValue("OnStreetFilterEnabledByDefault") }
    val garageFilterEnabledByDefault by lazy { getFeatureValue("GarageFilterEnabledByDefault") }
    val isPaymentTypeSwishEnabled by lazy { getFeatureValue("PaymentTypeSwishFeature") }
    val isWheelFullDurationEnabled by lazy { getFeatureValue("WheelFullDurationDisplayFeature") }
    val isLongDateFormatEnabled by lazy { getFeatureValue("LongDayFormatFeature") }
    val isLongTermStopMassageEnabled by lazy { getFeatureValue("LongTermStopMessageSummaryFeature") }
    val isNewsDisplayEnabled by lazy { getFeatureValue("NewsDisplayFeature") }
    val isFlagIconVisible by lazy { getFeatureValue("FlagIconVisibilityFeature") }
    val isSearchCountryVisible by lazy { getFeatureValue("SearchCountryVisibilityFeature") }
    val isRegistrationPersonalInfoEnabled by lazy { getFeatureValue("RegistrationPersonalInfoFeature") }
    val isCheckPermitOnUpdatePlate by lazy { getFeatureValue("CheckPermitOnUpdatePlate") }
    val isForwardGpsCoordinates by lazy { getFeatureValue("ForwardGPSCoordinatesFeature") }
    /**
     * Nullable: no state is chosen here when the key is absent.
     */
    val defaultUSState by lazy { getSpecificValue("DefaultUSState")  }
    val isParkingPreferencesEnabled by lazy { getFeatureValue("ParkingUserTypePreferencesFeature") }
    val isTravelCardEnableEnabled by lazy { getFeatureValue("TravelCardFeature") }
    val isMaintenancePeriodMessageEnabled by lazy { getFeatureValue("MaintenancePeriodMessageFeature") }
    val isRegistrationVehicleInfoEnabled by lazy { getFeatureValue("RegistrationVehicleInfoFeature") }
    val isRegistrationTwoStepsEnabled by lazy { getFeatureValue("RegistrationTwoStepsFeature") }
    val isRegistrationMarketingNewsletterEnabled by lazy { getFeatureValue("RegistrationMarketingNewsletterFeature") }
    val isVehicleConfirmPlateNumberFeature by lazy { getFeatureValue("VehicleConfirmPlateNumberFeature") }
    val isPreferencesRecurrentReminderEnabled by lazy { getFeatureValue("PreferencesRecurrentReminderFeature") }
    val isAutoVehicleCategoryDefinitionEnabled by lazy { getFeatureValue("AutoVehicleCategoryDefinitionFeature") }
    val isCombinedZoneAddressSearchFeatureEnabled by lazy { getFeatureValue("CombinedZoneAddressSearchFeature") }
    val onstreetClusterPFeature by lazy { getFeatureValue("OnstreetClusterPFeature") }
    val isTutorialLastStepTextFeatureEnabled by lazy { getFeatureValue("TutorialLastStepTextFeature") }
    val isBusinessCINFeatureEnabled by lazy { getFeatureValue("BusinessCINFeature") }
    val isBusinessVATFeatureEnabled by lazy { getFeatureValue("BusinessVATFeature") }
    val isSMSConfirmationCheckboxEnabled by lazy { getFeatureValue("SMSConfirmationTransactionCheckbox") }
    val isOnlyPaymentMethodFeatureEnabled by lazy { getFeatureValue("OnlyPaymentMethodFeature") }
    val isOperatorNameDisplayEnabled by lazy { getFeatureValue("OperatorNameDisplayFeature") }
    val isContactUsFeatureEnabled by lazy { getFeatureValue("ContactUsFeature") }
    val isUpdateLegalConsentEnabled by lazy { getFeatureValue("UpdateLegalConsentFeature") }
    val isThinkpinkLogoFeatureEnabled by lazy { getFeatureValue("ThinkpinkLogoFeature") }
    /**
     * This is true when the feature named AntiDuplicateNoForceFeature is on, and false when that
     * feature is off or absent.
     */
    val antiDuplicateForceRestricted by lazy { getFeatureValue("AntiDuplicateNoForceFeature") }
    val isNavitaFeatureEnabled by lazy { getFeatureValue("NavitiaFeature") }
    val isOffstreetClustersEnabled by lazy { getFeatureValue("OffstreetClustersEnabledFeature") }
    val isZoneCodeDisplay by lazy { getFeatureValue("ZoneCodeDisplayFeature") }
    val isPhoneNumberRequired by lazy { getFeatureValue("PhoneNumberRequired") }
    val isForceTransitFeatureEnabled by lazy { getFeatureValue("ForceTransitFeature") }
    val isSignupGenderFeatureEnabled by lazy { getFeatureValue("SignupGenderFeature") }

    /**
     * Parses a colour string such as "#FF0000" into an Int (-65536 here); the result is Int?. Text
     * that Color.parseColor rejects raises IllegalArgumentException and gives null. A missing key
     * passes null into parseColor; the NullPointerException catch turns that into null too.
     * Callers therefore see null both for a missing value and for a bad one.
     */
    val hardcodedOnStreetPosColor by lazy {
        try {
            Color.parseColor(getSpecificValue("HardcodedOnStreetPosColorFeature"))
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: NullPointerException) {
            null
        }
    }
    /**
     * Gives the parsed index, or null when the key is missing or not a whole number. For example,
     * "2" gives 2 and "two" gives null. No range check is done here, so "-1" comes back as -1.
     */
    val defaultSelectedTabIndex by lazy {
        getSpecificValue("DefaultSelectedTabIndex")?.toIntOrNull()
    }
}
