/*
 * Counts how many callers want tilt, shake, heading and rotation tracking, and keeps the sensor
 * registrations in line with those counts. Every start or stop changes one count and then calls
 * update. update unregisters the listener, registers the accelerometer if any tilt, shake or
 * rotation count is positive, and registers the rotation vector sensor if the heading count is
 * positive. onSensorChanged tells the sensors apart by type. Accelerometer readings become shake
 * calls on the AditionView, and rotation vector readings become compass headings in degrees.
 */
package com.velrolia.android.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Sensor events for the creative: heading changes and shakes go to the AditionView. */
class AccelListener implements SensorEventListener {
    /**
     * Measured in m/s² above gravity. A reading of (0, 0, 30) has magnitude 30; minus about 9.81
     * that gives about 20.2, which counts as a shake. A device at rest gives about 0.
     */
    private static final float SHAKE_THRESHOLD = 15f;

    private final SensorManager sensorManager;
    private final AditionView aditionView;
    int registeredTiltListeners;
    int registeredShakeListeners;
    int registeredHeadingListeners;
    int registeredRotationListeners;

    AccelListener(Context context, AditionView aditionView) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.aditionView = aditionView;
    }

    private void update() {
        // Clearing first means that a sensor whose count fell to zero stops sending events.
        sensorManager.unregisterListener(this);
        if (registeredTiltListeners + registeredShakeListeners + registeredRotationListeners > 0) {
            register(Sensor.TYPE_ACCELEROMETER);
        }
        if (registeredHeadingListeners > 0) {
            register(Sensor.TYPE_ROTATION_VECTOR);
        }
    }

    private void register(int type) {
        Sensor sensor = sensorManager.getDefaultSensor(type);
        // A device without the sensor gets no registration and so no events of that kind.
        if (sensor != null) sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    void startTrackingTilt() { registeredTiltListeners++; update(); }

    /**
     * The guard keeps the count at zero when stops outnumber starts.
     */
    void stopTrackingTilt() { if (registeredTiltListeners > 0) registeredTiltListeners--; update(); }

    void startTrackingShake() { registeredShakeListeners++; update(); }

    void stopTrackingShake() { if (registeredShakeListeners > 0) registeredShakeListeners--; update(); }

    void startTrackingHeading() { registeredHeadingListeners++; update(); }

    void stopTrackingHeading() { if (registeredHeadingListeners > 0) registeredHeadingListeners--; update(); }

    void startTrackingRotation() { registeredRotationListeners++; update(); }

    void stopTrackingRotation() { if (registeredRotationListeners > 0) registeredRotationListeners--; update(); }

    void stopAllListeners() {
        // Resets every count at once and unregisters without going through update.
        registeredTiltListeners = registeredShakeListeners = registeredHeadingListeners = registeredRotationListeners = 0;
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0], y = event.values[1], z = event.values[2];
            if (registeredShakeListeners > 0 && Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH > SHAKE_THRESHOLD) {
                aditionView.onShake();
            }
        } else if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            float[] r = new float[9], o = new float[3];
            SensorManager.getRotationMatrixFromVector(r, event.values);
            SensorManager.getOrientation(r, o);
            // getOrientation gives the azimuth in radians from -π to π. Converting to degrees,
            // adding 360 and taking the remainder maps it into 0 up to 360: -90 becomes 270, and
            // 90 stays 90.
            aditionView.onHeadingChange((float) ((Math.toDegrees(o[0]) + 360) % 360));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
