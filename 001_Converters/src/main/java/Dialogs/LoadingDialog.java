/*
 * Shows a transparent, application-modal loading dialog from FXML while
 * AppLoaderServerService.startLoadUpdate runs, then acts on its result. The controller receives
 * the service, and when the stage starts showing, a background task runs the load and stores its
 * boolean result in a property. When the task succeeds with a completed load, the stored config
 * file is deleted. On Windows the dialog then makes sure FileUpdater.jar exists, launches it with
 * the bundled runtime and closes the application; elsewhere it asks the user to restart. An
 * unfinished load or a failed task only closes the dialog.
 */
package Dialogs;

import Controllers.LoadingDialogController;

import Helpers.AppLoaderServerService;
import Helpers.I18N;
import Helpers.StaticHelpers;

import com.goxr3plus.fxborderlessscene.borderless.BorderlessScene;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import net.samuelcampos.usbdrivedetector.utils.OSType;
import net.samuelcampos.usbdrivedetector.utils.OSUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sample.Main;

public class LoadingDialog extends Stage {
    private static final Logger LOGGER = LoggerFactory.getLogger(LoadingDialog.class);

    public LoadingDialog(AppLoaderServerService appLoaderService) {
        super(StageStyle.TRANSPARENT);
        initOwner(Main.getPrimaryStage());
        initModality(Modality.APPLICATION_MODAL);
        // If loading the FXML fails, the error is logged and no scene is set.
        Parent root = null;
        FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/fxml/dialogs/loading_dialog.fxml"));
        try {
            root = fxmlLoader.load();
        } catch (IOException ioException) {
            LOGGER.error("Unexpected exception", ioException);
        }

        if (root != null) {
            BorderlessScene scene = new BorderlessScene(this, StageStyle.TRANSPARENT, root);

            LoadingDialogController loadingDialogController = fxmlLoader.getController();
            loadingDialogController.setAppLoaderService(appLoaderService);

            // Written by the background task and read in the state listener; it stays false when
            // startLoadUpdate throws.
            SimpleBooleanProperty loadFileCompleted = new SimpleBooleanProperty(false);

            Task<Void> loadTask = new Task<Void>() {
                @Override
                protected Void call() {
                    try {
                        // The IOException is caught here, so the task still reaches SUCCEEDED and
                        // the listener sees false and just closes.
                        loadFileCompleted.setValue(appLoaderService.startLoadUpdate());
                    } catch (IOException ioException) {
                        LOGGER.error("Unexpected exception", ioException);
                    }
                    return null;
                }
            };

            // The listener runs on the FX thread, so close and closeApplication are called there.
            loadTask.stateProperty().addListener((observableValue, oldState, newState) -> {
                if (newState == Worker.State.SUCCEEDED) {
                    if (loadFileCompleted.get()) {
                        String fileUpdaterJarName = "FileUpdater.jar";
                        File appDirectory = StaticHelpers.getApplicationDirectory();
                        File fileUpdaterJarFile = new File(appDirectory.getAbsolutePath() + File.separator + fileUpdaterJarName);
                        File javaExeFile = new File(appDirectory.getAbsolutePath() + File.separator + "java");
                        LOGGER.info("{}", "File update path - " + fileUpdaterJarFile.getAbsolutePath());
                        if (OSUtils.getOsType() == OSType.WINDOWS) {
                            // The updater jar is exported from the application resources only when
                            // it is missing. A failed export is logged, and the launch is still
                            // attempted.
                            if (!fileUpdaterJarFile.exists()) {
                                try {
                                    StaticHelpers.ExportResource(fileUpdaterJarName, appDirectory.toPath(), false);
                                } catch (Exception e) {
                                    LOGGER.error("Unexpected exception", e);
                                    LOGGER.info("{}","Cannot export jar from resources");
                                    LOGGER.error("{}", e.getMessage());
                                }
                            }
                        }

                        //Delete the stored config file
                        File configFile = new File(Main.getDataFolderPath().getPath() + File.separator +
                                "config" + ".properties");

                        // The deletion runs on every operating system once the load completed,
                        // before any updater starts.
                        if (configFile.exists()) {
                            configFile.delete();
                        }

                        // The runtime path is built from the current working directory, while the
                        // updater process is started in the application directory.
                        String javaExePath =  Paths.get("").toAbsolutePath() + "\\runtime\\bin\\java.exe";
                        String updaterPath = fileUpdaterJarFile.getAbsolutePath();
                        LOGGER.info("{}","JavaExePath - " + javaExePath);
                        LOGGER.info("{}","Updater path - " + updaterPath);

                        String commandString = javaExePath + " -jar " + updaterPath;

                        LOGGER.info("{}","Command - " + commandString);

                        if (OSUtils.getOsType() == OSType.WINDOWS) {
                            try {
                                // The arguments go to ProcessBuilder one by one, so spaces in the
                                // paths need no quoting; commandString only feeds the log.
                                ProcessBuilder pb = new ProcessBuilder(javaExePath,"-jar", updaterPath);
                                pb.directory(StaticHelpers.getApplicationDirectory());
                                pb.start();
                                LOGGER.info("{}","Start process complete");
                            } catch (IOException e) {
                                LOGGER.info("{}","Start process exception - " + e.getMessage());
                                LOGGER.error("Unexpected exception", e);
                            }
                            // The application is closed even when the updater fails to start.
                            appLoaderService.getMainController().closeApplication();
                        } else {
                            // Other systems get no launched updater; the user is told to restart
                            // instead.
                            Platform.runLater(() -> appLoaderService.getMainController().getSnackBarService().
                                    getInformationSnackBar(I18N.get("please_restart_the_program", true)));
                            close();
                        }
                    } else {
                        close();
                    }
                }
                if (newState == Worker.State.FAILED) {
                    LOGGER.info("{}","Load task failed " );
                    close();
                }
            });

            // Starting the task on showing means no work begins until the dialog is being
            // displayed.
            setOnShowing(event -> {
                Thread thread = new Thread(loadTask);
                thread.start();
            });

            // Dragging anywhere on the root moves the window, and resizing is turned off.
            scene.setMoveControl(root);
            scene.setResizable(false);
            scene.setFill(Color.TRANSPARENT);
            scene.removeDefaultCSS();
            scene.setSnapEnabled(true);
            setScene(scene);
        }
    }
}
