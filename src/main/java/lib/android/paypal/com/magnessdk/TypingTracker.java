/*
 * Singleton that measures keystroke timing on watched EditText fields and uploads it as a "ts"
 * payload. watchField registers a text watcher for a view id and, unless paused, a focus listener.
 * recordKeystroke appends the interval between keystrokes to events and marks regular typing in
 * the shared TypingState. finishTyping packages the intervals and behaviour flags with the view
 * id, sends them, then forgets the field and clears all state; in pause mode it only sets paused
 * and keeps the data. init must supply the settings before watchField runs.
 */
package lib.android.paypal.com.magnessdk;

import android.os.Handler;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import lib.android.paypal.com.magnessdk.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TypingTracker extends BehaviorCollector {

    // ─── Helper class to track which typing behaviors occurred ──────────────

    static final class TypingState {
        /**
         * These flags live in the one TypingState instance, so every tracker reads and clears the
         * same values.
         */
        boolean regularTyping = false;
        boolean cut = false;
        boolean autoComplete = false;
        boolean backspace = false;
        private static TypingState instance;

        private TypingState() {
            super();
        }

        static synchronized TypingState getInstance() {
            if (instance == null) {
                instance = new TypingState();
            }
            return instance;
        }
    }

    // ─── Payload wrapper for one view's typing session ──────────────────────

    final class TypingPayload {
        String viewID;
        String pairingID;
        String[] flightTimes;
        JSONObject telemetryEvents;

        /**
         * Copies the interval list into an array, so clearing events after sending does not alter
         * the payload.
         */
        TypingPayload(String viewID, ArrayList<String> flightTimes, JSONObject telemetryEvents,
                      String pairingID) {
            String[] times = new String[flightTimes.size()];
            for (int i = 0; i < flightTimes.size(); i++) {
                times[i] = flightTimes.get(i);
            }
            this.viewID = viewID;
            this.flightTimes = times;
            this.telemetryEvents = telemetryEvents;
            this.pairingID = pairingID;
        }

        /**
         * Wraps one object holding the intervals, behaviour flags and view id in a single-element
         * array, which is placed under "ts".
         */
        final JSONArray buildPayload() throws JSONException {
            JSONObject inner = new JSONObject();
            inner.put(Constants.TypingField.FLIGHT_TIME.toString(), new JSONArray(flightTimes));
            inner.put(Constants.TypingField.TELEMETRY_EVENTS.toString(), telemetryEvents);
            inner.put(Constants.TypingField.VIEW_ID.toString(), viewID);

            JSONArray arr = new JSONArray();
            arr.put(inner);
            return arr;
        }
    }

    // ─── Singleton & State ──────────────────────────────────────────────────

    private static TypingTracker instance;
    private MagnesSettings settings;
    private Handler handler;
    private RemoteConfig source;
    /**
     * Flight times as strings in milliseconds, negative where negateNextInterval was set.
     */
    ArrayList events = new ArrayList();
    /**
     * Zero means no keystroke has been seen since the last reset, so the next keystroke only sets
     * the clock.
     */
    long lastEventTime = 0;
    /**
     * When set, the next recorded interval is stored negated and the flag is cleared.
     */
    boolean negateNextInterval = false;
    boolean enabled = false;
    boolean paused = false;
    TypingState state = TypingState.getInstance();

    /** Maps a view tag to a weak reference to its EditText for focus tracking. */
    private HashMap<String, WeakReference<EditText>> fieldsByKey = new HashMap<String, WeakReference<EditText>>();

    // ─── Construction & Initialization ──────────────────────────────────────

    static synchronized TypingTracker getInstance() {
        if (instance == null) {
            instance = new TypingTracker();
        }
        return instance;
    }

    final void init(RemoteConfig source, MagnesSettings settings,
                    lib.android.paypal.com.magnessdk.network.base.NetworkHandler handler) {
        this.source = source;
        this.settings = settings;
        this.handler = handler;
    }

    // ─── Public API ─────────────────────────────────────────────────────────

    final void watchField(final EditText field, final String viewId, final String pairingId,
                          final boolean pauseEditText) {
        // Nothing is registered when collection is disabled for "ts"; settings is dereferenced
        // here, so init must have run.
        if (isCollectionEnabled(source, settings.getMagnesSource(),
                BehaviorCollector.collectionRules, "ts", settings.getContext())) {
            // The first field registered under a view id is kept; a later call with the same id
            // adds listeners but does not replace the reference.
            if (fieldsByKey.get(viewId) == null) {
                fieldsByKey.put(viewId, new WeakReference<EditText>(field));
            }

            field.addTextChangedListener(new TypingTextWatcher(this, viewId));

            // With pauseEditText set, no focus listener is installed for the view.
            if (!pauseEditText) {
                field.setOnFocusChangeListener(new TypingFocusListener(this, viewId,
                        pairingId));
            }
        }
    }

    /**
     * savePartialData is passed as finishTyping's pause flag: true keeps the collected data
     * instead of sending it.
     */
    final void finishTypingIfTracked(String viewId, String pairingId, boolean savePartialData) {
        // end typing for the view tag if it exists in fieldsByKey
        if (fieldsByKey.get(viewId) == null) {
            return;
        }
        finishTyping(viewId, pairingId, savePartialData);
    }

    // ─── Internal Logic ─────────────────────────────────────────────────────

    /**
     * Finishes a typing session for a view. Unless paused, sends the collected
     * flight times and typing events, then resets the state.
     */
    final void finishTyping(String viewID, String pairingId, boolean pauseEditText) {
        if (!pauseEditText) {
            // Full stop — build and send the payload

            paused = false;

            // Check if any typing actually occurred
            boolean hasTypingActivity = state.regularTyping
                    || state.autoComplete
                    || state.cut
                    || state.backspace;

            // Only send if we have timing data or explicit typing events
            if (!events.isEmpty() || hasTypingActivity) {
                // Build telemetry events about which typing behaviors occurred
                JSONObject telemetryEvents = new JSONObject();
                try {
                    telemetryEvents.put(Constants.TypingField.REGULAR_TYPING_EVENT.toString(),
                            state.regularTyping);
                    telemetryEvents.put(Constants.TypingField.AUTO_COMPLETE_EVENT.toString(),
                            state.autoComplete);
                    telemetryEvents.put(Constants.TypingField.CUT_EVENT.toString(), state.cut);
                    telemetryEvents.put(Constants.TypingField.BACKSPACE_EVENT.toString(), state.backspace);
                } catch (Exception e) {
                    Logger.log(TypingTracker.class, 3, e);
                }

                TypingPayload payload = new TypingPayload(viewID, events,
                        telemetryEvents, pairingId);

                try {
                    JSONArray payloadArray = payload.buildPayload();
                    JSONObject jsonPayload;

                    // The "ts" encryption choice comes from BehaviorCollector.shouldEncrypt; plain
                    // payloads carry pairing_id and the array.
                    boolean shouldEncrypt = BehaviorCollector.shouldEncrypt("ts");

                    if (shouldEncrypt) {
                        jsonPayload = BehaviorCollector.buildEncryptedPayload(payload.pairingID, payloadArray, "ts");
                    } else {
                        jsonPayload = new JSONObject();
                        jsonPayload.put("pairing_id", payload.pairingID);
                        jsonPayload.put("ts", payloadArray);
                    }

                    new lib.android.paypal.com.magnessdk.request.DataRequest(Constants.Network.Endpoint.PRODUCTION_JSON_URL,
                            jsonPayload, shouldEncrypt, settings, handler).start();
                } catch (Exception e) {
                    Logger.log(TypingTracker.class, 3, e);
                }
            }

            // Forget the field and reset the collected state
            if (fieldsByKey.get(viewID) != null) {
                fieldsByKey.remove(viewID);
            }
            state.regularTyping = false;
            state.autoComplete = false;
            state.cut = false;
            state.backspace = false;
            events.clear();
            lastEventTime = 0;
        } else {
            // Pause mode — keep accumulated data
            paused = true;
        }
    }

    // ─── Keystroke Recording ────────────────────────────────────────────────

    /**
     * Records a keystroke by calculating the flight-time interval between
     * this keystroke and the previous one.
     */
    static void recordKeystroke(TypingTracker tracker) {
        tracker.state.regularTyping = true;

        // Example: keystrokes at 1000 and 1180 ms store nothing for the first and "180" for the
        // second; with negateNextInterval set, the second is stored as "-180".
        if (tracker.lastEventTime == 0) {
            // First keystroke — just start tracking
            tracker.lastEventTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            long timeBetweenEvents = currentTime - tracker.lastEventTime;
            tracker.lastEventTime = currentTime;

            if (tracker.negateNextInterval) {
                timeBetweenEvents *= -1;
                tracker.negateNextInterval = false;
            }

            // Two keystrokes in the same millisecond give a zero interval, which is dropped,
            // though lastEventTime still moves forward.
            if (timeBetweenEvents != 0) {
                tracker.events.add(String.valueOf(timeBetweenEvents));
            }
        }
    }

    /**
     * Checks whether a field with the given tag is currently being tracked.
     */
    static boolean isTracked(TypingTracker tracker, String tag) {
        // True from registration in watchField until removal in finishTyping; a field whose weak
        // reference was cleared still counts, since only the map entry is checked.
        return tracker.fieldsByKey.get(tag) != null;
    }
}
