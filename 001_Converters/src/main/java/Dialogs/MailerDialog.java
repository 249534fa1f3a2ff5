/*
 * Shows a modal, borderless mail form loaded from FXML and, when send is pressed, emails copies of
 * the given complex models as file attachments. The send handler copies the models and starts a
 * worker thread that runs sendMailAction. It then blocks in the progress dialog's showAndWait
 * until that dialog is closed, and only then closes this form. sendMailAction clears a temp folder
 * in the working directory and saves each model there as a file. It then sends the mail through
 * MailerService and reports the outcome in a snackbar on the JavaFX thread.
 */
package Dialogs;

import Controllers.MailerDialogController;
import Controllers.MainController;

import Data.Models.BaseItem;
import Data.Models.ComplexModel;

import Helpers.I18N;
import Helpers.MailerService;
import Helpers.SaveLoadItemsService;

import com.goxr3plus.fxborderlessscene.borderless.BorderlessScene;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sample.Main;

public class MailerDialog extends Stage {
    private static final Logger LOGGER = LoggerFactory.getLogger(MailerDialog.class);

    // ==============================================================
    // FIELDS
    // ==============================================================
    final MailerDialogController mailerDialogController;
    final MainController mainController;
    /**
     * Shown while the worker thread sends; closing it releases the send handler that is blocked in
     * showAndWait.
     */
    final ProgressIndicatorDialog progressIndicatorDialog;

    // ==============================================================
    // CONSTRUCTOR
    // ==============================================================
    public MailerDialog(List<BaseItem<?>> baseItemList, MainController mainController) {
        super(StageStyle.TRANSPARENT);
        this.mainController = mainController;
        progressIndicatorDialog = new ProgressIndicatorDialog();
        initOwner(Main.getPrimaryStage());
        // Owned by the primary stage and application-modal, so the rest of the application takes
        // no input while the form is open.
        initModality(Modality.APPLICATION_MODAL);

        FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/fxml/mailer_scene.fxml"),
                ResourceBundle.getBundle(Main.getResourceName(), I18N.getLocale()));
        Parent root = null;
        try {
            root = fxmlLoader.load();
        } catch (IOException e) {
            LOGGER.error("Unexpected exception", e);
        }

        // The controller created by the FXML loader supplies the buttons and the recipient,
        // subject and body values that sendMailAction reads later.
        mailerDialogController = fxmlLoader.getController();

        mailerDialogController.getCancelButton().setOnAction(event -> close());
        mailerDialogController.getCloseButton().setOnAction(event -> close());
        mailerDialogController.getSendButton().setOnAction(event -> {

            // Only complex models are sent
            if (baseItemList.get(0) instanceof ComplexModel) {
                // Each model is copied with the two-argument constructor, so the worker thread
                // gets new objects rather than the list's items.
                List<ComplexModel> complexModelList = baseItemList.stream()
                        .map(item -> new ComplexModel((ComplexModel) item, false))
                        .collect(Collectors.toList());
                // The thread must start before showAndWait, which does not return until
                // sendMailAction closes the progress dialog, or the thread does when it throws.
                // Only then does this dialog close itself.
                new Thread(() -> {
                    try {
                        sendMailAction(complexModelList);
                    } finally {
                        // Stage methods must run on the JavaFX application thread, so the close is
                        // posted there instead of being called from the worker.
                        Platform.runLater(progressIndicatorDialog::close);
                    }
                }).start();
                progressIndicatorDialog.showAndWait();
                close();
            }
        });

        BorderlessScene scene = new BorderlessScene(this, StageStyle.TRANSPARENT, root);
        scene.setMoveControl(root);
        scene.setFill(Color.TRANSPARENT);
        scene.removeDefaultCSS();
        scene.setSnapEnabled(true);
        setScene(scene);
    }

    /**
     * Runs on the worker thread and blocks for the whole send; the elapsed milliseconds are logged
     * at the end.
     */
    private void sendMailAction(List<ComplexModel> complexModelList) {
        String resultString = "";
        long startTime = System.currentTimeMillis();

        // Resolved against the current working directory, e.g. /home/app/temp when the program
        // runs from /home/app.
        File tempFolder = new File(Path.of("").toAbsolutePath().toString() + File.separator + "temp");
        if (!tempFolder.exists()) {
            if (tempFolder.mkdir()) {
                LOGGER.info("{}", "Directory created successfully " + tempFolder.getAbsolutePath());
            } else {
                LOGGER.info("{}", "Couldn't creat data directory");
            }
        }

        // Removes files left from an earlier send. listFiles returns null when the folder is
        // missing or is not a directory, and requireNonNull turns that into a
        // NullPointerException.
        for (File file : Objects.requireNonNull(tempFolder.listFiles())) {
            file.delete();
        }

        // Holds the path strings returned by saveComplexToFile, one per model in list order; they
        // are passed on as the attachments.
        List<String> attachedFiles = new ArrayList<>();
        for (ComplexModel complexModel : complexModelList) {
            attachedFiles.add(SaveLoadItemsService.saveComplexToFile(complexModel, tempFolder.getAbsolutePath()));
        }

        String toAddress = mailerDialogController.getRecipientEmail();
        String subject = mailerDialogController.getSubjectText();
        String bodyText = mailerDialogController.getBodyText();

        // The returned text selects the feedback. "successful" shows the localized success message
        // with the recipient, any other non-empty text is shown as is, and an empty string shows
        // nothing.
        resultString = MailerService.sendFromGMail(toAddress, subject, bodyText, attachedFiles);

        // A lambda may only capture effectively final locals, and resultString is assigned twice,
        // so its value is copied here.
        String finalResultString = resultString;
        if (!resultString.isEmpty()) {
            if (resultString.equals("successful"))
                Platform.runLater(() -> mainController.getSnackBarService().getInformationSnackBar(I18N.get("files_were_successfully_sent_to_email", true, toAddress)));
            else
                Platform.runLater(() -> mainController.getSnackBarService().getInformationSnackBar(finalResultString));
        }

        LOGGER.info("{}", "Time for sending email is " + (System.currentTimeMillis() - startTime));
        Platform.runLater(progressIndicatorDialog::close);
    }
}
