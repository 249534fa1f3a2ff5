/*
 * Drives the update and mail jobs through the main window against servers on the local machine,
 * waiting on the snack bar text the program shows at each step. The update test downloads a served
 * jar. It then checks again, first against the same files and then against a folder whose version
 * equals the program's own. The mail test sends two selected complexes to a GreenMail server on a
 * free port, then tries a malformed address and a stopped server. Both tests begin from
 * ProgramUi.freshData, so the user database holds only the complexes they name.
 */
package sample;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Helpers.ConfigPropertiesService;
import Helpers.StaticHelpers;

import com.icegreen.greenmail.util.GreenMail;

import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.testfx.api.FxRobot;

import standin.mail.MailServer;

/**
 * The program update and mail jobs from the main window, against the stand-in update server
 * (stubs/ftp) and mail server (stubs/mail) on 127.0.0.1 with the config's accounts.
 */
public class ServerJobsTest {

    /**
     * One rule instance per test; serve switches the folder it serves partway through a test.
     */
    @Rule
    public final LocalServers servers = new LocalServers();

    @Test
    public void programUpdateIsDownloadedOrNoneIsFound() throws Exception {
        ProgramUi.freshData();
        servers.serve(LocalServers.SERVED);
        FxRobot robot = LocalServers.settings(ProgramUi.start());
        File config = new File(Main.getDataFolderPath(), "config.properties");
        File update = new File(StaticHelpers.getApplicationDirectory(), "LifeCommander4.jar.update");
        // Checked before the update so that the later assertFalse shows the update removed the
        // config, not that it was never written.
        assertTrue(config.exists());

        robot.clickOn(LocalServers.button(robot, "Update the program"));
        ProgramUi.snackBar(robot, "Update the program");
        // Waits half a second before clicking Ok on the first snack bar; the second snack bar,
        // asking for a restart, marks the end of the download.
        robot.sleep(500).clickOn("Ok");
        ProgramUi.snackBar(robot, "Please restart the program");
        try {
            // The downloaded file must equal the served jar byte for byte; it is deleted in
            // finally so a failed comparison does not leave it beside the application for the next
            // run.
            assertArrayEquals(LocalServers.served("software/LifeCommander4.jar"), Files.readAllBytes(update.toPath()));
        } finally {
            update.delete();
        }
        // After a downloaded update the data folder's config.properties is gone.
        assertFalse(config.exists());

        // in the same run: checked again, then against a server whose version is the program's own
        robot.clickOn(LocalServers.button(robot, "Update the program"));
        ProgramUi.snackBar(robot, "Update the program");
        // A served folder holding only software/version, set to the program's own version string,
        // so the check finds nothing newer.
        File current = Files.createTempDirectory("served").toFile();
        new File(current, "software").mkdir();
        Files.writeString(new File(current, "software/version").toPath(), Main.getConfigPropertiesService().getApplicationVersion());
        servers.serve(current);
        robot.clickOn(LocalServers.button(robot, "Update the program"));
        ProgramUi.snackBar(robot, "No new updates found");
        // The file was deleted after the first check, so its absence shows the second check wrote
        // nothing.
        assertFalse(update.exists());
    }

    @Test
    public void mailComplexesOrReportTheError() throws Exception {
        ProgramUi.freshData("Morning", "Evening");
        int port;
        // Port 0 lets the OS pick a free port; the socket is closed again before GreenMail binds
        // that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ConfigPropertiesService config = Main.getConfigPropertiesService();
        // GreenMail gets the account and password from the program's own config, so the program's
        // login matches it.
        GreenMail mail = MailServer.start(port, config.getEmailAddress(), config.getEmailPassword());
        // The SMTP host and port are set as system properties before the program is started.
        System.setProperty("smtp.host", "127.0.0.1");
        System.setProperty("smtp.port", String.valueOf(port));
        FxRobot robot = ProgramUi.start();

        // Each complex is chosen through its card's information label, because the name field
        // takes its own clicks.
        robot.clickOn(ProgramUi.cardLabel(robot, "Morning")).clickOn(ProgramUi.cardLabel(robot, "Evening"));
        robot.clickOn("Send by e-mail").clickOn("#recipientTextField").write("clinic@example.com")
                .clickOn("#subjectTextField").write("Complexes").clickOn("#sendButton");
        ProgramUi.snackBar(robot, "The files were sent to clinic@example.com");
        MimeMessage[] received = mail.getReceivedMessages();
        assertEquals(1, received.length);
        assertEquals("Complexes", received[0].getSubject());
        // The one message carries three MIME parts for the two complexes sent.
        assertEquals(3, ((Multipart) received[0].getContent()).getCount());

        // a wrong address, then the server down: the error is told, nothing is sent
        robot.clickOn("Send by e-mail").clickOn("#recipientTextField").write("clinic@").clickOn("#sendButton");
        ProgramUi.snackBar(robot, "Missing domain");
        // Still one message: the malformed address was refused before anything reached the server.
        assertEquals(1, mail.getReceivedMessages().length);
        // With GreenMail stopped its port is closed, so the next send ends in a connection error.
        mail.stop();
        robot.clickOn("Send by e-mail").clickOn("#recipientTextField").write("clinic@example.com").clickOn("#sendButton");
        ProgramUi.snackBar(robot, "Couldn't connect to host");
    }
}
