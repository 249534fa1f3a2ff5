/*
 * Checks a version descriptor published next to the application jar, and downloads the new jar
 * over a URL connection when the published version is higher than the running one. The constructor
 * opens a URLConnection for the jar URL and wraps it in a LoadTask. checkUpdate reads the
 * descriptor, parses it into an UpdateFileDescription and flags it as new only for a strictly
 * higher version. startLoadUpdate then runs the task on the calling thread and writes the bytes to
 * a .update file in the application directory. A static checkUpdate does the same comparison for
 * any descriptor URL and caller-supplied version, and LoadServerTask drains an already opened
 * InputStream with the same progress reporting.
 */
package Helpers;

import Controllers.MainController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javafx.concurrent.Task;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sample.Main;

public class AppLoaderService {

    private static final Logger LOGGER = LoggerFactory.getLogger(AppLoaderService.class);

    private final String appUrlString;
    private URL appUrl = null;
    /**
     * urlConnection and loadTask stay null when initialize fails, because the IOException is
     * logged and swallowed there.
     */
    private URLConnection urlConnection;
    private LoadTask loadTask;
    private final MainController mainController;

    private static final String APP_FILE_NAME = "LifeCommander4.jar";
    private static final String APP_VERSION = "version";


    public AppLoaderService(String appUrl, MainController mainController) {

        this.mainController = mainController;
        this.appUrlString = appUrl;

        initialize();
    }

    /**
     * Opening the connection here transfers no data yet: a URLConnection connects on the first
     * call that needs the response, such as getContentLength or getInputStream.
     */
    private void initialize() {
        try {

            appUrl = new URL(appUrlString);
            LOGGER.info("{}", "App url - " + appUrl.getPath());
            urlConnection = appUrl.openConnection();

        } catch (IOException e) {
            LOGGER.error("Unexpected exception", e);
            LOGGER.info("{}", "Initialize exception: " + e.getMessage());
            return;
        }

        if (urlConnection != null) {
            loadTask = new LoadTask(urlConnection);
        }

    }

    /**
     * The descriptor text comes from updateVersionUrl. A read failure leaves the text empty, and
     * empty text yields a default UpdateFileDescription instead of a parsed one.
     */
    public static UpdateFileDescription checkUpdate(String updateVersionUrl, int currentVersion) {
        long startTime = System.currentTimeMillis();

        String updateDescriptionString = "";

        try {
            updateDescriptionString = StaticHelpers.readStringFromURL(updateVersionUrl);
        } catch (IOException e) {
            LOGGER.error("Unexpected exception", e);
        }

        LOGGER.info("{}", "Get current app folder - " + (System.currentTimeMillis() - startTime));

        if (updateDescriptionString.isEmpty()) {
            LOGGER.info("{}", "Update description is empty");
            return new UpdateFileDescription();
        }

        UpdateFileDescription updateFileDescription = new UpdateFileDescription(updateDescriptionString);
        LOGGER.info("{}", "Url - " + updateVersionUrl);
        LOGGER.info("{}", "Get files version - " + (System.currentTimeMillis() - startTime));

        // Equal versions count as no update: with currentVersion 12 and a published 12 nothing is
        // flagged, while a published 13 marks the description as new.
        if (currentVersion >= updateFileDescription.getVersion()) {
            LOGGER.info("{}",  "No update available at " + updateVersionUrl + "(" + currentVersion + ">" + updateFileDescription.getVersion() + ")");
            return updateFileDescription;
        }

        LOGGER.info("{}",  "Update is available at " + updateVersionUrl + "(" + currentVersion + "<" + updateFileDescription.getVersion() + ")");
        updateFileDescription.setNewUpdate(true);
        return updateFileDescription;
    }

    /**
     * Works like the static variant, but derives the descriptor URL from the jar URL and reads the
     * running version from the configuration properties service.
     */
    public UpdateFileDescription checkUpdate() {

        LOGGER.info("{}",  StaticHelpers.getApplicationDirectory().getAbsolutePath());

        long startTime = System.currentTimeMillis();

        String updateDescriptionString = "";

        // The descriptor sits beside the jar, so a URL ending in LifeCommander4.jar becomes one
        // ending in version. replace swaps every occurrence, and a URL without the jar name is
        // used unchanged.
        String updateVersionUrl = appUrlString.replace(APP_FILE_NAME, APP_VERSION);

        try {
            updateDescriptionString = StaticHelpers.readStringFromURL(updateVersionUrl);
        } catch (IOException e) {
            LOGGER.error("Unexpected exception", e);
        }

        LOGGER.info("{}", "Get current app folder - " + (System.currentTimeMillis() - startTime));

        if (updateDescriptionString.isEmpty()) {
            LOGGER.info("{}", "Update description is empty");
            return new UpdateFileDescription();
        }

        UpdateFileDescription updateFileDescription = new UpdateFileDescription(updateDescriptionString);
        LOGGER.info("{}", "Url - " + updateVersionUrl);
        LOGGER.info("{}", "Get files modifier - " + (System.currentTimeMillis() - startTime));

        int currentApplicationVersion = Main.getConfigPropertiesService().getApplicationVersionInteger();

        // The same strict test as the static method: only a published version above the configured
        // one sets the new-update flag.
        if (currentApplicationVersion >= updateFileDescription.getVersion()) {
            LOGGER.info("{}",  "No update available at " + updateVersionUrl + "(" + currentApplicationVersion + ">" + updateFileDescription.getVersion() + ")");
            return updateFileDescription;
        }

        LOGGER.info("{}",  "Update is available at " + updateVersionUrl + "(" + currentApplicationVersion + "<" + updateFileDescription.getVersion() + ")");
        updateFileDescription.setNewUpdate(true);
        return updateFileDescription;
    }


    public MainController getMainController() {
        return mainController;
    }

    /**
     * Unlike the FTP service, this always writes to LifeCommander4.jar.update whatever the
     * operating system. Failures are logged only and end in false.
     */
    public boolean startLoadUpdate() throws IOException {

        long startTime = System.currentTimeMillis();
        // Asking for the content length needs the response headers, so the connection is
        // established at this point, before the task reads the body.
        LOGGER.info("{}", "Loading update from " + appUrl + " size - " + urlConnection.getContentLength());

        byte bytes[] = new byte[0];
        try {
            // Runs the task body on this thread; progress and message updates still go to the
            // task's JavaFX properties.
            bytes = loadTask.call();
        } catch (Exception e) {
            LOGGER.error("Unexpected exception", e);
            return false;
        }
        LOGGER.info("{}", "Update loaded");

        // The jar itself is never overwritten here, so the running application keeps working until
        // it is restarted.
        File updateAppFile = new File(StaticHelpers.getApplicationDirectory().getAbsolutePath() + "/" + APP_FILE_NAME + ".update");
        LOGGER.info("{}", "New file is saving to " + updateAppFile.getAbsolutePath());

        try {
            StaticHelpers.writeBytes(updateAppFile, bytes);
            LOGGER.info("{}", "Update saved: " + updateAppFile + ". Loading time is " + (System.currentTimeMillis() - startTime));
            LOGGER.info("{}", "A new update is available. Restart application to apply");
            return true;
        } catch (Exception exception) {
            LOGGER.info("{}", "Cannot save new app file: " + exception.getMessage());
            return false;
        }

    }

    public LoadTask getLoadTask() {
        return loadTask;
    }

    public static class LoadTask extends Task<byte[]> {

        private final URLConnection urlConnection;

        public LoadTask(URLConnection urlConnection) {
            this.urlConnection = urlConnection;
        }

        /**
         * Reads the response body to its end in 8192-byte chunks and returns it as one array, with
         * the reported content length as the progress total.
         */
        @Override
        protected byte[] call() throws Exception {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            LOGGER.info("{}", "Current connection " + urlConnection.getURL().toString());
            // getContentLength returns an int, which is -1 when the length is unknown; it is
            // widened to long here.
            long count = urlConnection.getContentLength();

            InputStream inputStream = urlConnection.getInputStream();
            byte buffer[] = new byte[8192];
            int bytesRead = -1;

            long bytesWasRead = 0;

            //Progress status
            long percent = count / 100;

            while ((bytesRead = inputStream.read(buffer)) != -1) { // read stream by buffer
                byteArrayOutputStream.write(buffer, 0, bytesRead); // write to byte array
                bytesWasRead += bytesRead; // count loaded bytes

                /*Update progress*/
                updateProgress(bytesWasRead, count);
                // Bytes read divided by one hundredth of the total: 5,000 bytes of 200,000 gives
                // 5000 / 2000 = 2.5 percent.
                float currentPercent = (float) bytesWasRead / (float) percent;
                String percentStringValue = Float.toString(currentPercent);
                // Cuts longer texts to four characters when the whole part has one digit and to
                // five otherwise, so "2.54321" shows as "2.54".
                if (percentStringValue.length() > 5) {
                    if (percentStringValue.indexOf(".") == 1) {
                        percentStringValue = percentStringValue.substring(0, 4);
                    } else {
                        percentStringValue = percentStringValue.substring(0, 5);
                    }
                }
                updateMessage(percentStringValue + "%");
            }
            inputStream.close();

            byte returnByteArray[] = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            return returnByteArray;
        }
    }

    public static class LoadServerTask extends Task<byte[]> {

        /**
         * The task takes over this stream: call() closes it after reading it to the end.
         */
        private final InputStream inputStream;

        public LoadServerTask(InputStream inputStream) {
            this.inputStream = inputStream;
        }

        @Override
        protected byte[] call() throws Exception {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            // available() reports only how many bytes can be read without blocking, so the
            // progress total is that estimate rather than a known file size.
            long count = inputStream.available();

            byte buffer[] = new byte[8192];
            int bytesRead = -1;

            long bytesWasRead = 0;

            //Progress status
            long percent = count / 100;

            while ((bytesRead = inputStream.read(buffer)) != -1) { // read stream by buffer
                byteArrayOutputStream.write(buffer, 0, bytesRead); // write to byte array
                bytesWasRead += bytesRead; // count loaded bytes

                /*Update progress*/
                updateProgress(bytesWasRead, count);
                // Same percentage and trimming as LoadTask, but based on the available() estimate.
                float currentPercent = (float) bytesWasRead / (float) percent;
                String percentStringValue = Float.toString(currentPercent);
                if (percentStringValue.length() > 5) {
                    if (percentStringValue.indexOf(".") == 1) {
                        percentStringValue = percentStringValue.substring(0, 4);
                    } else {
                        percentStringValue = percentStringValue.substring(0, 5);
                    }
                }
                updateMessage(percentStringValue + "%");
            }

            byte returnByteArray[] = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            inputStream.close();
            return returnByteArray;
        }
    }
}
