/*
 * Holds the fixed table that Config turns into OkHttp's CertificatePinner, one entry per host
 * pattern.
 */
package group.flowbird.mpp.utils.pinning.config

// Host patterns and the certificate pins accepted for each of them
object Pinning {
    /**
     * A "**." pattern covers the named domain and its subdomains at any depth. A connection passes
     * if any listed pin matches a certificate in the chain. OkHttp gathers pins from every
     * matching entry, so testsecureacceptance.cybersource.com accepts its own pin plus the five
     * under "**.cybersource.com". The same pin may serve several host patterns.
     */
    private val certificateList = arrayListOf(
        Certificate(
            "**.test.v-psp.com",
            setOf<String>("sha256/uLwfRTvtovsZSY5qZFlkxi9NlUz6IjprnBxdjGXl5kw=")
        ),
        Certificate(
            "secure.ogone.com",
            setOf<String>("sha256/lQ+3PL3NnIRldg7CgtaMAc1e22nT9B/lhX/yiG3gu54=")
        ),
        Certificate(
            "secure2.ogone.com",
            setOf<String>("sha256/XQ79gfTjNIPXUHAEiZZksu5wYDba4nniuATsvl8Hrgs=")
        ),
        Certificate(
            "**.ctpe.net",
            setOf<String>("sha256/gAkQnDlNIoJlgZILdm3GswJ+N42UmoLPjnrtvFpt2B0=")
        ),
        Certificate(
            "**.oppwa.com",
            setOf<String>("sha256/gAkQnDlNIoJlgZILdm3GswJ+N42UmoLPjnrtvFpt2B0=")
        ),
        Certificate(
            "**.simplepays.com",
            setOf<String>("sha256/dxSOGK6juwHgw3R0Fe+HkkcWkCG70GFmDtYFm2lpC8=")
        ),
        Certificate(
            "**.tillpayments.io",
            setOf<String>("sha256/dxSOGK6juwHgw3R0Fe+HkkcWkCG70GFmDtYFm2lpC8=")
        ),
        Certificate(
            "**.payex.com",
            setOf<String>("sha256/t3acXFbkpssWZyBxkJbLtbFC82edyq9xrfbPx/58qP0=")
        ),
        Certificate(
            "id.signicat.com",
            setOf<String>("sha256/eQB0izVCnktoeSitgBRXGpeaMHggmtC6oSinRg4mazQ=")
        ),
        Certificate(
            "testsecureacceptance.cybersource.com",
            setOf<String>("sha256/vnmE+yrWAsRCp9jy7Y93HxQ75hWkA0m3BT2D+Liorm4=")
        ),
        Certificate(
            "secureacceptance.cybersource.com",
            setOf<String>("sha256/kEPv5OHEdrKmpA2BnwDACUlnuxGT8FVH4BReh3SH+fY=")
        ),
        Certificate(
            "**.ic3.com",
            setOf<String>(
                "sha256/du6FkDdMcVQ3u8prumAo6t3i3G27uMP2EOhR8R0at/U=",
                "sha256/VYZwGiJkq3NNo1YRI2RGiSTI1mqTWG8zDcRf1/KAN6I=",
                "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=",
                "sha256/a+V1NBC44qmwv/u4rsm3gqQOWXnu1Nf32In2fVYV3M4=",
                "sha256/49YSV6hz27xLYfDwOi7eBChEHPpFsxarPAh/TlFH7PE=",
                "sha256/QTcL4piAHF8FJQbmr/jKmsNlQArri9i2erpn9OX0ySA="
            )
        ),
        Certificate(
            "**.cybersource.com",
            setOf(
                "sha256/Y9mvm0exBk1JoQ57f9Vm28jKo5lFm/woKcVxrYxu80o=",
                "sha256/FEzVOUp4dF3gI0ZVPRJhFbSJVXR+uQmMH65xhs1glH4=",
                "sha256/3wUIEuCMRUL8XFZiLJZC93qbHw2Z/Y8a7WqL+Bf0SdE=",
                "sha256/bmS+YpH1DUiAYp5CdwIT3oPM3QcmVw1MECVMLGFVDZQ=",
                "sha256/hkovmIssmF6dhTlYq85yBX6oDR9Zb6U2AgExhfyv044="
            )
        )
    )

    /**
     * Returns the list itself rather than a copy, so a caller's change to it or to an entry's url
     * alters every pinner built afterwards.
     */
    fun getCertificates(): ArrayList<Certificate> {
        return certificateList
    }
}
