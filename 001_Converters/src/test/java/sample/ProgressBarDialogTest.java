package sample;

import static org.junit.Assert.assertArrayEquals;

import Converters.ComPortDevice.PtyPair;

import Helpers.ConfigPropertiesService;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.junit.Test;
import org.testfx.api.FxRobot;
import org.testfx.util.WaitForAsyncUtils;

import standin.device.DeviceStandIn;
import standin.ftp.UpdateServer;

/**
 * Job 5, the generic dialogs as the settings view uses them: updating the device's system files
 * runs in the progress bar dialog, which tells the end in the snack bar.
 */
public class ProgressBarDialogTest {

    @Test
    public void systemFilesUpdateRunsInTheProgressBarDialog() throws Exception {
        ProgramUi.freshData();
        ConfigPropertiesService config = Main.getConfigPropertiesService();
        File served = new File(System.getProperty("ftp.folder"));
        FtpServer server = UpdateServer.start(0, served, config.getServerLogin(), config.getServerPassword());
        System.setProperty("ftp.port", String.valueOf(((DefaultFtpServer) server).getListener("default").getPort()));
        try (PtyPair ptyPair = new PtyPair(); DeviceStandIn device = new DeviceStandIn(ptyPair.devicePath())) {
            device.start();
            FxRobot robot = ProgramUi.start();
            WaitForAsyncUtils.waitFor(15, TimeUnit.SECONDS, () -> !robot.lookup("#deviceButton").queryButton().isDisabled());

            robot.clickOn("#settingsButton").clickOn("Update system files");
            ProgramUi.snackBar(robot, "system files were updated");
            assertArrayEquals(Files.readAllBytes(new File(served, "enso_electronics/firmware/SWEEPER_CT_3/files/info.txt").toPath()),
                    device.file("info.txt"));
        } finally {
            server.stop();
        }
    }
}
