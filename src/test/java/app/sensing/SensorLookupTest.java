/*
 * Checks that SensorAvailabilityChecker reports only the sensors added to the simulated sensor
 * manager, and that DeviceClassNames labels Bluetooth device classes.
 */
package app.sensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class SensorLookupTest {

    @Test
    public void sensorCheckerSeesOnlyTheSensorsTheDeviceHas() {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR));

        // The checker answers from the manager's sensor list. Game rotation was added, and
        // significant motion was not.
        SensorChecker checker = new SensorAvailabilityChecker(sensorManager);

        assertTrue(checker.hasGameRotationVectorSensor());
        assertFalse(checker.hasSignificantMotionSensor());
    }

    @Test
    public void bluetoothClassNeedsMajorAndMinorBits() {
        BluetoothDeviceClasses names = new DeviceClassNames();

        // 1056 is 0x420: the audio/video major class 0x400 plus the car audio minor bits 0x20.
        // That is the platform's AUDIO_VIDEO_CAR_AUDIO.
        assertEquals("AUDIO_VIDEO_CAR_AUDIO", names.getLabel(1056));
        // 0x20 on its own has the minor bits but no major class, so it gets the label UNKNOWN.
        assertEquals("UNKNOWN", names.getLabel(0x20));
    }
}
