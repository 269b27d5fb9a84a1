/*
 * Implements BusinessObject. Countries enter the map through addDeploymentCountry and are read
 * back through the code list and the lookup.
 */
package group.flowbird.mpp.model.pojo.trademark

import group.flowbird.mpp.reimpl.webservices.BusinessObject

/*
 *  Holds the deployment countries of a trademark, keyed by country code.
 */
class Trademark : BusinessObject {

    val deploymentCountryMap = HashMap<String, DeploymentCountry>()

    /**
     * Returns a fresh copy of the keys in no set order, or an empty list.
     */
    val deploymentCountriesCodesList: List<String>
        get() =
            if (deploymentCountryMap.isNotEmpty()) ArrayList(deploymentCountryMap.keys) else listOf()

    fun addDeploymentCountry(deploymentCountry: DeploymentCountry) {
        // Adding a second country with the same code replaces the earlier entry.
        deploymentCountryMap[deploymentCountry.countryCode] = deploymentCountry
    }

    fun getDeploymentCountry(countryCode: String?): DeploymentCountry? {
        // A null code and an unknown code both return null.
        return if (countryCode != null) {
            deploymentCountryMap[countryCode]
        } else null
    }

}
