/*
 * Drives a device firmware update from an application-modal dialog. If the connected device
 * reports application type 0, the constructor at once shows a progress view and starts the
 * device's update task. For any other type, including -1 when reading fails, it shows a view
 * asking to erase the current firmware. Confirming may first rewrite program sessions 1 to 5 to
 * the device, then registers ConnectedDeviceListener on the main controller's connection property
 * and sends the erase command. When the connection reports true, the listener swaps in the
 * progress view and starts the update; the end of that task removes the listener and closes the
 * dialog.
 */
package Dialogs;

import Controllers.MainController;

import Converters.ComPortDevice.Enums.HostAnswers;

import Data.Models.ProgramModel;

import Helpers.I18N;

import com.goxr3plus.fxborderlessscene.borderless.BorderlessScene;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sample.Main;

public class FirmwareUpdateMaster extends Stage {
    private static final Logger LOGGER = LoggerFactory.getLogger(FirmwareUpdateMaster.class);

    private final MainController mainController;
    private final byte[] firmwareBytes;
    private final VBox mainRootBox;
    /**
     * Fields of the erase view, filled by getEraseBox and read later by its button handlers and by
     * ConnectedDeviceListener.
     */
    private VBox root;
    private HBox buttonPanel = new HBox();
    private Button cancelButton = new Button(I18N.get("cancel", true));
    private Label contextLabel;
    private final ConnectedDeviceListener connectedDeviceListener = new ConnectedDeviceListener();
    private final SimpleBooleanProperty disconnectionDevice = new SimpleBooleanProperty(false);
    /**
     * Firmware version supplied by the caller; values below 140 trigger the session rewrite before
     * erasing.
     */
    private final int currentFirmwareVersion;

    public FirmwareUpdateMaster(MainController mainController,
                                byte[] firmwareBytes, int currentFirmwareVersion) {
        super(StageStyle.TRANSPARENT);
        this.mainController = mainController;
        this.firmwareBytes = firmwareBytes;
        this.currentFirmwareVersion = currentFirmwareVersion;

        initOwner(Main.getPrimaryStage());
        initModality(Modality.APPLICATION_MODAL);

        mainRootBox = new VBox();
        mainRootBox.getStyleClass().add("dialog_scene_root_pane");
        mainRootBox.setStyle("-fx-pref-width: 672px;" +
                "-fx-pref-height: 300px;");

        // Without a port device the root box stays empty.
        if (this.mainController.getComPortDevice() != null) {
            // Starts at -1, so a failed read leads to the erase view rather than the direct
            // update.
            byte deviceType = -1;
            try {
                deviceType = this.mainController.getComPortDevice().getDeviceAppType();
            } catch (Exception exception) {
                LOGGER.error("Unexpected exception", exception);
            }
            if (deviceType == 0) {
                mainRootBox.getChildren().add(getUpdatingBox(
                        this.mainController.getComPortDevice().updateDeviceFirmwareTask(firmwareBytes)
                ));
            } else {
                mainRootBox.getChildren().add(getEraseBox());
            }
        }

        BorderlessScene scene = new BorderlessScene(this, StageStyle.TRANSPARENT, mainRootBox);
        scene.getStylesheets().add(
                getClass().getResource("/styles/main_style.css").toExternalForm()
        );
        scene.setFill(Color.TRANSPARENT);
        scene.removeDefaultCSS();
        scene.setSnapEnabled(true);
        setScene(scene);
    }

    /**
     * Binds a progress bar and label to the given task, closes the dialog when the task succeeds
     * or fails, and starts the task on a new thread. Each call runs its task, so it needs a fresh
     * task every time.
     */
    VBox getUpdatingBox(Task<Boolean> updatingTask) {
        VBox updatingBox = new VBox(10);
        updatingBox.setAlignment(Pos.TOP_CENTER);
        Label contextLabel = new Label(I18N.get("dont_disconnect_device_during_updating", true));
        contextLabel.getStyleClass().add("dialog_label_style");
        contextLabel.setStyle("-fx-font-size: 18px;");
        contextLabel.setWrapText(true);
        VBox.setMargin(contextLabel, new Insets(25));

        // Lowers the dialog from its 300 pixel preferred height to 200 for the shorter progress
        // view.
        mainRootBox.setPrefHeight(200);
        mainRootBox.setMaxHeight(200);

        ProgressBar progressBar = new ProgressBar();
        progressBar.setPrefSize(500, 8);
        VBox.setMargin(progressBar, new Insets(10));

        Label percentLabel = new Label();
        percentLabel.getStyleClass().add("percent_label_style");

        progressBar.setProgress(0f);
        progressBar.progressProperty().unbind();
        // The bar follows the progress the task reports, and the label below shows the task's
        // message text.
        progressBar.progressProperty().bind(updatingTask.progressProperty());

        percentLabel.textProperty().unbind();
        percentLabel.textProperty().bind(updatingTask.messageProperty());

        updatingBox.getChildren().addAll(
                contextLabel,
                progressBar,
                percentLabel
        );

        // Success shows the completion snackbar, failure its error. The connection listener is
        // removed so that a later reconnect does not start another update.
        updatingTask.stateProperty().addListener((observableValue, oldState, newState) -> {
            if (newState == Worker.State.SUCCEEDED || newState == Worker.State.FAILED) {
                if (newState == Worker.State.FAILED) {
                    // String.valueOf lets a null exception message pass as the text "null" instead
                    // of failing.
                    mainController.getSnackBarService().getWarningSnackBar(String.valueOf(updatingTask.getException().getMessage()));
                } else {
                    mainController.getSnackBarService().getInformationSnackBar(I18N.get("firmware_updating_complete_message",
                            true));
                }
                mainController.checkDeviceConnectionProperty().removeListener(connectedDeviceListener);
                close();
            }
        });

        // Task state changes are delivered on the FX thread, so the listener above can close the
        // stage directly.
        new Thread(updatingTask).start();
        return updatingBox;
    }

    VBox getEraseBox() {
        root = new VBox(5);
        root.setAlignment(Pos.CENTER);
        contextLabel = new Label(I18N.get("erase_firmware_alarm_message", true));
        contextLabel.setWrapText(true);
        contextLabel.getStyleClass().add("dialog_label_style");
        contextLabel.setStyle("-fx-font-size: 18px");
        VBox.setMargin(contextLabel, new Insets(25, 25, 0, 25));

        Button okButton = new Button("Ok");
        okButton.getStyleClass().add("simple_gradient_background_button");
        cancelButton.getStyleClass().add("simple_border_gradient_button");

        okButton.setOnAction(event -> {
            if (mainController.getComPortDevice() == null) {
                return;
            }

            // For versions below 140 the sessions are rewritten first. showAndWait holds this
            // handler until reWriteSessions closes the progress dialog, so the erase is sent only
            // after the rewrite ends.
            if (currentFirmwareVersion < 140) {
                ProgressIndicatorDialog progressIndicatorDialog =
                        new ProgressIndicatorDialog();
                new Thread(() -> reWriteSessions(progressIndicatorDialog)).start();
                progressIndicatorDialog.showAndWait();
            }

            // Added before the erase command, so any connection change after it is seen.
            mainController.checkDeviceConnectionProperty().addListener(connectedDeviceListener);

            cancelButton.setDisable(true);
            // Removes the last child, the Ok button, which was added after Cancel, so the erase
            // can't be sent twice. Cancel stays disabled until the listener sees the connection go
            // false.
            buttonPanel.getChildren().remove(buttonPanel.getChildren().size() - 1);
            LOGGER.info("{}", "Delete firmware answer - " +
                    mainController.getComPortDevice().eraseDeviceFirmware());
        });

        // Removing the listener keeps a later connection change from starting an update once the
        // dialog is gone.
        cancelButton.setOnAction(event -> {
            mainController.checkDeviceConnectionProperty().removeListener(connectedDeviceListener);
            close();
        });

        buttonPanel.setAlignment(Pos.CENTER);
        HBox.setMargin(okButton, new Insets(0, 55, 0, 0));
        HBox.setMargin(cancelButton, new Insets(0, 16, 0, 0));
        buttonPanel.getChildren().addAll(cancelButton, okButton);
        VBox.setMargin(buttonPanel, new Insets(63, 0, 28, 0));

        root.getChildren().addAll(
                contextLabel,
                buttonPanel
        );

        return root;
    }

    private class ConnectedDeviceListener implements ChangeListener<Boolean> {
        @Override
        public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
            // On true, the single current view is replaced by a new progress view with a fresh
            // update task. On false, the erase message switches to the next-step text and Cancel
            // is enabled again. Both branches go through Platform.runLater, so the UI work happens
            // on the FX thread whichever thread changed the property.
            if (newValue) {
                Platform.runLater(() -> {
                    if (mainRootBox.getChildren().size() == 1) {
                        mainRootBox.getChildren().remove(0);
                    }

                    mainRootBox.getChildren().add(getUpdatingBox(mainController.getComPortDevice()
                            .updateDeviceFirmwareTask(firmwareBytes)));
                });
            } else {
                Platform.runLater(() -> {
                    LOGGER.info("{}","Connection Device Listener - false");
                    LOGGER.info("{}","Update context label");
                    contextLabel.setText(I18N.get("updating_firmware_next_message",true));
                    cancelButton.setDisable(false);
                    mainRootBox.setPrefHeight(200);
                    mainRootBox.setMaxHeight(200);
                });
            }
        }
    }

    /**
     * Runs on a background thread: reads each of sessions 1 to 5 from the device and writes any
     * non-null list back. An exception ends the loop for the remaining sessions and is only
     * logged. The progress dialog is closed on the FX thread in every case, which releases the
     * showAndWait in the Ok handler.
     */
    private void reWriteSessions(ProgressIndicatorDialog progressIndicatorDialog) {
        if (mainController.getComPortDevice() != null) {
            List<ProgramModel> sessionProgramList = new ArrayList<>();
            try {
                for (byte i = 1; i <= 5; i++) {
                    sessionProgramList = mainController.getComPortDevice().getProgramListBySessionId(i);
                    if (sessionProgramList != null) {
                        saveProgramListToDeviceSessionAction(i, sessionProgramList);
                    }
                }
            } catch (Exception exception) {
                LOGGER.error("Unexpected exception", exception);
            }
        }

        Platform.runLater(progressIndicatorDialog::close);
    }

    /**
     * Writes one session's program list and passes the device answer to HostAnswers.IsResultOk;
     * any exception is logged rather than thrown.
     */
    public void saveProgramListToDeviceSessionAction(byte sessionId, List<ProgramModel> programModelList) {
        if (mainController.getComPortDevice() != null) {
            try {
                HostAnswers.IsResultOk(mainController.getComPortDevice().writeProgramModelListToDeviceSessionSweeper(
                        sessionId, programModelList));
            } catch (Exception exception) {
                LOGGER.error("Unexpected exception", exception);
                LOGGER.info("{}","writeSessionToDevice exception " + exception);
            }
        }
    }
}
