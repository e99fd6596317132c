/*
 * Estimates device orientation and position by fusing inertial and magnetic readings with GPS
 * fixes. registerSensor starts magnetometer, accelerometer and gyroscope listeners plus GPS
 * updates. A GPS fix overwrites the shared Pos record and marks it GPSPOSITION, while the
 * gyroscope callback downgrades it to POSINVALID after five seconds without a fix. A caller feeds
 * samples to guidProcess with a status code: orientation is first initialised from a gravity-sized
 * accelerometer reading together with a flagged magnetometer sample, and each later step updates
 * the quaternion, rotates acceleration into the reference frame, removes gravity and integrates
 * velocity and displacement. Every 100 integration steps the horizontal displacement is converted
 * to degrees and added to Pos, which getPosition exposes.
 */
package com.zalnetor.soldera.data;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.zenbeza.tracer.Tracer;

/**
 * Keeps all navigation state in instance fields; the sensor callbacks, the location listener and
 * guidProcess read and write the same fields and the same Pos object.
 */
public class inertialNavigation {

    /**
     * Status codes for Pos.status; the shown code sets POSINVALID and GPSPOSITION.
     */
    public static final int POSINVALID = 0;
    public static final int IMUPOSITION = 1;
    public static final int GPSPOSITION = 2;

    /**
     * Position record handed out by getPosition; latitude and longitude are in degrees.
     */
    public static class gps_base_info_t
    {
        public double latitude;
        public double longitude;
        public float spd_x;
        public float spd_y;
        public float spd_z;
        public int status;
    }

    private float accel_x;
    private float accel_y;
    private float accel_z;

    private float mag_x;
    private float mag_y;
    private float mag_z;

    private float gyro_x;
    private float gyro_y;
    private float gyro_z;

    private float q0; // quaternion elements representing the estimated
    // orientation
    private float q1;
    private float q2;
    private float q3;

    private gps_base_info_t Pos = new gps_base_info_t();

    private static inertialNavigation instance = null;

    private int movCnt = 0;

    /**
     * Proportional and integral gains of the orientation correction in AHRSupdate: Kp scales the
     * current error, Ki scales how fast exInt, eyInt and ezInt accumulate it.
     */
    private float Kp = 2.0f;
    private float Ki = 0.005f;

    /**
     * Integrated correction error, kept across AHRSupdate calls and added to the gyro rates on
     * each step.
     */
    private float exInt = 0, eyInt = 0, ezInt = 0;

    private float accelSquareSum;

    private float detaSpd_x = 0, detaSpd_y = 0, detaSpd_z = 0;

    /**
     * Set by status 2 in guidProcess so that the next accepted sample re-derives orientation from
     * accelerometer and magnetometer instead of running the filter.
     */
    private boolean newMag = false;

    /**
     * Timestamps from System.nanoTime; detaT is the gap between consecutive status-4 calls in
     * nanoseconds.
     */
    private long preTime = 0, detaT, curTime = 0;

    private boolean flagIMUInit = false;

    /**
     * Last five accepted accelerometer magnitudes, newest at index 0; graAverage starts at
     * standard gravity and is replaced by their mean once five samples exist.
     */
    private float graSample[] = new float[5];
    private int graSampleCnt = 0;
    private float graAverage = 9.80665f;

    /**
     * Reference-frame velocity in m/s, carried across position updates; mov_* is displacement in
     * metres since the last gps_calc.
     */
    private float spd_x = 0, spd_y = 0, spd_z = 0;

    private float mov_x = 0, mov_y = 0, mov_z = 0;

    private float PI = 3.1415927f;
    /**
     * Mean Earth radius in metres, used for the metre-to-degree conversion.
     */
    private float RE = 6371004.0f;


    /**
     * Time of the last GPS fix, starting at construction, so the gyroscope callback marks the
     * position invalid five seconds after construction if no fix has arrived.
     */
    private long gpsTime = System.nanoTime();
    private boolean gpsInit = false;
    /**
     * Five seconds expressed in nanoseconds.
     */
    private final long GPS_TIMEOUT = 5000000000l;


    private LocationManager locationManager;
    private Location location;
    private String provider;

    public inertialNavigation() {
    }

    /**
     * Resets Pos to fixed starting coordinates, then subscribes to three sensors at the fastest
     * rate; each callback copies the latest x, y and z values into the matching fields.
     */
    public void registerSensor(Context context) {

        Pos.latitude = 0.5f;
        Pos.longitude = 0.7f;
        SensorManager sensorManager;
        sensorManager = (SensorManager) context.getSystemService(context.SENSOR_SERVICE);
        Sensor mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                mag_x = sensorEvent.values[0];//float
                mag_y = sensorEvent.values[1];
                mag_z = sensorEvent.values[2];
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        }, mSensor, SensorManager.SENSOR_DELAY_FASTEST);


        Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                accel_x = sensorEvent.values[0];//float
                accel_y = sensorEvent.values[1];
                accel_z = sensorEvent.values[2];
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        }, accel, SensorManager.SENSOR_DELAY_FASTEST);

        Sensor gyro = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                gyro_x = sensorEvent.values[0];//float
                gyro_y = sensorEvent.values[1];
                gyro_z = sensorEvent.values[2];
                // The frequent gyroscope callback is where stale GPS positions expire; each fix in
                // updateToNewLocation refreshes gpsTime.
                if (System.nanoTime() - gpsTime > GPS_TIMEOUT) {
                    Pos.status = inertialNavigation.POSINVALID;
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        }, gyro, SensorManager.SENSOR_DELAY_FASTEST);


        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(true);
        criteria.setBearingRequired(true);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setSpeedRequired(true);
        provider = locationManager.getBestProvider(criteria, true);
        // GPS updates are requested at most every 1000 ms with no minimum distance and are
        // delivered to locationListener.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1 * 1000, 0, locationListener);
    }

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            updateToNewLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // A status change carries no location, so this call only logs.
            updateToNewLocation(null);
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * A non-null fix replaces the stored coordinates and restarts the GPS timeout; dead reckoning
     * in gps_calc then continues from these coordinates.
     */
    private void updateToNewLocation(Location location) {
        if (location != null) {
            Pos.latitude = (float)location.getLatitude();
            Pos.longitude = (float)location.getLongitude();
            Pos.status = inertialNavigation.GPSPOSITION;
            gpsTime = System.nanoTime();
            gpsInit = true;
        }
        else Tracer.i("loc", "null");
    }

    /**
     * Expects one call per sample with a status code: 1 tries initialisation, 2 flags a fresh
     * magnetometer sample, 4 runs a filter and integration step, and 0 and 3 do nothing.
     */
    public void guidProcess(float gyroX, float gyroY, float gyroZ,
                   float accelX, float accelY, float accelZ,
                   float magX, float magY, float magZ, int status) {

        float sampleFreq = 0;

        switch (status) {
            case 0:
                break;
            case 1:
                // Initialisation waits for a flagged magnetometer sample and an accelerometer
                // magnitude within 0.3 of standard gravity, so the tilt taken from gravity is not
                // distorted by motion; preTime is reset on every attempt, so the first step
                // afterwards measures a short interval.
                if (false == flagIMUInit) {
                    curTime = System.nanoTime();
                    preTime = curTime;
                    accelSquareSum = (accelX) * (accelX) + (accelY) * (accelY) + (accelZ) * (accelZ);
                    if ((true == newMag) && (Math.abs(Math.sqrt(accelSquareSum) - 9.8066501617431640) < 0.3f )) {
                        imuInit(accelX, accelY, accelZ, magX, magY, magZ);
                        newMag = false;
                        flagIMUInit = true;
                    }
                }
                break;
            case 2:
                // Falls through into case 3's break, so this status only sets the flag.
                newMag = true;
            case 3:
                break;
            case 4:
                if (true == flagIMUInit) {
                    curTime = System.nanoTime();
                    detaT = curTime - preTime;
                    // Despite the name this is the elapsed time in seconds: a 10,000,000 ns gap
                    // gives 0.01 s, and AHRSupdate receives half of it, 0.005 s.
                    sampleFreq = (float)detaT / 1000000000.0f;
                    accelSquareSum = (accelX) * (accelX) + (accelY) * (accelY) + (accelZ) * (accelZ);
                    // Orientation is corrected only when the magnitude is near both standard
                    // gravity and the recent average, that is when the device is close to
                    // unaccelerated; otherwise the quaternion stays as it is and only the
                    // integration below runs.
                    if ((Math.abs(Math.sqrt(accelSquareSum) - 9.8066501617431640) < 0.3f) && (Math.abs(Math.sqrt(accelSquareSum) - graAverage) < 0.3f)) {
                        if (true == newMag) {
                            newMag = false;
                            imuInit(accelX, accelY, accelZ, magX, magY, magZ);

                        } else {
                            AHRSupdate(gyroX, gyroY, gyroZ, accelX, accelY, accelZ, magX, magY, magZ, sampleFreq * 0.5f);
                        }
                        // shift the gravity samples by one, newest at index 0
                        for (int i = 4; i > 0; i--) {
                            graSample[i] = graSample[i - 1];
                        }
                        graSample[0] = (float)Math.sqrt(accelSquareSum);
                        graSampleCnt++;
                        // After five samples the counter stays at 5, and every later accepted
                        // sample recomputes the mean of the window.
                        if (graSampleCnt >= 5) {
                            graSampleCnt = 5;
                            graAverage = (graSample[0] + graSample[1] + graSample[2] + graSample[3] + graSample[4])/5;
                        }
                    }
                    // Acceleration is rotated into the reference frame and gravity is removed from
                    // the vertical axis on every step, whether or not the filter ran.
                    vector_convert(accelX, accelY, accelZ);
                    detaSpd_z -= graAverage;
                    // Velocity takes a forward step and displacement uses the trapezoid of old and
                    // new velocity: from rest at 1 m/s² for 0.01 s, speed becomes 0.01 m/s and
                    // displacement grows by 0.00005 m.
                    float spd_x_new = spd_x + detaSpd_x * sampleFreq;
                    float spd_y_new = spd_y + detaSpd_y * sampleFreq;
                    float spd_z_new = spd_z + detaSpd_z * sampleFreq;
                    mov_x += (spd_x + spd_x_new) / 2.0f * sampleFreq;
                    mov_y += (spd_y + spd_y_new) / 2.0f * sampleFreq;
                    mov_z += (spd_z + spd_z_new) / 2.0f * sampleFreq;
                    spd_x = spd_x_new;
                    spd_y = spd_y_new;
                    spd_z = spd_z_new;
                    movCnt++ ;
                    // Every 100 integrated steps the x and y displacement is folded into Pos and
                    // reset; velocity is kept so motion carries over, and vertical displacement is
                    // discarded.
                    if (movCnt >= 100) {
                        movCnt = 0;
                        gps_calc(Pos.longitude, Pos.latitude, mov_x, mov_y);
                        mov_x = 0;
                        mov_y = 0;
                        mov_z = 0;
                    }
                }
                // Runs for every status-4 call, including before initialisation, when curTime
                // still holds the time of the last initialisation attempt.
                preTime = curTime;
                break;
        }

    }

    /**
     * Returns the internal Pos object itself, so the caller sees later coordinate and status
     * changes in place.
     */
    public gps_base_info_t getPosition() {
        return Pos;
    }

    /**
     * Derives roll and pitch from the gravity direction and yaw from the tilt-corrected
     * magnetometer, then converts the three angles to the quaternion. For a device lying flat (ax
     * = ay = 0), roll and pitch are 0 and the result is cos(yaw/2), 0, 0, sin(yaw/2), a pure
     * rotation about z. The accelerometer norm is nonzero here because guidProcess passes only
     * gravity-sized readings.
     */
    private void imuInit(float ax, float ay, float az, float mx, float my, float mz)
    {
        float norm;
        float roll, pitch, yaw;
        float cosRoll, sinRoll, cosPitch, sinPitch, cosYaw, sinYaw;

        norm = (float) Math.sqrt(ax * ax + ay * ay + az * az);

        roll = (float)Math.atan2(ay, az);
        pitch = -(float)Math.asin(ax / norm);

        cosRoll = (float)Math.cos(roll);
        sinRoll = (float)Math.sin(roll);

        cosPitch = (float)Math.cos(pitch);
        sinPitch = (float)Math.sin(pitch);

        // Tilt-compensated heading: the magnetometer vector is rotated back by roll and pitch
        // before its horizontal angle is taken.
        yaw = (float)Math.atan2(-(my * cosRoll - mz * sinRoll),
                mx * cosPitch + my * sinRoll * sinPitch
                        + mz * cosRoll * sinPitch);

        float cosRoll_half = (float)Math.cos(roll * 0.5f);
        float sinRoll_half = (float)Math.sin(roll * 0.5f);
        float cosPitch_half = (float)Math.cos(pitch * 0.5f);
        float sinPitch_half = (float)Math.sin(pitch * 0.5f);
        float cosYaw_half = (float)Math.cos(yaw * 0.5f);
        float sinYaw_half = (float)Math.sin(yaw * 0.5f);

        // Half-angle product formula for a z-y-x rotation sequence.
        q0 = cosRoll_half * cosPitch_half * cosYaw_half + sinRoll_half * sinPitch_half * sinYaw_half;
        q1 = sinRoll_half * cosPitch_half * cosYaw_half - cosRoll_half * sinPitch_half * sinYaw_half;
        q2 = cosRoll_half * sinPitch_half * cosYaw_half + sinRoll_half * cosPitch_half * sinYaw_half;
        q3 = cosRoll_half * cosPitch_half * sinYaw_half - sinRoll_half * sinPitch_half * cosYaw_half;

    }

    /**
     * Complementary filter step: predicts gravity and the magnetic field in the sensor frame from
     * the current quaternion, takes their cross product with the measured directions as the
     * orientation error, feeds that error back into the gyro rates through Kp and the running
     * integral, then integrates and renormalises. halfT is half the sample interval in seconds.
     */
    private void AHRSupdate(float gx, float gy, float gz, float ax, float ay,
                            float az, float mx, float my, float mz, float halfT) {
        float norm;
        float hx, hy, hz, bx, bz;
        float vx, vy, vz, wx, wy, wz;
        float ex, ey, ez;

        // auxiliary variables to reduce number of repeated operations
        float q0q0 = q0 * q0;
        float q0q1 = q0 * q1;
        float q0q2 = q0 * q2;
        float q0q3 = q0 * q3;
        float q1q1 = q1 * q1;
        float q1q2 = q1 * q2;
        float q1q3 = q1 * q3;
        float q2q2 = q2 * q2;
        float q2q3 = q2 * q3;
        float q3q3 = q3 * q3;

        {
            // normalise the measurements
            norm = (float) Math.sqrt(ax * ax + ay * ay + az * az);
            ax = ax / norm;
            ay = ay / norm;
            az = az / norm;
            norm = (float) Math.sqrt(mx * mx + my * my + mz * mz);
            mx = mx / norm;
            my = my / norm;
            mz = mz / norm;
            // compute reference direction of flux
            hx = 2f * mx * (0.5f - q2q2 - q3q3) + 2f * my
                    * (q1q2 - q0q3) + 2f * mz * (q1q3 + q0q2);
            hy = 2f * mx * (q1q2 + q0q3) + 2f * my
                    * (0.5f - q1q1 - q3q3) + 2f * mz * (q2q3 - q0q1);
            hz = 2f * mx * (q1q3 - q0q2) + 2f * my * (q2q3 + q0q1) + 2f
                    * mz * (0.5f - q1q1 - q2q2);

            // Flattening the rotated field into a horizontal magnitude bx and a vertical bz drops
            // the field's heading, so only its dip serves as the reference.
            bx = (float) Math.sqrt((hx * hx) + (hy * hy));
            bz = hz;

            // estimated direction of gravity and flux (v and w)
            // eEarth = (0,0,1);
            vx = 2f * (q1q3 - q0q2);
            vy = 2f * (q0q1 + q2q3);
            vz = q0q0 - q1q1 - q2q2 + q3q3;

            // Reference field rotated back into the sensor frame.
            wx = 2f * bx * (0.5f - q2q2 - q3q3) + 2f * bz * (q1q3 - q0q2);
            wy = 2f * bx * (q1q2 - q0q3) + 2f * bz * (q0q1 + q2q3);
            wz = 2f * bx * (q0q2 + q1q3) + 2f * bz * (0.5f - q1q1 - q2q2);

            // error is sum of cross product between reference direction
            // of fields and direction measured by sensors

            ex = (ay * vz - az * vy) + (my * wz - mz * wy);
            ey = (az * vx - ax * vz) + (mz * wx - mx * wz);
            ez = (ax * vy - ay * vx) + (mx * wy - my * wx);

            // accumulated gyro error
            exInt += ex * Ki;
            eyInt += ey * Ki;
            ezInt += ez * Ki;

            // adjusted gyroscope measurements
            gx = gx + Kp * ex + exInt;
            gy = gy + Kp * ey + eyInt;
            gz = gz + Kp * ez + ezInt;

            // integrate quaternion rate
            q0 += (-q1 * gx - q2 * gy - q3 * gz) * halfT;
            q1 += (q0 * gx + q2 * gz - q3 * gy) * halfT;
            q2 += (q0 * gy - q1 * gz + q3 * gx) * halfT;
            q3 += (q0 * gz + q1 * gy - q2 * gx) * halfT;

            // normalise quaternion
            norm = (float)Math.sqrt(q0 * q0 + q1 * q1 + q2 * q2 + q3 * q3);
            q0 /= norm;
            q1 /= norm;
            q2 /= norm;
            q3 /= norm;
        }
    }

    /**
     * Gyro-only form of the integration, with no accelerometer or magnetometer correction; the
     * components are divided by the norm held in recipNorm.
     */
    private void AHRSupdate2(float gx, float gy, float gz, float halfT)
    {
        // integrate quaternion rate
        q0 += (-q1 * gx - q2 * gy - q3 * gz) * halfT;
        q1 += (q0 * gx + q2 * gz - q3 * gy) * halfT;
        q2 += (q0 * gy - q1 * gz + q3 * gx) * halfT;
        q3 += (q0 * gz + q1 * gy - q2 * gx) * halfT;

        // normalise quaternion
        float recipNorm = (float) Math.sqrt(q0 * q0 + q1 * q1 + q2 * q2 + q3 * q3);
        q0 /= recipNorm;
        q1 /= recipNorm;
        q2 /= recipNorm;
        q3 /= recipNorm;
    }

    // rotate the measured acceleration by the current orientation quaternion
    private void vector_convert(float ax, float ay, float az) {
        // R is the body-to-reference rotation matrix of the unit quaternion; with the identity
        // quaternion (q0 = 1) it is the identity matrix and the acceleration passes through
        // unchanged.
        float[] R = new float[9];

        // auxiliary variables to reduce number of repeated operations
        float q0q0 = q0 * q0;
        float q0q1 = q0 * q1;
        float q0q2 = q0 * q2;
        float q0q3 = q0 * q3;
        float q1q1 = q1 * q1;
        float q1q2 = q1 * q2;
        float q1q3 = q1 * q3;
        float q2q2 = q2 * q2;
        float q2q3 = q2 * q3;
        float q3q3 = q3 * q3;

        R[0] = q0q0 + q1q1 - q2q2 - q3q3;
        R[1] = 2 * (q1q2 - q0q3);
        R[2] = 2 * (q1q3 + q0q2);

        R[3] = 2 * (q1q2 + q0q3);
        R[4] = q0q0 - q1q1 + q2q2 - q3q3;
        R[5] = 2 * (q2q3 - q0q1);

        R[6] = 2 * (q1q3 - q0q2);
        R[7] = 2 * (q2q3 + q0q1);
        R[8] = q0q0 - q1q1 - q2q2 + q3q3;

        // Results go to detaSpd_* for guidProcess to subtract gravity and integrate; for a resting
        // device with a correct orientation estimate, the vertical component is about +9.8 before
        // that subtraction.
        detaSpd_x = R[0] * ax + R[1] * ay + R[2] * az;
        detaSpd_y = R[3] * ax + R[4] * ay + R[5] * az;
        detaSpd_z = R[6] * ax + R[7] * ay + R[8] * az;
    }

    /**
     * Converts metre displacements into degree offsets from the given coordinates and writes them
     * to Pos, with x changing longitude and y changing latitude. The loops reduce only values
     * above one circumference, about 40,030,200 m. The return value is always 1.
     */
    private int gps_calc(double old_longitude, double old_latitude, double x_mov, double y_mov)
    {
        while(x_mov > (2*PI*RE))
        {
            x_mov -= 2*PI*RE;
        }
        while(y_mov > (2*PI*RE))
        {
            y_mov -= 2*PI*RE;
        }
        Pos.longitude = old_longitude + x_mov * d_lon(old_latitude);
        // One degree of latitude spans about 111,195 m, so a y displacement of 111.2 m moves
        // latitude by about 0.001 degrees.
        Pos.latitude = old_latitude + y_mov * d_lat();
        return 1;
    }

    /**
     * Degrees of longitude per metre grow with 1/cos(latitude): at 60 degrees this is twice d_lat,
     * because the parallel there is half the equator's length.
     */
    private double d_lon(double latitude)
    {
        return (360.0f / (2*PI*RE*(float)Math.cos(Math.toRadians(latitude))));
    }

    private double d_lat()
    {
        return (360.0f / (2*PI*RE));
    }

}
