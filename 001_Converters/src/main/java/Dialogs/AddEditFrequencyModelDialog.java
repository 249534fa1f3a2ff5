/*
 * Builds a transparent, window-modal dialog owned by the primary stage for adding or editing one
 * FrequencyModel. The layout comes from FXML loaded with the resource bundle of the given
 * CreateNewProgramSceneController. The three-channel layout is used when the device type is
 * SWEEPER_CT_4 and the two-channel layout otherwise. Only for SWEEPER_CT_4 does the constructor
 * give the controller the scene controller, the model and this stage, make the root draggable, and
 * fix the width at 850 pixels inside a borderless scene.
 */
package Dialogs;

import Controllers.AddEditFrequencyModelControllerTestThreeChannels;
import Controllers.CreateNewProgramSceneController;

import Data.Models.FrequencyModel;

import Enums.DeviceType;

import com.goxr3plus.fxborderlessscene.borderless.BorderlessScene;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sample.Main;

public class AddEditFrequencyModelDialog extends Stage {
    private static final Logger LOGGER = LoggerFactory.getLogger(AddEditFrequencyModelDialog.class);
    /**
     * Pointer position inside the scene at the last mouse press. The drag handler subtracts it
     * from the screen position, so the window keeps the same grip point under the cursor.
     */
    private double xOffset = 0;
    private double yOffset = 0;

    public AddEditFrequencyModelDialog(FrequencyModel currentFrequency,
                                       CreateNewProgramSceneController createNewProgramSceneController) {
        super(StageStyle.TRANSPARENT);
        initOwner(Main.getPrimaryStage());
        initModality(Modality.WINDOW_MODAL);

        // A null argument is replaced by a new model, so the controller is never handed null.
        if (currentFrequency == null) {
            currentFrequency = new FrequencyModel();
        }

        String threeChannelFxmlPath = "/fxml/add_edit_frequency_model_test_three_channels.fxml";
        String twoChannelFxmlPath = "/fxml/add_edit_frequency_model_test.fxml";
        String oneChannelFxmlPath = "/fxml/add_edit_frequency_model_test_one_channel.fxml";

        FXMLLoader fxmlLoader = null;
        if (Main.getDeviceType() == DeviceType.SWEEPER_CT_4) {
            fxmlLoader = new FXMLLoader(getClass().getResource(threeChannelFxmlPath),
                    createNewProgramSceneController.getResourceBundle());
        }

        // Reached for every device type other than SWEEPER_CT_4, which therefore gets the
        // two-channel layout.
        if (fxmlLoader == null) {
            fxmlLoader = new FXMLLoader(getClass().getResource(twoChannelFxmlPath),
                    createNewProgramSceneController.getResourceBundle());
        }

        VBox addEditFrequencyModelScreen = null;
        // On an IOException the error is only logged and the screen stays null.
        try {
            addEditFrequencyModelScreen = fxmlLoader.load();
        } catch (IOException e) {
            LOGGER.error("Unexpected exception", e);
        }

        if (Main.getDeviceType() == DeviceType.SWEEPER_CT_4) {
            AddEditFrequencyModelControllerTestThreeChannels addEditFrequencyModelController =
                    fxmlLoader.getController();
            addEditFrequencyModelController.setCreateNewProgramSceneController(createNewProgramSceneController);
            addEditFrequencyModelController.setFrequencyModel(currentFrequency);

            // Without a loaded root there is nothing to put in a scene, so the constructor stops
            // after wiring the controller.
            if (addEditFrequencyModelScreen == null) {
                return;
            }

            addEditFrequencyModelScreen.setOnMousePressed(event -> {
                xOffset = event.getSceneX();
                yOffset = event.getSceneY();
            });

            // Example: pressed at scene point (100, 20) and dragged to screen point (600, 400),
            // the window moves to (500, 380).
            addEditFrequencyModelScreen.setOnMouseDragged(event -> {
                setX(event.getScreenX() - xOffset);
                setY(event.getScreenY() - yOffset);
            });

            addEditFrequencyModelController.setCurrentStage(this);
            // The CSS pins the root at 850 pixels wide with a 680 pixel minimum height, matching
            // the stage limits set just below.
            addEditFrequencyModelScreen.setStyle("-width: 850px;\n" +
                    "    -height: 680px;\n" +
                    "    -fx-pref-width: -width;\n" +
                    "    -fx-max-width: -width;\n" +
                    "    -fx-min-width: -width;\n" +
                    "    -fx-min-height: -height;");
            setMinHeight(680);
            setMinWidth(850);
            setMaxWidth(850);
            BorderlessScene scene = new BorderlessScene(this, StageStyle.TRANSPARENT, addEditFrequencyModelScreen);
            scene.setFill(Color.TRANSPARENT);
            scene.removeDefaultCSS();
            scene.setSnapEnabled(true);
            setScene(scene);
        }
    }
}
