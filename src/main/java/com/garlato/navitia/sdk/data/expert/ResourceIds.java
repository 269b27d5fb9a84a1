/*
 * Non-instantiable holder: the private constructor blocks every instance.
 */
package com.garlato.navitia.sdk.data.expert;

public final class ResourceIds {

    private ResourceIds() {}
}
