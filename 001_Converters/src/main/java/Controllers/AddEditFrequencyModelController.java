/*
 * Backs the frequency dialog's form: initialize links the embedded copy-paste list controller back
 * to this one, makes the add button pass that controller's frequency models on, and makes the
 * close button close the stage. The program scene controller and the stage are set from outside;
 * the button handlers read them only when clicked, so they must be set before any click.
 * setFrequencyModel asks the program scene whether it is editing to decide whether to prefill the
 * lists from the given model.
 */
package Controllers;

import Controls.CopyPasteFrequencyListModeController;

import Data.Models.FrequencyModel;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.stage.Stage;

/**
 * The frequency dialog's two-channel form (/fxml/add_edit_frequency_model_test.fxml): the
 * pasted lists go to the program being made.
 */
public class AddEditFrequencyModelController implements Initializable {
    @FXML
    private Button addFrequencyButton;

    @FXML
    private Button closeButton;

    @FXML
    private CopyPasteFrequencyListModeController twoChannelCopyPasteController;

    private CreateNewProgramSceneController createNewProgramSceneController;
    private FrequencyModel frequencyModel;
    private Stage currentStage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Only the two-channel form includes this view; the three-channel form wires its own.
        if (twoChannelCopyPasteController != null) {
            twoChannelCopyPasteController.setAddEditFrequencyModelController(this);
            addFrequencyButton.setOnAction(event -> addFrequencies(twoChannelCopyPasteController.getFrequencyModelList()));
        }
        closeButton.setOnAction(event -> currentStage.close());
    }

    /**
     * Package-private so the three-channel subclass can reuse it: the scene controller either
     * replaces the edited row with the whole list or appends it, and then the dialog closes.
     */
    void addFrequencies(List<FrequencyModel> frequencyModelList) {
        createNewProgramSceneController.addFrequencyModelList(frequencyModelList);
        currentStage.close();
    }

    public Button getAddFrequencyButton() {
        return addFrequencyButton;
    }

    public void setCreateNewProgramSceneController(CreateNewProgramSceneController createNewProgramSceneController) {
        this.createNewProgramSceneController = createNewProgramSceneController;
    }

    /**
     * The edited frequency's values fill the lists; a fresh model leaves them empty.
     */
    public void setFrequencyModel(FrequencyModel frequencyModel) {
        this.frequencyModel = frequencyModel;
        // Adding passes a null model with the scene not editing, so the editing check also keeps
        // null from being dereferenced; setCreateNewProgramSceneController must run first, because
        // isEditing reads it.
        if (twoChannelCopyPasteController != null && isEditing()) {
            twoChannelCopyPasteController.getElectrodes_frequencies_list_text_area().setText(frequencyModel.getFirstChannelValue());
            twoChannelCopyPasteController.getInductor_frequencies_list_text_area().setText(frequencyModel.getSecondChannelValue());
        }
    }

    boolean isEditing() {
        return createNewProgramSceneController.isEditing();
    }

    public void setCurrentStage(Stage currentStage) {
        this.currentStage = currentStage;
    }
}
