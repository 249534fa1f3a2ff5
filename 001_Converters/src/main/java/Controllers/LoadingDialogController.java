/*
 * Shows the progress of the loader service's server task: setAppLoaderService binds the bar and
 * the label to that task's progress and message properties, so the view follows the task without
 * further calls.
 */
package Controllers;

import Helpers.AppLoaderServerService;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;

/**
 * The update download's progress (/fxml/dialogs/loading_dialog.fxml).
 */
public class LoadingDialogController {
    @FXML
    private Label messageLabel;

    @FXML
    private ProgressBar progressBar;

    public void setAppLoaderService(AppLoaderServerService appLoaderService) {
        progressBar.progressProperty().bind(appLoaderService.getLoadServerTask().progressProperty());
        messageLabel.textProperty().bind(appLoaderService.getLoadServerTask().messageProperty());
    }
}
