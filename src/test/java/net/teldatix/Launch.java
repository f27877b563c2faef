/*
 * start adds an accelerometer to the sensor manager, builds DemoActivity through its full setup,
 * and gives it window focus. tick fakes accelerometer readings and then drains the main looper.
 * tick sends its events to the sensor held in DemoActivity.mAccelerometer, so it expects start to
 * have run first.
 */
package net.teldatix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Starts DemoActivity as Android would, on a device with an accelerometer, and sends it ticks. */
final class Launch {
	static ActivityController<DemoActivity> start() {
		// Added before setup, so that the activity can find an accelerometer while it starts.
		shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ActivityController<DemoActivity> controller = Robolectric.buildActivity(DemoActivity.class).setup();
		// Focus is given explicitly here, and BannersTest shows that ticks do nothing without it.
		controller.windowFocusChanged(true);
		return controller;
	}

	/** Sends events of the accelerometer that the activity registered for, then runs what they posted to the main thread. */
	static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			// Each event reads as gravity straight along z, a device lying flat, with timestamps
			// 0, 1, 2 and so on.
			shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(DemoActivity.mAccelerometer).setValues(new float[] {0, 0, 9.8f}).setTimestamp(i).build());
		}
		// Runs what the sensor callbacks posted, so their effects are in place when the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}
}
