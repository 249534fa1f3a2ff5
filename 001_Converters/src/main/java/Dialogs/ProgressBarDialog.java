package Dialogs;

import Helpers.SnackBarService;

import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.scene.control.ProgressBar;

/**
 * Runs a task on its own thread when shown, with its progress and message; at the end it closes
 * and tells the result in the snack bar: doneMessage when the task gave true, else a warning.
 */
public class ProgressBarDialog extends DialogStage {

    public ProgressBarDialog(String message, Task<Boolean> task, SnackBarService snackBarService, String doneMessage) {
        super(message);
        messageLabel("").textProperty().bind(task.messageProperty());
        ProgressBar progressBar = new ProgressBar();
        progressBar.setPrefWidth(400);
        progressBar.progressProperty().bind(task.progressProperty());
        root.getChildren().add(progressBar);

        task.stateProperty().addListener((observable, oldState, newState) -> {
            if (newState == Worker.State.SUCCEEDED) {
                if (Boolean.TRUE.equals(task.getValue())) {
                    snackBarService.getInformationSnackBar(doneMessage);
                } else {
                    snackBarService.getWarningSnackBar(task.getMessage());
                }
                close();
            }
            if (newState == Worker.State.FAILED) {
                snackBarService.getWarningSnackBar(String.valueOf(task.getException().getMessage()));
                close();
            }
        });
        setOnShown(event -> {
            Thread thread = new Thread(task);
            thread.setDaemon(true);
            thread.start();
        });
    }
}
