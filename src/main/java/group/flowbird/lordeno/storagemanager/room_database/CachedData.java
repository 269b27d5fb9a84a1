/*
 * A cache entry keyed by URL, holding a string payload and two deadlines: an expiry date read by
 * isExpired and a life date read by isLifeEnded. Both checks compare against the current time on
 * each call, so an entry becomes expired or life-ended without being rewritten.
 */
package group.flowbird.lordeno.storagemanager.room_database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import group.flowbird.lordeno.storagemanager.cache.policy.CachePolicy;

import java.util.Calendar;
import java.util.Date;

@Entity
public class CachedData {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "url")
    private final String mUrl;

    @ColumnInfo(name = "data")
    private final String mData;

    @ColumnInfo(name = "expired_date")
    private final Date mExpiredDate;

    @ColumnInfo(name = "life_date")
    private final Date mLifeDate;

    /**
     * Asks the policy for each date once, at construction, so the deadlines stay fixed from then
     * on.
     */
    public CachedData(String url, String data, CachePolicy cachePolicy){
        this(url, data, cachePolicy.calculateExpiredDate(), cachePolicy.calculateLifeDate());
    }

    /**
     * This constructor is package-private so the DAO can rebuild a row with its stored dates
     * instead of recomputing them.
     */
    CachedData(String url, String data, Date expiredDate, Date lifeDate) {
        mUrl = url;
        mData = data;
        mExpiredDate = expiredDate;
        mLifeDate = lifeDate;
    }

    private Date getCurrentDate(){
        return Calendar.getInstance().getTime();
    }

    /**
     * The comparison is strictly after: at the exact instant of the date, the date is not yet
     * reached.
     */
    private boolean isDateReached(Date date){
        Date currentDate = getCurrentDate();
        return currentDate.after(date);
    }

    public String getData() {
        return mData;
    }

    Date getExpiredDate() {
        return mExpiredDate;
    }

    Date getLifeDate() {
        return mLifeDate;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isExpired() {
        return isDateReached(this.mExpiredDate);
    }

    public boolean isLifeEnded() {
        return isDateReached(this.mLifeDate);
    }

}
