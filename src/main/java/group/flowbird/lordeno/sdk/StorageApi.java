/*
 * Wraps a StorageManager and a private SharedPreferences file behind one single-thread executor,
 * so all storage work runs one task at a time in submission order. Read methods submit a task and
 * block on Future.get(). They then turn StoredObject results into StorageDataBlock values, and on
 * any exception they print it and return an empty array or null. Write and delete methods are
 * fire-and-forget, yet they still queue ahead of any later read, so that read sees them. The
 * static helpers touch storage directly on the caller's thread and are what the queued tasks run.
 */
package group.flowbird.lordeno.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import group.flowbird.easytick.sdk.auth.AuthStorage;
import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.lordeno.sdk.util.DataBlockUtils;
import group.flowbird.lordeno.storagemanager.StorageManager;
import group.flowbird.lordeno.storagemanager.StoredObject;
import group.flowbird.lordeno.storagemanager.room_database.CachedData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class StorageApi implements AuthStorage {

	private static final String AUTH_STORAGE_PREF_NAME = "auth_storage";
	private static final String AUTH_KEY = "auth";

	/**
	 * Holds only the auth token under AUTH_KEY. It is kept apart from the StorageManager data.
	 */
	private final SharedPreferences mAuthSharedPrefs;
	/**
	 * A single worker keeps the order: a removeDataBlock queued before a fetch always runs before
	 * it.
	 */
	private ExecutorService executor;
	private StorageManager storage;

	public StorageApi(final Context context, final StorageManager storageManager) {
		this.storage = storageManager;
		this.executor = Executors.newSingleThreadExecutor();
		this.mAuthSharedPrefs = context.getSharedPreferences(AUTH_STORAGE_PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The conversion runs inside the try, so a null array from storage or a failing conversion
	 * also ends as an empty array rather than an exception.
	 */
	private StorageDataBlock[] getDataBlocksFromFuture(final Future<StoredObject[]> future) {
		StorageDataBlock[] dataBlocks = new StorageDataBlock[0];
		try {
			dataBlocks = storedObjectArrayToDataBlockArray(future.get());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataBlocks;
	}

	private StorageDataBlock[] storedObjectArrayToDataBlockArray(final StoredObject[] storedObjectArray) {
		// The result has the same length and order as the input, one converted block per stored
		// object.
		StorageDataBlock[] result = new StorageDataBlock[storedObjectArray.length];
		for (int i = 0; i < storedObjectArray.length; i++) {
			final StoredObject oStoredObject = storedObjectArray[i];
			final StorageDataBlock oDataBlock = DataBlockUtils.fromStoredObject(oStoredObject);
			result[i] = oDataBlock;
		}
		return result;
	}

	public StorageDataBlock[] fetchAllDataBlocks() {
		final Future<StoredObject[]> futureAll = executor.submit(() -> storage.fetchAll());
		return getDataBlocksFromFuture(futureAll);
	}

	/**
	 * This reads every stored block and then filters in memory using a single "now". Blocks that
	 * DataBlockUtils.isValid accepts for validityPeriod are kept, except services, which are
	 * skipped.
	 */
	public StorageDataBlock[] fetchAllValidDataBlocks(int validityPeriod) {

		final Future<StoredObject[]> f = executor.submit(() -> {
			return storage.fetchAll();
		});

		StorageDataBlock[] allDataBlocks = getDataBlocksFromFuture(f);

		Date now = new Date();

		List<StorageDataBlock> activeDataBlocks = new ArrayList<>();

		for (StorageDataBlock oStorageDataBlock : allDataBlocks) {
			// handle active proposal
			if (DataBlockUtils.isValid(oStorageDataBlock, now, validityPeriod)) {

				// Do not categorise a Service as an Active Proposal
				if (DataBlockUtils.isService(oStorageDataBlock)) {
					continue;
				}

				activeDataBlocks.add(oStorageDataBlock);
			}
		}

		return activeDataBlocks.toArray(new StorageDataBlock[]{});
	}

	/**
	 * This blocks until the queued lookup finishes and returns null if it fails.
	 */
	CachedData fetchCachedData(final String cdKey) {
		final Future<CachedData> futureAll = executor.submit(() -> storage.fetchCachedData(cdKey));

		CachedData cd = null;
		try {
			cd = futureAll.get();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cd;
	}

	/**
	 * fetch storageDatablock by key
	 *
	 * @param key key of the datablock
	 * @return datablock
	 */
	public StorageDataBlock fetchDataBlock(final String key) {

		// A failure in either the lookup or the conversion leaves the result null. Callers must
		// handle null for a missing or unreadable key.
		final Future<StoredObject> futureAll = executor.submit(() -> storage.fetch(key));
		StorageDataBlock storageDataBlock = null;

		try {
			storageDataBlock = DataBlockUtils.fromStoredObject(futureAll.get());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return storageDataBlock;
	}

	StorageDataBlock[] fetchDataBlocksBy(@Nullable String[] keys, @Nullable String[] types, @Nullable String[] categories) {
		final Future<StoredObject[]> futureAll = executor.submit(() -> storage.fetchBy(keys, types, categories));
		return getDataBlocksFromFuture(futureAll);
	}

	StorageDataBlock[] fetchDataBlocksByOperator(String operatorId) {
		final Future<StoredObject[]> futureAll = executor.submit(() -> storage.fetchByOperatorId(operatorId));
		return getDataBlocksFromFuture(futureAll);
	}

	StorageDataBlock[] fetchDataBlocksByOperatorIdAndByType(@Nullable String operatorId, @Nullable String type) {
		final Future<StoredObject[]> futureAll = executor.submit(() -> storage.fetchByOperatorIdAndByType(operatorId, type));
		return getDataBlocksFromFuture(futureAll);
	}

	public StorageDataBlock[] fetchDataBlocksByType(String... types) {
		final Future<StoredObject[]> futureAll = executor.submit(() -> storage.fetchByType(types));
		return getDataBlocksFromFuture(futureAll);
	}

	/**
	 * Get current stored token
	 *
	 * @return token
	 */
	@Override
	public String getToken() {

		// The read is queued rather than done inline, so it waits behind any pending saveToken and
		// returns the latest saved value.
		final Future<String> futureToken = executor.submit(() -> readToken(this));

		String token = null;
		try {
			token = futureToken.get();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return token;
	}

	protected void removeAbtDataBlocks() {
		final StorageDataBlock[] dataBlocks = fetchAllDataBlocks();
		removeAbtDataBlocks(dataBlocks);
	}

	/**
	 * Each expiry check takes a fresh Date. The deletions are only queued, so they finish before
	 * any later read but may still be pending when this returns.
	 */
	String[] removeAllExpiredDataBlocks() {

		StorageDataBlock[] allDataBlocks = fetchAllDataBlocks();

		for (StorageDataBlock oStorageDataBlock : allDataBlocks) {
			if (DataBlockUtils.isExpired(oStorageDataBlock, new Date())) {
				removeDataBlock(oStorageDataBlock.getKey());
			}
		}

		return new String[0];
	}

	boolean removeExpiredDataBlock(String key) {

		final Date now = new Date();
		final StorageDataBlock oDataBlock = fetchDataBlock(key);

		if (DataBlockUtils.isExpired(oDataBlock, now)) {
			removeDataBlock(key);
			return true;
		}

		return false;
	}

	/**
	 * The count returned is 0 when the total stored is at most threshold; otherwise it is the
	 * number of expired ids kept. For example, with threshold 5, 8 blocks stored and 7 expired
	 * ids, sorted entries 5 and 6 are removed and 5 is returned.
	 */
	protected int removeOldExpiredDataBlocks(String type, int threshold) {
		final StorageDataBlock[] dataBlocks = fetchAllDataBlocks(); // fetch stored datablocks
		int count = 0;

		if (dataBlocks.length > threshold) { // if the amount of datablock crosses the threshold
			final List<String> dataBlocksIds = DataBlockUtils.getDescSortedExpiredDataBlockIds(type, Arrays.asList(dataBlocks));

			count = dataBlocksIds.size();
			if (count > threshold) {
				// Remove the expired datablocks beyond the threshold
				final List<String> dataBlocksToRemove = dataBlocksIds.subList(threshold, count);
				for (String id : dataBlocksToRemove) {
					removeDataBlock(id);
					--count;
				}
			}
		}
		return count;
	}

	String storeDataBlock(StorageDataBlock storageDataBlock) {
		// The six fields are passed positionally to StorageManager.store. The call blocks until
		// the store returns its result, or null on failure.
		final Future<String> future = executor.submit(() -> storage.store(storageDataBlock.getToken(), storageDataBlock.getKey(),
				storageDataBlock.getId(), storageDataBlock.getType(), storageDataBlock.getCategory(), storageDataBlock.getOperatorId()));

		String oRet = null;

		try {
			oRet = future.get();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return oRet;
	}

	/**
	 * Blocks are stored one after another, each waiting for the previous to finish. Individual
	 * results and failures are not reported.
	 */
	void storeDataBlocks(final StorageDataBlock[] storageDataBlocks) {

		for (StorageDataBlock oStorageDataBlock : storageDataBlocks) {
			storeDataBlock(oStorageDataBlock);
		}
	}

	private void removeAbtDataBlocks(final StorageDataBlock[] dataBlocks) {
		for (StorageDataBlock oStorageDataBlock : dataBlocks) {
			if (DataBlockUtils.isAbtDataBlock(oStorageDataBlock)) {
				removeDataBlock(oStorageDataBlock.getKey());
			}
		}
	}

	/**
	 * These static helpers run on whatever thread calls them. The instance methods wrap them in
	 * executor tasks to keep them in order.
	 */
	public static String readToken(StorageApi storage) {
		return storage.mAuthSharedPrefs.getString(AUTH_KEY, null);
	}

	public static StoredObject[] readAllStoredObjects(StorageApi storage) {
		return storage.storage.fetchAll();
	}

	public static void writeToken(StorageApi storage, String token) {
		// apply() updates the in-memory preferences at once and writes the file to disk
		// asynchronously.
		storage.mAuthSharedPrefs.edit().putString(AUTH_KEY, token).apply();
	}

	public static void writeCachedDataFor(final StorageApi storage, final CachedData cachedData) {
		storage.storage.putCachedData(cachedData);
	}


	/**
	 * Store the given CachedData
	 *
	 * @param cachedData scan
	 */
	void putCachedData(final CachedData cachedData) {
		// With submit, an exception from the write is held in the discarded Future and never
		// surfaces.
		executor.submit(() -> writeCachedDataFor(this, cachedData));
	}


	void removeDataBlock(String key) {
		// With execute, an exception escapes to the worker thread. The executor replaces that
		// thread, and later tasks still run.
		executor.execute(() -> storage.delete(key));
	}

	@Override
	public void saveToken(final String token) {
		executor.submit(() -> writeToken(this, token));
	}

	public void updateDataBlock(String key, String value) {
		executor.execute(() -> storage.update(key, value));
	}
}
