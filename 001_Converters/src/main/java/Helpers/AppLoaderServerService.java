/*
 * Downloads the application jar from the update server over FTP and saves it beside the running
 * application so that a restart can apply it. The constructor builds one LoadServerTask from the
 * given FtpUtil. startLoadUpdate runs that task's call() directly on the calling thread and
 * reports a failed download through the main controller's warning snack bar. It then writes the
 * returned bytes to the target file. LoadTask is a separate downloader that reads any
 * URLConnection with the same progress reporting, and both tasks publish progress and a percent
 * message through the JavaFX Task properties while they read.
 */
package Helpers;

import Controllers.MainController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import javafx.application.Platform;
import javafx.concurrent.Task;

import net.samuelcampos.usbdrivedetector.utils.OSType;
import net.samuelcampos.usbdrivedetector.utils.OSUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppLoaderServerService {
    private static final Logger LOGGER = LoggerFactory.getLogger(AppLoaderServerService.class);

    /**
     * Created once in the constructor and reused by every startLoadUpdate call, so
     * getLoadServerTask hands out the same instance whose progress and message properties are
     * updated by those runs.
     */
    private final LoadServerTask loadServerTask;
    private final MainController mainController;

    private static final String APP_FILE_NAME = "LifeCommander4.jar";
    private static final String APP_VERSION = "version";


    public AppLoaderServerService(MainController mainController, FtpUtil ftpUtil) {
        this.mainController = mainController;
        loadServerTask = new LoadServerTask(ftpUtil);
    }

    public MainController getMainController() {
        return mainController;
    }

    /**
     * Returns true only when both the download and the file write succeed. A download exception
     * shows a snack bar warning and returns false, while a write exception is only logged and
     * returns false.
     */
    public boolean startLoadUpdate() throws IOException {
        long startTime = System.currentTimeMillis();

        byte[] bytes = new byte[0];
        try {
            // call() is invoked directly rather than through an executor, so this method blocks
            // until the whole file is in memory.
            bytes = loadServerTask.call();
        } catch (Exception e) {
            // The snack bar is reached through Platform.runLater so that the UI change happens on
            // the JavaFX application thread whichever thread runs this method.
            Platform.runLater(() -> mainController.getSnackBarService().getWarningSnackBar("Load Server Task exception: " + e.getMessage()));
            return false;
        }
        LOGGER.info("{}", "Update loaded");

        File updateAppFile;
        // On macOS the download overwrites LifeCommander4.jar itself; on other systems it goes to
        // a side file named LifeCommander4.jar.update, leaving the running jar untouched.
        if (OSUtils.getOsType() == OSType.MAC_OS) {
            updateAppFile = new File(StaticHelpers.getApplicationDirectory().getAbsolutePath() + "/" + APP_FILE_NAME);
        } else {
            updateAppFile = new File(StaticHelpers.getApplicationDirectory().getAbsolutePath() + "/" + APP_FILE_NAME + ".update");
        }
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

    public LoadServerTask getLoadServerTask() {
        return loadServerTask;
    }

    public static class LoadTask extends Task<byte[]> {

        private final URLConnection urlConnection;

        public LoadTask(URLConnection urlConnection) {
            this.urlConnection = urlConnection;
        }

        /**
         * Reads the whole response into memory in 8192-byte chunks, using the connection's
         * reported content length as the progress total, and closes the stream once the end is
         * reached.
         */
        @Override
        protected byte[] call() throws Exception {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            LOGGER.info("{}", "Current connection " + urlConnection.getURL().toString());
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
                // percent holds one hundredth of the total, so dividing the bytes read by it gives
                // a percentage: 8192 bytes of 1,000,000 gives 8192 / 10000 = 0.8192.
                float currentPercent = (float) bytesWasRead / (float) percent;
                String percentStringValue = Float.toString(currentPercent);
                // Trims the text to four or five characters: "0.8192" has its dot at index 1 and
                // becomes "0.81", while "45.678" has it at index 2 and becomes "45.67".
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

        private final FtpUtil ftpUtil;

        public LoadServerTask(FtpUtil ftpUtil) {
            this.ftpUtil = ftpUtil;
        }

        @Override
        protected byte[] call() throws Exception {
            InputStream inputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            long fileSize = 0;
            try {
                // The size is looked up by full path from the root first. Only then does the
                // session change into the update directory, so the stream can be opened by bare
                // file name.
                ftpUtil.moveTo("/");
                fileSize = ftpUtil.getFileSize(StaticHelpers.getUpdateSoftwareServerURL() + "/" + APP_FILE_NAME);

                ftpUtil.moveTo(StaticHelpers.getUpdateSoftwareServerURL());
                inputStream = ftpUtil.getInputStream(APP_FILE_NAME);


                byte buffer[] = new byte[8192];
                int bytesRead = -1;

                long bytesWasRead = 0;

                //Progress status
                long percent = fileSize / 100;

                while ((bytesRead = inputStream.read(buffer)) != -1) { // read stream by buffer
                    byteArrayOutputStream.write(buffer, 0, bytesRead); // write to byte array
                    bytesWasRead += bytesRead; // count loaded bytes

                /*Update progress*/
                    updateProgress(bytesWasRead, fileSize);
                    // Same percentage as in LoadTask: bytes read divided by one hundredth of the
                    // FTP file size.
                    float currentPercent = (float) bytesWasRead / (float) percent;
                    String percentStringValue = Float.toString(currentPercent);
                    // These three lines are logged after every read, so a large file produces many
                    // log entries.
                    LOGGER.info("{}", "Current load percent - " + percentStringValue);
                    LOGGER.info("{}", "Current load bytes - " + bytesWasRead);
                    LOGGER.info("{}", "File size - " + fileSize);
                    if (percentStringValue.length() > 5) {
                        if (percentStringValue.indexOf(".") == 1) {
                            percentStringValue = percentStringValue.substring(0, 4);
                        } else {
                            percentStringValue = percentStringValue.substring(0, 5);
                        }
                    }
                    updateMessage(percentStringValue + "%");
                }
                return byteArrayOutputStream.toByteArray(); // return byte array
            } catch (IOException e) {
                LOGGER.info("{}",  "Ftp util load file exception " + e.getMessage());
                LOGGER.error("Unexpected exception", e);
                // a download cut short is no update: the caller reports it
                throw e;
            } finally {
                //close streams
                byteArrayOutputStream.close();

                // The stream is still null when a failure happens before getInputStream returns,
                // so it is closed only if it was opened.
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        }
    }
}
