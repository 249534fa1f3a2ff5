/*
 * Builds JavaFX context menus that act as drop-down pickers and search result lists. The complex
 * pickers write the chosen complex into a text field, and into a save dialog where one is given.
 * The search menus either switch the main controller's scene to a program or complex, or fill the
 * electrode or inductor field of a compiling-programs dialog. A numbered menu loads sessions.
 * Search entries come from createSearchMenuItem, which rebuilds the item's search path with every
 * query match highlighted and makes the entry draggable as JSON. showContextMenu places any built
 * menu just below its control.
 */
package Helpers;

import Controllers.MainController;

import Data.Models.BaseItem;
import Data.Models.ComplexModel;
import Data.Models.ProgramModel;

import Dialogs.CompilingProgramsDialog;
import Dialogs.NewComplexDialog;
import Dialogs.SaveProgramDialog;

import Interfaces.SessionAction;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Point2D;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Control;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.KeyCode;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sample.Main;

public class ContextMenuService {

    private static final Logger LOGGER = LoggerFactory.getLogger(ContextMenuService.class);
    /**
     * Shared target of menu actions: newly typed complexes are added to it and search entries ask
     * it to change scene.
     */
    private final MainController mainController;

    public ContextMenuService(MainController mainController) {
        this.mainController = mainController;
    }

    /**
     * Builds a complex picker whose first entry is an inline creation row and whose other entries
     * each show one item's locale name. The click handler casts every item to ComplexModel, so the
     * list must hold only complexes. Picking an entry sets it as the dialog's selected complex and
     * writes its name into complexTextField.
     */
    public ContextMenu creatComplexListMenuNew(TextField complexTextField, List<BaseItem<?>> baseItemList, SaveProgramDialog saveProgramDialog) {
        ContextMenu contextMenu = new ContextMenu();
        contextMenu.getStyleClass().add("context_menu");
        // The width is applied as preferred, minimum and maximum, so the menu keeps this size
        // whatever its content; a 300 px field gives a 340 px menu.
        double width = complexTextField.getWidth() + 40;
        contextMenu.setStyle("-fx-pref-width: " + width + "px;" +
                "    -fx-max-width: " + width + "px;" +
                "    -fx-min-width: " + width + "px;");


        HBox newComplexPanel = new HBox();
        newComplexPanel.getStyleClass().add("create_new_complex_panel");

        TextField newComplexTextField = new TextField();
        newComplexTextField.setPromptText(I18N.get("add_new_complex", false).toUpperCase());
        newComplexTextField.getStyleClass().add("item_name_textfield");
        // The field starts disabled and only takes input after the row's action enables and
        // focuses it.
        newComplexTextField.setDisable(true);
        HBox.setHgrow(newComplexTextField, Priority.ALWAYS);

        CustomMenuItem newComplexItem = new CustomMenuItem(newComplexPanel);
        newComplexItem.getStyleClass().add("create_new_complex_context_menu_item");
        // Clicking the creation row must not close the menu, or the user could not type into the
        // field it just enabled.
        newComplexItem.setHideOnClick(false);
        newComplexItem.setOnAction(event -> {
            newComplexTextField.setDisable(false);
            newComplexTextField.requestFocus();
        });

        // Losing focus returns the row to its idle state: border back, field disabled again, item
        // text cleared.
        newComplexTextField.focusedProperty().addListener((observ, oldValue, newValue) -> {
            if (newValue) {
                newComplexPanel.setStyle("-fx-border-width: 0px;");
            } else {
                newComplexPanel.setStyle("-fx-border-width: 1px;");
                newComplexTextField.setDisable(true);
                newComplexItem.setText("");
            }
        });

        newComplexTextField.setOnKeyPressed(event -> {
            // Only Enter with non-empty text creates a complex; the new model gets the current
            // user group and is handed to the main controller's complex list.
            if (event.getCode() == KeyCode.ENTER && !newComplexTextField.getText().isEmpty()) {
                ComplexModel selectedComplexModel = new ComplexModel(newComplexTextField.getText(), Main.getUserGroupModel());
                mainController.addComplexToUserComplexList(selectedComplexModel);
                // The dialog's change listener is detached around the programmatic setText so it
                // does not run for this change; it is attached again after the selection is
                // stored.
                complexTextField.textProperty().removeListener(saveProgramDialog.complexTextFieldChangeListener);
                complexTextField.setText(selectedComplexModel.getName());
                complexTextField.requestFocus();
                saveProgramDialog.setSelectedComplex(selectedComplexModel);
                complexTextField.textProperty().addListener(saveProgramDialog.complexTextFieldChangeListener);

                // The menu has to be hidden here because the creation row has hideOnClick turned
                // off.
                contextMenu.hide();
            }
        });

        ImageView titleImageView = new ImageView(new Image("/assets/icons/folder_with_plus.png"));

        HBox.setMargin(titleImageView, new Insets(0, 0, 0, 22));
        HBox.setMargin(newComplexTextField, new Insets(5, 18, 5, 30));
        HBox.setHgrow(newComplexTextField, Priority.ALWAYS);


        newComplexPanel.getChildren().addAll(titleImageView, newComplexTextField);
        contextMenu.getItems().add(newComplexItem);

        for (BaseItem<?> userComplex : baseItemList) {

            HBox complexPanel = new HBox();
            complexPanel.getStyleClass().add("new_complex_panel");

            // Each row gets the same fixed width as the menu so that all entries line up.
            complexPanel.setStyle("-fx-pref-width: " + width + "px;" +
                    "    -fx-max-width: " + width + "px;" +
                    "    -fx-min-width: " + width + "px;");

            Label nameLabel = new Label(userComplex.getLocaleName());
            nameLabel.getStyleClass().add("new_complex_label");

            ImageView imageView = new ImageView(new Image("/assets/icons/folder_ico.png"));

            HBox.setMargin(imageView, new Insets(0, 0, 0, 22));
            HBox.setMargin(nameLabel, new Insets(0, 0, 0, 28));

            complexPanel.getChildren().addAll(imageView, nameLabel);
            CustomMenuItem complexItem = new CustomMenuItem(complexPanel);
            complexItem.getStyleClass().add("context_menu_item");
            // A CustomMenuItem hides on click by default, so this entry closes the menu after
            // writing the selection.
            complexItem.setOnAction(actionEvent -> {
                saveProgramDialog.setSelectedComplex((ComplexModel) userComplex);
                // Same detach, set, reattach order as the Enter handler, so the dialog's listener
                // misses only this programmatic text change.
                complexTextField.textProperty().removeListener(saveProgramDialog.complexTextFieldChangeListener);
                complexTextField.setText(userComplex.getLocaleName());
                complexTextField.requestFocus();
                complexTextField.textProperty().addListener(saveProgramDialog.complexTextFieldChangeListener);
            });

            contextMenu.getItems().add(complexItem);
        }

        return contextMenu;
    }


    /**
     * Builds a complex picker with a fixed 574 px width. Its first entry opens a modal
     * NewComplexDialog seeded with a localized default name, and the other entries come from
     * getComplexMenuItem. The selection is passed back only through complexTextField's text and
     * node id.
     */
    public ContextMenu creatComplexListMenu(TextField complexTextField, List<BaseItem<?>> baseItemList) {
        ContextMenu contextMenu = new ContextMenu();
        contextMenu.getStyleClass().add("context_menu");
        contextMenu.setStyle("-fx-pref-width: 574px;");

        HBox newComplexPanel = new HBox();
        newComplexPanel.getStyleClass().add("new_complex_panel");

        Label titleLabel = new Label(I18N.get("add_new_complex", false).toUpperCase());
        titleLabel.getStyleClass().add("new_complex_label");

        ImageView titleImageView = new ImageView(new Image("/assets/icons/plus_blue.png"));

        HBox.setMargin(titleImageView, new Insets(0, 0, 0, 14));
        HBox.setMargin(titleLabel, new Insets(0, 0, 0, 12));

        newComplexPanel.getChildren().addAll(titleImageView, titleLabel);

        CustomMenuItem newComplexItem = new CustomMenuItem(newComplexPanel);
        newComplexItem.getStyleClass().add("new_complex_context_menu_item");
        newComplexItem.setOnAction(actionEvent -> {
            ComplexModel newComplex = new ComplexModel(I18N.get("my_complex", false), Main.getUserGroupModel());
            NewComplexDialog newComplexDialog = new NewComplexDialog(newComplex, mainController.getUserComplexListController());
            // showAndWait blocks until the dialog closes. A null model afterwards leaves the field
            // and the menu unchanged.
            newComplexDialog.showAndWait();
            if (newComplexDialog.getComplexModel() != null) {
                complexTextField.setText(newComplexDialog.getComplexModel().getName());
                complexTextField.requestFocus();
                // The field's node id carries the selected complex's id as text, for example id 42
                // becomes "42", alongside the visible name.
                complexTextField.setId(String.valueOf(newComplexDialog.getComplexModel().getId()));
                // The newly created complex is appended to this same menu, so it can be picked
                // again without rebuilding the menu.
                contextMenu.getItems().add(getComplexMenuItem(newComplexDialog.getComplexModel(), complexTextField));
            }
        });


        contextMenu.getItems().add(newComplexItem);

        for (BaseItem<?> userComplex : baseItemList) {
            contextMenu.getItems().add(getComplexMenuItem(userComplex, complexTextField));
        }

        return contextMenu;
    }

    /**
     * Makes a plain entry showing the item's locale name, capped at 213 px wide. Clicking it
     * writes that name and the item's id into complexTextField and focuses the field.
     */
    private MenuItem getComplexMenuItemWithIcon(BaseItem<?> baseItem, TextField complexTextField) {
        MenuItem menuItem = new MenuItem(baseItem.getLocaleName());
        menuItem.getStyleClass().add("context_menu_item");
        menuItem.setStyle("-fx-max-width: 213px;");
        menuItem.setOnAction(actionEvent -> {
            complexTextField.setText(baseItem.getLocaleName());
            complexTextField.requestFocus();
            complexTextField.setId(String.valueOf(baseItem.getId()));
        });
        return menuItem;
    }

    /**
     * Behaves the same as getComplexMenuItemWithIcon. It serves both for the listed complexes and
     * for complexes created through NewComplexDialog.
     */
    private MenuItem getComplexMenuItem(BaseItem<?> baseItem, TextField complexTextField) {
        MenuItem menuItem = new MenuItem(baseItem.getLocaleName());
        menuItem.getStyleClass().add("context_menu_item");
        menuItem.setStyle("-fx-max-width: 213px;");
        menuItem.setOnAction(actionEvent -> {
            complexTextField.setText(baseItem.getLocaleName());
            complexTextField.requestFocus();
            complexTextField.setId(String.valueOf(baseItem.getId()));
        });
        return menuItem;
    }

    /**
     * Does nothing if the menu is already showing, so repeated calls do not reopen or move it.
     */
    public static void showContextMenu(Control control, ContextMenu contextMenu) {
        if (!contextMenu.isShowing()) {
            Scene scene = control.getScene();
            Point2D windowCoord = new Point2D(scene.getWindow().getX(), scene.getWindow().getY());
            Point2D sceneCoord = new Point2D(scene.getX(), scene.getY());
            Point2D nodeCoord = control.localToScene(0.0, 0.0);
            // The control's screen position is the window's screen origin plus the scene's offset
            // in the window plus the control's offset in the scene. For example, window (100,50),
            // scene (8,31) and node (20,40) give (128,121).
            double clickX = Math.round(windowCoord.getX() + sceneCoord.getX() + nodeCoord.getX());
            double clickY = Math.round(windowCoord.getY() + sceneCoord.getY() + nodeCoord.getY());
            contextMenu.setWidth(control.getWidth());
            // Adding the control's height opens the menu right under it: with height 30, the
            // example above shows it at y 151.
            contextMenu.show(control, clickX, clickY + control.getHeight());
        }
    }

    /**
     * Builds a search result menu. An empty list yields one disabled "nothing found" entry.
     * Otherwise programs come first and complexes second, each group capped at 20 and headed by a
     * disabled title entry. Items of any other type are dropped. Clicking a result asks the main
     * controller to show that item by its type.
     */
    public ContextMenu creatSearchItemListMenu(double contextWidth, List<BaseItem<?>> baseItemList, String searchString) {
        ContextMenu contextMenu = new ContextMenu();
        contextMenu.getStyleClass().add("context_menu");

        LOGGER.info("{}", "Context width - " + contextWidth);
        contextMenu.setStyle("-fx-pref-width: " + contextWidth + "px;" +
                "    -fx-max-width: " + contextWidth + "px;" +
                "    -fx-min-width: " + contextWidth + "px;");

        if (baseItemList.isEmpty()) {
            MenuItem infContextItem = new MenuItem(I18N.get("nothing_found", true));
            infContextItem.getStyleClass().add("title_context_menu_item");
            infContextItem.setStyle("-fx-pref-width: " + contextWidth + "px;" +
                    "    -fx-max-width: " + contextWidth + "px;" +
                    "    -fx-min-width: " + contextWidth + "px;");
            infContextItem.setDisable(true);
            contextMenu.getItems().add(infContextItem);
            return contextMenu;
        }

        // Each filter keeps the input order, so the first 20 matches of each kind are the ones
        // shown.
        List<BaseItem<?>> programItemList = baseItemList.stream().filter(item -> item instanceof ProgramModel).collect(Collectors.toList());
        List<BaseItem<?>> complexItemList = baseItemList.stream().filter(item -> item instanceof ComplexModel).collect(Collectors.toList());

        if (!programItemList.isEmpty()) {
            if (programItemList.size() > 20) {
                // subList returns a view of the first 20 elements; the caller's list is not
                // reordered.
                programItemList = programItemList.subList(0, 20);
            }

            MenuItem programTitleMenuItem = new MenuItem(I18N.get("many_program", true));
            programTitleMenuItem.getStyleClass().add("title_context_menu_item");
            programTitleMenuItem.setDisable(true);
            programTitleMenuItem.setStyle("-fx-pref-width: " + contextWidth + "px;" +
                    "    -fx-max-width: " + contextWidth + "px;" +
                    "    -fx-min-width: " + contextWidth + "px;");
            contextMenu.getItems().add(programTitleMenuItem);

            for (BaseItem<?> program : programItemList) {
                CustomMenuItem searchMenuItem = createSearchMenuItem(program, searchString, contextWidth);
                // Each lambda captures its own loop variable, so every entry opens the item it
                // displays.
                searchMenuItem.setOnAction(actionEvent -> mainController.setSceneByItem(program.getItemType(), program));
                contextMenu.getItems().add(searchMenuItem);
            }
        }

        if (!complexItemList.isEmpty()) {

            if (complexItemList.size() > 20) {
                complexItemList = complexItemList.subList(0, 20);
            }

            MenuItem complexTitleMenuItem = new MenuItem(I18N.get("many_complex", true));
            complexTitleMenuItem.getStyleClass().add("title_context_menu_item");
            complexTitleMenuItem.setDisable(true);
            complexTitleMenuItem.setStyle("-fx-pref-width: " + contextWidth + "px;" +
                    "    -fx-max-width: " + contextWidth + "px;" +
                    "    -fx-min-width: " + contextWidth + "px;");
            contextMenu.getItems().add(complexTitleMenuItem);

            for (BaseItem<?> complex : complexItemList) {
                CustomMenuItem searchMenuItem = createSearchMenuItem(complex, searchString, contextWidth);
                searchMenuItem.setOnAction(actionEvent -> mainController.setSceneByItem(complex.getItemType(), complex));
                contextMenu.getItems().add(searchMenuItem);
            }
        }

        return contextMenu;
    }

    /**
     * Builds result entries for a compiling-programs dialog, sized to the search field's width.
     * The list is capped at 10. Each entry's click writes the program into whichever of the
     * dialog's fields searchTextField is. The handler casts to ProgramModel, so only programs may
     * be passed.
     */
    public ContextMenu creatSearchProgramListMenu(TextField searchTextField, List<BaseItem<?>> baseItemList,
                                                  String searchString, CompilingProgramsDialog compilingProgramsDialog) {

        ContextMenu contextMenu = new ContextMenu();
        contextMenu.getStyleClass().add("context_menu");

        double contextWidth = searchTextField.getWidth();

        LOGGER.info("{}", "Context width - " + contextWidth);
        contextMenu.setStyle("-fx-pref-width: " + contextWidth + "px;" +
                "    -fx-max-width: " + contextWidth + "px;" +
                "    -fx-min-width: " + contextWidth + "px;");

        // A blank disabled entry always comes first, both before the results and before the
        // "nothing found" entry.
        MenuItem emptyContextItem = new MenuItem("");
        emptyContextItem.getStyleClass().add("empty_context_menu_item");
        emptyContextItem.setStyle("-fx-pref-width: " + contextWidth + "px;" +
                "    -fx-max-width: " + contextWidth + "px;" +
                "    -fx-min-width: " + contextWidth + "px;");
        emptyContextItem.setDisable(true);
        contextMenu.getItems().add(emptyContextItem);

        if (baseItemList.isEmpty()) {

            MenuItem infContextItem = new MenuItem(I18N.get("nothing_found", true));
            infContextItem.getStyleClass().add("title_context_menu_item");
            infContextItem.setStyle("-fx-pref-width: " + contextWidth + "px;" +
                    "    -fx-max-width: " + contextWidth + "px;" +
                    "    -fx-min-width: " + contextWidth + "px;");
            infContextItem.setDisable(true);
            contextMenu.getItems().add(infContextItem);
            return contextMenu;
        }

        if (baseItemList.size() > 10) {
            // Reassigning the parameter to a 10-element subList view limits the entries without
            // changing the caller's list.
            baseItemList = baseItemList.subList(0, 10);
        }

        for (BaseItem<?> program : baseItemList) {
            CustomMenuItem searchMenuItem = createSearchMenuItem(program, searchString, contextWidth);
            searchMenuItem.setOnAction(actionEvent -> {

                        // Electrode and inductor are checked independently; the dialog decides
                        // which role this field has, and a field matching neither is left
                        // untouched.
                        if (compilingProgramsDialog.isElectrodesTextField(searchTextField)) {
                            // The electrodes listener is removed before setText and added back
                            // afterwards, so the programmatic text is not handled as typing.
                            compilingProgramsDialog.clearElectrodesTextFieldChangeListener();
                            searchTextField.setText(program.getItemSearchPathProperty());
                            // The dialog receives a new ProgramModel built from the chosen one,
                            // not the menu's own instance.
                            compilingProgramsDialog.setElectrodeSelectedProgram(new ProgramModel((ProgramModel) program, false));
                            compilingProgramsDialog.setElectrodesTextFieldChangeListener();


                        }

                        if (compilingProgramsDialog.isInductorTextField(searchTextField)) {
                            // Same detach, write, reattach order as the electrode branch, applied
                            // to the inductor field.
                            compilingProgramsDialog.clearInductorTextFieldChangeListener();
                            searchTextField.setText(program.getItemSearchPathProperty());
                            compilingProgramsDialog.setInductorSelectedProgram(new ProgramModel((ProgramModel) program, false));
                            compilingProgramsDialog.setInductorTextFieldChangeListener();
                        }
                    }
            );
            contextMenu.getItems().add(searchMenuItem);
        }

        return contextMenu;
    }

    /**
     * Builds a session picker as wide as actionButton. The optional first entry loads session 0,
     * and entries S1 through S<maxSize> load sessions 1 through maxSize. A maxSize of zero or less
     * leaves only the optional entry, or an empty menu.
     */
    public static ContextMenu creatNumerationListMenu(Button actionButton, int maxSize, boolean withAll, SessionAction sessionAction) {
        ContextMenu contextMenu = new ContextMenu();
        contextMenu.getStyleClass().add("context_menu");


        double contextWidth = actionButton.getWidth();
        LOGGER.info("{}", "Context width - " + contextWidth);
        contextMenu.setStyle("-fx-pref-width: " + contextWidth + "px;" +
                "    -fx-max-width: " + contextWidth + "px;" +
                "    -fx-min-width: " + contextWidth + "px;");


        if (withAll) {
            MenuItem allSession = new MenuItem();
            // The label is bound to a localized string binding rather than set once.
            allSession.textProperty().bind(I18N.createStringBinding("all", true));
            allSession.setOnAction(event ->
                    Platform.runLater(() -> sessionAction.loadSession((byte) 0))
            );
            contextMenu.getItems().add(allSession);
        }

        for (int i = 1; i <= maxSize; i++) {
            MenuItem menuItem = new MenuItem("S" + i);
            // The byte cast keeps numbers exact only up to 127; i = 128 would become -128.
            byte finalI = (byte) i;
            menuItem.setOnAction(actionEvent -> sessionAction.loadSession(finalI));
            contextMenu.getItems().add(menuItem);
        }
        return contextMenu;
    }

    /**
     * Renders an item's search path as a TextFlow of plain and highlighted Text nodes at the given
     * fixed width, and makes it a drag source.
     */
    private CustomMenuItem createSearchMenuItem(BaseItem<?> baseItem, String searchedString, double itemWidth) {
        String searchPath = baseItem.getItemSearchPathProperty();
        TextFlow textFlowPane = new TextFlow();
        HBox.setHgrow(textFlowPane, Priority.ALWAYS);
        textFlowPane.setStyle("-fx-pref-width: " + itemWidth + "px;" +
                "    -fx-max-width: " + itemWidth + "px;" +
                "    -fx-min-width: " + itemWidth + "px;");

        LOGGER.info("{}", searchPath);
        LOGGER.info("{}", searchedString);

        // Both strings are lowercased, so matching ignores case and the displayed casing is
        // rebuilt below.
        searchPath = searchPath.toLowerCase();
        searchedString = searchedString.toLowerCase();

        // Plain segments between matches, with the search text highlighted in between
        String[] textArray = searchPath.split(Pattern.quote(searchedString), -1);

        // Splitting with limit -1 keeps empty trailing segments, so there is always one more
        // segment than there are matches. For "main/heating" and "heat" the segments are "main/"
        // and "ing".
        for (int i = 0; i < textArray.length; i++) {

            String simpleTextString = StaticHelpers.capitalizeAll(textArray[i], "/");

            // A segment after the first directly follows a highlight, so its first letter is
            // forced to lower case after capitalizeAll; in the example, "ing" keeps a lower-case
            // start.
            if (i > 0 && simpleTextString.length() > 0) {
                simpleTextString = simpleTextString.substring(0, 1).toLowerCase() + simpleTextString.substring(1);
            }

            // A "/" is appended after capitalizeAll whenever the raw segment ended with "/".
            if (textArray[i].endsWith("/")) {
                simpleTextString = simpleTextString + "/";
            }

            Text simpleText = new Text(simpleTextString);
            simpleText.getStyleClass().add("simple_context_menu_item_label");
            textFlowPane.getChildren().add(simpleText);

            // The highlight goes after every segment except the last.
            if (i != textArray.length - 1) {
                // When the preceding segment ends with "/", the match begins a path component and
                // is shown through StaticHelpers.capitalize; in the example, "heat" follows
                // "main/".
                Text searchedText;
                if (textArray[i].endsWith("/")) {
                    searchedText = new Text(StaticHelpers.capitalize(searchedString));
                } else searchedText = new Text(searchedString);
                LOGGER.info("{}", "Search text is  - " + searchedText.getText());
                searchedText.getStyleClass().add("searched_context_menu_item_label");
                // The dark khaki fill is set in code, in addition to the highlight style class.
                searchedText.setFill(Color.DARKKHAKI);
                textFlowPane.getChildren().add(searchedText);
            }
        }

        // Dragging the entry starts a copy drag whose image is a snapshot of this TextFlow.
        textFlowPane.setOnDragDetected(event -> {
            Dragboard dragboard = textFlowPane.startDragAndDrop(TransferMode.COPY);

            dragboard.setDragView(textFlowPane.snapshot(null, null));

            ClipboardContent clipboardContent = new ClipboardContent();

            ObjectMapper objectWriter = new ObjectMapper();
            String contentString = "";
            try {
                // The item is serialized to JSON with Jackson as the dragged string. If
                // serialization fails, the error is logged and an empty string is dragged instead.
                contentString = objectWriter.writeValueAsString(baseItem);
            } catch (JsonProcessingException e) {
                LOGGER.error("Unexpected exception", e);
            }

            clipboardContent.putString(contentString);

            dragboard.setContent(clipboardContent);
        });


        CustomMenuItem searchMenuItem = new CustomMenuItem(textFlowPane);
        searchMenuItem.getStyleClass().add("search_context_menu_item");

        return searchMenuItem;
    }

}
