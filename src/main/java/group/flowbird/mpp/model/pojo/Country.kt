package group.flowbird.mpp.model.pojo

import group.flowbird.mpp.db.country.entity.CountryLocal

/**
 * Arguments are positional, so their order must match CountryLocal's constructor; the ISO code is
 * stored lowercased.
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
