/*
 * Supplies the expiry date and the end-of-life date that a CachedData takes when it is built.
 */
package group.flowbird.lordeno.storagemanager.cache.policy;

import java.util.Date;

public interface CachePolicy {

    Date calculateExpiredDate();
    Date calculateLifeDate();

}
