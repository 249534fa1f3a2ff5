package Controllers;

import Data.Models.FrequencyModel;

import Dialogs.AddEditFrequencyModelDialog;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;

/**
 * A new program's frequencies (/fxml/create_new_program_scene.fxml); the add button opens the
 * frequency dialog, which hands its frequencies back here.
 */
public class CreateNewProgramSceneController implements Initializable {
    @FXML
    private ListView<FrequencyModel> frequencyListView;

    @FXML
    private Button addFrequencyButton;

    private ResourceBundle resourceBundle;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        resourceBundle = resources;
        addFrequencyButton.setOnAction(event -> new AddEditFrequencyModelDialog(null, this).showAndWait());
    }

    public ResourceBundle getResourceBundle() {
        return resourceBundle;
    }

    public void addFrequencyModelList(List<FrequencyModel> frequencyModelList) {
        frequencyListView.getItems().addAll(frequencyModelList);
    }
}
