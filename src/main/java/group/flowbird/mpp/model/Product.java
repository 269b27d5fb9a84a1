/*
 * Plain value holder for a product offer: name, real name, amount and currency as strings, start
 * and end times, a duration, an hourly flag and a time zone, each with a getter and setter. Only
 * isPlaceholder derives anything from the stored values. It implements Serializable and declares
 * no transient fields, so everything it holds is written.
 */
package group.flowbird.mpp.model;

import group.flowbird.mpp.reimpl.webservices.BusinessObject;

import java.io.Serializable;

public class Product implements BusinessObject, Serializable {
    private static final long serialVersionUID = 6866647566533515350L;

    private DateHolder mDuration;
    private String mEndTime;
    private String mName;
    private String mAmount;
    private String mStartTime;
    private String mRealName;
    private String mCurrency;
    /**
     * Stays false until setHourly is called.
     */
    private boolean mHourly = false;
    private String mTimeZone;

    public String getAmount() {
        return mAmount;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public DateHolder getDuration() {
        return mDuration;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public String getName() {
        return mName;
    }

    public String getRealName() {
        return mRealName;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getTimeZone() {
        return mTimeZone;
    }

    public boolean isHourly() {
        return mHourly;
    }

    /**
     * A product counts as a placeholder exactly when no start time is held, as on a fresh instance
     * or after setStartTime(null). An empty string still counts as a real start time.
     */
    public boolean isPlaceholder() {
        return mStartTime == null;
    }

    public void setAmount(String amount) {
        mAmount = amount;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setDuration(DateHolder duration) {
        mDuration = duration;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    public void setHourly(boolean hourly) {
        mHourly = hourly;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setRealName(String realName) {
        mRealName = realName;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    public void setTimeZone(String timeZone) {
        this.mTimeZone = timeZone;
    }
}
