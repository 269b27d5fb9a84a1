package group.flowbird.lordeno.sdk.cache;

import group.flowbird.lordeno.storagemanager.cache.policy.CachePolicy;

import java.util.Calendar;
import java.util.Date;

/**
 * Handle lordeno http responses cache policy
 */
public class ResponseCachePolicy implements CachePolicy {

    /**
     * The duration in minutes for which the response is considered to be <b>not</b> expired
     * after the first store.
     */
    private int expireDurationInMinutes;

    /**
     * The duration in minutes for which the response is not removed from cache after the first store.
     */
    private int lifeDurationInMinutes;

    /**
     * Construct a cache policy configuring the expire and life duration for a cache entry.
     *
     * @param expireDurationInMinutes the duration in minutes for the cache to expire, in minutes
     * @param lifeDurationInMinutes the duration for the cache to be removed, in minutes
     */
    public ResponseCachePolicy(int expireDurationInMinutes, int lifeDurationInMinutes) {
        // Both durations are stored as given, with no ordering between them; a negative value
        // gives a date before now.
        this.expireDurationInMinutes = expireDurationInMinutes;
        this.lifeDurationInMinutes = lifeDurationInMinutes;
    }

    /**
     * Add minutes to a date
     *
     * @param date the date
     * @param minutes the minutes to add to the date
     * @return the date plus minutes chosen
     */
    private Date addMinutesToDate(Date date, int minutes){
        // Calendar rolls the minutes into hours and days, so 23:50 plus 15 minutes gives 00:05 on
        // the next day.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTime();
    }

    /**
     * Get current date time
     *
     * @return the current date time
     */
    private Date getCurrentTime() {
        return Calendar.getInstance().getTime();
    }

    /**
     * Measured from the moment of the call, so two calls on the same entry give two different
     * dates.
     */
    @Override
    public Date calculateExpiredDate() {
        final Date now = getCurrentTime();
        return addMinutesToDate(now, expireDurationInMinutes);
    }

    @Override
    public Date calculateLifeDate() {
        final Date now = getCurrentTime();
        return addMinutesToDate(now, lifeDurationInMinutes);
    }
}
