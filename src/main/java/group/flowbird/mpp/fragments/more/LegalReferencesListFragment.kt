/*
 * Lists legal documents for the given country as web-view rows, each opening its URL through
 * onUrlClick. Rows are added only while accountRepository reports a current customer, so with no
 * customer, or no usable URLs, the list is empty. EULA and privacy URLs come from getEulaUrl and
 * getPrivacyUrl, the rest directly from Country fields.
 */
package group.flowbird.mpp.fragments.more

import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.Country

open class LegalReferencesListFragment @JvmOverloads constructor(@StringRes override val trackScreenNameResId: Int? = null) : WebViewStaticListFragment() {


    override fun initList(country: Country?): ArrayList<ListItemModel> {
        val list = ArrayList<ListItemModel>()
        val customer = flowbirdRepository.accountRepository.currentCustomer
        customer?.let {
            getEulaUrl(country)?.let { url ->
                list.add(
                    StaticListItemModel(
                        R.drawable.info_ic_24, R.string.eula, { onUrlClick(url) },
                        uiParams.primaryIcon100, true
                    )
                )
            }
            country?.legalReferencies?.let { url ->
                list.add(
                    StaticListItemModel(
                        R.drawable.legal_24, R.string.legal_references, { onUrlClick(url) },
                        uiParams.primaryIcon100, true
                    )
                )
            }
            getPrivacyUrl(country)?.let { url ->
                list.add(
                    StaticListItemModel(
                        R.drawable.privacy_policy_24, R.string.privacy_or_cookie_policy, { onUrlClick(url) },
                        uiParams.primaryIcon100, true
                    )
                )
            }
            // takeIf drops empty strings: a disclaimer of "" becomes null and no row is added.
            country?.disclaimer?.takeIf { it.isNotEmpty() }?.let { url ->
                list.add(
                    StaticListItemModel(
                        R.drawable.error_ic_24, R.string.disclaimer, { onUrlClick(url) },
                        uiParams.primaryIcon100, true
                    )
                )
            }
            country?.copyright?.takeIf { it.isNotEmpty() }?.let { url ->
                list.add(
                    StaticListItemModel(
                        R.drawable.copyright_ic_24, R.string.copyright, { onUrlClick(url) },
                        uiParams.primaryIcon100, true
                    )
                )
            }
        }
        return list
    }

    override fun getHeaderStringResId(): Int = R.string.legal_references

}
