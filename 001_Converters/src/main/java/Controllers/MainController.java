/*
 * Runs the main window. initialize wires the child controllers back to this one, binds localized
 * texts, sets the navigation actions and starts a daemon thread that polls for the device. Each
 * list shown goes through show, which keeps it as a Runnable in currentView, so refresh and a
 * language change can run it again with fresh data. The user's complexes of every item type live
 * in one list, filtered by type per view, and changes are passed to Main's services as well as
 * applied in memory. The poll thread and the FX thread share comPortDevice and running; only the
 * FX thread sets the connection property.
 */
package Controllers;

import Converters.ComPortDevice.ComPortDevice;
import Converters.ComPortDevice.Enums.HostAnswers;

import Data.Entities.Complex;
import Data.Models.BaseItem;
import Data.Models.ComplexModel;
import Data.Models.GroupModel;
import Data.Models.ProgramModel;

import Dialogs.LoadingDialog;

import Enums.DeviceType;
import Enums.ItemType;

import Helpers.AppLoaderServerService;
import Helpers.AppLoaderService;
import Helpers.ContextMenuService;
import Helpers.FtpUtil;
import Helpers.I18N;
import Helpers.SnackBarService;
import Helpers.StaticHelpers;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sample.Main;

/**
 * The main window (/fxml/main_scene.fxml): navigation (the user's complexes, the archive, the
 * device, settings and the main library's groups), the search field, the complex list, the top
 * panel, the settings view and the snack bar. A daemon thread watches for the device.
 */
public class MainController implements Initializable {
    private static final Logger LOGGER = LoggerFactory.getLogger(MainController.class);
    /**
     * Pause between two device checks, in milliseconds.
     */
    private static final long DEVICE_POLL_MS = 2000;

    @FXML
    private AnchorPane root;

    @FXML
    private VBox navigationSlideMenu;

    @FXML
    private Button userComplexesButton;

    @FXML
    private Button archiveButton;

    @FXML
    private Button deviceButton;

    @FXML
    private Button settingsButton;

    @FXML
    private Label libraryLabel;

    @FXML
    private VBox libraryGroupsBox;

    @FXML
    private TextField searchTextField;

    @FXML
    private Parent userComplexList;

    @FXML
    private Parent settingsScene;

    @FXML
    private WindowsTopPanelController windowsTopPanelController;

    @FXML
    private UserComplexListController userComplexListController;

    @FXML
    private SettingsSceneController settingsSceneController;

    @FXML
    private Button newProgramButton;

    @FXML
    private Parent createNewProgramScene;

    @FXML
    private CreateNewProgramSceneController createNewProgramSceneController;

    /**
     * All of the user's complexes whatever their item type; each list view filters it by type.
     */
    private List<BaseItem<?>> userFullComplexList = new ArrayList<>();
    /**
     * Top-level items are the library's groups, each holding complexes as children.
     */
    private List<BaseItem<?>> dataBaseItemList = new ArrayList<>();
    private SnackBarService snackBarService;
    private ContextMenuService contextMenuService;
    /**
     * True while a device is connected; the device button's disable state and the list's write
     * button are bound to its negation.
     */
    private final SimpleBooleanProperty checkDeviceConnection = new SimpleBooleanProperty(false);
    /**
     * Written by the poll thread and read on the FX thread, hence volatile.
     */
    private volatile ComPortDevice comPortDevice;
    /**
     * Cleared by closeApplication so the poll loop ends after its current pass.
     */
    private volatile boolean running = true;
    private FtpUtil ftpUtil;
    private AppLoaderService appLoaderService;
    /**
     * Kept so the next search can hide the previous result menu.
     */
    private ContextMenu searchMenu;
    /** Shows the current list again, e.g. in a new language; null while settings show. */
    private Runnable currentView;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        snackBarService = new SnackBarService(root);
        contextMenuService = new ContextMenuService(this);
        windowsTopPanelController.setMainController(this);
        userComplexListController.setMainController(this);
        settingsSceneController.setMainController(this);

        userComplexesButton.textProperty().bind(I18N.createStringBinding(ItemType.UserProgram.getName(), true));
        archiveButton.textProperty().bind(I18N.createStringBinding(ItemType.FromArchive.getName(), true));
        deviceButton.textProperty().bind(I18N.createStringBinding(ItemType.UsbDevice.getName(), true));
        settingsButton.textProperty().bind(I18N.createStringBinding("settings", true));
        libraryLabel.textProperty().bind(I18N.createStringBinding(ItemType.DataBase.getName(), true));
        searchTextField.promptTextProperty().bind(I18N.createStringBinding("search", true));

        userComplexesButton.setOnAction(event -> showList(ItemType.UserProgram));
        archiveButton.setOnAction(event -> showList(ItemType.FromArchive));
        deviceButton.setOnAction(event -> showDeviceList());
        deviceButton.disableProperty().bind(checkDeviceConnection.not());
        settingsButton.setOnAction(event -> {
            // Clearing currentView keeps refresh from bringing a list back over the settings view.
            currentView = null;
            userComplexList.setVisible(false);
            createNewProgramScene.setVisible(false);
            settingsScene.setVisible(true);
        });
        createNewProgramSceneController.setMainController(this);
        newProgramButton.textProperty().bind(I18N.createStringBinding("new_program", true));
        newProgramButton.setOnAction(event -> {
            currentView = null;
            userComplexList.setVisible(false);
            settingsScene.setVisible(false);
            createNewProgramScene.setVisible(true);
        });

        // The result menu opens once typing pauses.
        PauseTransition searchPause = new PauseTransition(Duration.millis(400));
        searchPause.setOnFinished(event -> search(searchTextField.getText()));
        searchTextField.textProperty().addListener((observable, oldValue, newValue) -> searchPause.playFromStart());

        // A daemon thread, so it cannot keep the JVM alive once the application exits.
        Thread devicePoll = new Thread(this::pollDevice, "device-poll");
        devicePoll.setDaemon(true);
        devicePoll.start();
    }

    /**
     * Looks for the device while none is connected, and drops it once its port is gone; the
     * connection property changes on the FX thread.
     */
    private void pollDevice() {
        while (running) {
            // Read once into a local, so the comparison below sees exactly what changed in this
            // pass; only this thread assigns comPortDevice.
            ComPortDevice device = comPortDevice;
            try {
                if (device == null) {
                    // If the search yields null, device stays equal to comPortDevice and nothing
                    // is published.
                    device = ComPortDevice.checkSerialPortDevice();
                } else if (device.isPortDisconnected()) {
                    // the thread that saw the disconnection closes the port: closing it here too
                    // would wait for that thread while holding the port
                    device = null;
                }
            } catch (Exception exception) {
                // A failed check leaves the previous value in place and is retried on the next
                // pass.
                LOGGER.info("Device check failed: {}", exception.getMessage());
            }
            // The FX property and the title change only when the device changed; found is a final
            // copy for the runLater lambda, and the title gets the device name or an empty string.
            if (device != comPortDevice) {
                ComPortDevice found = device;
                comPortDevice = found;
                Platform.runLater(() -> {
                    checkDeviceConnection.set(found != null);
                    windowsTopPanelController.updateTitle(found == null ? "" : found.getDeviceName());
                });
            }
            try {
                Thread.sleep(DEVICE_POLL_MS);
            } catch (InterruptedException e) {
                // An interrupt ends the thread.
                return;
            }
        }
    }

    // ---- lists and views ----

    public void setUserFullComplexList(List<BaseItem<?>> userFullComplexList) {
        // The list is copied, so later adds don't touch the caller's list; then every complex gets
        // its search path and the user's list is shown.
        this.userFullComplexList = new ArrayList<>(userFullComplexList);
        this.userFullComplexList.forEach(MainController::seedSearchPath);
        showList(ItemType.UserProgram);
    }

    public void setDataBaseItemList(List<BaseItem<?>> dataBaseItemList) {
        this.dataBaseItemList = dataBaseItemList;
        // Cleared first, so calling this again doesn't duplicate the group buttons.
        libraryGroupsBox.getChildren().clear();
        for (BaseItem<?> group : dataBaseItemList) {
            group.getChildList().forEach(MainController::seedSearchPath);
            Button groupButton = new Button(group.getLocaleName());
            groupButton.getStyleClass().add("group_button");
            // The cast means each top-level item has to be a GroupModel, or the click throws a
            // ClassCastException.
            groupButton.setOnAction(event -> showGroup((GroupModel) group));
            libraryGroupsBox.getChildren().add(groupButton);
        }
    }

    /**
     * updateSearchItem builds the search paths only once a complex has one.
     */
    private static void seedSearchPath(BaseItem<?> complex) {
        // Seeds the search path with the complex's localized name before updateSearchItem extends
        // it.
        complex.setItemSearchPathProperty(complex.getLocaleName());
        complex.updateSearchItem();
    }

    public List<BaseItem<?>> getUserComplexList(ItemType itemType) {
        // Builds a new list on each call, so a caller's changes to it don't reach
        // userFullComplexList.
        return userFullComplexList.stream().filter(item -> item.getItemType() == itemType).collect(Collectors.toList());
    }

    /**
     * Remembers the view for refresh, hides the settings and new-program panes, shows the list
     * pane and then fills it.
     */
    private void show(Runnable view) {
        currentView = view;
        settingsScene.setVisible(false);
        createNewProgramScene.setVisible(false);
        userComplexList.setVisible(true);
        view.run();
    }

    private void showList(ItemType itemType) {
        // The lambda filters again on every run, so refresh picks up complexes added since the
        // view was first shown.
        show(() -> userComplexListController.showItems(itemType, I18N.get(itemType.getName(), true), getUserComplexList(itemType)));
    }

    private void showGroup(GroupModel group) {
        show(() -> userComplexListController.showItems(ItemType.DataBase, group.getLocaleName(), new ArrayList<>(group.getChildList())));
    }

    private void showDeviceList() {
        show(() -> {
            List<BaseItem<?>> deviceComplexes = new ArrayList<>();
            try {
                // The device button is disabled without a connection; any failure here, including
                // the device going away in the meantime, leaves the list empty and shows the
                // exception message in a snack bar.
                deviceComplexes = comPortDevice.getComplexList();
                // Items read from the device are marked UsbDevice so later actions treat them as
                // device complexes.
                deviceComplexes.forEach(item -> item.setItemType(ItemType.UsbDevice));
            } catch (Exception exception) {
                snackBarService.getWarningSnackBar(String.valueOf(exception.getMessage()));
            }
            userComplexListController.showItems(ItemType.UsbDevice, I18N.get(ItemType.UsbDevice.getName(), true), deviceComplexes);
        });
    }

    /**
     * Shows the list the item belongs to and opens it; a program opens its complex.
     */
    public void setSceneByItem(ItemType itemType, BaseItem<?> item) {
        // A program is resolved to its parent, which like any other item here must be a
        // ComplexModel for the cast.
        ComplexModel complex = (ComplexModel) (item instanceof ProgramModel ? item.getParentItem() : item);
        if (itemType == ItemType.DataBase) {
            // Finds the library group holding the complex; if none holds it the view stays as it
            // is, but the complex is still selected below.
            dataBaseItemList.stream().filter(group -> group.getChildList().contains(complex))
                    .findFirst().ifPresent(group -> showGroup((GroupModel) group));
        } else {
            showList(itemType);
        }
        // Selection runs after the list is shown, so the list controller already has the new item
        // type when it decides whether to read programs from the device.
        userComplexListController.setSelectedComplexModel(complex);
    }

    /**
     * The main library's complexes and programs whose search path holds the text.
     */
    public List<BaseItem<?>> searchDataBase(String text) {
        // Both sides are lowercased, so "Heart" matches a path containing "heart"; each complex is
        // collected before its programs, and that order survives the filter.
        String searched = text.toLowerCase();
        List<BaseItem<?>> found = new ArrayList<>();
        for (BaseItem<?> group : dataBaseItemList) {
            for (BaseItem<?> complex : group.getChildList()) {
                found.add(complex);
                found.addAll(complex.getChildList());
            }
        }
        found.removeIf(item -> !item.getItemSearchPathProperty().toLowerCase().contains(searched));
        return found;
    }

    private void search(String text) {
        // The old menu is hidden first, so clearing the field leaves no menu open.
        if (searchMenu != null) {
            searchMenu.hide();
        }
        if (text.isEmpty()) {
            return;
        }
        searchMenu = contextMenuService.creatSearchItemListMenu(searchTextField.getWidth(), searchDataBase(text), text);
        ContextMenuService.showContextMenu(searchTextField, searchMenu);
    }

    // ---- the user's list ----

    public void addComplexToUserComplexList(ComplexModel complexModel) {
        // Saved through the service first; then it gets its search path, joins the list, and
        // refresh shows it if a user list is on screen.
        Main.getUserComplexService().saveComplexModel(complexModel);
        seedSearchPath(complexModel);
        userFullComplexList.add(complexModel);
        refresh();
    }

    public void updateComplexName(String name, int id) {
        // Every complex with this id is renamed and saved, not just the first one.
        for (BaseItem<?> complex : userFullComplexList) {
            if (complex.getId() == id) {
                complex.setName(name);
                Main.getUserComplexService().updateName((Complex) complex.getDataItem(false));
            }
        }
    }

    /**
     * Adds the programs to the complexes their parent ids name (complexId -1), or to that
     * complex, and saves them.
     */
    public void addProgramListToUserComplexList(int complexId, List<ProgramModel> programModelList) {
        for (ProgramModel programModel : programModelList) {
            // With complexId -1 each program goes to the complex its own parent id names;
            // otherwise, say with 7, all of them go to complex 7. The order number is the current
            // child count, so each program lands at the end.
            int parentId = complexId == -1 ? programModel.getParentId() : complexId;
            for (BaseItem<?> complex : userFullComplexList) {
                if (complex.getId() == parentId) {
                    programModel.setOrderNumber(complex.getChildList().size());
                    ((ComplexModel) complex).addChild(programModel);
                }
            }
        }
        // All the programs are saved in one call, including any whose complex was not found in the
        // user's list.
        Main.getUserProgramService().saveProgramModel(programModelList);
    }

    public void removeItemsFromUserList(List<BaseItem<?>> itemList) {
        for (BaseItem<?> item : itemList) {
            // Each item must be a ComplexModel; it is deleted from storage and then from memory,
            // and the view is not refreshed here.
            Main.getUserComplexService().deleteComplexModel((ComplexModel) item);
            userFullComplexList.remove(item);
        }
    }

    public void changeItemType(List<BaseItem<?>> itemList, ItemType itemType) {
        List<ComplexModel> complexModelList = new ArrayList<>();
        for (BaseItem<?> item : itemList) {
            // The type changes in memory first, and all the complexes are then persisted in one
            // call.
            item.setItemType(itemType);
            complexModelList.add((ComplexModel) item);
        }
        Main.getUserComplexService().updateItemType(complexModelList);
    }

    // ---- the device ----

    /**
     * Removes the complexes from the device's complex list, with their programs.
     */
    public void deleteSelectedComplexesFromDevice(List<ComplexModel> complexModelList, boolean withMessage) {
        try {
            // The device's complex list data is updated first, then each complex's programs are
            // deleted by id; the first exception stops the remaining steps and its message is
            // shown.
            comPortDevice.updateComplexListFileData(complexModelList);
            for (ComplexModel complexModel : complexModelList) {
                comPortDevice.deleteAllProgramsByComplexId(complexModel.getId());
            }
        } catch (Exception exception) {
            snackBarService.getWarningSnackBar(String.valueOf(exception.getMessage()));
        }
    }

    /**
     * Writes the user's selected complexes, with their programs, to the device.
     */
    public void writeSelectedComplexesToDevice() {
        // Only selected complexes of the user's own type are written.
        List<ComplexModel> selected = getUserComplexList(ItemType.UserProgram).stream()
                .filter(BaseItem::isSelect).map(item -> (ComplexModel) item).collect(Collectors.toList());
        // With nothing selected or no device connected, it returns without any message.
        if (selected.isEmpty() || comPortDevice == null) {
            return;
        }
        try {
            // A result HostAnswers accepts shows how many were written; a rejected result or an
            // exception falls through to the same warning.
            if (HostAnswers.IsResultOk(comPortDevice.writeComplexModelToDevice(selected, true))) {
                snackBarService.getInformationSnackBar(I18N.get("complexes_written_to_device", true, selected.size()));
                return;
            }
        } catch (Exception exception) {
            LOGGER.error("Cannot write complexes to the device", exception);
        }
        snackBarService.getWarningSnackBar(I18N.get("device_write_error", true));
    }

    public ComPortDevice getComPortDevice() {
        return comPortDevice;
    }

    public SimpleBooleanProperty checkDeviceConnectionProperty() {
        return checkDeviceConnection;
    }

    // ---- settings ----

    public void updateDataBaseItemsLocalization() {
        // Search paths are rebuilt in the new language, then the current view is run again so its
        // titles and names follow.
        userFullComplexList.forEach(BaseItem::updateSearchItem);
        dataBaseItemList.forEach(group -> group.getChildList().forEach(BaseItem::updateSearchItem));
        refresh();
    }

    private void refresh() {
        // Null while the settings or new-program pane is shown.
        if (currentView != null) {
            currentView.run();
        }
    }

    public void updateDeviceType(DeviceType deviceType) {
        Main.setDeviceType(deviceType);
    }

    /**
     * A newly connected one each time (its constructor connects to the server), in place of the
     * last one: a connection the server has dropped, or a transfer left pending, is not reused.
     */
    public FtpUtil getFtpUtil() {
        if (ftpUtil != null) {
            try {
                // A close failure is only logged; a new client is created anyway.
                ftpUtil.close();
            } catch (IOException exception) {
                LOGGER.info("FTP client can't be closed: {}", exception.getMessage());
            }
        }
        ftpUtil = new FtpUtil(Main.getConfigPropertiesService());
        return ftpUtil;
    }

    public AppLoaderService getAppLoaderService() {
        // Created on first use and reused after that.
        if (appLoaderService == null) {
            appLoaderService = new AppLoaderService(StaticHelpers.getUpdateSoftwareServerURL(), this);
        }
        return appLoaderService;
    }

    /**
     * Checks the server for a newer program off the FX thread.
     */
    public void checkSoftWareUpdate() {
        // The check runs on a daemon thread, and both outcomes go back through runLater, because
        // the snack bars touch FX nodes.
        Thread thread = new Thread(() -> {
            try {
                boolean newUpdate = getFtpUtil().checkUpdateVersion(StaticHelpers.getUpdateSoftwareServerURL(),
                        Main.getConfigPropertiesService().getApplicationVersionInteger()).isNewUpdate();
                Platform.runLater(() -> getCheckSoftwareUpdateResult(newUpdate));
            } catch (Exception exception) {
                Platform.runLater(() -> snackBarService.getWarningSnackBar(String.valueOf(exception.getMessage())));
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * A newer program: a snack bar whose link downloads it; else the "no new updates" notice.
     */
    public void getCheckSoftwareUpdateResult(boolean newUpdate) {
        if (newUpdate) {
            // The link's action opens the loading dialog with a fresh FtpUtil; getFtpUtil closes
            // the one used for the check.
            snackBarService.getAddItemLinkedInformationSnackBar(I18N.get("update_software", true), "Ok",
                    () -> new LoadingDialog(new AppLoaderServerService(this, getFtpUtil())).showAndWait());
        } else {
            snackBarService.getInformationSnackBar(I18N.get("no_new_updates_found", true));
        }
    }

    // ---- the window ----

    public void closeApplication() {
        // Stops the poll loop, closes any open port and then ends the FX platform.
        running = false;
        if (comPortDevice != null) {
            comPortDevice.closeSerialPort();
        }
        Platform.exit();
    }

    public SnackBarService getSnackBarService() {
        return snackBarService;
    }

    public ContextMenuService getContextMenuService() {
        return contextMenuService;
    }

    public UserComplexListController getUserComplexListController() {
        return userComplexListController;
    }

    public Node getNavigationSlideMenu() {
        return navigationSlideMenu;
    }
}
