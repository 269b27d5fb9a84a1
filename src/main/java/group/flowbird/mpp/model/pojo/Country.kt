/*
 * Gson model of one country entry: a required iso code plus optional legal, contact, social and
 * help links, each read from the JSON key in its @SerializedName. toDBCountry turns a parsed
 * Country into the CountryLocal entity for local storage. It copies every field unchanged except
 * iso, which is lowercased, so a feed value "DE" is stored as "de".
 */
package group.flowbird.mpp.model.pojo

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.db.country.entity.CountryLocal

/**
 * A country of the translation service's country list, with the links and contacts of the app
 * for it. The parameter order is the one of CountryLocal (toCountry/toDBCountry pass them by
 * position).
 */
data class Country(
    @SerializedName("iso")
    val iso: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("personalDataPolicy")
    val personalDataPolicy: String?,
    @SerializedName("termAndConditions")
    val termAndConditions: String?,
    @SerializedName("impressum")
    val impressum: String?,
    @SerializedName("legalReferencies")
    val legalReferencies: String?,
    @SerializedName("commercial")
    val commercial: String?,
    @SerializedName("cookiesPolicy")
    val cookiesPolicy: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("facebook")
    val facebook: String?,
    @SerializedName("faq")
    val faq: String?,
    @SerializedName("howItWorks")
    val howItWorks: String?,
    @SerializedName("twitter")
    val twitter: String?,
    @SerializedName("whatsApp")
    val whatsApp: String?,
    @SerializedName("instagram")
    val instagram: String?,
    @SerializedName("linkedIn")
    val linkedIn: String?,
    @SerializedName("youtube")
    val youtube: String?,
    @SerializedName("faqOnStreet")
    val faqOnStreet: String?,
    @SerializedName("faqOffStreet")
    val faqOffStreet: String?,
    @SerializedName("copyright")
    val copyright: String?,
    @SerializedName("disclaimer")
    val disclaimer: String?,
    @SerializedName("news")
    val news: String?,
    @SerializedName("ecatBusService")
    val ecatBusService: String?,
    @SerializedName("bayCruisesFerry")
    val bayCruisesFerry: String?,
    @SerializedName("birdScooter")
    val birdScooter: String?
)

/**
 * Nearly every argument is a String?, so if a parameter is added, removed or moved in only one of
 * the two classes, the code may still compile while values shift into the wrong columns.
 * lowercase() uses the invariant locale, so the result does not depend on the device language.
 */
fun Country.toDBCountry(): CountryLocal = CountryLocal(
    iso.lowercase(),
    name,
    personalDataPolicy,
    termAndConditions,
    impressum,
    legalReferencies,
    commercial,
    cookiesPolicy,
    email,
    phone,
    facebook,
    faq,
    howItWorks,
    twitter,
    whatsApp,
    instagram,
    linkedIn,
    youtube,
    faqOnStreet,
    faqOffStreet,
    copyright,
    disclaimer,
    news,
    ecatBusService,
    bayCruisesFerry,
    birdScooter
)
