/*
 * Records readings from one Android sensor type into JSON for a later snapshot. start() creates
 * fresh buffers and calls execute(). run() calls doWork() when a handler is present; doWork
 * registers this object as the listener, bumps the shared counter and copies sensor metadata plus
 * a type tag into sensorData. onSensorChanged() then appends throttled readings on the handler's
 * thread, and stop() unregisters, attaches the readings and returns the result. The static counter
 * is shared by every instance, so one collector's registrations limit the others.
 */
package lib.android.paypal.com.magnessdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import lib.android.paypal.com.magnessdk.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SensorCollector extends lib.android.paypal.com.magnessdk.network.base.BackgroundTask implements SensorEventListener {

    // Number of sensor listeners currently registered across all collectors
    private static AtomicInteger activeSensors = new AtomicInteger(0);

    /**
     * Android sensor type constant given by the caller; it selects both the default sensor and the
     * type tag written in doWork.
     */
    private final int sensorType;
    private JSONObject sensorData;
    private JSONArray readings;
    private JSONArray samples;
    /**
     * Passed to registerListener, so sensor callbacks arrive on this handler's thread; run() does
     * nothing when it is null.
     */
    private Handler handler;
    /**
     * Wall-clock time of the last kept reading, used to throttle onSensorChanged.
     */
    private long lastSampleTime = 0;
    private SensorManager sensorManager;
    /**
     * Null when the device has no default sensor of this type; doWork then registers nothing and
     * stop() returns an empty object.
     */
    private Sensor sensor;
    /**
     * Set only after a registration, so stop() decrements the shared count only for a listener
     * this instance actually added.
     */
    private volatile boolean registered = false;

    SensorCollector(final Context context, final Handler backgroundHandler, final int sensorType) {
        this.handler = backgroundHandler;
        this.sensorManager = (SensorManager) context.getSystemService(Context
                .SENSOR_SERVICE);
        this.sensorType = sensorType;
        this.sensor = this.sensorManager.getDefaultSensor(sensorType);

    }

    @Override
    public final void start() {
        // The buffers must exist before registration, because onSensorChanged writes to readings
        // as soon as callbacks start.
        sensorData = new JSONObject();
        readings = new JSONArray();
        samples = new JSONArray();
        execute();
    }

    @Override
    public final void doWork() {

        int max_sensors = 120;
        try {
            SensorManager tempSensorManager = sensorManager;
            Sensor tempSensor = sensor;

            // Registration stops once 120 listeners are counted across all collectors; the 50000
            // argument is the sampling period in microseconds, that is 50 ms.
            if (tempSensor != null && activeSensors != null && activeSensors.get() <
                    max_sensors) {
                tempSensorManager.registerListener(this, tempSensor, 50000,
                        handler);

                activeSensors.getAndIncrement();
                registered = true;


                // add sensor metadata to result
                JSONObject json = SensorInfo.toJson(tempSensor);

                JSONObject result = sensorData;
                Iterator keys = json.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Keys already in sensorData are kept; right after start() the object is
                    // empty, so every metadata key is copied.
                    if (!result.has(key)) {
                        try {
                            result.put(key, json.opt(key));
                        } catch (JSONException e) {
                            Logger.log(SensorInfo.class, 3, e);
                        }
                    }
                }
                sensorData = result;
                // 1, 4 and 2 are the Android accelerometer, gyroscope and magnetic field types;
                // any other type gets no type tag.
                if (sensorType == 1) {
                    sensorData.put(Constants.SensorField.SENSOR_TYPE.toString(),
                            Constants.SensorType.AC.toString());
                }
                if (sensorType == 4) {
                    sensorData.put(Constants.SensorField.SENSOR_TYPE.toString(),
                            Constants.SensorType.GY.toString());
                }
                if (sensorType == 2) {
                    sensorData.put(Constants.SensorField.SENSOR_TYPE.toString(),
                            Constants.SensorType.MG.toString());
                }

            }


        } catch (JSONException e) {
            Logger.log(SensorCollector.class, 3, e);
        }
    }

    @Override
    public final void onSensorChanged(final SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        int max_reading = 150;

        // A reading is kept only if more than 25 ms have passed since the last kept one and fewer
        // than 150 are stored; for example, callbacks every 50 ms are all kept until the 150th,
        // and later ones are dropped.
        if (currentTime - lastSampleTime > 25 && readings.length() < max_reading) {
            JSONArray values = new JSONArray();
            // Only the first three values are read, matching the x, y and z axes of the three
            // tagged sensor types; each is stored as a string, followed by the timestamp in
            // milliseconds.
            values.put(String.valueOf((double) event.values[0]));
            values.put(String.valueOf((double) event.values[1]));
            values.put(String.valueOf((double) event.values[2]));
            values.put(currentTime);
            readings.put(values);
            lastSampleTime = currentTime;

        }
    }

    @Override
    public final void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }

    public final JSONObject stop() {
        try {
            if (sensor == null) return new JSONObject();
            SensorManager tempSensorManager = sensorManager;
            Sensor tempSensor = sensor;

            tempSensorManager.unregisterListener(this, tempSensor);
            // The count is decremented only for a listener this collector registered and only
            // while positive, so it never goes below zero.
            if (registered && activeSensors != null && activeSensors.get() > 0) {
                activeSensors.getAndDecrement();
            }
            registered = false;
            // The readings array is attached by reference under the payload key, and the same
            // sensorData object is appended to samples and returned.
            sensorData.put(Constants.SensorField.SENSOR_PAYLOAD.toString(), readings);
            samples.put(sensorData);
        } catch (JSONException e) {
            Logger.log(
                    SensorCollector.class, 3, e);
        }
        return sensorData;
    }

    @Override
    public final void run() {
        if (handler == null) {
            return;
        }
        doWork();
    }
}
