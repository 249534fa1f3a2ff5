/*
 * Lets the user choose two programs, one per text field, and combines them into one. Each text
 * change in a field searches the main controller's database, keeps only programs and shows them as
 * a menu under that field. The two choices arrive through setElectrodeSelectedProgram and
 * setInductorSelectedProgram. The clear and set listener methods let code write into a field
 * without starting a new search. Ok builds the result with
 * BaseItemsManager.compilingProgramModels, and only when both choices exist.
 */
package Dialogs;

import Controllers.MainController;

import Data.Models.BaseItem;
import Data.Models.ProgramModel;

import Helpers.BaseItemsManager;
import Helpers.I18N;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

/**
 * Picks an electrodes program and an inductor program from the main library: typing in either
 * field opens the program search menu for it. Compile makes one program of the two (the first
 * channel from the electrodes program, the second from the inductor program); getProgramModel is
 * null unless it was compiled.
 */
public class CompilingProgramsDialog extends DialogStage {
    private final TextField electrodesTextField = new TextField();
    private final TextField inductorTextField = new TextField();
    /**
     * Kept as fields so that the same instances can be removed and added again by the clear and
     * set methods.
     */
    private final ChangeListener<String> electrodesListener;
    private final ChangeListener<String> inductorListener;
    private ProgramModel electrodeSelectedProgram;
    private ProgramModel inductorSelectedProgram;
    private ProgramModel programModel;

    public CompilingProgramsDialog(MainController mainController) {
        super(I18N.get("compile", true));
        electrodesTextField.setPromptText(I18N.get("electrodes", true));
        inductorTextField.setPromptText(I18N.get("inductor", true));
        electrodesListener = (observable, oldValue, newValue) -> showPrograms(mainController, electrodesTextField, newValue);
        inductorListener = (observable, oldValue, newValue) -> showPrograms(mainController, inductorTextField, newValue);
        for (TextField textField : List.of(electrodesTextField, inductorTextField)) {
            VBox.setMargin(textField, new Insets(0, 20, 0, 20));
            root.getChildren().add(textField);
        }
        setElectrodesTextFieldChangeListener();
        setInductorTextFieldChangeListener();

        Button compileButton = new Button("Ok");
        compileButton.getStyleClass().add("simple_gradient_background_button");
        compileButton.setDefaultButton(true);
        compileButton.setOnAction(event -> {
            // If either program is missing, the click does nothing and the dialog stays open, so
            // getProgramModel stays null.
            if (electrodeSelectedProgram == null || inductorSelectedProgram == null) {
                return;
            }
            programModel = BaseItemsManager.compilingProgramModels(electrodeSelectedProgram, inductorSelectedProgram);
            close();
        });
        buttonPanel(compileButton);
    }

    /**
     * Null until Ok succeeds; closing with the title row's button also leaves it null.
     */
    public ProgramModel getProgramModel() {
        return programModel;
    }

    private void showPrograms(MainController mainController, TextField textField, String text) {
        // The typed text goes to the search as it is, and the menu is built with the same text;
        // each call replaces the menu shown before, through showMenu.
        List<BaseItem<?>> programs = mainController.searchDataBase(text).stream()
                .filter(item -> item instanceof ProgramModel).toList();
        showMenu(textField,
                mainController.getContextMenuService().creatSearchProgramListMenu(textField, programs, text, this));
    }

    /**
     * Compares by identity, so only this exact field instance matches; a holder of a field can
     * learn which side it belongs to.
     */
    public boolean isElectrodesTextField(TextField textField) {
        return textField == electrodesTextField;
    }

    public boolean isInductorTextField(TextField textField) {
        return textField == inductorTextField;
    }

    /**
     * Call this before code sets this field's text, then setElectrodesTextFieldChangeListener
     * afterwards; keep the calls paired, one clear before each set.
     */
    public void clearElectrodesTextFieldChangeListener() {
        electrodesTextField.textProperty().removeListener(electrodesListener);
    }

    public void setElectrodesTextFieldChangeListener() {
        electrodesTextField.textProperty().addListener(electrodesListener);
    }

    public void clearInductorTextFieldChangeListener() {
        inductorTextField.textProperty().removeListener(inductorListener);
    }

    public void setInductorTextFieldChangeListener() {
        inductorTextField.textProperty().addListener(inductorListener);
    }

    public void setElectrodeSelectedProgram(ProgramModel electrodeSelectedProgram) {
        this.electrodeSelectedProgram = electrodeSelectedProgram;
    }

    public void setInductorSelectedProgram(ProgramModel inductorSelectedProgram) {
        this.inductorSelectedProgram = inductorSelectedProgram;
    }
}
