/*
 * Builds a program's frequency list in a ListView and hands dialogs a reference back to itself.
 * editedIndex is the shared state: openFrequencyDialog sets it before the dialog opens, and the
 * dialog later calls isEditing and addFrequencyModelList, which decide from it whether to replace
 * that row or append. Compile resets it to append a compiled program's frequencies. Save copies
 * every row into a new ProgramModel numbered in list order and passes it to the save dialog.
 */
package Controllers;

import Data.Models.FrequencyModel;
import Data.Models.ProgramModel;

import Dialogs.AddEditFrequencyModelDialog;
import Dialogs.CompilingProgramsDialog;
import Dialogs.SaveProgramDialog;

import Helpers.I18N;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;

import sample.Main;

/**
 * A new program (/fxml/create_new_program_scene.fxml): its name and frequencies. The add button,
 * or a double click on a frequency, opens the frequency dialog, which hands its frequencies back
 * here; compile fills the list from two programs; save puts the program into a complex.
 */
public class CreateNewProgramSceneController implements Initializable {
    @FXML
    private TextField programNameTextField;

    @FXML
    private ListView<FrequencyModel> frequencyListView;

    @FXML
    private Button addFrequencyButton;

    @FXML
    private Button compileButton;

    @FXML
    private Button saveButton;

    private MainController mainController;
    /** The row the frequency dialog edits; -1 while it adds. */
    private int editedIndex = -1;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        programNameTextField.promptTextProperty().bind(I18N.createStringBinding("program_name", true));
        addFrequencyButton.textProperty().bind(I18N.createStringBinding("add", true));
        compileButton.textProperty().bind(I18N.createStringBinding("compile", true));
        saveButton.textProperty().bind(I18N.createStringBinding("save", true));
        // Each row shows the three channel values and the duration joined by "  |  ", for example
        // "a  |  b  |  c  |  5 s"; empty or null cells get null text so reused cells show nothing
        // stale.
        frequencyListView.setCellFactory(listView -> new ListCell<>() {
            @Override
            protected void updateItem(FrequencyModel frequency, boolean empty) {
                super.updateItem(frequency, empty);
                setText(empty || frequency == null ? null : String.join("  |  ", frequency.getFirstChannelValue(),
                        frequency.getSecondChannelValue(), frequency.getThirdChannelValue(), frequency.getMainDuration() + " s"));
            }
        });
        // -1 marks adding: no model is passed to the dialog and isEditing is false.
        addFrequencyButton.setOnAction(event -> openFrequencyDialog(-1));
        frequencyListView.setOnMouseClicked(event -> {
            // A double click on empty space, with nothing selected, opens nothing.
            if (event.getClickCount() == 2 && frequencyListView.getSelectionModel().getSelectedItem() != null) {
                openFrequencyDialog(frequencyListView.getSelectionModel().getSelectedIndex());
            }
        });
        compileButton.setOnAction(event -> {
            CompilingProgramsDialog compilingProgramsDialog = new CompilingProgramsDialog(mainController);
            compilingProgramsDialog.showAndWait();
            // A null program model means the dialog produced none, and the list is left as it is.
            if (compilingProgramsDialog.getProgramModel() != null) {
                // editedIndex keeps its value after a dialog closes, so it is cleared here to make
                // the compiled frequencies append instead of replacing a row.
                editedIndex = -1;
                addFrequencyModelList(compilingProgramsDialog.getProgramModel().getChildList());
            }
        });
        saveButton.setOnAction(event -> {
            // Copies keep the saved program's items separate from the rows shown here; each copy's
            // order number is the child count before it is added, so the numbers run 0, 1, 2 in
            // list order.
            ProgramModel programModel = new ProgramModel(programNameTextField.getText());
            frequencyListView.getItems().forEach(frequency -> {
                FrequencyModel copy = new FrequencyModel(frequency);
                copy.setOrderNumber(programModel.getChildList().size());
                programModel.addChild(copy);
            });
            new SaveProgramDialog(programModel, mainController).showAndWait();
        });
    }

    private void openFrequencyDialog(int index) {
        // Set before the dialog opens, because the dialog's controller asks isEditing while it
        // fills its fields and again when it hands back frequencies.
        editedIndex = index;
        new AddEditFrequencyModelDialog(index < 0 ? null : frequencyListView.getItems().get(index), this).showAndWait();
    }

    public void setMainController(MainController mainController) {
        this.mainController = mainController;
    }

    /**
     * The strings of the language now chosen.
     */
    public ResourceBundle getResourceBundle() {
        // Looked up on each call with I18N's current locale, so the bundle follows a language
        // change.
        return ResourceBundle.getBundle(Main.getResourceName(), I18N.getLocale());
    }

    public boolean isEditing() {
        return editedIndex >= 0;
    }

    /**
     * Adds the frequencies, or puts them in place of the edited one.
     */
    public void addFrequencyModelList(List<FrequencyModel> frequencyModelList) {
        // For example, editing row 2 and getting back two frequencies removes row 2 and inserts
        // them at rows 2 and 3; an empty list just deletes the row.
        if (isEditing()) {
            frequencyListView.getItems().remove(editedIndex);
            frequencyListView.getItems().addAll(editedIndex, frequencyModelList);
        } else {
            frequencyListView.getItems().addAll(frequencyModelList);
        }
    }
}
