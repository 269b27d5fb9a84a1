/*
 * Holds the fields of an order expansion as a mutable bean with no logic of its own: each setter
 * stores its argument unchanged and each getter returns the stored value. Amounts, dates,
 * durations and the timezone are kept as received, mostly as text, and no method converts or
 * checks them. Because the class is Serializable, an instance can be written out whole only if the
 * DateHolder and Transaction objects it refers to are serializable too, or are null.
 */
package group.flowbird.mpp.model.order;

import group.flowbird.mpp.model.DateHolder;
import group.flowbird.mpp.reimpl.webservices.BusinessObject;

import java.io.Serializable;

public class Expansion implements BusinessObject, Serializable
{
    /**
     * Monetary amount kept as text, unlike amountParking, which is a float; no code here keeps the
     * two in step.
     */
    private String amount;
    /**
     * Defaults to 0.0f until setAmountParking is called, so a zero cannot be told apart from a
     * value that was never set.
     */
    private float amountParking;
    private String beginningDate;
    private String currency;
    @SuppressWarnings("unused")
    private String displayFreeDuration;
    @SuppressWarnings("unused")
    private String displayPaidDuration;
    /**
     * Written through setDisplayDuration but read back through getDuration; there is no
     * getDisplayDuration accessor.
     */
    private DateHolder displayDuration;
    @SuppressWarnings("unused")
    private String endingDate;
    @SuppressWarnings("unused")
    private String freeDuration;
    /**
     * Independent of displayDuration: setting one never changes the other.
     */
    private DateHolder paidAndFreeDuration;
    @SuppressWarnings("unused")
    private String paidDuration;
    private String timezone;
    /**
     * Nested transaction object, null until setTransaction stores one.
     */
    private Transaction transaction;

    public String getAmount()
    {
        return amount;
    }

    public float getAmountParking()
    {
        return amountParking;
    }

    public String getBeginningDate()
    {
        return beginningDate;
    }

    public String getCurrency()
    {
        return currency;
    }

    @SuppressWarnings("unused")
    public String getDisplayFreeDuration()
    {
        return displayFreeDuration;
    }

    @SuppressWarnings("unused")
    public String getDisplayPaidDuration()
    {
        return displayPaidDuration;
    }

    /**
     * Returns displayDuration, the value stored by setDisplayDuration.
     */
    public DateHolder getDuration()
    {
        return displayDuration;
    }

    @SuppressWarnings("unused")
    public String getEndingDate()
    {
        return endingDate;
    }

    @SuppressWarnings("unused")
    public String getFreeDuration()
    {
        return freeDuration;
    }

    public DateHolder getPaidAndFreeDuration()
    {
        return paidAndFreeDuration;
    }

    @SuppressWarnings("unused")
    public String getPaidDuration()
    {
        return paidDuration;
    }

    public String getTimezone()
    {
        return timezone;
    }

    public Transaction getTransaction()
    {
        return transaction;
    }

    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    public void setAmountParking(float amountParking)
    {
        this.amountParking = amountParking;
    }

    public void setBeginningDate(String beginningDate)
    {
        this.beginningDate = beginningDate;
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    public void setDisplayDuration(DateHolder displayDuration)
    {
        this.displayDuration = displayDuration;
    }

    public void setDisplayFreeDuration(String displayFreeDuration)
    {
        this.displayFreeDuration = displayFreeDuration;
    }

    public void setDisplayPaidDuration(String displayPaidDuration)
    {
        this.displayPaidDuration = displayPaidDuration;
    }

    public void setEndingDate(String endingDate)
    {
        this.endingDate = endingDate;
    }

    public void setFreeDuration(String freeDuration)
    {
        this.freeDuration = freeDuration;
    }

    public void setPaidAndFreeDuration(DateHolder paidAndFreeDuration)
    {
        this.paidAndFreeDuration = paidAndFreeDuration;
    }

    public void setPaidDuration(String paidDuration)
    {
        this.paidDuration = paidDuration;
    }

    public void setTimezone(String timezone)
    {
        this.timezone = timezone;
    }

    public void setTransaction(Transaction transaction)
    {
        this.transaction = transaction;
    }
}
