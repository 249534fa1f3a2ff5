package sample;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import Controllers.SettingsSceneController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.testfx.api.FxRobot;
import org.testfx.util.WaitForAsyncUtils;

/**
 * The firmware jobs from the settings view, to the stand-in device on a socat pty pair: from the
 * stand-in update server (stubs/ftp) on 127.0.0.1, and from a local file.
 */
public class FirmwareJobsTest {

    @Rule
    public final StandInDevice plugged = new StandInDevice();

    @Rule
    public final LocalServers servers = new LocalServers();

    @Test
    public void firmwareAndSystemFilesFromServerToDevice() throws Exception {
        ProgramUi.freshData();
        servers.serve(LocalServers.SERVED);
        FxRobot robot = LocalServers.settings(StandInDevice.startConnected());

        // the stand-in keeps its version: the firmware is offered again, and its link works again
        for (int offer = 0; offer < 2; offer++) {
            robot.clickOn(LocalServers.button(robot, "Update firmware"));
            ProgramUi.snackBar(robot, "a new firmware version 4.21 is available");
            robot.sleep(500).clickOn("Ok");
            ProgramUi.snackBar(robot, "The firmware was updated");
        }
        assertArrayEquals(LocalServers.served("enso_electronics/firmware/SWEEPER_CT_3/1/Update.bin"), plugged.device.file("Update.bin"));

        robot.clickOn(LocalServers.button(robot, "Update system files"));
        ProgramUi.snackBar(robot, "The system files were updated");
        assertArrayEquals(LocalServers.served("enso_electronics/firmware/SWEEPER_CT_3/files/info.txt"), plugged.device.file("info.txt"));
        assertArrayEquals(LocalServers.served("enso_electronics/firmware/SWEEPER_CT_3/files/lang/en.txt"), plugged.device.file("lang/en.txt"));
    }

    @Test
    public void firmwareFromALocalFileAndErase() throws Exception {
        ProgramUi.freshData();
        byte[] firmware = new byte[5000];
        Arrays.fill(firmware, (byte) 7);
        File file = File.createTempFile("firmware", ".bin");
        Files.write(file.toPath(), firmware);
        FxRobot robot = LocalServers.settings(StandInDevice.startConnected());

        // the file "Open file" would choose: its chooser is the desktop's own, out of the robot's
        // reach; the button's action holds the settings view
        Object openFile = LocalServers.button(robot, "Open file").getOnAction();
        Field settings = openFile.getClass().getDeclaredFields()[0];
        settings.setAccessible(true);
        Field chosen = SettingsSceneController.class.getDeclaredField("updateFirmwareFile");
        chosen.setAccessible(true);
        chosen.set(settings.get(openFile), file);

        // the device erases its firmware, restarts in its bootloader and takes the new one
        robot.clickOn(LocalServers.button(robot, "Start update")).clickOn("Ok");
        plugged.unplug();
        WaitForAsyncUtils.waitFor(15, TimeUnit.SECONDS, () -> robot.lookup("#deviceButton").queryButton().isDisabled());
        plugged.before();
        ProgramUi.snackBar(robot, "The firmware was updated");
        assertArrayEquals(firmware, Arrays.copyOf(plugged.device.flash(), firmware.length));

        robot.clickOn(LocalServers.button(robot, "Erase firmware"));
        assertEquals(0, plugged.device.flash().length);
        file.delete();
    }
}
