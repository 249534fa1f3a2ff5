/*
 * Shows one list's complex cards and, for a chosen complex or session, the names of its programs.
 * showItems sets the item type, the title and which buttons are visible, and it clears the program
 * pane. setSelectedComplexModel and loadSession fill the pane through showPrograms, which keeps
 * shownPrograms in step with the names, so selected indices map back to models. Reading from the
 * device happens only while the device's list is shown. setMainController must run before any
 * button is used, since every action goes through the main controller.
 */
package Controllers;

import Controllers.Cells.BaseItemCardNodeCellFactory;

import Converters.ComPortDevice.ComPortDevice;

import Data.Models.BaseItem;
import Data.Models.ComplexModel;
import Data.Models.ProgramModel;

import Dialogs.AddProgramDialog_new;
import Dialogs.MailerDialog;

import Enums.ItemType;

import Helpers.ContextMenuService;
import Helpers.I18N;
import Helpers.SnackBarService;

import IxraTo.FlowListView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TextField;

/**
 * The complex cards of one list (the user's, the archive, a library group or the device) and the
 * programs of the complex opened by a double click, whose selection the add-programs button adds
 * to a user complex (/fxml/user_complex_list.fxml).
 */
public class UserComplexListController implements Initializable {
    @FXML
    private Label titleLabel;

    @FXML
    private TextField complexTextField;

    @FXML
    private Button addItemButton;

    @FXML
    private Button writeToDeviceButton;

    @FXML
    private Button mailButton;

    @FXML
    private Button sessionButton;

    @FXML
    private FlowListView<BaseItem<?>> complexFlowListController;

    @FXML
    private Label openedComplexLabel;

    @FXML
    private ListView<String> programListView;

    @FXML
    private Button addProgramsButton;

    /** The programs programListView names, in its order. */
    private List<ProgramModel> shownPrograms = List.of();

    private MainController mainController;
    private ItemType itemType = ItemType.UserProgram;
    /**
     * A plain flag written only by its setter and by checkSelectedItemCount; nothing updates it
     * when a card's selection changes.
     */
    private boolean selectedItemProperty = false;
    /**
     * Exposed to other code only through dragSourceProperty.
     */
    private final ObjectProperty<List<BaseItem<?>>> dragSource = new SimpleObjectProperty<>();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        complexFlowListController.setCellFactory(new BaseItemCardNodeCellFactory(this));
        for (Button button : List.of(addItemButton, writeToDeviceButton, mailButton, sessionButton)) {
            // Binding managed to visible means hidden buttons take no space in the layout.
            button.managedProperty().bind(button.visibleProperty());
        }
        addItemButton.textProperty().bind(I18N.createStringBinding("add_new_complex", true));
        writeToDeviceButton.textProperty().bind(I18N.createStringBinding("write_to_device", true));
        mailButton.textProperty().bind(I18N.createStringBinding("send_to_email", true));
        sessionButton.textProperty().bind(I18N.createStringBinding("sessions", true));
        addProgramsButton.textProperty().bind(I18N.createStringBinding("add_programs", true));
        // The menu is built at click time from the user's complexes as they are then.
        addItemButton.setOnAction(event -> ContextMenuService.showContextMenu(addItemButton,
                mainController.getContextMenuService().creatComplexListMenu(complexTextField,
                        mainController.getUserComplexList(ItemType.UserProgram))));
        writeToDeviceButton.setOnAction(event -> mainController.writeSelectedComplexesToDevice());
        mailButton.setOnAction(event -> mailSelectedComplexes());
        sessionButton.setOnAction(event -> ContextMenuService.showContextMenu(sessionButton,
                ContextMenuService.creatNumerationListMenu(sessionButton, 5, true, this::loadSession)));
        programListView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        // Disabled while no program is selected.
        addProgramsButton.disableProperty().bind(programListView.getSelectionModel().selectedItemProperty().isNull());
        // The list view holds only names, so selected indices are mapped through shownPrograms,
        // which has the same order, to get the program models.
        addProgramsButton.setOnAction(event -> new AddProgramDialog_new(programListView.getSelectionModel().getSelectedIndices()
                .stream().map(shownPrograms::get).toList(), mainController).showAndWait());
    }

    public void setMainController(MainController mainController) {
        this.mainController = mainController;
        // Bound here rather than in initialize, because the main controller's connection property
        // isn't available until this call.
        writeToDeviceButton.disableProperty().bind(mainController.checkDeviceConnectionProperty().not());
    }

    /**
     * Shows the cards of a list of the given type under the given title; the user's own list has
     * the add, write and mail buttons, the device's list the session menu.
     */
    public void showItems(ItemType itemType, String title, List<BaseItem<?>> items) {
        // Remembered so loadProgramsFromDevice knows whether the device's list is shown.
        this.itemType = itemType;
        titleLabel.setText(title);
        addItemButton.setVisible(itemType == ItemType.UserProgram);
        writeToDeviceButton.setVisible(itemType == ItemType.UserProgram);
        mailButton.setVisible(itemType == ItemType.UserProgram);
        sessionButton.setVisible(itemType == ItemType.UsbDevice);
        complexFlowListController.getItems().setAll(items);
        // Clears the program pane, since the previously opened complex may not belong to the new
        // list.
        showPrograms("", List.of());
    }

    /**
     * Opens the mail form for the selected complexes.
     */
    private void mailSelectedComplexes() {
        // A live filtered view of the current cards, copied into a list before it goes to the
        // dialog.
        List<BaseItem<?>> selected = complexFlowListController.getItems().filtered(BaseItem::isSelect);
        if (!selected.isEmpty()) {
            new MailerDialog(new ArrayList<>(selected), mainController).showAndWait();
        }
    }

    private void showPrograms(String title, List<ProgramModel> programs) {
        openedComplexLabel.setText(title);
        shownPrograms = programs;
        programListView.getItems().setAll(programs.stream().map(BaseItem::getLocaleName).toList());
    }

    public void setSelectedComplexModel(ComplexModel complexModel) {
        // Loaded first, so the names shown below include programs just read from the device.
        loadProgramsFromDevice(complexModel);
        showPrograms(complexModel.getLocaleName(), complexModel.getChildList());
    }

    /**
     * Reads the complex's programs from the device when the device's list is shown and they are
     * not read yet.
     */
    public void loadProgramsFromDevice(ComplexModel complexModel) {
        ComPortDevice device = mainController.getComPortDevice();
        // Reading happens only on the device's list, with a device present and no programs loaded
        // yet, so each complex is read at most once while its list stays non-empty.
        if (itemType != ItemType.UsbDevice || device == null || !complexModel.getChildList().isEmpty()) {
            return;
        }
        try {
            for (Map.Entry<Boolean, List<ProgramModel>> entry : device.getProgramListByComplexIdSweeper(complexModel.getId()).entrySet()) {
                // Each map entry sets the one-patient flag and replaces the child list, so with
                // several entries the last one iterated wins.
                complexModel.setForOnePatient(entry.getKey());
                complexModel.setChildList(entry.getValue());
            }
        } catch (Exception exception) {
            getSnackBarService().getWarningSnackBar(String.valueOf(exception.getMessage()));
        }
    }

    /**
     * Shows the programs of a session on the device; 0 stands for all sessions.
     */
    private void loadSession(byte sessionId) {
        List<ProgramModel> programs = new ArrayList<>();
        try {
            // Session 0 loops ids 1 to 5; any other id, for example 3, runs once with 3. Sessions
            // that return null are skipped, and an exception stops the loop but keeps the programs
            // read so far.
            for (byte id = sessionId == 0 ? 1 : sessionId; id <= (sessionId == 0 ? 5 : sessionId); id++) {
                List<ProgramModel> sessionPrograms = mainController.getComPortDevice().getProgramListBySessionId(id);
                if (sessionPrograms != null) {
                    programs.addAll(sessionPrograms);
                }
            }
        } catch (Exception exception) {
            getSnackBarService().getWarningSnackBar(String.valueOf(exception.getMessage()));
        }
        // The title is the localized "all" for session 0, otherwise "S" plus the id, for example
        // "S3".
        showPrograms(sessionId == 0 ? I18N.get("all", true) : "S" + sessionId, programs);
    }

    public UserComplexListController getBaseItemController() {
        return this;
    }

    public Button getAddItemButton() {
        return addItemButton;
    }

    public MainController getMainController() {
        return mainController;
    }

    public SnackBarService getSnackBarService() {
        return mainController.getSnackBarService();
    }

    public boolean getSelectedItemProperty() {
        return selectedItemProperty;
    }

    public void setSelectedItemProperty(boolean selectedItemProperty) {
        this.selectedItemProperty = selectedItemProperty;
    }

    public boolean isSomeComplexSelected() {
        // True if at least one card in the current list is selected.
        return complexFlowListController.getItems().stream().anyMatch(BaseItem::isSelect);
    }

    public void checkSelectedItemCount() {
        // Stores the current answer in the flag; it goes stale until this is called again.
        selectedItemProperty = isSomeComplexSelected();
    }

    public FlowListView<BaseItem<?>> getComplexFlowListController() {
        return complexFlowListController;
    }

    public ObjectProperty<List<BaseItem<?>>> dragSourceProperty() {
        return dragSource;
    }
}
