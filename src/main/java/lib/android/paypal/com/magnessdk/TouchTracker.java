/*
 * Singleton that records touch gestures for a tracking id and uploads them as a "td" payload.
 * trackTouch turns each ACTION_DOWN, ACTION_MOVE or ACTION_UP into a sample in touchEvents. An up
 * event, or reaching the sample limit, closes the event through batchTouchEvents into
 * touchBatches. sendTouchBatches posts all batches once per tracking id; it is triggered by the
 * batch or sample limit, by a TouchTimeoutTask scheduled on the first down, or by a switch to a
 * new tracking id. init must run before trackTouch, which otherwise returns early, and all state
 * is guarded by the instance's monitor, which the timer thread also takes.
 */
package lib.android.paypal.com.magnessdk;

import android.os.Handler;
import android.view.MotionEvent;

import java.util.Timer;

import lib.android.paypal.com.magnessdk.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TouchTracker extends BehaviorCollector {

    /**
     * Lazily created by getInstance; callers and the timeout task share this one object.
     */
    private static TouchTracker instance;
    private RemoteConfig source;
    private MagnesSettings settings;
    private Handler handler;

    /**
     * Event being built: trackTouch stamps its start and end times, then batchTouchEvents copies
     * its samples in.
     */
    private JSONObject currentEvent = new JSONObject();
    /**
     * Samples of the current event, cleared each time batchTouchEvents gets past its limit check.
     */
    private JSONArray touchEvents = new JSONArray();
    /**
     * Closed events waiting to be sent, capped at MAXIMUM_TOUCH_COUNT.
     */
    private JSONArray touchBatches = new JSONArray();
    /**
     * Set when sendTouchBatches runs, even with nothing to send, so each tracking id sends at most
     * once until a new id resets it.
     */
    private boolean batchSent = false;
    /**
     * Counts ACTION_DOWN events in the session; only the first schedules the timeout, so a nonzero
     * value means a timer task was scheduled.
     */
    private int pointerDownCount = 0;
    /**
     * Set by TouchTimeoutTask while holding the tracker's lock.
     */
    boolean timerFired = false;
    /**
     * Cleared by the timeout, the batch limit or the sample limit; only a new tracking id sets it
     * again.
     */
    private boolean acceptingEvents = true;
    /**
     * Counts samples over the whole session, not per event; batchTouchEvents leaves it alone and
     * only a new tracking id resets it.
     */
    private int eventsInBatch = 0;
    private String currentTouchId = "";
    private Timer timer = new Timer();

    /**
     * Returns null if a put fails; a zero pressure or size and a single-pointer count are left out
     * rather than written.
     */
    private static JSONObject buildTouchJson(TouchSample sample) {
        try {
            JSONObject json = new JSONObject();

            // Pressure (Force)
            if (sample.pressure != 0) {
                // The value is scaled by the precision value, rounded, divided back and then
                // stored as a string.
                json.put(
                        Constants.TouchField.FORCE.toString(),
                        String.valueOf(Math.round(
                                sample.pressure * Constants.TouchField.MAXIMUM_PRECISION.precisionValue()) /
                                Constants.TouchField.MAXIMUM_PRECISION.precisionValue())
                );
            }
            // Touch size (Radius)
            if (sample.size != 0) {
                json.put(
                        Constants.TouchField.RADIUS.toString(),
                        String.valueOf(Math.round(
                                sample.size * Constants.TouchField.MAXIMUM_PRECISION.precisionValue()) /
                                Constants.TouchField.MAXIMUM_PRECISION.precisionValue())
                );
            }
            // Screen X position (rounded to integer)
            json.put(
                    Constants.TouchField.TOUCH_LOCATION_X.toString(),
                    String.valueOf(Math.round(sample.rawX))
            );
            // Screen Y position (rounded to integer)
            json.put(
                    Constants.TouchField.TOUCH_LOCATION_Y.toString(),
                    String.valueOf(Math.round(sample.rawY))
            );
            // Multi-touch count (only included if > 1)
            if (sample.pointerCount > 1) {
                json.put(
                        Constants.TouchField.TOUCH_COUNT.toString(),
                        String.valueOf(sample.pointerCount)
                );
            }
            return json;

        } catch (JSONException e) {
            Logger
                    .log(
                            TouchTracker.class, 3, e
                    );
            return null;
        }
    }

    private void batchTouchEvents() throws JSONException {
        // Once the limit is reached, no event is stored: collection stops, the batches are sent if
        // they have not been, and the buffers are left as they are.
        final int maxBatchCount = Constants.TouchField.MAXIMUM_TOUCH_COUNT.countValue();

        if (touchBatches.length() >= maxBatchCount) {
            acceptingEvents = false;
            if (!batchSent) {
                sendTouchBatches();
            }
            return;
        }

        // With no samples, the timed event object is dropped and only the buffers are reset.
        if (touchEvents != null && touchEvents.length() > 0) {

            // Copy touch events into the event object
            JSONObject copiedTouchData = currentEvent;

            String key = Constants.TouchField.TOUCH_EVENT.toString();
            JSONArray copiedTouchEventsArray = new JSONArray();
            // Samples are copied into a new array, so the reset of touchEvents below does not
            // empty the stored event.
            for (int i = 0; i < touchEvents.length(); i++) {
                copiedTouchEventsArray.put(
                        touchEvents.getJSONObject(i)
                );
            }
            copiedTouchData.put(
                    key, copiedTouchEventsArray
            );

            // Store batch
            touchBatches.put(currentEvent);
        }

        // Reset batch buffers
        touchEvents = new JSONArray();
        currentEvent = new JSONObject();
    }

    static void endTouchSequence(TouchTracker tracker) {
        // Close the current event and flush any pending touch data

        try {
            String endTime = tracker.currentEvent
                    .optString(Constants.TouchField.END_TIME.toString());

            // optString yields an empty string for a missing key, so an end time is stamped only
            // when the event has none; one set by ACTION_UP is kept.
            if (endTime == null || endTime.isEmpty()) {
                long currentTime = System.currentTimeMillis();
                String timeStr = String.valueOf(currentTime);

                tracker.currentEvent.put(
                        Constants.TouchField.END_TIME.toString(), timeStr
                );
            }

            tracker.batchTouchEvents();
        } catch (JSONException e) {
            Logger
                    .log(
                            TouchTracker.class, 3, e
                    );
        }
    }

    // ─── Callbacks ──────────────────────────────────────────────────────────

    static void onTimeout(TouchTracker tracker) {
        // The timeout task already holds this monitor when it calls here; Java locks are
        // reentrant, so this does not block.
        synchronized (tracker) {
            tracker.acceptingEvents = false;
            if (!tracker.batchSent) {
                tracker.sendTouchBatches();
            }
        }
    }

    private void sendTouchBatches() {
        // Set before the empty check, so a send with nothing batched still counts as the one send
        // for this session.
        batchSent = true;

        if (touchBatches == null || touchBatches.length() == 0) {
            return;
        }

        try {
            if (touchBatches.length() > 0) {
                // Copy all batched events
                JSONArray touchEventsCopy = touchBatches;
                JSONArray payloadArray = new JSONArray();
                for (int i = 0; i < touchEventsCopy.length(); i++) {
                    payloadArray.put(
                            touchEventsCopy.getJSONObject(i)
                    );
                }

                // Reset for next cycle
                touchBatches = new JSONArray();

                // Build final payload
                JSONObject postData;

                // The encryption choice comes from BehaviorCollector.isEncryptionRequired for
                // "td"; otherwise the batches go out as plain JSON beside the pairing id.
                boolean shouldEncrypt = BehaviorCollector.isEncryptionRequired(source, "td");

                if (shouldEncrypt) {
                    postData = BehaviorCollector.buildEncryptedPayload(
                            currentTouchId,
                            payloadArray,
                            "td"
                    );
                } else {
                    postData = new JSONObject();
                    postData.put(
                            "pairing_id",
                            currentTouchId
                    );
                    postData.put(
                            "td",
                            payloadArray
                    );
                }

                // The current tracking id serves as the pairing id, so a session switch must send
                // before currentTouchId changes.
                new lib.android.paypal.com.magnessdk.request.DataRequest(
                        Constants.Network.Endpoint.PRODUCTION_JSON_URL,
                        postData,
                        shouldEncrypt,
                        settings,
                        handler
                ).start();
            }
        } catch (Exception e) {
            Logger
                    .log(
                            TouchTracker.class, 3, e
                    );
        }
    }

    final synchronized void trackTouch(MotionEvent event, String trackingId) {
        // Only track if we are still accepting events, a tracking id and event
        // are given, and collection is enabled
        if (!acceptingEvents || trackingId == null || trackingId.isEmpty() ||
                event == null || source == null) return;

        // settings is dereferenced here, so init must have supplied it; source was already checked
        // above.
        if (!isCollectionEnabled(source, settings.getMagnesSource(),
                BehaviorCollector.collectionRules, "td", settings.getContext())) {
            return;
        }

        // A new tracking id starts a new session
        if (!currentTouchId.equals(trackingId)) {
            // A Timer whose task has fired or is still pending is cancelled and replaced, so the
            // next session's ACTION_DOWN can schedule a new timeout.
            if (timerFired || pointerDownCount > 0) {
                timer.cancel();
                // A cancelled Timer cannot schedule again
                timer = new Timer();
            }
            // Reset all state for the new session
            timerFired = false;
            eventsInBatch = 0;
            pointerDownCount = 0;
            acceptingEvents = true;

            // The old session's batches are sent before currentTouchId is replaced, so they carry
            // the old id; its unbatched samples in touchEvents are discarded just below.
            if (!batchSent) {
                sendTouchBatches();
            }
            touchEvents = new JSONArray();
            touchBatches = new JSONArray();
            batchSent = false;
            currentTouchId = trackingId;
        }

        // Both times stay at the sentinel unless the action sets them, which is how later steps
        // tell a down or up sample from a move.
        long startTime = Constants.TouchField.UNINITIALIZED_TIME.timeValue();
        long endTime = Constants.TouchField.UNINITIALIZED_TIME.timeValue();

        // Determine timing based on touch action; other actions are ignored
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                pointerDownCount++;
                // Only the first ACTION_DOWN of a session starts the timeout, so the session ends
                // MAXIMUM_TIME_ALLOWED milliseconds after its first touch, however many gestures
                // follow.
                if (pointerDownCount == 1) {
                    final TouchTimeoutTask timerTask = new TouchTimeoutTask(
                            this
                    );
                    timer.schedule(
                            timerTask, Constants.TouchField
                                    .MAXIMUM_TIME_ALLOWED.timeValue()
                    );
                }
                break;

            case MotionEvent.ACTION_UP:
                endTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            // Other masked actions, such as ACTION_CANCEL or ACTION_POINTER_DOWN, add no sample.
            default:
                return;
        }

        // Build touch sample and record data
        TouchSample touchSample = new TouchSample(event, startTime, endTime);

        try {
            // Stamp start time on ACTION_DOWN
            if (touchSample.startTime != Constants.TouchField.UNINITIALIZED_TIME.timeValue()) {
                currentEvent.put(
                        Constants.TouchField.START_TIME.toString(),
                        String.valueOf(touchSample.startTime)
                );
            }

            // Stamp end time or auto-end if batch is full
            if (touchSample.endTime != Constants.TouchField.UNINITIALIZED_TIME.timeValue()) {
                currentEvent.put(
                        Constants.TouchField.END_TIME.toString(),
                        String.valueOf(touchSample.endTime)
                );
            } else {
                // The sample that reaches the limit closes the event. With a limit of N, the
                // sample taken when eventsInBatch is N-1 gets an end time and is batched below;
                // the count then becomes N, which stops collection and sends.
                if (eventsInBatch >= Constants.TouchField.MAXIMUM_EVENT_COUNT.countValue() - 1) {
                    touchSample.endTime = System.currentTimeMillis();
                    currentEvent.put(
                            Constants.TouchField.END_TIME.toString(),
                            String.valueOf(touchSample.endTime)
                    );
                }
            }
            // Add this sample to the current batch
            touchEvents.put(buildTouchJson(touchSample));
            eventsInBatch++;

            // Once the event has an end time: close it and flush to batches
            if (touchSample.endTime != Constants.TouchField
                    .UNINITIALIZED_TIME.timeValue()) {
                batchTouchEvents();
            }
            // If batch is full, stop accepting and send
            if (eventsInBatch >= Constants.TouchField.MAXIMUM_EVENT_COUNT.countValue()) {
                acceptingEvents = false;
                if (!batchSent) {
                    sendTouchBatches();
                }
            }

        } catch (
                JSONException e) {
            Logger
                    .log(
                            TouchTracker.class, 3, e
                    );
        }
    }

    // ─── Touch Sample ───────────────────────────────────────────────────────

    /**
     * Captures a single touch event's properties from a MotionEvent.
     * All coordinate and pressure data extracted in one place.
     */
    final class TouchSample {
        float pressure;   // Touch pressure
        float size;       // Touch contact area size
        float rawX;       // Raw screen X position
        float rawY;       // Raw screen Y position
        int pointerCount; // Multi-touch pointer count
        long startTime;   // When ACTION_DOWN occurred
        long endTime;     // When the touch ended

        /**
         * Pressure and size come from MotionEvent's single-pointer getters, which read the first
         * pointer; the raw coordinates are that pointer's screen position.
         */
        TouchSample(MotionEvent event, long downTime, long upTime) {
            this.pressure = event.getPressure();
            this.size = event.getSize();
            this.rawX = event.getRawX();
            this.rawY = event.getRawY();
            this.pointerCount = event.getPointerCount();
            this.startTime = downTime;
            this.endTime = upTime;
        }
    }

    // ─── Singleton ──────────────────────────────────────────────────────────

    static synchronized TouchTracker getInstance() {
        // Synchronized on the class, so concurrent first calls still create only one tracker.
        if (instance == null) {
            instance = new TouchTracker();
        }
        return instance;
    }

    /**
     * Replaces the source, settings and handler; trackTouch needs a non-null source and settings,
     * and the handler is given to each DataRequest.
     */
    final void init(RemoteConfig source,
                    MagnesSettings settings,
                    lib.android.paypal.com.magnessdk.network.base.NetworkHandler handler) {
        this.source = source;
        this.settings = settings;
        this.handler = handler;
    }


}
