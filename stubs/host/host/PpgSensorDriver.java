/*
 * Stand-in for the phone's PPG sensor driver, the vendor's native libjnicallback, hosted on
 * Robolectric: it provides HealthMeasureActivity's native startPolling() and stopPolling(). While
 * polling, the finger on the sensor is sampled 100 times a second on the driver's own thread and
 * every frame goes to the activity's OnDataReady(buf, frameMs): buf[0..2] are the green, red and
 * infrared channels, bits 8-15 of buf[3] the frame counter, frameMs the frame's duration. The
 * finger's pulse (bpm) and oxygen saturation (spo2, which sets the red/infrared perfusion ratio by
 * the common line SpO2 = 110 - 25 R) are the caller's; speed > 1 delivers the frames that many
 * times faster than real time. It is the activity's shadow, so it extends ShadowActivity. Use: @Config(shadows = PpgSensorDriver.class,
 * instrumentedPackages = "com.mellalia.family.ui.health").
 */
package host;

import com.mellalia.family.ui.health.HealthMeasureActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

@Implements(value = HealthMeasureActivity.class, isInAndroidSdk = false)
public class PpgSensorDriver extends ShadowActivity {
    public static volatile int bpm = 72;
    public static volatile float spo2 = 97.5f;
    public static volatile int speed = 1;
    private static final float FRAME_MS = 10f;

    @RealObject private HealthMeasureActivity activity;
    private volatile boolean polling;
    private Thread thread;

    @Implementation
    public void startPolling() {
        stopPolling();
        polling = true;
        thread = new Thread(this::poll, "ppg-driver");
        thread.start();
    }

    @Implementation
    public void stopPolling() {
        polling = false;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        thread = null;
    }

    private void poll() {
        double ratio = (110 - spo2) / 25.0, redAc = 400 * ratio, time = 0;
        int frame = 0;
        try {
            Thread.sleep(200); // the sensor's start-up
            while (polling) {
                double phase = 2 * Math.PI * bpm / 60.0 * time / 1000.0;
                int green = (int) Math.round(30000 + 600 * Math.sin(phase));
                int red = (int) Math.round(40000 + redAc * Math.sin(phase));
                int infrared = (int) Math.round(50000 + 500 * Math.sin(phase)) & ~1;
                activity.OnDataReady(new int[]{green, red, infrared, (frame & 0xFF) << 8}, FRAME_MS);
                frame++;
                time += FRAME_MS;
                if (frame % Math.max(1, speed) == 0) Thread.sleep((long) FRAME_MS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
