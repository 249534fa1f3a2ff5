package sample;

import Helpers.ConfigPropertiesService;

import java.io.File;
import java.nio.file.Files;

import javafx.scene.control.Button;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.junit.rules.ExternalResource;
import org.testfx.api.FxRobot;

import standin.ftp.UpdateServer;

/**
 * The stand-in update server for the program's update jobs (stopped after each test), and the
 * settings view they start from.
 */
final class LocalServers extends ExternalResource {

    /** The folder stubs/ftp's build makes. */
    static final File SERVED = new File(System.getProperty("ftp.folder"));

    private FtpServer server;

    /**
     * Serves the folder on 127.0.0.1 to the config's login, in place of the last one; the
     * program's FtpUtil is pointed at it.
     */
    void serve(File folder) throws Exception {
        after();
        ConfigPropertiesService config = Main.getConfigPropertiesService();
        server = UpdateServer.start(0, folder, config.getServerLogin(), config.getServerPassword());
        System.setProperty("ftp.port", String.valueOf(((DefaultFtpServer) server).getListener("default").getPort()));
    }

    @Override
    protected void after() {
        if (server != null) {
            server.stop();
        }
    }

    static byte[] served(String path) throws Exception {
        return Files.readAllBytes(new File(SERVED, path).toPath());
    }

    static FxRobot settings(FxRobot robot) {
        robot.clickOn("#settingsButton");
        return robot;
    }

    /** The settings button of that text (a label shares the firmware button's). */
    static Button button(FxRobot robot, String text) {
        return robot.lookup(".button").match((Button button) -> text.equals(button.getText())).queryButton();
    }
}
