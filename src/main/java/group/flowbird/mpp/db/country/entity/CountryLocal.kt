/*
 * Holds a country's contact, legal and social-link fields as one row of the Room table country,
 * keyed by the ISO string, and turns that row into the Country model.
 */
package group.flowbird.mpp.db.country.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import group.flowbird.mpp.model.pojo.Country

/**
 * each entry in a single column not considering Group Ids & Tags
 */
@Entity(tableName = "country")
data class CountryLocal(
    @PrimaryKey
    val iso: String,
    val name: String?,
    val personalDataPolicy: String?,
    val termAndConditions: String?,
    val impressum: String?,
    val legalReferencies: String?,
    val commercial: String?,
    val cookiesPolicy: String?,
    val email: String?,
    val phone: String?,
    val facebook: String?,
    val faq: String?,
    val howItWorks: String?,
    val twitter: String?,
    val whatsApp: String?,
    val instagram: String?,
    val linkedIn: String?,
    val youtube: String?,
    val faqOnStreet: String?,
    val faqOffStreet: String?,
    val copyright: String?,
    val disclaimer: String?,
    val news: String?,
    val ecatBusService: String?,
    val bayCruisesFerry: String?,
    val birdScooter: String?
    )

/**
 * Copies each column into Country by position, so the argument order must match Country's
 * constructor; apart from iso every field is String?, so a swapped position would still compile
 * but put values in the wrong fields.
 */
fun CountryLocal.toCountry()= Country(this.iso,this.name,this.personalDataPolicy,this.termAndConditions, this.impressum, this.legalReferencies, this.commercial, this.cookiesPolicy, this.email, this.phone, this.facebook, this.faq, this.howItWorks, this.twitter, this.whatsApp, this.instagram, this.linkedIn,  this.youtube, this.faqOnStreet, this.faqOffStreet, this.copyright, this.disclaimer, this.news, this.ecatBusService,this.bayCruisesFerry , this.birdScooter)
