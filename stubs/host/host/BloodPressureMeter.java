/*
 * Stand-in for the "Bioland-BPM" Bluetooth LE blood-pressure meter, hosted on Robolectric's
 * Bluetooth shadows (the phone's adapter, scanner and GATT client). It advertises under its name,
 * accepts a GATT connection (or, out of range, fails it with status 133), offers service 0x1000
 * with the write characteristic 0x1001 and the notify characteristic 0x1002, and answers the app's
 * commands in the frame layout of com.mellalia.ble.utils.AiAoLeUtil: the handshake (type 0x0A)
 * with its 15-byte device info, the start command (type 0x01) with the cuff pressure rising and
 * falling (type 0x02, every 100 ms on the main looper) and then the reading it was given (type
 * 0x03). Callers: the health tests; a run of the app can place one the same way.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class BloodPressureMeter {
    public static final String NAME = "Bioland-BPM";
    private static final UUID SERVICE = uuid(0x1000), WRITE = uuid(0x1001), NOTIFY = uuid(0x1002), CCC = uuid(0x2902);
    private static final int STEP_MS = 100;

    private final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<byte[]> commands = new ArrayList<>();
    private boolean reachable = true, notifying;
    private int systolic = 120, diastolic = 80, pulse = 70;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;

    public BloodPressureMeter(String address) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(NAME);
        shadow.setGattConnectionInterceptor(this::onConnect);
    }

    public BluetoothDevice device() { return device; }

    /** Switched on: it advertises, so running and later scans find it. */
    public void advertise() {
        ScanResult result = new ScanResult(device, null, -60, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        scanner.addScanResult(result);
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Out of range (false), a connection attempt fails. */
    public void setReachable(boolean reachable) { this.reachable = reachable; }

    /** What the next measurement reads. */
    public void setReading(int systolic, int diastolic, int pulse) {
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
    }

    /** The command frames the app wrote, oldest first. */
    public List<byte[]> commands() { return commands; }

    private void onConnect(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattCallback callback = shadow.getGattCallback();
        if (!reachable) {
            handler.post(() -> callback.onConnectionStateChange(newGatt, 133, BluetoothProfile.STATE_DISCONNECTED));
            return;
        }
        gatt = newGatt;
        app = callback;
        notifying = false;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setGattCallback(new Link());
        handler.post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /** The meter's end of the link: sees the app's writes, passes every event on to the app. */
    private final class Link extends BluetoothGattCallback {
        @Override public void onConnectionStateChange(BluetoothGatt g, int status, int newState) { app.onConnectionStateChange(g, status, newState); }
        @Override public void onServicesDiscovered(BluetoothGatt g, int status) { app.onServicesDiscovered(g, status); }

        @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            notifying = CCC.equals(d.getUuid()) && Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            app.onDescriptorWrite(g, d, status);
        }

        @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue().clone();
            app.onCharacteristicWrite(g, c, status);
            if (WRITE.equals(c.getUuid())) handler.post(() -> receive(value));
        }
    }

    private void receive(byte[] command) {
        commands.add(command);
        if (!notifying || command.length < 5 || (command[0] & 0xFF) != 0x55) return;
        switch (command[3]) {
            case 0x0A -> send(0x0A, 0x00, 0x01, 0x00, 0x00, 100, 0x00, 0x00, 0x00, 0x00, 0x00);
            case 0x01 -> measure();
            default -> { }
        }
    }

    /** Inflates to 30 above the systolic value, deflates to 10 below the diastolic one, then reads. */
    private void measure() {
        List<Integer> pressures = new ArrayList<>();
        for (int p = 0; p < systolic + 30; p += 10) pressures.add(p);
        for (int p = systolic + 30; p > diastolic - 10; p -= 5) pressures.add(p);
        long at = 0;
        for (int p : pressures) {
            handler.postDelayed(() -> send(0x02, p & 0xFF, p >> 8), at += STEP_MS);
        }
        handler.postDelayed(() -> send(0x03, systolic & 0xFF, systolic >> 8, diastolic & 0xFF, diastolic >> 8, pulse), at + STEP_MS);
    }

    private void send(int type, int... payload) {
        byte[] frame = new byte[payload.length + 5];
        frame[0] = 0x55;
        frame[1] = (byte) frame.length;
        frame[3] = (byte) type;
        for (int i = 0; i < payload.length; i++) frame[4 + i] = (byte) payload[i];
        int check = 0x02;
        for (int i = 0; i < frame.length - 1; i++) check += frame[i] & 0xFF;
        frame[frame.length - 1] = (byte) check;
        notify.setValue(frame);
        app.onCharacteristicChanged(gatt, notify, frame);
    }

    private static UUID uuid(int shortId) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortId));
    }
}
