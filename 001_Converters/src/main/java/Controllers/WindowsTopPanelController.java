/*
 * Drives a custom window title bar. It shows the application name, version and bit type as the
 * title, and its buttons close, minimize or toggle a maximized state. Maximizing saves the window
 * bounds and the root's style classes, then fills the primary screen's visual bounds; the next
 * toggle puts both back. A double primary click on the bar fires the maximize button.
 * setMainController must be called before the close button is used.
 */
package Controllers;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.HBox;
import javafx.stage.Screen;
import javafx.stage.Window;

import sample.Main;

public class WindowsTopPanelController implements Initializable {
    @FXML
    private Label app_name_label;

    @FXML
    private Button hide_button;

    @FXML
    private Button max_button;

    @FXML
    private Button close_button;

    @FXML
    private HBox windows_top_panel_root;

    private MainController mainController;

    /**
     * Window bounds from before the last maximize. They are written when maximizing, read when
     * restoring, and stay zero until the first maximize.
     */
    private double lastX = 0;
    private double lastY = 0;
    private double lastWidth = 0;
    private double lastHeight = 0;

    /**
     * Flipped at the end of every maximize toggle; it decides which branch the next press runs.
     */
    boolean maxSizeMode = false;

    /**
     * The base title. updateTitle appends to this rather than to the label's current text, so each
     * update replaces the previous suffix.
     */
    String titleText = "";

    private final ObservableList<String> rootStyleClasses = FXCollections.observableArrayList();

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        close_button.setOnAction(event -> mainController.closeApplication());

        titleText = Main.getConfigPropertiesService().getApplicationName() + "  " +
                Main.getConfigPropertiesService().getApplicationVersion() + "    " +
                Main.getConfigPropertiesService().getBitType() + "    ";

        app_name_label.setText(titleText);


        hide_button.setOnAction(event -> Main.getPrimaryStage().setIconified(true));


        windows_top_panel_root.setOnMouseClicked(mouseEvent -> {
            if (mouseEvent.getButton().equals(MouseButton.PRIMARY)) {

                if (mouseEvent.getClickCount() == 2) {
                    max_button.fire();
                }

            }
        });

        max_button.setOnAction(event -> {
            Node n = (Node) event.getSource();

            Window w = n.getScene().getWindow();

            // The current bounds are read before any change, because the maximize branch
            // overwrites the window before saving them.
            double currentX = w.getX(), currentY = w.getY(),
                    currentWidth = w.getWidth(), currentHeight = w.getHeight();

            // This is always the primary screen, whichever screen the window is on, and visual
            // bounds exclude areas such as the taskbar.
            Screen screen = Screen.getPrimary();

            Rectangle2D bounds = screen.getVisualBounds();

            if (!maxSizeMode) {


                w.setX(bounds.getMinX());
                w.setY(bounds.getMinY());
                w.setWidth(bounds.getWidth());
                w.setHeight(bounds.getHeight());

                lastX = currentX;
                lastY = currentY;
                lastWidth = currentWidth;
                lastHeight = currentHeight;

                // The root's classes are kept for the restore; maximized, it has no shadow.
                rootStyleClasses.setAll(Main.getMainParent().getStyleClass());
                Main.getMainParent().getStyleClass().add("main_scene_root_node_without_shadow");

                max_button.setStyle("-fx-background-image: url(/assets/icons/de_max_windows_ico.png)");

                windows_top_panel_root.setStyle("-fx-background-insets: 0;");

            } else {

                w.setX(lastX);
                w.setY(lastY);
                w.setWidth(lastWidth);
                w.setHeight(lastHeight);

                // Restores the saved classes exactly, which removes the shadowless class added
                // when maximizing.
                Main.getMainParent().getStyleClass().setAll(rootStyleClasses);
                windows_top_panel_root.setStyle("");

                max_button.setStyle("-fx-background-image: url(/assets/icons/max_windows_ico.png)");

            }

            maxSizeMode = !maxSizeMode;

            event.consume();
        });

    }

    public void updateTitle(String updateText) {
        // The label update is posted to the FX application thread, so callers on other threads can
        // use this method.
        Platform.runLater(() -> {
            app_name_label.setText(titleText + updateText);
        });
    }

    public Label getAppNameLabel() {
        return app_name_label;
    }


    public void setMainController(MainController mainController) {
        this.mainController = mainController;
    }
}
