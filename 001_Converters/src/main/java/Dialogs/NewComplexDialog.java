/*
 * Asks for a name for a complex the caller has already created, with its current name filled in.
 * Ok writes the typed name into that same object, asks the main controller to add it to the user's
 * complexes and keeps it for getComplexModel. Cancel and the close button only close the dialog.
 */
package Dialogs;

import Controllers.UserComplexListController;

import Data.Models.ComplexModel;

import Helpers.I18N;

import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

/**
 * Names a new complex and adds it to the user's list and database. getComplexModel is null
 * unless the complex was added.
 */
public class NewComplexDialog extends DialogStage {
    private ComplexModel complexModel;

    public NewComplexDialog(ComplexModel newComplex, UserComplexListController userComplexListController) {
        super(I18N.get("add_new_complex", true));
        TextField nameTextField = new TextField(newComplex.getName());
        nameTextField.getStyleClass().add("dialog_text_view_style");
        VBox.setMargin(nameTextField, new Insets(0, 20, 0, 20));
        root.getChildren().add(nameTextField);

        Button cancelButton = new Button(I18N.get("cancel", true));
        cancelButton.getStyleClass().add("simple_border_gradient_button");
        cancelButton.setOnAction(event -> close());
        Button okButton = new Button("Ok");
        okButton.getStyleClass().add("simple_gradient_background_button");
        okButton.setDefaultButton(true);
        okButton.setOnAction(event -> {
            // An empty name adds nothing.
            if (nameTextField.getText().isEmpty()) {
                return;
            }
            newComplex.setName(nameTextField.getText());
            userComplexListController.getMainController().addComplexToUserComplexList(newComplex);
            // Set after the add call, so a caller that reads a non-null value knows the complex
            // was handed over.
            complexModel = newComplex;
            close();
        });
        buttonPanel(cancelButton, okButton);
    }

    public ComplexModel getComplexModel() {
        return complexModel;
    }
}
