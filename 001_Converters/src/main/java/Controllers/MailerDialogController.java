/*
 * Gives MailerDialog access to the mail form's three buttons and to what the user typed into the
 * recipient, subject and body fields. The controller keeps no state of its own, so each text
 * getter returns the field's contents at the moment it is called.
 */
package Controllers;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;

/**
 * The mail form (/fxml/mailer_scene.fxml); MailerDialog sets the buttons' actions.
 */
public class MailerDialogController {
    @FXML
    private Button cancelButton;

    @FXML
    private Button closeButton;

    @FXML
    private Button sendButton;

    @FXML
    private TextField recipientTextField;

    @FXML
    private TextField subjectTextField;

    @FXML
    private TextArea bodyTextArea;

    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getCloseButton() {
        return closeButton;
    }

    public Button getSendButton() {
        return sendButton;
    }

    /**
     * Returns the raw field text; nothing here trims or checks it.
     */
    public String getRecipientEmail() {
        return recipientTextField.getText();
    }

    public String getSubjectText() {
        return subjectTextField.getText();
    }

    public String getBodyText() {
        return bodyTextArea.getText();
    }
}
