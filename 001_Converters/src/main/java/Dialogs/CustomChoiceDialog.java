/*
 * Shows an application-modal, transparent two-button question dialog owned by the primary stage
 * and records which button closed it. The constructor stores the texts, then builds the content
 * through getRootPane, which adds the title bar from getTopPane. The content goes into a
 * borderless scene that moves when the root is dragged. After the dialog closes, getChoice gives 1
 * for the first button, 2 for the second and 0 when it was closed another way.
 */
package Dialogs;

import com.goxr3plus.fxborderlessscene.borderless.BorderlessScene;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sample.Main;

public class CustomChoiceDialog extends Stage {
    private static final Logger LOGGER = LoggerFactory.getLogger(CustomChoiceDialog.class);

    /**
     * Stays 0 unless a button handler sets it; the title-bar close button leaves it at 0.
     */
    private byte choice = 0;
    private final String titleString, mainString, firstButtonText, secondButtonText;
    private final VBox root = new VBox();
    private final Label titleLabel = new Label();

    public CustomChoiceDialog(String titleString,
                              String mainString,
                              String firstButtonText,
                              String secondButtonText) {
        super(StageStyle.TRANSPARENT);
        initOwner(Main.getPrimaryStage());
        initModality(Modality.APPLICATION_MODAL);

        this.titleString = titleString;
        this.mainString = mainString;
        this.firstButtonText = firstButtonText;
        this.secondButtonText = secondButtonText;

        // getRootPane fills the root field and returns it, so this local is the same VBox. It must
        // run only once, because each call appends another title bar, label and button row.
        VBox root = getRootPane();
        BorderlessScene scene = new BorderlessScene(this, StageStyle.TRANSPARENT, root);
        scene.getStylesheets().add(
                getClass().getResource("/styles/main_style.css").toExternalForm()
        );
        scene.setMoveControl(root);
        scene.setResizable(false);
        scene.setFill(Color.TRANSPARENT);
        scene.removeDefaultCSS();
        scene.setSnapEnabled(true);
        setScene(scene);
    }

    VBox getRootPane() {
        root.getStyleClass().add("dialog_scene_root_pane");
        root.setStyle("-fx-pref-width: 500px; -fx-pref-height: 240px;");

        Label mainLabel = new Label(mainString);
        mainLabel.getStyleClass().add("dialog_label_style");
        mainLabel.setStyle("-fx-font-size: 16px;");
        mainLabel.setWrapText(true);
        VBox.setMargin(mainLabel, new Insets(20));

        Button firstButton = new Button(firstButtonText);
        Button secondButton = new Button(secondButtonText);
        firstButton.getStyleClass().add("simple_gradient_background_button");
        secondButton.getStyleClass().add("simple_border_gradient_button");

        // The choice is set before close, so it is already in place when the dialog finishes
        // closing.
        firstButton.setOnAction(event -> {
            choice = 1;
            close();
        });

        secondButton.setOnAction(event -> {
            choice = 2;
            close();
        });

        HBox buttonPanel = new HBox();
        buttonPanel.setAlignment(Pos.CENTER);
        HBox.setMargin(secondButton, new Insets(0, 16, 0, 0));
        // The second button sits on the left and the first on the right, with the second button's
        // 16 pixel right margin between them.
        buttonPanel.getChildren().addAll(secondButton, firstButton);
        VBox.setMargin(buttonPanel, new Insets(10, 0, 10, 0));

        root.getChildren().addAll(
                getTopPane(),
                mainLabel,
                buttonPanel
        );

        // Enter acts as the first button, while keyboard focus starts on the second button.
        root.setOnKeyPressed(keyEvent -> {
            if (keyEvent.getCode() == KeyCode.ENTER) {
                firstButton.fire();
            }
        });

        // Focus is requested later on the FX thread because the button is not yet in a showing
        // window while the root is being built.
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                secondButton.requestFocus();
            }
        });

        return root;
    }

    public byte getChoice() {
        return choice;
    }

    /**
     * Builds the title bar: the icon and title group grows to push the close button to the right
     * edge. The close button closes without setting a choice.
     */
    HBox getTopPane() {
        HBox topPane = new HBox();
        topPane.getStyleClass().add("dialog_top_pane_style");
        Button closeButton = new Button();
        ImageView titleImageView = new ImageView(new Image("/assets/icons/add_ico_gray.png"));
        HBox.setMargin(titleImageView, new Insets(0, 0, 0, 20));
        titleLabel.getStyleClass().add("dialog_title_Label");
        titleLabel.setText(titleString);
        HBox.setMargin(titleLabel, new Insets(0, 0, 0, 15));
        closeButton.getStyleClass().add("close_button");
        closeButton.setOnAction(event -> {
            close();
        });

        HBox leftNodes = new HBox(titleImageView, titleLabel);
        leftNodes.setAlignment(Pos.CENTER_LEFT);
        HBox.setHgrow(leftNodes, Priority.ALWAYS);
        topPane.getChildren().addAll(leftNodes, closeButton);
        HBox.setMargin(closeButton, new Insets(0, 24, 0, 0));

        return topPane;
    }

    /**
     * Returns the same VBox the scene displays, so changes made through it show in the dialog.
     */
    public VBox getRoot() {
        return root;
    }
}
