package sample;

import Converters.ComPortDevice.PtyPair;

import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;
import org.testfx.api.FxRobot;
import org.testfx.util.WaitForAsyncUtils;

import standin.device.DeviceStandIn;

/**
 * The stand-in device plugged in on a socat pty pair, which the program finds by its polling.
 */
final class StandInDevice extends ExternalResource {

    PtyPair ptyPair;
    DeviceStandIn device;

    @Override
    protected void before() throws Exception {
        ptyPair = new PtyPair();
        device = new DeviceStandIn(ptyPair.devicePath());
        device.start();
    }

    /** Unplugs it, as a device that restarts. */
    void unplug() throws Exception {
        device.close();
        ptyPair.close();
    }

    @Override
    protected void after() {
        try {
            ProgramUi.stopDevicePolling();
            unplug();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the program and waits until it has found the device. */
    static FxRobot startConnected() throws Exception {
        FxRobot robot = ProgramUi.start();
        WaitForAsyncUtils.waitFor(60, TimeUnit.SECONDS, () -> !robot.lookup("#deviceButton").queryButton().isDisabled());
        return robot;
    }
}
