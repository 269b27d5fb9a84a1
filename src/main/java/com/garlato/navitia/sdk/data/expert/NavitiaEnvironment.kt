/*
 * Maps each environment to a base API URL, every one ending in "/v1/".
 */
package com.garlato.navitia.sdk.data.expert

enum class NavitiaEnvironment(val url: String) {
    DEV("http://alpha.transit.example/v1/"),
    INTERNAL("http://beta.transit.example/v1/"),
    CUSTOMER("https://gamma.transit.example/v1/"),
    PROD("https://api.navitia.io/v1/")
}
