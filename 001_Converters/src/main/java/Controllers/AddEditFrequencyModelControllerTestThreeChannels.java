/*
 * Reuses the parent form's close handling, stage and scene hookup, but takes its frequencies from
 * a three-channel copy-paste controller. This form has no two-channel include, so the parent's
 * null checks skip that wiring, and the add button gets its action here instead.
 */
package Controllers;

import Controls.CopyPasteFrequencyListThreeChannelsModeController;

import Data.Models.FrequencyModel;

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
        // Called first so the close button is wired; the parent leaves the add button alone here,
        // because its two-channel field stays null.
        super.initialize(location, resources);
        copyPasteController.setAddEditFrequencyModelController(this);
        // This is the only add handler this form gets, and it reads the three-channel list at
        // click time.
        getAddFrequencyButton().setOnAction(event -> addFrequencies(copyPasteController.getFrequencyModelList()));
    }

    @Override
    public void setFrequencyModel(FrequencyModel frequencyModel) {
        super.setFrequencyModel(frequencyModel);
        // The parent's prefill is skipped for this form, so all three text areas are filled here,
        // and only while the scene is editing a row.
        if (isEditing()) {
            copyPasteController.getElectrodes_frequencies_list_text_area().setText(frequencyModel.getFirstChannelValue());
            copyPasteController.getInductor_frequencies_list_text_area().setText(frequencyModel.getSecondChannelValue());
            copyPasteController.getThird_channel_frequencies_list_text_area().setText(frequencyModel.getThirdChannelValue());
        }
    }
}
