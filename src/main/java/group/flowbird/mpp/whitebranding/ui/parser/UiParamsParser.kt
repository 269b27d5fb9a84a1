/*
 * Declares how UI parameters are produced and holds a shared set of fixed string constants. A
 * subclass must implement both parse overloads. One reads from an Android resource given by an Int
 * id and needs a Context to reach it. The other takes the text directly. Both return a non-null
 * UiParamsEntity, so an implementation must either build one or throw. The companion holds only
 * const strings and no mutable state, so callers can read the constants without an instance and
 * without parsing first.
 */
package group.flowbird.mpp.whitebranding.ui.parser

import android.content.Context
import group.flowbird.mpp.whitebranding.ui.parser.params.UiParamsEntity

/**
 * The class has no fields or constructor logic, so it keeps no state between calls. Whatever a
 * subclass stores is up to that subclass, and callers depend only on the two signatures below.
 */
abstract class UiParamsParser {

    /**
     * inputResource is an Int, which matches Android's integer resource identifiers. The Context
     * is needed because a resource id can only be resolved through one. Both parameters are
     * non-null types, so Kotlin callers cannot pass null for the Context.
     */
    abstract fun parse(inputResource: Int, context: Context): UiParamsEntity
    /**
     * This overload takes input that is already in memory. Its return type is the same as the
     * resource variant, so a caller can change where the input comes from without changing how it
     * uses the UiParamsEntity.
     */
    abstract fun parse(input: String): UiParamsEntity

    /**
     * These are const val members of a companion object. Kotlin inlines each value at every place
     * it is used, and Java sees each one as a static field on UiParamsParser. Changing a value
     * therefore needs the code that uses it to be recompiled, and renaming a constant breaks Java
     * callers as well as Kotlin ones.
     */
    companion object {

        /**
         * Each value is an exact string: case, hyphens and digits all count. For example
         * "Primary-20" and "Primary-40" are different strings, and neither equals "primary-20".
         * Code that compares against these strings must use them exactly as written.
         */
        const val ANTI_DUPLICATE_NO_FORCE_FEATURE = "AntiDuplicateNoForceFeature"
        const val AUTO_VEHICLE_CATEGORY_DEFINITION_FEATURE = "AutoVehicleCategoryDefinitionFeature"
        const val CONTACT_US_FEATURE = "ContactUsFeature"
        /**
         * The constant's name and its string value do not follow the same pattern across this
         * companion. Here the name starts with KEY_ while the value ends in "Features". Always
         * refer to the constant rather than retyping the literal.
         */
        const val KEY_COLOR_SCHEME = "ColorSchemeFeatures"
        const val COMBINED_ZONE_ADDRESS_SEARCH_FEATURE = "CombinedZoneAddressSearchFeature"
        /**
         * Not every value ends in "Feature". This one, "DefaultUSState" and "Error-100" do not, so
         * a value cannot be built by adding that suffix to a constant name.
         */
        const val DEFAULT_FPS_COUNTRY = "DefaultFPSCountry"
        const val FEATURE_FPS = "FPSFeature"
        const val DEFAULT_US_STATE = "DefaultUSState"
        const val ERROR_100 = "Error-100"
        const val FEATURE_APP_ICON_BADGE = "AppIconBadge"
        const val FEATURE_AUTH_VIA_PHONE_NUMBER = "AuthViaPhoneNumberFeature"
        const val FEATURE_CART_MANAGEMENT = "CartManagementFeature"
        const val FEATURE_HOW_IT_WORKS = "HowItWorksFeature"
        const val FEATURE_KEY_APP_ANALYTICS = "AppAnalyticsFeature"
        const val FEATURE_KEY_ONBOARDING = "OnboardingFeature"
        const val FEATURE_KEY_P_CARD = "PCardFeature"
        const val FEATURE_KEY_FACEBOOK_LOGIN = "FacebookSignInFeature"
        const val FEATURE_KEY_MORE_EDITOR = "MoreEditorFeature"
        /**
         * The value is matched exactly as spelled here. Correcting or reformatting the spelling of
         * any value in this companion produces a different string, and the new string no longer
         * equals the old one.
         */
        const val FEATURE_KEY_OVERRIDE_COUNTRY_NAME = "OverridenCountriesNameFeature"
        const val FEATURE_LANGUAGE_SELECTION = "LanguageSelectionFeature"
        const val FEATURE_NAV_BAR_LOGO_ENABLED = "NavBarLogoEnabled"
        const val FEATURE_PDF_EXPORT_ONGOING_TICKET = "PDFExportOngoingTicketFeature"
        const val FEATURE_PURCHASE_CHANGE_ZONE = "PurchaseChangeZoneFeature"
        const val FEATURE_SEND_TICKET_BY_EMAIL = "SendTicketByEmailFeature"
        /**
         * "ShowRateUs" and "RateUsDaysDelayFeature" on the next line are separate strings. Having
         * one set does not imply anything about the other.
         */
        const val FEATURE_SHOW_RATE_US = "ShowRateUs"
        const val FEATURE_RATE_US_DELAY = "RateUsDaysDelayFeature"
        const val FEATURE_TRANSIT = "TransitFeature"
        const val ONSTREET_CLUSTER_P_FEATURE = "OnstreetClusterPFeature"
        const val OFFSTREET_CLUSTERS_ENABLED_FEATURE = "OffstreetClustersEnabledFeature"
        const val FEATURE_VEHICLE_FIELD_ON_THE_MAP = "VehicleFieldOnTheMapFeature"
        const val FEATURE_WIDGET_LOGO_ENABLED = "WidgetLogoEnabled"
        const val GARAGE_FILTER_ENABLED_BY_DEFAULT = "GarageFilterEnabledByDefault"
        /**
         * The gradient needs three separate constants, the two colours and the enabled flag. Each
         * one is its own string with no shared prefix check, so adding a third gradient colour
         * means adding a new constant.
         */
        const val KEY_NAV_BAR_GRADIENT_FIRST_COLOR = "NavBarGradientColor1"
        const val KEY_NAV_BAR_GRADIENT_SECOND_COLOR = "NavBarGradientColor2"
        const val KEY_NAV_BAR_GRADIENT_ENABLED = "NavBarGradientEnabled"
        const val KEY_DIRECT_DEBIT_COLOR = "DirectDebitColor"
        const val KEY_PAYPAL_BUTTON_COLOR = "PayPalButtonColor"
        const val KEY_NAVIGATION_BAR_TEXT_COLOR = "NavBarTextColor"
        const val KEY_NAV_BAR_ACTION_COLOR = "NavBarActionColor"
        const val KEY_NAV_BAR_TINT_COLOR = "NavBarTintColor"
        const val KEY_TAB_TEXT_COLOR = "TabTextColor"
        const val KEY_TAB_SELECTED_TEXT_COLOR = "TabSelectedTextColor"
        const val KEY_TEXT_ACTION_COLOR = "ActionTextColor"
        const val KEY_TEXT_SECONDARY_BUTTON_100 = "TextSecondaryButton-100"
        const val OFF_STREET_FILTER_ENABLED_BY_DEFAULT = "OffStreetFilterEnabledByDefault"
        const val ON_STREET_FILTER_ENABLED_BY_DEFAULT = "OnStreetFilterEnabledByDefault"
        const val PARKING_LOW_PRESSURE_COLOR = "ParkingLowPressureColor"
        const val PARKING_MEDIUM_PRESSURE_COLOR = "ParkingMediumPressureColor"
        const val PARKING_HIGH_PRESSURE_COLOR = "ParkingHighPressureColor"
        const val PARKING_PRESSURE_ENABLED_BY_DEFAULT = "ParkingPressureEnabledByDefaultFeature"
        const val PARKING_USER_TYPE_PREFERENCES_FEATURE = "ParkingUserTypePreferencesFeature"
        const val PHONE_NUMBER_REQUIRED = "PhoneNumberRequired"
        const val PREFERENCES_RECURRENT_REMINDER_FEATURE = "PreferencesRecurrentReminderFeature"
        /**
         * The hyphenated values all follow a Name-Number form. Keep the hyphen when adding a
         * similar entry, because for example "Primary20" would not equal "Primary-20".
         */
        const val PRIMARY_20 = "Primary-20"
        const val PRIMARY_40 = "Primary-40"
        const val PRIMARY_100 = "Primary-100"
        const val PRIMARY_BUTTON_100 = "PrimaryButton-100"
        const val TERTIARY_BUTTON_100 = "TertiaryButton-100"
        const val PRIMARY_ICON_100 = "PrimaryIcon-100"
        const val PRIMARY_TAB_TEXT = "PrimaryTabText"
        /**
         * The value continues on the next line only to keep the line short. It is still one
         * compile-time string, so it stays a valid const val.
         */
        const val REGISTRATION_MARKETING_NEWSLETTER_FEATURE =
            "RegistrationMarketingNewsletterFeature"
        const val REGISTRATION_PERSONAL_INFO_FEATURE = "RegistrationPersonalInfoFeature"
        const val REGISTRATION_TWO_STEPS_FEATURE = "RegistrationTwoStepsFeature"
        const val REGISTRATION_VEHICLE_INFO_FEATURE = "RegistrationVehicleInfoFeature"
        const val SMS_CONFIRMATION_TRANSACTION_CHECKBOX = "SMSConfirmationTransactionCheckbox"
        const val TUTORIAL_LAST_STEP_TEXT_FEATURE = "TutorialLastStepTextFeature"
        const val UPDATE_LEGALCONSENT_FEATURE = "UpdateLegalConsentFeature"
        const val WARNING_100 = "Warning-100"
        const val SIGNUP_GENDER_FEATURE = "SignupGenderFeature"
        const val SUCCESS_20 = "Success-20"
        const val SUCCESS_100 = "Success-100"
        const val TOP_COUNTRIES_SELECTOR_LIST = "TopCountriesSelectorFeature"
        const val SECONDARY_100 = "Secondary-100"
        const val TAB_BAR_ACTIVE_100 = "TabBarActive-100"
        const val SECONDARY_20 = "Secondary-20"
        const val SECONDARY_40 = "Secondary-40"
        const val SECONDARY_ICON_100 = "SecondaryIcon-100"
        const val FEATURE_KEY_SOCIAL_NETWORKS = "SocialNetworksFeature"
        const val BLACK_100 = "Black-100"
        const val BLACK_20 = "Black-20"
        const val BLACK_30 = "Black-30"
        const val BLACK_40 = "Black-40"
        const val BLACK_50 = "Black-50"
        const val PRIMARY_50 = "Primary-50"
        const val SECONDARY_50 = "Secondary-50"
        const val BACKGROUND_100 = "Background-100"
        const val ACCENT_100 = "Accent-100"
        const val WHITE_100 = "White-100"
        /**
         * These four values share the "HKPos" ending but are otherwise independent strings.
         * Nothing in this class groups them or checks that all four exist together.
         */
        const val GREY_HK_POS = "GreyHKPos"
        const val GREEN_HK_POS = "GreenHKPos"
        const val ORANGE_HK_POS = "OrangeHKPos"
        const val RED_HK_POS = "RedHKPos"
        const val VALUE_HARD_CODED_ON_STREET_POS_COLOR = "HardcodedOnStreetPosColorFeature"
        const val VALUE_KEY_FONT_FAMILY = "FontFamily"
        const val FEATURE_KEY_INTEROPERABILITY = "InteroperabilityFeature"
        const val LONG_DAY_FORMAT_FEATURE = "LongDayFormatFeature"
        const val FEATURE_KEY_PDF_EXPORT = "PDFExportFeature"
        const val GARAGE_DETAILS_SHOW_HIDE_LINK_FEATURE = "GarageDetailsShowHideLinkFeature"
        const val ZONE_CODE_DISPLAY_FEATURE = "ZoneCodeDisplayFeature"
        const val FEATURE_KEY_TICKET_SUMMARYLEGAL = "TicketSummaryLegalFeature"
        const val MAP_CUSTOM_ZOOM_LEVEL_FEATURE = "MapCustomZoomLevelFeature"
        const val FEATURE_FAQ = "FAQFeature"
        const val FEATURE_FAVOURITE_COUNTRY_SELECTION = "FavouriteCountrySelectionFeature"
        const val FEATURE_POS_PRESELECTED_ON_START = "PosPreselectedOnStartFeature"
        /**
         * The constant's name and its value differ in wording. Any comparison sees only the value,
         * "NavitiaFeature".
         */
        const val NAVITA_FEATURE = "NavitiaFeature"
        const val NAVIGATION_TO_POS_FEATURE = "NavigationToPosFeature"
        const val FEATURE_TRAFFIC_INFO = "TrafficInfoFeature"
        const val FEATURE_DEFAULT_VEHICLE = "DefaultVehicleFeature"
        const val FEATURE_ADD_NOTE_CATEGORY = "AddNoteCategoryFeature"
        /**
         * This holds the same string as FEATURE_ADD_NOTE_CATEGORY, so the two names are
         * interchangeable and point to the same value. Changing one without the other would make
         * them refer to different strings.
         */
        const val FEATURE_CATEGORY_FOR_ADD_NOTE = "AddNoteCategoryFeature"
        const val VALUE_DEFAULT_LANGUAGE = "DefaultLanguage"
        const val FEATURE_ZONE_ENTER = "ZoneEnterFeature"
        const val FEATURE_CHECK_PERMIT_ON_UPDATE_PLATE = "CheckPermitOnUpdatePlate"
        const val FEATURE_KEY_TUTORIAL = "TutorialFeature"
        const val FEATURE_DIRECTLY_SHOW_LOGIN_SCREEN = "DirectlyShowLoginScreenFeature"
        const val FEATURE_KEY_SHOW_POS_NUMBER = "ShowPosNumberFeature"
        const val FEATURE_GOOGLE_PAY_CARDS = "GooglePayCardsFeature"
        const val FEATURE_PAYMENT_LOADING_MESSAGE = "PaymentLoadingViewMessage"
        /**
         * This value begins with a lowercase letter, unlike the values around it. An exact,
         * case-sensitive comparison must match "ePurseFeature" as written.
         */
        const val FEATURE_EPURSE = "ePurseFeature"
        const val FEATURE_PUSH_SETUP_DURING_REGI = "PushSetupDuringRegiFeature"
        const val FEATURE_ZONE_ENTER_LIST = "ZoneEnterListFeature"
        const val FEATURE_PAYMENT_METHOD_SCREEN = "PaymentMethodScreen"
        const val FEATURE_PAYMENT_TYPE_SWISH = "PaymentTypeSwishFeature"
        const val MAINTENANCE_PERIOD_MESSAGE_FEATURE = "MaintenancePeriodMessageFeature"
        const val VEHICLE_CONFIRM_PLATE_NUMBER_FEATURE = "VehicleConfirmPlateNumberFeature"
        const val VALUE_KEY_DEFAULT_SELECTED_TAB_INDEX = "DefaultSelectedTabIndex"
        const val FEATURE_CHANGE_CARD_ON_EXTENSION = "ChangeCardOnExtensionFeature"
        const val FEATURE_MAP_LIST_VIEW = "MapListViewFeature"
        const val VALUE_KEY_FAVOURITE_COUNTRY = "DefaultFavouriteCountry"
        const val FEATURE_KEY_PARKING_PRESSURE = "ParkingPressureFeature"
        const val FEATURE_KEY_OCCUPANCY = "OccupancyFeature"
        /**
         * The constant's name and its value differ: any comparison uses the string
         * "OptionSubscriptionFeature".
         */
        const val FEATURE_OPTIN_SUBSCRIPTION = "OptionSubscriptionFeature"
        const val FEATURE_KEY_VEHICLE_VISIBILITY = "VehicleVisibilityFeature"
        const val FEATURE_KEY_TRANSACTION_NOTES = "AddCommentsToTransactionFeature"
        const val FEATURE_FLAG_ICON_VISIBILITY = "FlagIconVisibilityFeature"
        const val FEATURE_KEY_PERSONAL_INFO_VISIBILITY = "PersonalInfoVisibilityFeature"
        const val FEATURE_KEY_PHONE_NUMBER_VISIBILITY = "PhoneNumberVisibilityFeature"
        /**
         * The spelling in the value is what any comparison uses. A correctly spelled lookup string
         * would not equal it.
         */
        const val FEATURE_TARRIFF_VISIBILITY = "TarriffVisibilityFeature"
        const val FEATURE_EMAIL_VISIBILITY = "EmailVisibilityFeature"
        const val FEATURE_BANK_CARD_USAGE_PURPOSE = "BankcardUsagePurposeFeature"
        const val FEATURE_DELETE_ACCOUNT = "DeleteAccountFeature"
        const val FEATURE_EXTERNAL_LINK = "MyAccountExternalLinkFeature"
        const val FEATURE_EXTRA_FIELD_MORE = "ExtraFieldMoreSectionFeature"
        const val FEATURE_KEY_LEGAL_INFORMATION_TWO_STEPS = "LegalInformationTwoStepsFeature"
        const val FEATURE_GOOGLE_SIGN_IN = "GoogleSignInFeature"
        const val FEATURE_CARD_EXPIRY_DATE_VISIBILITY = "CardExpiryDateVisibilityFeature"
        const val FEATURE_MAP_PROMOTION_PIN = "MapPromotionPinFeature"
        const val NEWS_DISPLAY_FEATURE = "NewsDisplayFeature"
        const val THINK_PINK_LOGO_FEATURE = "ThinkpinkLogoFeature"
        const val FEATURE_MAP_ADDRESS_SEARCHING = "MapAddressSearchingFeature"
        const val FEATURE_PARKING = "ParkingFeature"
        const val FEATURE_BOOKMARK_EDIT_DURATION = "BookmarkEditDurationFeature"
        const val FEATURE_RESET_PASSWORD_VIA_PHONE_NUMBER = "ResetPasswordViaPhonenumberFeature"
        const val FEATURE_BOOKMARK = "BookmarkFeature"
        const val FEATURE_LONG_TERM_STOP_MESSAGE_SUMMARY = "LongTermStopMessageSummaryFeature"
        const val FEATURE_RESERVATION = "ReservationFeature"
        const val OPERATOR_NAME_DISPLAY_FEATURE = "OperatorNameDisplayFeature"
        const val RESERVATION_DEFAULT_DURATION_FEATURE = "ReservationDefaultDurationFeature"
        const val FEATURE_WHEEL_FULL_DURATION = "WheelFullDurationDisplayFeature"
        const val FEATURE_SEARCH_COUNTRY_VISIBILITY = "SearchCountryVisibilityFeature"
        const val FEATURE_WHEEL_STEPPER = "WheelStepperFeature"
        /**
         * The values below this point mix different suffixes: some end in "Feature", while others
         * such as "TransitCategory", "TransitFeatureDoubleMenu" and
         * "TransitActivateTicketAfterBuying" do not. This confirms again that no single naming
         * rule describes every value.
         */
        const val FEATURE_BRAND_LOGO_ONGOING_TICKET = "BrandLogoOnOngoingTicket"
        const val FEATURE_TRANSIT_SERVICES = "TransitServicesFeature"
        const val FEATURE_TRANSIT_DOUBLE_MENU = "TransitFeatureDoubleMenu"
        const val FEATURE_DYNAMIC_POS_ICON = "DynamicPosIconFeature"
        const val ONLY_PAYMENT_METHOD_FEATURE = "OnlyPaymentMethodFeature"
        const val FEATURE_TRANSIT_BASKET = "TransitBasketFeature"
        const val FEATURE_TRANSIT_CATEGORY = "TransitCategory"
        const val FEATURE_LONG_TERM_REMINDER = "LongTermReminderFeature"
        const val FEATURE_UPCOMING_SECTION_VISIBILITY = "UpcomingSectionVisibilityFeature"
        const val FEATURE_WELCOME_SCREEN_NO_PAY_BUTTON = "WelcomeScreenNoPayButtonFeature"
        const val FORWARD_GPS_COORDINATES_FEATURE = "ForwardGPSCoordinatesFeature"
        /**
         * As with the entry near the top, the line break is only for width and the constant is
         * still a single string.
         */
        const val FEATURE_TRANSIT_ACTIVATE_TICKET_AFTER_BUYING =
            "TransitActivateTicketAfterBuying"
        const val FEATURE_TRAVEL_CARD = "TravelCardFeature"
        /**
         * The constant's name describes something different from its value. Any comparison sees
         * only "StoreCarParkLocationFeature".
         */
        const val FEATURE_KEY_PEDESTRIAN_NAVIGATION = "StoreCarParkLocationFeature"
        const val FEATURE_KEY_PHONE_VERIFICATION = "PhoneNumberVerificationFeature"
        const val FEATURE_ACCOUNT_PHONE_NUMBER_UPDATE = "AccountPhoneNumberUpdateFeature"
        const val FEATURE_KEY_VALID_ZONE_MENTION = "ValidZoneMentionFeature"
        const val FEATURE_KEY_TICKET_SEARCH_PREDEFINE_PERIOD =
            "TicketSearchPredefinedPeriodFeature"
        const val FEATURE_KEY_REMEMBER_ME = "RememberMeFeature"
        const val FEATURE_PARKING_STEP_TITLE = "ParkingStepTitleFeature"
        const val FEATURE_KEY_BUSINESS_REGISTRATION = "BusinessRegistrationFeature"
        const val BUSINESS_VAT_FEATURE = "BusinessVATFeature"
        const val BUSINESS_CIN_FEATURE = "BusinessCINFeature"
        const val FEATURE_KEY_MAP_POS_GROUP_WORDING = "MapPosGroupWordingFeature"

        /**
         * The blank line above only separates the last three constants visually. They are ordinary
         * members of the same companion and are reached the same way as every other constant.
         */
        const val FORCE_TRANSIT_FEATURE = "ForceTransitFeature"
        const val ACCOUNT_TEXT_COLOR = "AccountTextColor"
        /**
         * New constants can be added anywhere in this companion because order has no effect here.
         * Each new name must be unique within the companion or the code will not compile, but two
         * names may still share a value, as the add-note pair does.
         */
        const val SALESFORCE_FEATURE = "SalesforceFeature"
    }
}
