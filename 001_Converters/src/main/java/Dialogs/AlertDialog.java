/*
 * Shows a wrapped message under the title with a single Ok button that closes the dialog; because
 * Ok is the default button, Enter presses it.
 */
package Dialogs;

import javafx.scene.control.Button;

/**
 * A message with an OK button.
 */
public class AlertDialog extends DialogStage {

    public AlertDialog(String message, String title) {
        super(title);
        messageLabel(message);
        Button okButton = new Button("Ok");
        okButton.getStyleClass().add("simple_gradient_background_button");
        okButton.setDefaultButton(true);
        okButton.setOnAction(event -> close());
        buttonPanel(okButton);
    }
}
