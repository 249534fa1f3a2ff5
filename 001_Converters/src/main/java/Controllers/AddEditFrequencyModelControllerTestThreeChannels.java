package Controllers;

import Controls.CopyPasteFrequencyListThreeChannelsModeController;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;

/**
 * The frequency dialog's three-channel form
 * (/fxml/add_edit_frequency_model_test_three_channels.fxml).
 */
public class AddEditFrequencyModelControllerTestThreeChannels extends AddEditFrequencyModelController {
    @FXML
    private CopyPasteFrequencyListThreeChannelsModeController copyPasteController;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        super.initialize(location, resources);
        copyPasteController.setAddEditFrequencyModelController(this);
        getAddFrequencyButton().setOnAction(event -> addFrequencies(copyPasteController.getFrequencyModelList()));
    }
}
