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
	private static Sensor accelerometer;

	static ActivityController<DemoActivity> start() {
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager()).addSensor(accelerometer);
		ActivityController<DemoActivity> controller = Robolectric.buildActivity(DemoActivity.class).setup();
		controller.windowFocusChanged(true);
		return controller;
	}

	/** Sends accelerometer events, then runs what they posted to the main thread. */
	static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] {0, 0, 9.8f}).setTimestamp(i).build());
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}
}
