/*
 * Base window for the dialogs: a modal, borderless, transparent stage owned by the primary stage,
 * with a title row and a close button at the top of a vertical root. Subclasses append their
 * content to root in the order it should appear, usually ending with a row from buttonPanel;
 * messageLabel adds wrapped text. showMenu keeps at most one search menu open per dialog.
 */
package Dialogs;

import Helpers.ContextMenuService;

import com.goxr3plus.fxborderlessscene.borderless.BorderlessScene;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import sample.Main;

/**
 * A modal dialog in YesNoDialog's style: a borderless, transparent stage over the main window, a
 * top pane with the title and a close button; subclasses add their content to root.
 */
abstract class DialogStage extends Stage {
    /**
     * Children stack with 16 pixels between them; the title row always comes first because this
     * constructor adds it before any subclass code runs.
     */
    protected final VBox root = new VBox(16);
    /**
     * The menu last shown by showMenu, or null before the first one.
     */
    private ContextMenu menu;

    DialogStage(String title) {
        super(StageStyle.TRANSPARENT);
        initOwner(Main.getPrimaryStage());
        // Application-modal, so every other window of the program ignores input until this one
        // closes.
        initModality(Modality.APPLICATION_MODAL);

        root.getStyleClass().add("dialog_scene_root_pane");
        root.setAlignment(Pos.TOP_CENTER);
        root.setStyle("-fx-pref-width: 500px;");

        HBox topPane = new HBox();
        topPane.getStyleClass().add("dialog_top_pane_style");
        Label titleLabel = new Label(title);
        titleLabel.getStyleClass().add("dialog_title_label");
        HBox.setMargin(titleLabel, new Insets(0, 0, 0, 20));
        Region region = new Region();
        HBox.setHgrow(region, Priority.ALWAYS);
        Button closeButton = new Button();
        closeButton.getStyleClass().add("close_button");
        closeButton.setOnAction(event -> close());
        HBox.setMargin(closeButton, new Insets(0, 24, 0, 0));
        topPane.getChildren().addAll(titleLabel, region, closeButton);
        root.getChildren().add(topPane);

        BorderlessScene scene = new BorderlessScene(this, StageStyle.TRANSPARENT, root);
        scene.getStylesheets().add(getClass().getResource("/styles/main_style.css").toExternalForm());
        // With no native title bar, dragging anywhere on the root moves the window.
        scene.setMoveControl(root);
        scene.setResizable(false);
        scene.setFill(Color.TRANSPARENT);
        scene.removeDefaultCSS();
        setScene(scene);
    }

    /**
     * A row of buttons at the bottom of the dialog.
     */
    HBox buttonPanel(Button... buttons) {
        HBox buttonPanel = new HBox(16, buttons);
        buttonPanel.setAlignment(Pos.CENTER);
        root.getChildren().add(buttonPanel);
        return buttonPanel;
    }

    /**
     * Shows the menu under the field in place of the one shown before.
     */
    void showMenu(TextField textField, ContextMenu contextMenu) {
        // Hiding the previous menu first keeps two menus from stacking when the text changes
        // quickly.
        if (menu != null) {
            menu.hide();
        }
        menu = contextMenu;
        ContextMenuService.showContextMenu(textField, contextMenu);
    }

    Label messageLabel(String text) {
        Label label = new Label(text);
        label.getStyleClass().add("dialog_label_style");
        label.setWrapText(true);
        VBox.setMargin(label, new Insets(0, 20, 0, 20));
        root.getChildren().add(label);
        return label;
    }
}
