/*
 * Runs the update jobs against an FTP server started for each test on a free port. The server
 * serves the folder named by the ftp.folder property, with the config's login and password. Tests
 * that need a device also use a ConnectedDevice. Main.init runs once to load the config the URLs
 * and credentials come from. Each test's FtpUtil is built after the port is published in ftp.port,
 * and stop closes the FtpUtil, the server and any device.
 */
package Converters.ComPortDevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Helpers.ConfigPropertiesService;
import Helpers.FtpUtil;
import Helpers.StaticHelpers;
import Helpers.UpdateFileDescription;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.ExecutionException;

import javafx.concurrent.Task;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import sample.Main;
import standin.ftp.UpdateServer;

/**
 * The update jobs through FtpUtil and ComPortDevice, in the steps the settings view and
 * AppLoaderServerService take, against the stand-in update server (stubs/ftp) on 127.0.0.1 with
 * the config's server, login and password, and the stand-in device on a socat pty pair.
 */
public class ServerUpdateJobsTest {

    /**
     * Expected bytes are read straight from this folder, so the checks follow whatever the server
     * serves.
     */
    private static final File SERVED = new File(System.getProperty("ftp.folder"));
    private static final String APP_FILE_NAME = "LifeCommander4.jar";

    @Rule
    public Timeout timeout = Timeout.seconds(60);

    private FtpServer server;
    private FtpUtil ftpUtil;
    private ConnectedDevice connected;

    /** Main.init reads the config the paths come from; the device's tasks need a toolkit. */
    @BeforeClass
    public static void startProgram() {
        ConnectedDevice.startToolkit();
        // System.out is saved and restored around Main.init, so any redirection it sets does not
        // outlive the call.
        PrintStream out = System.out;
        new Main().init();
        System.setOut(out);
    }

    @Before
    public void startServer() throws Exception {
        ConfigPropertiesService config = Main.getConfigPropertiesService();
        // Port 0 lets the server take any free port, which is read back from its default listener.
        server = UpdateServer.start(0, SERVED, config.getServerLogin(), config.getServerPassword());
        System.setProperty("ftp.port", String.valueOf(((DefaultFtpServer) server).getListener("default").getPort()));
        // Built per test, after ftp.port is set, because the port differs on each start.
        ftpUtil = new FtpUtil(config);
    }

    @After
    public void stop() throws Exception {
        ftpUtil.close();
        server.stop();
        if (connected != null) {
            connected.close();
        }
    }

    private static byte[] served(String path) throws Exception {
        return Files.readAllBytes(new File(SERVED, path).toPath());
    }

    /**
     * Runs the task on the calling thread; an exception thrown inside it counts as false, the same
     * as a task returning false.
     */
    private static boolean runs(Task<Boolean> task) throws Exception {
        task.run();
        try {
            return task.get();
        } catch (ExecutionException e) {
            return false;
        }
    }

    @Test
    public void checkAndDownloadProgramUpdate() throws Exception {
        String url = StaticHelpers.getUpdateSoftwareServerURL();
        UpdateFileDescription update = ftpUtil.checkUpdateVersion(url, Main.getConfigPropertiesService().getApplicationVersionInteger());
        assertTrue(update.isNewUpdate());
        assertEquals("1.0.0.5", update.getVersionString());
        assertFalse(ftpUtil.checkUpdateVersion(url, update.getVersion()).isNewUpdate());

        // AppLoaderServerService's download
        ftpUtil.moveTo("/");
        long fileSize = ftpUtil.getFileSize(url + "/" + APP_FILE_NAME);
        ftpUtil.moveTo(url);
        try (InputStream inputStream = ftpUtil.getInputStream(APP_FILE_NAME)) {
            byte[] jar = inputStream.readAllBytes();
            assertArrayEquals(served("software/" + APP_FILE_NAME), jar);
            assertEquals(jar.length, fileSize);
        }
    }

    @Test
    public void firmwareAndSystemFilesFromServerToDevice() throws Exception {
        connected = new ConnectedDevice();
        ComPortDevice comPortDevice = connected.comPortDevice;
        // the firmware from the server: the device's folder, its hardware version's subfolder
        ConfigPropertiesService config = Main.getConfigPropertiesService();
        // The folder path is the device name, then its hardware version ("1" here), joined by '/'.
        String deviceName = comPortDevice.getDeviceName() + "/" + comPortDevice.getDeviceInformation().get("HARD VERSION");
        String url = String.format(config.getFirmwareUpdateUrl(), config.getCompanyNamePath()) + deviceName + "/";
        // The served "4.21" gives 421, above the device's 420, so an update is found.
        UpdateFileDescription update = ftpUtil.checkUpdateVersion(url, ComPortDevice.getFirmwareVersion());
        assertTrue(update.isNewUpdate());
        assertEquals("4.21", update.getVersionString());
        assertTrue(runs(comPortDevice.saveFileOnSDTask(ftpUtil.readFile(url + "Update.bin"), "Update.bin")));
        assertArrayEquals(served("enso_electronics/firmware/SWEEPER_CT_3/1/Update.bin"), connected.device.file("Update.bin"));

        // the system files: the server's tree under the device's files folder
        assertTrue(runs(comPortDevice.saveFileOnSDTask(ftpUtil)));
        assertArrayEquals(served("enso_electronics/firmware/SWEEPER_CT_3/files/info.txt"), connected.device.file("info.txt"));
        assertArrayEquals(served("enso_electronics/firmware/SWEEPER_CT_3/files/lang/en.txt"), connected.device.file("lang/en.txt"));
    }

    @Test
    public void missingFilesAndServerDown() throws Exception {
        String url = StaticHelpers.getUpdateSoftwareServerURL();
        // A missing file reads as null with size 0, and a missing folder reports no update; none
        // of these throw.
        assertNull(ftpUtil.readFile(url + "missing.bin"));
        assertEquals(0, ftpUtil.getFileSize(url + "missing.bin"));
        assertFalse(ftpUtil.checkUpdateVersion("/missing/", 0).isNewUpdate());

        // A new FtpUtil is made after the server stops, so the check cannot reuse an earlier
        // connection. With nothing listening it reports no update, and the device copy task fails.
        server.stop();
        ftpUtil.close();
        ftpUtil = new FtpUtil(Main.getConfigPropertiesService());
        assertFalse(ftpUtil.checkUpdateVersion(url, 0).isNewUpdate());
        connected = new ConnectedDevice();
        assertFalse(runs(connected.comPortDevice.saveFileOnSDTask(ftpUtil)));
    }
}
