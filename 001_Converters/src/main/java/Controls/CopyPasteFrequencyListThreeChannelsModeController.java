/*
 * Turns three pasted or dropped comma-separated frequency lists, one per channel, into
 * FrequencyModel rows, and can pad shorter lists with their last entry. initialize binds localized
 * labels, prompts and the checkbox text, installs a double-list text formatter on each area, and
 * wires .txt drag-and-drop and an Enter shortcut that fires the owning
 * AddEditFrequencyModelController's add button. getFrequencyModelList cleans each area with
 * checkValueString, splits it on commas and builds one model per index up to the longest list, and
 * each channel reads only its own area. Enter has no effect until
 * setAddEditFrequencyModelController has been called.
 */
package Controls;

import Controllers.AddEditFrequencyModelController;

import Data.Models.FrequencyModel;

import Helpers.I18N;
import Helpers.StaticHelpers;
import Helpers.TextFormatterService;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.KeyCode;
import javafx.scene.input.TransferMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CopyPasteFrequencyListThreeChannelsModeController implements Initializable {

    private static final Logger LOGGER = LoggerFactory.getLogger(CopyPasteFrequencyListThreeChannelsModeController.class);

    /**
     * When selected, rows beyond the end of a shorter channel list take that list's last entry
     * instead of leaving the channel unset.
     */
    @FXML
    private CheckBox duplicate_frequency_checkbox;

    @FXML
    private Label third_channel_label;

    @FXML
    private TextArea third_channel_frequencies_list_text_area;

    @FXML
    private Label electrode_label;

    @FXML
    private Label inductor_label;

    @FXML
    private Label example_text_label;

    @FXML
    private TextArea electrodes_frequencies_list_text_area;

    @FXML
    private TextArea inductor_frequencies_list_text_area;

    /**
     * Set by setAddEditFrequencyModelController; while it is null, the Enter handlers return at
     * once.
     */
    private AddEditFrequencyModelController addEditFrequencyModelController;

    @Override
    public void initialize(final URL url, final ResourceBundle resourceBundle) {

        electrode_label.textProperty().bind(I18N.createStringBinding("channel1", true));
        inductor_label.textProperty().bind(I18N.createStringBinding("channel2", true));
        third_channel_label.textProperty().bind(I18N.createStringBinding("channel3", true));

        electrodes_frequencies_list_text_area.promptTextProperty().bind(I18N.createStringBinding("paste_the_copied_frequencies_or_enter_separated_by_semicolons", false));
        inductor_frequencies_list_text_area.promptTextProperty().bind(I18N.createStringBinding("paste_the_copied_frequencies_or_enter_separated_by_semicolons", false));
        third_channel_frequencies_list_text_area.promptTextProperty().bind(I18N.createStringBinding("paste_the_copied_frequencies_or_enter_separated_by_semicolons", false));

        example_text_label.textProperty().bind(I18N.createStringBinding("copy_past_frequencies_explanation_text", false));

        duplicate_frequency_checkbox.textProperty().bind(I18N.createStringBinding("duplicate", true));

        // The factory is called once per area because a JavaFX TextFormatter cannot be attached to
        // two controls at once.
        electrodes_frequencies_list_text_area.setTextFormatter(TextFormatterService.getDoubleListTextFormatter());
        inductor_frequencies_list_text_area.setTextFormatter(TextFormatterService.getDoubleListTextFormatter());
        third_channel_frequencies_list_text_area.setTextFormatter(TextFormatterService.getDoubleListTextFormatter());

        electrodes_frequencies_list_text_area.textProperty().addListener((observableValue,
                                                                          oldValue,
                                                                          newValue) -> {
            LOGGER.info("{}", "Listener -  ");
        });

        // Each drag-over handler accepts copy or move only when the drag carries files and did not
        // start in the first-channel area; consuming the event stops it from reaching parent
        // nodes.
        electrodes_frequencies_list_text_area.setOnDragOver(event -> {
            if (event.getGestureSource() != electrodes_frequencies_list_text_area && event.getDragboard().hasFiles()) {
                event.acceptTransferModes(TransferMode.COPY_OR_MOVE);
            }

            event.consume();
        });

        inductor_frequencies_list_text_area.setOnDragOver(event -> {
            if (event.getGestureSource() != electrodes_frequencies_list_text_area && event.getDragboard().hasFiles()) {
                event.acceptTransferModes(TransferMode.COPY_OR_MOVE);
            }

            event.consume();
        });

        third_channel_frequencies_list_text_area.setOnDragOver(event -> {
            if (event.getGestureSource() != electrodes_frequencies_list_text_area && event.getDragboard().hasFiles()) {
                event.acceptTransferModes(TransferMode.COPY_OR_MOVE);
            }

            event.consume();
        });

        // All three areas share one drop handler, and each passes its own area as the target.
        electrodes_frequencies_list_text_area.setOnDragDropped(event -> {
            frequenciesListOnDragDropped(event, electrodes_frequencies_list_text_area);
        });

        inductor_frequencies_list_text_area.setOnDragDropped(event -> {
            frequenciesListOnDragDropped(event, inductor_frequencies_list_text_area);
        });

        third_channel_frequencies_list_text_area.setOnDragDropped(event -> {
            frequenciesListOnDragDropped(event, third_channel_frequencies_list_text_area);
        });

        // Enter in any of the three areas fires the owner's add button, so a list can be submitted
        // from the keyboard.
        electrodes_frequencies_list_text_area.setOnKeyPressed(keyEvent -> {
            if(addEditFrequencyModelController == null){
                return;
            }
            if(keyEvent.getCode() == KeyCode.ENTER){
                addEditFrequencyModelController.getAddFrequencyButton().fire();
            }
        });

        inductor_frequencies_list_text_area.setOnKeyPressed(keyEvent -> {
            if(addEditFrequencyModelController == null){
                return;
            }
            if(keyEvent.getCode() == KeyCode.ENTER){
                addEditFrequencyModelController.getAddFrequencyButton().fire();
            }
        });

        third_channel_frequencies_list_text_area.setOnKeyPressed(keyEvent -> {
            if(addEditFrequencyModelController == null){
                return;
            }
            if(keyEvent.getCode() == KeyCode.ENTER){
                addEditFrequencyModelController.getAddFrequencyButton().fire();
            }
        });
    }

    /**
     * Concatenates the contents of every dropped .txt file in dragboard order, with no separator,
     * and replaces the area's text with the result. Other files are skipped, and a file that fails
     * to read is logged and left out. The drop counts as complete whenever the dragboard holds
     * files, so dropping only non-.txt files clears the area.
     */
    private void frequenciesListOnDragDropped(final DragEvent event, final TextArea textArea) {

        Dragboard db = event.getDragboard();

        boolean success = false;

        if (db.hasFiles()) {

            String filesString = "";

            for (final File file : db.getFiles()) {

                if (StaticHelpers.getFilenameExtension(file).equals("txt")) {

                    try {
                        filesString += Files.readString(file.toPath());

                        LOGGER.info("{}", filesString);
                    } catch (final IOException ioException) {
                        LOGGER.error("Unexpected exception", ioException);
                    }
                }
            }

            textArea.setText(filesString);

            success = true;
        }

        event.setDropCompleted(success);

        event.consume();
    }

    /**
     * Order matters here: " do " must become "-" before spaces and letters are removed, because
     * either step would destroy that pattern, so "10 do 20 Hz" ends as "10-20". The last pass also
     * removes line breaks, so entries still need commas: "1,\n2" gives "1,2" but "1\n2" gives
     * "12".
     */
    private String checkValueString(final String text) {

        // Replace wrong separators.
        String resultText = text.replaceAll(" do ", "-");

        resultText = resultText.replaceAll(" ", "");

        // Remove letters.
        resultText = resultText.replaceAll("[a-zA-Z]", "");

        // Trim leading and trailing white space.
        resultText = resultText.trim();

        // Trim all white space.
        resultText = resultText.replaceAll("\\s", "");

        return resultText;
    }

    /**
     * Builds one row per index, up to the length of the longest list. Example: channel 1 "1,2,3",
     * channel 2 "5" and channel 3 empty give three rows. Channel 1 takes 1, 2 and 3. Channel 2 is
     * 5 in row 0 only, or in all three rows when duplicate_frequency_checkbox is selected. Channel
     * 3 splits to one empty entry and stays unset in every row. Each value that is set gets
     * duration 300, and each row is added even when all its channels are unset.
     */
    public List<FrequencyModel> getFrequencyModelList() {
        final List<FrequencyModel> frequencyModelList = new ArrayList<>();

        // Only returns early when all three raw texts are empty; a text that checkValueString
        // reduces to an empty string still gets past this check.
        if (electrodes_frequencies_list_text_area.getText().isEmpty()
                && inductor_frequencies_list_text_area.getText().isEmpty()
                && third_channel_frequencies_list_text_area.getText().isEmpty()) {
            return frequencyModelList;
        }

        final String electrodesValue = checkValueString(electrodes_frequencies_list_text_area.getText());
        final String inductorValue = checkValueString(inductor_frequencies_list_text_area.getText());
        final String thirdChannelValue = checkValueString(third_channel_frequencies_list_text_area.getText());

        // split returns one empty element for an empty string and drops trailing empty elements,
        // so ",," gives zero elements. The length > 0 guards below rely on this, because reading
        // index length - 1 of an empty array would throw.
        final String[] electrodesStringArray = electrodesValue.split(",");
        final String[] inductorStringArray = inductorValue.split(",");
        final String[] thirdChannelStringArray = thirdChannelValue.split(",");

        int frequenciesCount = 0;

        frequenciesCount = Math.max(electrodesStringArray.length, inductorStringArray.length);

        frequenciesCount = Math.max(frequenciesCount, thirdChannelStringArray.length);

        for (int i = 0; i < frequenciesCount; i++) {

            final FrequencyModel frequencyModel = new FrequencyModel();

            // The third-channel output type is set to 3 on every row, whether or not the third
            // channel gets a value.
            frequencyModel.setOutputTypeThirdChannelValue(3);
            
            if (i < electrodesStringArray.length) {

                String electValue = electrodesStringArray[i];

                if (!electValue.isEmpty()) {

                    // A leading dot gets a zero prefix, so ".5" becomes "0.5".
                    if(electValue.startsWith(".")){

                        electValue = electValue.replace(".", "0.");
                    }

                    frequencyModel.setFirstChannelValue(electValue);

                    frequencyModel.setFirstChannelDuration(300);
                }
            }
            else if(duplicate_frequency_checkbox.isSelected() && electrodesStringArray.length > 0){

                String electValue = electrodesStringArray[electrodesStringArray.length - 1];

                if (!electValue.isEmpty()) {

                    if(electValue.startsWith(".")){

                        electValue = electValue.replace(".", "0.");
                    }

                    frequencyModel.setFirstChannelValue(electValue);

                    frequencyModel.setFirstChannelDuration(300);
                }
            }

            if (i < inductorStringArray.length) {

                String inductValue = inductorStringArray[i];

                if (!inductValue.isEmpty()) {

                    if(inductValue.startsWith(".")){

                        inductValue = inductValue.replace(".", "0.");
                    }

                    frequencyModel.setSecondChannelValue(inductValue);

                    frequencyModel.setSecondChannelDuration(300);
                }
            }
            else if(duplicate_frequency_checkbox.isSelected() && inductorStringArray.length > 0){

                String inductValue = inductorStringArray[inductorStringArray.length - 1];

                if (!inductValue.isEmpty()) {

                    if(inductValue.startsWith(".")){

                        inductValue = inductValue.replace(".", "0.");
                    }

                    frequencyModel.setSecondChannelValue(inductValue);

                    frequencyModel.setSecondChannelDuration(300);
                }
            }

            if (i < thirdChannelStringArray.length) {

                String thirdValue = thirdChannelStringArray[i];

                if (!thirdValue.isEmpty()) {

                    if(thirdValue.startsWith(".")){

                        thirdValue = thirdValue.replace(".", "0.");
                    }

                    frequencyModel.setThirdChannelValue(thirdValue);

                    frequencyModel.setThirdChannelDuration(300);
                }
            }
            else if(duplicate_frequency_checkbox.isSelected() && thirdChannelStringArray.length > 0){

                String thirdValue = thirdChannelStringArray[thirdChannelStringArray.length - 1];

                if (!thirdValue.isEmpty()) {

                    if(thirdValue.startsWith(".")){

                        thirdValue = thirdValue.replace(".", "0.");
                    }

                    frequencyModel.setThirdChannelValue(thirdValue);

                    frequencyModel.setThirdChannelDuration(300);
                }
            }

            frequencyModelList.add(frequencyModel);
        }

        return frequencyModelList;
    }

    public void refreshValues() {

        // Deferred with runLater so the focus request runs on the FX application thread after the
        // current event and layout work.
        Platform.runLater(() -> electrodes_frequencies_list_text_area.requestFocus());
    }

    public void setAddEditFrequencyModelController(final AddEditFrequencyModelController addEditFrequencyModelController) {

        this.addEditFrequencyModelController = addEditFrequencyModelController;
    }


    // ######### Property Getters ################ //

    public TextArea getElectrodes_frequencies_list_text_area() {
        return electrodes_frequencies_list_text_area;
    }

    public TextArea getInductor_frequencies_list_text_area() {
        return inductor_frequencies_list_text_area;
    }

    public TextArea getThird_channel_frequencies_list_text_area() {
        return third_channel_frequencies_list_text_area;
    }

    // ######### Property Getters end ################ //
}
