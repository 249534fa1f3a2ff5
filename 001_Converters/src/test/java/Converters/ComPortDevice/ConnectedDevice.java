package Converters.ComPortDevice;

import static org.junit.Assert.assertNotNull;

import javafx.application.Platform;

import standin.device.DeviceStandIn;

/**
 * The stand-in device on its own pty pair, and the ComPortDevice the program finds on it.
 */
final class ConnectedDevice implements AutoCloseable {

    final PtyPair ptyPair = new PtyPair();
    final DeviceStandIn device = new DeviceStandIn(ptyPair.devicePath());
    final ComPortDevice comPortDevice;

    ConnectedDevice() throws Exception {
        device.start();
        comPortDevice = ComPortDevice.checkSerialPortDevice();
        assertNotNull(comPortDevice);
    }

    /** The device's tasks report progress to the FX thread: a headless toolkit. */
    static void startToolkit() {
        System.setProperty("glass.platform", "Monocle");
        System.setProperty("monocle.platform", "Headless");
        System.setProperty("prism.order", "sw");
        Platform.startup(() -> {
        });
    }

    @Override
    public void close() throws Exception {
        comPortDevice.close();
        device.close();
        ptyPair.close();
    }
}
