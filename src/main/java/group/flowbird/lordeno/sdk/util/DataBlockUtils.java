/*
 * Reads data blocks whose token is a JWT. The status, category and lightVersion claims are read
 * directly. The datablockData claim is a JSON string that Gson maps onto DataBlockData, with dates
 * parsed as UTC. From these values the class filters blocks by customer, tests validity and
 * expiry, and lists the keys of expired blocks with the latest end date first. Expiry requires a
 * VALIDATED status, an end date before the given time and a counter of zero or less. Each accessor
 * decodes the token again; nothing is cached between calls.
 */
package group.flowbird.lordeno.sdk.util;

import androidx.annotation.Nullable;

import com.auth0.android.jwt.JWT;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.lordeno.storagemanager.StoredObject;

import java.util.TimeZone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DataBlockUtils {

    private static Gson gson = new GsonBuilder().create();

    /**
     * A null customerId skips filtering and returns the very list passed in. Otherwise a new list
     * keeps the blocks whose datablockData customerId equals it exactly.
     */
    public static List<StorageDataBlock> filterDataBlocksByCustomerId(@Nullable String customerId, List<StorageDataBlock> dataBlocks){
        if(customerId == null) return dataBlocks;

        List<StorageDataBlock> dataBlocksFiltered = new ArrayList<StorageDataBlock>();
        for (StorageDataBlock dataBlock : dataBlocks) {
            if (customerId.equals(getCustomerId(dataBlock))) {
                dataBlocksFiltered.add(dataBlock);
            }
        }
        return dataBlocksFiltered;
    }

    public static StorageDataBlock fromStoredObject(StoredObject storedObject) {
        return new StorageDataBlock(
                storedObject.getId(),
                storedObject.getDataBlockId(),
                new Gson().fromJson(storedObject.getObject(), String.class),
                storedObject.getType(),
                storedObject.getCategory(),
                storedObject.getOperatorId()
        );
    }

    public static String getBarCodeType(StorageDataBlock dataBlock) {
        String datablockData = getString(dataBlock, "datablockData");
        return gson.fromJson(datablockData, DataBlockData.class).barCodeType;
    }

    private static String getCustomerId(StorageDataBlock dataBlock) {
        String datablockData = getString(dataBlock, "datablockData");
        return gson.fromJson(datablockData, DataBlockData.class).customerId;
    }

    public static DataBlockAction getDataBlockAction(StorageDataBlock dataBlock) {
        String datablockData = getString(dataBlock, "datablockData");
        return gson.fromJson(datablockData, DataBlockData.class).action;
    }

    /**
     * Only expired blocks appear in the result, each with its key and end time. Blocks that aren't
     * VALIDATED, aren't past their end date or still have a positive counter are dropped.
     */
    protected static List<DataBlockExpiredControl> getDataBlockExpiredControl(String customerId, List<StorageDataBlock> dataBlocks){
        Date currentDate = new Date();
        List<DataBlockExpiredControl> dataBlockExpiredControls = new ArrayList<>();
        List<StorageDataBlock> dataBlocksFiltered = filterDataBlocksByCustomerId(customerId, dataBlocks);
        for (StorageDataBlock dataBlock : dataBlocksFiltered) {
            Long expiredEndDate = getExpiredEndDate(dataBlock, currentDate);
            if (expiredEndDate != null)
            {
                DataBlockExpiredControl dataBlockExpiredControl = new DataBlockExpiredControl();
                dataBlockExpiredControl.key = dataBlock.getKey();
                dataBlockExpiredControl.date = expiredEndDate;
                dataBlockExpiredControls.add(dataBlockExpiredControl);
            }
        }
        return dataBlockExpiredControls;
    }

    /**
     * Example: blocks A and B expired at 1000 and 3000 ms, so the list is B then A.
     */
    public static List<String> getDescSortedExpiredDataBlockIds(String customerId, List<StorageDataBlock> dataBlocks){
        List<String> expiredDataBlockIds = new ArrayList<>();
        List<DataBlockExpiredControl> dataBlockExpiredControlList = getDataBlockExpiredControl(customerId, dataBlocks);
        List<DataBlockExpiredControl> sortedExpiredDataBlockControlList = descSortList(dataBlockExpiredControlList);
        for (DataBlockExpiredControl dataBlockExpiredControl : sortedExpiredDataBlockControlList) {
            expiredDataBlockIds.add(dataBlockExpiredControl.key);
        }
        return expiredDataBlockIds;
    }

    private static Date getEndDate(StorageDataBlock dataBlock) throws ParseException {
        String datablockData = getString(dataBlock, "datablockData");
        return parseDate(gson.fromJson(datablockData, DataBlockData.class).endDate);
    }

    /**
     * A status other than VALIDATED returns null before any date is parsed.
     */
    protected static Long getExpiredEndDate(StorageDataBlock dataBlock, Date currentDate){

        String status = getStatus(dataBlock);
        if(!status.equals("VALIDATED")) return null;

        return getExpiredEndDateByDateAndCounter(dataBlock, currentDate);
    }

    /**
     * Both conditions must hold: the end date is strictly before currentDate and the counter is at
     * most 0. A parse failure or a missing endDate is swallowed, and the block is then treated as
     * not expired.
     */
    private static Long getExpiredEndDateByDateAndCounter(StorageDataBlock dataBlock, Date currentDate){
        try {
            Date endDate = getEndDate(dataBlock);
            int counter = getTicketsCounter(dataBlock);
            if(endDate.compareTo(currentDate) < 0 && counter <= 0) {
                return endDate.getTime();
            }
        } catch (ParseException | NullPointerException e) {
        }
        return null;
    }

    private static Date getStartDate(StorageDataBlock dataBlock) throws ParseException {
        String datablockData = getString(dataBlock, "datablockData");
        return parseDate(gson.fromJson(datablockData, DataBlockData.class).startDate);
    }

    private static String getString(StorageDataBlock dataBlock, String claimName) {
        JWT jwt = new JWT(dataBlock.getToken());
        return jwt.getClaim(claimName).asString();
    }

    /**
     * A missing or non-integer counter counts as 0, which the expiry checks treat as used up. "3"
     * gives 3, which keeps the block from expiring.
     */
    private static int getTicketsCounter(StorageDataBlock dataBlock) {
        String datablockData = getString(dataBlock, "datablockData");
        String counter = gson.fromJson(datablockData, DataBlockData.class).counter;
        if (counter == null) {
            return 0;
        }
        try {
            return Integer.parseInt(counter);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isAbtDataBlock(StorageDataBlock dataBlock) {
        String datablockData = getString(dataBlock, "datablockData");
        return gson.fromJson(datablockData, DataBlockData.class).abt;
    }

    /**
     * Applies the same rule as getExpiredEndDate but returns a boolean, and false on any parse
     * problem.
     */
    public static boolean isExpired(StorageDataBlock dataBlock, Date currentDate) {
        String status = getStatus(dataBlock);
        if(!status.equals("VALIDATED")) return false;
        try {
            Date endDate = getEndDate(dataBlock);
            int counter = getTicketsCounter(dataBlock);
            return endDate.compareTo(currentDate) < 0 && counter <= 0;

        } catch (ParseException | NullPointerException e) {
        }
        return false;
    }

    /**
     * The margin in milliseconds widens both ends, and both bounds are exclusive. Example: a start
     * of 10:00:00.000 with a margin of 60000 accepts times after 09:59:00.000. setTime only
     * touches the Date objects parsed for this call.
     */
    private static boolean isInValidityPeriod(StorageDataBlock dataBlock, Date currentDate, int validationTimeMargin) {
        try {
            Date startDate = getStartDate(dataBlock);
            startDate.setTime(startDate.getTime() - validationTimeMargin);
            Date endDate = getEndDate(dataBlock);
            endDate.setTime(endDate.getTime() + validationTimeMargin);
            return currentDate.after(startDate) && currentDate.before(endDate);

        } catch (ParseException | NullPointerException e) {
        }
        return false;
    }

    /**
     * The text must match this pattern exactly, with milliseconds and no zone suffix, and it is
     * read as UTC. A null date surfaces as NullPointerException. The formatter is built per call,
     * so no SimpleDateFormat instance is shared.
     */
    private static Date parseDate(String date) throws ParseException, NullPointerException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        return format.parse(date);
    }

    /**
     * qr_code is read from the raw JSON rather than from DataBlockData. An empty string comes back
     * when there is no data or no such key.
     */
    public static String retrieveQrCodeDataFromDataBlockData(final StorageDataBlock dataBlock) {
        String datablockData = getDataBlockDataAsString(dataBlock);
        if (datablockData != null) {
            JsonObject dataBlockDataAsJson = new Gson().fromJson(datablockData, JsonObject.class);
            JsonElement qrCode = dataBlockDataAsJson.get("qr_code");
            if (qrCode != null) {
                return qrCode.getAsString();
            }
        }
        return "";
    }

    /**
     * Sorts the given list in place by date, newest first, and returns the same list.
     */
    protected static List<DataBlockExpiredControl> descSortList(List<DataBlockExpiredControl> l){
        Collections.sort(l, (DataBlockExpiredControl o1, DataBlockExpiredControl o2) -> {
            return o2.date.compareTo(o1.date);
        });

        return l;
    }

    public enum DataBlockAction {
        UPDATE,
        DELETE;
    };

    private static String getCategory(StorageDataBlock dataBlock) {
        return getString(dataBlock, "category");
    }

    @Nullable
    private static String getDataBlockDataAsString(StorageDataBlock dataBlock) {
        return getString(dataBlock, "datablockData");
    }

    public static String getLightVersion(StorageDataBlock dataBlock) {
        return getString(dataBlock, "lightVersion");
    }

    private static String getStatus(StorageDataBlock dataBlock) {
        return getString(dataBlock, "datablockStatus");
    }

    public static Boolean isDataBlockDeleteAction(StorageDataBlock dataBlock) {
        return getDataBlockAction(dataBlock) == DataBlockAction.DELETE;
    }

    public static Boolean isDataBlockUpdateAction(StorageDataBlock dataBlock) {
        return getDataBlockAction(dataBlock) == DataBlockAction.UPDATE;
    }

    /**
     * Unlike isExpired, this skips the status check and looks only at end date and counter.
     */
    public static Boolean isExpiredDataBlock(StorageDataBlock dataBlock, Date currentDate) {
        Long expiredDate = getExpiredEndDateByDateAndCounter(dataBlock, currentDate);
        return expiredDate != null;
    }

    /**
     * The category claim must equal "SERVICE" exactly, case included.
     */
    public static boolean isService(StorageDataBlock storageDataBlock) {
        return getCategory(storageDataBlock).equals("SERVICE");
    }

    public static boolean isValid(StorageDataBlock dataBlock, Date currentDate, int validationTimeMargin) {
        String status = getStatus(dataBlock);
        // The status is checked first, so dates are parsed only for VALIDATED blocks.
        return status.equals("VALIDATED") && isInValidityPeriod(dataBlock, currentDate, validationTimeMargin);
    }

    /**
     * The Gson target for the datablockData JSON. Field names match the JSON keys, and absent keys
     * stay null, or false for abt.
     */
    private class DataBlockData {
        DataBlockAction action;
        String startDate;
        String endDate;
        String counter;
        String barCodeType;
        boolean abt;
        String customerId;


    }
}
