/*
 * Asks a yes/no question in a modal, borderless window whose title and message are bound to the
 * given string bindings and follow their changes. The constructor builds the layout through
 * getRootPane, which adds the header from getTopPane, and then wraps it in a styled
 * BorderlessScene. Only the Ok button, or Enter pressed inside the dialog, sets result to true.
 * Cancel, the header's close button and closing the window leave it false. Callers show the dialog
 * and then read isResult.
 */
package Dialogs;

import Helpers.I18N;

import com.goxr3plus.fxborderlessscene.borderless.BorderlessScene;

import javafx.application.Platform;
import javafx.beans.binding.StringBinding;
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

public class YesNoDialog extends Stage {
    private static final Logger LOGGER = LoggerFactory.getLogger(YesNoDialog.class);

    private boolean result = false;
    private final StringBinding titleStringBinding;
    private final StringBinding mainStringBinding;
    private final VBox root = new VBox();
    private final Label titleLabel = new Label();

    public YesNoDialog(StringBinding titleStringBinding, StringBinding mainStringBinding) {
        super(StageStyle.TRANSPARENT);
        initOwner(Main.getPrimaryStage());
        initModality(Modality.APPLICATION_MODAL);

        this.titleStringBinding = titleStringBinding;
        this.mainStringBinding = mainStringBinding;
        // getRootPane returns the root field, so this local names the same VBox that the field
        // holds.
        VBox root = getRootPane();
        BorderlessScene scene = new BorderlessScene(this, StageStyle.TRANSPARENT, root);
        scene.getStylesheets().add(getClass().getResource("/styles/main_style.css").toExternalForm());
        scene.setMoveControl(root);
        scene.setResizable(false);
        scene.setFill(Color.TRANSPARENT);
        scene.removeDefaultCSS();
        scene.setSnapEnabled(true);
        setScene(scene);
    }

    /**
     * Fills the shared root field, so each call appends another full set of children; the
     * constructor calls it once.
     */
    VBox getRootPane() {
        root.getStyleClass().add("dialog_scene_root_pane");
        root.setStyle("-fx-pref-width: 500px; -fx-pref-height: 240px;");

        Label mainLabel = new Label();
        mainLabel.textProperty().bind(mainStringBinding);
        mainLabel.getStyleClass().add("dialog_label_style");
        mainLabel.setStyle("-fx-font-size: 16px;");
        mainLabel.setWrapText(true);
        VBox.setMargin(mainLabel, new Insets(20));

        Button okButton = new Button("Ok");
        Button cancelButton = new Button();
        cancelButton.textProperty().bind(I18N.createStringBinding("cancel", true));

        okButton.getStyleClass().add("simple_gradient_background_button");
        cancelButton.getStyleClass().add("simple_border_gradient_button");
        okButton.setOnAction(event -> {
            result = true;
            close();
        });
        cancelButton.setOnAction(event -> close());

        HBox buttonPanel = new HBox();
        buttonPanel.setAlignment(Pos.CENTER);
        HBox.setMargin(cancelButton, new Insets(0, 16, 0, 0));
        buttonPanel.getChildren().addAll(cancelButton, okButton);
        VBox.setMargin(buttonPanel, new Insets(10, 0, 10, 0));

        root.getChildren().addAll(getTopPane(), mainLabel, buttonPanel);

        // Key events from the focused child bubble up to the root, so Enter confirms even while
        // Cancel has focus.
        root.setOnKeyPressed(keyEvent -> {
            if (keyEvent.getCode() == KeyCode.ENTER)
                okButton.fire();
        });

        // Focus is requested on a later pulse because, inside the constructor, the button is not
        // yet part of a scene, and requestFocus needs one.
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                cancelButton.requestFocus();
            }
        });

        return root;
    }

    public boolean isResult() {
        return result;
    }

    HBox getTopPane() {
        HBox topPane = new HBox();
        topPane.getStyleClass().add("dialog_top_pane_style");

        Button closeButton = new Button();
        ImageView titleImageView = new ImageView(new Image("/assets/icons/add_ico_gray.png"));
        HBox.setMargin(titleImageView, new Insets(0, 0, 0, 20));

        titleLabel.getStyleClass().add("dialog_title_Label");
        titleLabel.textProperty().bind(titleStringBinding);
        HBox.setMargin(titleLabel, new Insets(0, 0, 0, 15));

        closeButton.getStyleClass().add("close_button");
        closeButton.setOnAction(event -> close());

        HBox leftNodes = new HBox(titleImageView, titleLabel);
        leftNodes.setAlignment(Pos.CENTER_LEFT);
        // The left group takes all spare width, which pushes the close button to the right edge of
        // the header.
        HBox.setHgrow(leftNodes, Priority.ALWAYS);
        topPane.getChildren().addAll(leftNodes, closeButton);
        HBox.setMargin(closeButton, new Insets(0, 24, 0, 0));

        return topPane;
    }

    public VBox getRoot() {
        return root;
    }
}
