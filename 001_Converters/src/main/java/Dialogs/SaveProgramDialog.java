/*
 * Saves one program into a user-program complex. Any text change in the field rebuilds the complex
 * menu from the main controller's current user complexes and shows it under the field. The menu's
 * choice arrives through setSelectedComplex. Save then attaches the program to that complex and
 * passes it to the main controller.
 */
package Dialogs;

import Controllers.MainController;

import Data.Models.ComplexModel;
import Data.Models.ProgramModel;

import Enums.ItemType;

import Helpers.I18N;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

/**
 * Saves a program into a user complex picked (or made) in the complex picker that typing opens.
 */
public class SaveProgramDialog extends DialogStage {
    /**
     * Null until a complex is chosen; while it is null, Save does nothing and the dialog stays
     * open.
     */
    private ComplexModel selectedComplex;

    /**
     * Opens the complex picker on the field; the picker detaches it while it sets the text.
     */
    public ChangeListener<String> complexTextFieldChangeListener;

    public SaveProgramDialog(ProgramModel programModel, MainController mainController) {
        super(I18N.get("save", true));
        TextField complexTextField = new TextField();
        complexTextField.getStyleClass().add("dialog_text_view_style");
        complexTextField.setPromptText(I18N.get("many_complex", true));
        VBox.setMargin(complexTextField, new Insets(0, 20, 0, 20));
        root.getChildren().add(complexTextField);
        // The typed text is not passed to the menu, so every change shows the whole list again.
        complexTextFieldChangeListener = (observable, oldValue, newValue) -> showMenu(complexTextField,
                mainController.getContextMenuService().creatComplexListMenuNew(complexTextField,
                        mainController.getUserComplexList(ItemType.UserProgram), this));
        complexTextField.textProperty().addListener(complexTextFieldChangeListener);

        Button saveButton = new Button(I18N.get("save", true));
        saveButton.getStyleClass().add("simple_gradient_background_button");
        saveButton.setDefaultButton(true);
        saveButton.setOnAction(event -> {
            if (selectedComplex == null) {
                return;
            }
            // The id and the parent item are both set on the passed program itself, not on a copy,
            // before it is handed over.
            programModel.setParentId(selectedComplex.getId());
            programModel.setParentItem(selectedComplex);
            mainController.addProgramListToUserComplexList(-1, List.of(programModel));
            close();
        });
        buttonPanel(saveButton);
    }

    public void setSelectedComplex(ComplexModel selectedComplex) {
        this.selectedComplex = selectedComplex;
    }
}
