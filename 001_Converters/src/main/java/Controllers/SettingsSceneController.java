/*
 * Builds the settings screen and wires its controls to the device and the update services:
 * language choice, the application update check, firmware updates from a local file or from the
 * server, system file updates, device renaming, memory formatting and factory reset. The FX loader
 * calls initialize, which fills the FXML root with the language box, labels, the check-update
 * button and the firmware section. setMainController must come after it: it stores the controller
 * that every handler dereferences, binds the device-only controls' disabled state to the
 * connection property, and inserts the rename box and two device buttons at fixed positions among
 * the root's children. The button and text field fields are shared between these two phases.
 * updateFirmwareFile carries the chosen file from the open-file handler to the start-update
 * handler.
 */
package Controllers;

import Converters.ComPortDevice.Enums.HostAnswers;

import Dialogs.AlertDialog;
import Dialogs.FirmwareUpdateMaster;
import Dialogs.InformationDialog;
import Dialogs.ProgressBarDialog;
import Dialogs.YesNoDialog;

import Enums.CompanyType;
import Enums.DeviceType;

import Helpers.FtpUtil;
import Helpers.I18N;
import Helpers.LocaleLanguage;
import Helpers.StaticHelpers;
import Helpers.UpdateFileDescription;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;
import javafx.stage.FileChooser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sample.Main;

/**
 * Controller of the settings view.
 */
public class SettingsSceneController implements Initializable {

    /**
     * Shared by the outer class and the inner CheckUpdateTask for timing and state messages.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SettingsSceneController.class);

    /**
     * Injected by the FXML loader; every control built in code is appended to or inserted into
     * this box's children.
     */
    @FXML
    private VBox settings_root_node;

    @FXML
    private ComboBox<LocaleLanguage> language_combo_box;

    /**
     * Shown only for one company type, and exposed through getDeviceTypeComboBox.
     * firmwareUpdateServerAction reads its selected index when the device reports app type 0.
     */
    ComboBox<String> deviceTypeComboBox = new ComboBox<>();

    /**
     * These controls are fields rather than locals so setMainController can bind their disabled
     * state after initialize has placed them.
     */
    final Button loadFirmwareFromServerButton = new Button();

    final Button updateSystemFilesButton = new Button();

    final Button startUpdateButton = new Button("Start update");

    final Button openFileButton = new Button("Open file");

    final Button checkUpdateButton = new Button();

    TextField firmwareAddressTextField = new TextField();

    /**
     * Set by the open-file handler and read by the start-update handler. It is null until a file
     * is chosen, and again after a chooser dialog is cancelled.
     */
    private File updateFirmwareFile = null;

    /**
     * Null until setMainController runs. Every handler below dereferences it when it fires, not
     * when it is registered.
     */
    private MainController mainController;

    /**
     * Task which checks for software updates through the app loader service
     */
    Task<Boolean> updateTask = new Task<Boolean>() {
        // Runs off the FX thread. It returns whether the app loader service reports a newer
        // version, and the listener registered in initialize receives that result.
        @Override
        public Boolean call() {
            // Wall-clock start time, used only to log how long the check takes.
            long startTime = System.currentTimeMillis();
            LOGGER.info("{}", "Update task start/ inside check");

            UpdateFileDescription updateFileDescription = mainController.getAppLoaderService().checkUpdate();

            LOGGER.info("{}", "Time for check updates is " + (System.currentTimeMillis() - startTime));

            return updateFileDescription.isNewUpdate();
        }
    };

    /**
     * Method which initialize all view (buttons, fields etc.)
     *
     * @param location  - not need value
     * @param resources - resources from .fxml file
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // 1. Initialize and setup all locales from resource service (I18N)
        ObservableList<LocaleLanguage> supportedLocalesList = FXCollections.observableArrayList();

        // Wraps each supported locale so the combo box can show it. The order follows whatever the
        // map's values() returns.
        for (Locale locale : I18N.getSupportedLocales().values()) {
            LOGGER.info("{}", locale);
            supportedLocalesList.add(new LocaleLanguage(locale));
        }

        // Moves the first wrapped locale to the end, so [a, b, c] becomes [b, c, a]. An empty
        // supported-locale map would make remove(0) throw.
        supportedLocalesList.add(supportedLocalesList.remove(0));


        // 2. Configure root node and main controls
        settings_root_node.setAlignment(Pos.CENTER);
        settings_root_node.setSpacing(20);

        // 2.1 Configure language_combo_box
        language_combo_box
                .setItems(supportedLocalesList);

        // Pre-selects the locale I18N currently uses, passed as a freshly built wrapper rather
        // than an item taken from the list.
        language_combo_box
                .getSelectionModel()
                .select(new LocaleLanguage(I18N.getLocale()));

        // On a choice, the locale is changed in I18N first, so bound texts update, and then
        // persisted through the properties service.
        language_combo_box
                .setOnAction(event -> {
                    long startTime = System.currentTimeMillis();

                    language_combo_box.getSelectionModel().getSelectedIndex();

                    // Null only if nothing is selected, in which case the calls below would fail.
                    LocaleLanguage selectedItem = language_combo_box
                            .getSelectionModel()
                            .getSelectedItem();

                    // 1. change locale in I18N service
                    I18N.setLocale(selectedItem.getLocale());

                    // 2. change locale in PropertiesService
                    Main.getConfigPropertiesService().setCurrentLocale(selectedItem.getLocale());

                    // debug
                    LOGGER.info("{}", "Duration of changing is " + (System.currentTimeMillis() - startTime));

                    startTime = System.currentTimeMillis();

                    // Defers relocalizing the database items to a later FX pulse, after this
                    // handler and the I18N change have finished.
                    Platform.runLater(() -> mainController.updateDataBaseItemsLocalization());
                });
        // The top margin pushes the whole column down from the top edge of the view.
        VBox.setMargin(language_combo_box, new Insets(50, 0, 0, 0));

        // 2.2 Configure label with soft name and version
        Label programNameLabel = new Label(
                Main.getCompanyType().getSoftName() + " " + Main.getConfigPropertiesService().getApplicationVersion());
        programNameLabel.getStyleClass().add("title_label");

        // 2.3 Copy right info
        Region region = new Region();
        VBox.setVgrow(region, Priority.ALWAYS);

        Label copyRightLabel = new Label(Main.getConfigPropertiesService().getCopyrightString());
        copyRightLabel.getStyleClass().add("copyright_label");
        copyRightLabel.setTextAlignment(TextAlignment.CENTER);

        checkUpdateButton.getStyleClass().add("check_update_button");

        // Because the text is bound to an I18N binding, it follows locale changes, and a direct
        // setText would throw.
        checkUpdateButton.textProperty().bind(I18N.createStringBinding("update_software", true));
        // The inline style overrides the background from the style class while hovered and sets
        // plain white when the pointer leaves.
        checkUpdateButton.hoverProperty().addListener((observ, oldValue, newValue) -> {
            if (newValue) {
                checkUpdateButton.setStyle("-fx-background-color: #E7F0FF;");

            } else {
                checkUpdateButton.setStyle("-fx-background-color: white;");
            }
        });

        loadFirmwareFromServerButton.hoverProperty().addListener((observ, oldValue, newValue) -> {
            if (newValue) {
                loadFirmwareFromServerButton.setStyle("-fx-background-color: #E7F0FF;");

            } else {
                loadFirmwareFromServerButton.setStyle("-fx-background-color: white;");
            }
        });

        // Reacts to state changes of the updateTask field. On success the Boolean result goes to
        // the main controller, and on failure the exception message is shown. Success and failure
        // both re-enable the check button.
        updateTask.stateProperty().addListener((observableValue, oldState, newState) -> {
            if (newState == Worker.State.SUCCEEDED) {
                // pass the check result to the main controller
                mainController.getCheckSoftwareUpdateResult(updateTask.getValue());

                LOGGER.info("{}", "CheckUpdateTask was succeeded");

                checkUpdateButton.setDisable(false);
            }

            if (newState == Worker.State.FAILED) {

                mainController.getSnackBarService().getInformationSnackBar(updateTask.getException().getMessage());

                LOGGER.info("{}", "CheckUpdateTask is failed");

                checkUpdateButton.setDisable(false);

            }

            // A cancel only logs, so the check button is not re-enabled on this path.
            if (newState == Worker.State.CANCELLED) {
                LOGGER.info("{}", "CheckUpdateTask was cancelled");

            }
        });

        // Each click builds a new CheckUpdateTask because a JavaFX Task can run only once. The
        // button stays disabled until that task's own listener sees SUCCEEDED or FAILED. The
        // daemon flag keeps the thread from holding the JVM open at exit.
        checkUpdateButton.setOnAction(event -> {
            LOGGER.info("{}","Update button click");
            checkUpdateButton.setDisable(true);
            Thread th = new Thread(new CheckUpdateTask(checkUpdateButton));
            th.setDaemon(true);
            th.start();

        });

        VBox.setMargin(copyRightLabel, new Insets(0, 0, 10, 0));

        // Added information labels with version and copy right
        // 3. Initialize and add on scene all view items
        deviceTypeComboBox.getStyleClass().add("locale_combobox");
        // The list holds a single entry, so the selectable device types are limited to that one.
        List<String> softwareNameList = new ArrayList<>();
        softwareNameList.add(DeviceType.SWEEPER_CT_4.toString());
        deviceTypeComboBox.getSelectionModel().select(Main.getDeviceType().toString());
        deviceTypeComboBox.setItems(FXCollections.observableList(softwareNameList));
        // Maps the selected index to DeviceType.values() by position, so the list order must match
        // the enum's declaration order for the right type to reach updateDeviceType.
        deviceTypeComboBox
                .setOnAction(event -> mainController
                        .updateDeviceType(DeviceType
                                .values()[deviceTypeComboBox
                                .getSelectionModel()
                                .getSelectedIndex()]));

        // The device type selector is added only for this company type, which shifts the positions
        // of the children added after it.
        if (Main.getCompanyType() == CompanyType.EnsoElectronics) {
            settings_root_node
                    .getChildren()
                    .add(deviceTypeComboBox);
        }

        // Order here is the visual order. setMainController later inserts at indices 3 to 5 of
        // this list, so reordering these changes where those items land.
        settings_root_node
                .getChildren()
                .addAll(programNameLabel,
                        checkUpdateButton,
                        getUpdateFirmwareVBox(),
                        region,
                        copyRightLabel);
    }

    /**
     * Returns the same combo box instance the view shows, so callers observe and change the live
     * selection.
     */
    public ComboBox<String> getDeviceTypeComboBox() {
        return deviceTypeComboBox;
    }

    /**
     * This method generate HBox with elements for changing device name
     *
     * @return hBox
     */
    private HBox getChangeNameBox() {
        // create label
        Label deviceNameLabel = new Label();

        // Builds the rename row: a label and text field stacked on the left and a save button on
        // the right. It calls mainController directly, so it is usable only after
        // setMainController.
        deviceNameLabel
                .textProperty()
                .bind(I18N.createStringBinding("device_name", true));
        deviceNameLabel.getStyleClass().add("sub_title_label");

        // create textField
        TextField deviceNameTextField = new TextField("");

        deviceNameTextField.getStyleClass().add("dialog_text_view_style");

        // create vBox
        VBox textFieldBox = new VBox();

        textFieldBox.setAlignment(Pos.BOTTOM_LEFT);

        textFieldBox
                .getChildren()
                .addAll(deviceNameLabel,
                        deviceNameTextField);

        // create button
        Button saveNameButton = new Button();

        saveNameButton
                .textProperty()
                .bind(I18N.createStringBinding("save", true));
        saveNameButton.getStyleClass().add("simple_gradient_background_button");

        // connect action for change deviceName
        // 1. enable controls by listening to checkDeviceConnectionProperty

        SimpleBooleanProperty checkDeviceConnection = mainController.checkDeviceConnectionProperty();

        // All three controls start disabled and are enabled only by the connection listener below.
        deviceNameTextField.setDisable(true);
        saveNameButton.setDisable(true);
        deviceNameLabel.setDisable(true);

        // On connect with a device present, the stored name is read, decoded as UTF-8 (an empty
        // array gives ""), and the row is enabled, even if reading threw. A disconnect clears the
        // text. A disconnect, or a connect with no device object, falls through and disables the
        // row.
        checkDeviceConnection.addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                if (mainController.getComPortDevice() != null) {
                    try {
                        byte[] nameBytes = mainController.getComPortDevice().getDeviceUserName();
                        String nameString = "";
                        if (nameBytes.length > 0) {
                            nameString = new String(mainController.getComPortDevice().getDeviceUserName(), StandardCharsets.UTF_8);
                        }
                        deviceNameTextField.setText(nameString);
                    } catch (Exception exception) {
                        LOGGER.error("Unexpected exception", exception);
                    }
                    deviceNameTextField.setDisable(false);
                    saveNameButton.setDisable(false);
                    deviceNameLabel.setDisable(false);
                    return;
                }
            } else {
                deviceNameTextField.setText("");
            }

            deviceNameTextField.setDisable(true);
            saveNameButton.setDisable(true);
            deviceNameLabel.setDisable(true);
        });

        // The success snackbar appears only when the device's answer passes IsResultOk. Any other
        // answer shows nothing, and exceptions are only logged.
        saveNameButton.setOnAction(event -> {
            try {
                if (HostAnswers.IsResultOk(mainController
                        .getComPortDevice()
                        .setDeviceUserName(deviceNameTextField.getText()))) {
                    mainController
                            .getSnackBarService()
                            .getInformationSnackBar(I18N.get("device_name_has_been_successfully_changed", true));
                }

            } catch (Exception exception) {
                LOGGER.error("Unexpected exception", exception);
                LOGGER.info("{}", "setDeviceUserName exception " + exception.getMessage());
            }
        });

        // Enter acts like pressing save. fire() does nothing while the button is disabled, so
        // Enter is ignored when no device is connected.
        deviceNameTextField.setOnKeyPressed(event -> {
            if (event.getCode() == KeyCode.ENTER) {
                saveNameButton.fire();
            }
        });

        // configure HBox
        HBox changeNameBox = new HBox(5);
        // Aligns the bottoms of the field column and the save button so the button sits level with
        // the text field.
        changeNameBox.setAlignment(Pos.BOTTOM_CENTER);

        changeNameBox
                .getChildren()
                .addAll(textFieldBox, saveNameButton);

        return changeNameBox;
    }

    /**
     * This method describe VBox with firmware controls
     *
     * @return VBox
     */
    private VBox getUpdateFirmwareVBox() {
        // 1. Create main VBox
        VBox firmwareVBox = new VBox(10);

        // 2. Setup main VBox settings
        firmwareVBox.setAlignment(Pos.CENTER);

        // Firmware file path box
        HBox chooseFileHBox = new HBox(10);
        // Groups the firmware controls: update from server, system file update, a path field with
        // an open-file button, start update and erase.
        chooseFileHBox.setAlignment(Pos.CENTER);

        // Firmware address label
        Label updateFirmwareLabel = new Label("Update firmware");
        updateFirmwareLabel.getStyleClass().add("sub_title_label");

        firmwareAddressTextField.getStyleClass().add("dialog_text_view_style");

        // A single chooser is created here and reused by every click on the open-file button.
        FileChooser fileChooser = new FileChooser();

        startUpdateButton.getStyleClass().add("check_update_button");

        Button eraseFirmwareButton = new Button("Erase firmware");
        eraseFirmwareButton.getStyleClass().add("check_update_button");

        loadFirmwareFromServerButton.textProperty().bind(I18N.createStringBinding("firmware_update", true));
        loadFirmwareFromServerButton.getStyleClass().add("check_update_button");

        openFileButton.getStyleClass().add("control_button_style");

        // showOpenDialog returns null on cancel. The field is overwritten with that null, but the
        // text field keeps the previous path, so a later start update returns early.
        openFileButton.setOnAction(event -> {
            updateFirmwareFile = fileChooser.showOpenDialog(Main.getPrimaryStage());
            if (updateFirmwareFile != null) {
                firmwareAddressTextField.setText(updateFirmwareFile.getAbsolutePath());
            }
        });

        // Needs both a chosen file and a device object, and returns silently when either is
        // missing. The text field is not read; only updateFirmwareFile decides which file is sent.
        startUpdateButton.setOnAction(event -> {
            if (updateFirmwareFile == null) {
                return;
            }

            LOGGER.info("{}", "Firmware file is not null");

            if (mainController.getComPortDevice() == null) {
                return;
            }

            LOGGER.info("{}", "Com port is connected");

            // Starts empty and is replaced only when the read succeeds. An IOException shows a
            // modal alert before the flow goes on.
            byte[] firmwareBytesArray = new byte[0];
            try {
                firmwareBytesArray = Files.readAllBytes(updateFirmwareFile.toPath());
            } catch (IOException e) {
                AlertDialog alertDialog = new AlertDialog(e.getMessage(), "Error");
                alertDialog.showAndWait();
            }

            LOGGER.info("{}", "Firmware file was loaded");

            HashMap<String,String> deviceInformation = mainController.getComPortDevice().getDeviceInformation();

            // Drops the dots and parses the rest, so a SOFT VERSION of "4.1.5" becomes 415. A
            // missing key or any non-digit left over makes this line throw.
            int currentFirmwareVersion = Integer.parseInt(deviceInformation.get("SOFT VERSION").replace(".",""));

            FirmwareUpdateMaster firmwareUpdateMaster =
                    new FirmwareUpdateMaster(mainController, firmwareBytesArray, currentFirmwareVersion);

            // Blocks this handler until the update dialog closes.
            firmwareUpdateMaster.showAndWait();

            // Runs the application update check as if the user clicked it. This has no effect
            // while that button is disabled by a check already in progress.
            checkUpdateButton.fire();
        });

        // The reported device name picks the path: "SWEEPER_CT_3" writes Update.bin to the
        // device's SD card, and other names use the firmware update master. Only the first path's
        // exceptions reach this alert, because the second reports its own errors in snackbars.
        loadFirmwareFromServerButton.setOnAction(event ->{
            String deviceName = mainController.getComPortDevice().getDeviceName();

            if (deviceName.equals("SWEEPER_CT_3")){
                try {
                    firmwareUpdateActionCT3();
                } catch (Exception exception){
                    AlertDialog alertDialog = new AlertDialog(exception.getMessage(), "Error");
                    alertDialog.showAndWait();
                }
            } else {
                firmwareUpdateServerAction();
            }
        });

        // Does nothing without a device. Failures are only logged, so the user gets no feedback
        // either way.
        eraseFirmwareButton.setOnAction(event -> {
            if (mainController.getComPortDevice() == null) {
                return;
            }

            try {
                mainController.getComPortDevice().eraseDeviceFirmware();
                LOGGER.info("{}", "Device firmware was erased");

            } catch (Exception exception) {
                LOGGER.error("Unexpected exception", exception);
            }
        });

        // Same localized-text and hover pattern as the other update buttons.
        updateSystemFilesButton.textProperty().bind(I18N.createStringBinding("update_system_files", true));
        updateSystemFilesButton.getStyleClass().add("check_update_button");
        updateSystemFilesButton.hoverProperty().addListener((observ, oldValue, newValue) -> {
            if (newValue) {
                updateSystemFilesButton.setStyle("-fx-background-color: #E7F0FF;");

            } else {
                updateSystemFilesButton.setStyle("-fx-background-color: white;");
            }
        });

        updateSystemFilesButton.setOnAction(event -> {
            mainController.getComPortDevice().getDeviceInformation();

            // The task built by saveFileOnSDTask with the controller's FtpUtil does the work. The
            // dialog reports progress and shows the completion message through the snackbar
            // service.
            ProgressBarDialog progressBarDialog = new ProgressBarDialog(I18N.get("dont_disconnect_device_during_updating", true),
                    mainController.getComPortDevice().saveFileOnSDTask(mainController.getFtpUtil()),
                    mainController.getSnackBarService(),
                    I18N.get("files_updating_complete_message", true));

            progressBarDialog.showAndWait();
        });



        // 3.Add all fields
        chooseFileHBox
                .getChildren()
                .addAll(firmwareAddressTextField,
                        openFileButton);

        // Top-to-bottom order of the firmware section as it appears under the check-update button.
        firmwareVBox
                .getChildren()
                .addAll(
                        loadFirmwareFromServerButton,
                        updateSystemFilesButton,
                        updateFirmwareLabel,
                        chooseFileHBox,
                        startUpdateButton,
                        eraseFirmwareButton);

        return firmwareVBox;
    }

    /**
     * Server firmware path for the SWEEPER_CT_3 name. It builds a server path from name and
     * hardware version, refuses versions below the fixed threshold, asks FtpUtil whether a newer
     * file exists, downloads Update.bin and offers it in a snackbar. IOExceptions propagate to the
     * button handler, which shows them in an alert.
     */
    private void firmwareUpdateActionCT3() throws IOException{
        String lastVersionURL = "";
        FtpUtil ftpUtil = new FtpUtil(Main.getConfigPropertiesService());
        int currentFirmwareVersion = 0;

        String deviceName = mainController.getComPortDevice().getDeviceName();
        LOGGER.info("{}", "Current device name - " + deviceName);

        HashMap<String, String> deviceInformation = mainController.getComPortDevice().getDeviceInformation();

        LOGGER.info("{}", "Device inform: " + deviceInformation.toString());

        // The hardware version becomes a path segment, so "SWEEPER_CT_3" with HARD VERSION "2"
        // gives "SWEEPER_CT_3/2".
        if (deviceInformation.containsKey("HARD VERSION")) {
            deviceName += "/" + deviceInformation.get("HARD VERSION");
        }

        LOGGER.info("{}", "Current device name 362 - " + deviceName);

        // Same dot-stripping parse as the start-update handler: "4.1.5" becomes 415.
        currentFirmwareVersion = Integer.parseInt(deviceInformation.get("SOFT VERSION").replace(".",""));

        LOGGER.info("{}", "Current Firmware version - " + currentFirmwareVersion);

        // For a parsed version below 415, only an information dialog is shown and nothing is
        // downloaded. The "/n" sequences in the localized text become platform line breaks.
        if (currentFirmwareVersion < 415){
            String contentString = I18N.get("only_service_update_message", true).replace("/n", System.lineSeparator());
            InformationDialog informationDialog = new InformationDialog(contentString, "Only service updates");

            informationDialog.showAndWait();
            return;
        }

        lastVersionURL = StaticHelpers.getUpdateFirmwareServerURL(deviceName);

        byte[] additionalDeviceInformation = mainController.getComPortDevice().getAdditionalDeviceInformation();

        // Only a first byte equal to 1 appends the "flash/" segment. A null array leaves the URL
        // as it is.
        if (additionalDeviceInformation != null){
            if (additionalDeviceInformation[0] == 1){
                lastVersionURL = lastVersionURL + "flash/";
            }
        }

        // Compares the version found at the server path with the parsed device version and can
        // throw IOException.
        UpdateFileDescription updateFileDescription =
                ftpUtil.checkUpdateVersion(lastVersionURL, currentFirmwareVersion);

        if (updateFileDescription.isNewUpdate()) {
            byte[] bytesArray = null;
            try {
                LOGGER.info("{}", "Path to firmware - " + lastVersionURL);
                // The file name is appended directly to the URL, so the URL must already end in a
                // separator.
                bytesArray = ftpUtil.readFile(lastVersionURL + "Update.bin");
            } catch (IOException e) {
                LOGGER.error("{}",e.getMessage());
                // Rethrown after logging so the button handler shows it in an alert.
                throw e;
            }

            if (bytesArray != null) {
                // A final copy is needed because the lambda below cannot capture the reassigned
                // local.
                byte[] finalBytesArray = bytesArray;

                // Runs only when the user presses Ok in the snackbar. It writes the bytes to the
                // device's SD card as Update.bin behind a modal progress dialog.
                Runnable updateRunnable = () -> {
                    ProgressBarDialog progressBarDialog = new ProgressBarDialog(I18N.get("dont_disconnect_device_during_updating", true),
                            mainController.getComPortDevice().saveFileOnSDTask(finalBytesArray, "Update.bin"),
                            mainController.getSnackBarService(),
                            I18N.get("firmware_updating_complete_message", true));

                    progressBarDialog.showAndWait();
                };

                mainController
                        .getSnackBarService()
                        .getAddItemLinkedInformationSnackBar(
                                I18N.get("update_firmware_message",
                                        false,
                                        updateFileDescription.getVersionString()),
                                "Ok",
                                updateRunnable);
            }
        } else {
            // Shown when the server version is not newer, including when the device is already
            // current.
            mainController
                    .getSnackBarService()
                    .getInformationSnackBar(I18N.get("no_new_updates_found", true));
        }
    }

    /**
     * Server firmware path for every device name other than SWEEPER_CT_3. When the device reports
     * app type 0, the version check is skipped and the URL comes from the device type combo box.
     * Otherwise it works like the SWEEPER_CT_3 path, but with firmware.bin, the update master
     * dialog, and errors shown as warning snackbars instead of thrown.
     */
    private void firmwareUpdateServerAction(){
        byte deviceType = mainController.getComPortDevice().getDeviceAppType();
        UpdateFileDescription updateFileDescription = new UpdateFileDescription();
        String lastVersionURL = "";

        LOGGER.info("{}", "Device type - " + deviceType);

        FtpUtil ftpUtil = new FtpUtil(Main.getConfigPropertiesService());
        int currentFirmwareVersion = 0;

        // For app type 0 the update is forced as new, and currentFirmwareVersion stays 0 when
        // passed to the update master.
        if (deviceType == 0){
            updateFileDescription.setNewUpdate(true);
            lastVersionURL = StaticHelpers.getUpdateFirmwareServerURL(DeviceType
                    .values()[deviceTypeComboBox.getSelectionModel().getSelectedIndex()]
                    .name());
        } else {
            String deviceName = mainController.getComPortDevice().getDeviceName();
            HashMap<String, String> deviceInformation = mainController.getComPortDevice().getDeviceInformation();

            // Builds the same name/hardware-version path as the SWEEPER_CT_3 variant, such as
            // "NAME/2".
            if (deviceInformation.containsKey("HARD VERSION")) {
                deviceName += "/" + deviceInformation.get("HARD VERSION");
            }

            currentFirmwareVersion = Integer.parseInt(deviceInformation.get("SOFT VERSION").replace(".",""));

            lastVersionURL = StaticHelpers.getUpdateFirmwareServerURL(deviceName);

            byte[] additionalDeviceInformation = mainController.getComPortDevice().getAdditionalDeviceInformation();

            if (additionalDeviceInformation != null){
                if (additionalDeviceInformation[0] == 1){
                    lastVersionURL = lastVersionURL + "flash/";
                }
            }

            // A failed check shows the message and stops, so no download is attempted.
            try {
                updateFileDescription = ftpUtil.checkUpdateVersion(lastVersionURL, currentFirmwareVersion);
            } catch (IOException e) {
                mainController
                        .getSnackBarService()
                        .getWarningSnackBar(e.getMessage());
                return;
            }
        }

        if (updateFileDescription.isNewUpdate()) {
            byte[] bytesArray = null;
            try {
                LOGGER.info("{}", "Path to firmware - " + lastVersionURL);
                // On failure bytesArray stays null, so the block below is skipped after the
                // warning.
                bytesArray = ftpUtil.readFile(lastVersionURL + "firmware.bin");
            } catch (IOException e) {
                mainController
                        .getSnackBarService()
                        .getWarningSnackBar(e.getMessage());
            }

            if (bytesArray != null) {
                byte[] finalBytesArray = bytesArray;
                // Both values are copied to finals for capture by the lambda, because the
                // originals are reassigned above.
                int finalCurrentFirmwareVersion = currentFirmwareVersion;
                Runnable updateRunnable = () -> {
                    FirmwareUpdateMaster firmwareUpdateMaster =
                            new FirmwareUpdateMaster(mainController, finalBytesArray, finalCurrentFirmwareVersion);

                    firmwareUpdateMaster.showAndWait();
                    // After the update dialog closes, the main controller re-runs its software
                    // update check.
                    mainController.checkSoftWareUpdate();
                };

                // App type 0 starts the update at once. Other types wait for the user to confirm
                // in the snackbar.
                if (deviceType == 0){
                    updateRunnable.run();
                } else {
                    mainController
                            .getSnackBarService()
                            .getAddItemLinkedInformationSnackBar(
                                    I18N.get("update_firmware_message",
                                            false,
                                            updateFileDescription.getVersionString()),
                                    "Ok",
                                    updateRunnable);
                }
            }
        } else {
            // Reached only when the check ran and found nothing newer, because the app type 0
            // branch always marks an update as new.
            mainController
                    .getSnackBarService()
                    .getInformationSnackBar(I18N.get("no_new_updates_found", true));
        }
    }

    /**
     * This method initialize another misc fields or method which configure by main controller
     *
     * @param mainController - contain main methods for controllers work
     */
    public void setMainController(MainController mainController) {
        // Must run after initialize: the handlers registered there and the inserts below rely on
        // this field and on the children initialize added.
        this.mainController = mainController;

        // Binding ties each control's disabled state to the negated connection flag, so these
        // controls cannot be enabled by setDisable while the binding holds.
        loadFirmwareFromServerButton.disableProperty()
                .bind(this.mainController.checkDeviceConnectionProperty().not());

        updateSystemFilesButton.disableProperty()
                .bind(this.mainController.checkDeviceConnectionProperty().not());

        startUpdateButton.disableProperty()
                .bind(this.mainController.checkDeviceConnectionProperty().not());

        openFileButton.disableProperty()
                .bind(this.mainController.checkDeviceConnectionProperty().not());

        firmwareAddressTextField.disableProperty()
                .bind(this.mainController.checkDeviceConnectionProperty().not());

        // These two buttons exist only as locals, so they are reachable only through the root's
        // children after insertion.
        Button formatDeviceMemoryButton = new Button();
        Button resetFactorySettingsButton = new Button();

        formatDeviceMemoryButton.getStyleClass().add("format_device_button");

        formatDeviceMemoryButton
                .textProperty()
                .bind(I18N.createStringBinding("clean_up_your_programs", true));

        formatDeviceMemoryButton.hoverProperty().addListener((observ, oldValue, newValue) -> {
            if (newValue) {
                formatDeviceMemoryButton.setStyle("-fx-background-color: #E7F0FF;");

            } else {
                formatDeviceMemoryButton.setStyle("-fx-background-color: white;");
            }
        });

        formatDeviceMemoryButton
                .disableProperty()
                .bind(this.mainController.checkDeviceConnectionProperty().not());

        // Acts only after a Yes answer and with a device present. Complexes are deleted before
        // sessions, and if the first call throws, the second is skipped and the message is shown
        // as a warning.
        formatDeviceMemoryButton.setOnAction(event -> {
            YesNoDialog yesNoDialog =
                    new YesNoDialog(
                            I18N.createStringBinding("format_device_memory", true),
                            I18N.createStringBinding("format_device_memory_waring_message", true));

            yesNoDialog.showAndWait();

            if (yesNoDialog.isResult() && this.mainController.getComPortDevice() != null) {
                try {
                    this.mainController.getComPortDevice().deleteAllComplexes();
                    this.mainController.getComPortDevice().deleteAllSessions();
                    this.mainController
                            .getSnackBarService()
                            .getInformationSnackBar(I18N.get("memory_format_was_completed", true));

                } catch (Exception exception) {
                    this.mainController
                            .getSnackBarService()
                            .getWarningSnackBar(exception.getMessage());
                }
            }
        });

        resetFactorySettingsButton.getStyleClass().add("format_device_button");

        resetFactorySettingsButton
                .textProperty()
                .bind(I18N.createStringBinding("factory_reset", true));

        resetFactorySettingsButton.hoverProperty().addListener((observ, oldValue, newValue) -> {
            if (newValue) {
                resetFactorySettingsButton.setStyle("-fx-background-color: #E7F0FF;");

            } else {
                resetFactorySettingsButton.setStyle("-fx-background-color: white;");
            }
        });

        resetFactorySettingsButton
                .disableProperty()
                .bind(this.mainController.checkDeviceConnectionProperty().not());

        // Confirmation works as for formatting. The reset itself is the device's updateConfigFile
        // call, and any failure is logged and shown as a warning.
        resetFactorySettingsButton.setOnAction(event -> {
            YesNoDialog yesNoDialog =
                    new YesNoDialog(
                            I18N.createStringBinding("factory_reset", true),
                            I18N.createStringBinding("factory_reset_waring_message", true));

            yesNoDialog.showAndWait();
            if (yesNoDialog.isResult() && this.mainController.getComPortDevice() != null) {
                try {
                    this.mainController.getComPortDevice().updateConfigFile();
                    this.mainController
                            .getSnackBarService()
                            .getInformationSnackBar(I18N.get("factory_reset_complete_message", true));
                } catch (Exception exception) {
                    LOGGER.error("Unexpected exception", exception);
                    this.mainController.getSnackBarService().getWarningSnackBar(exception.getMessage());
                }
            }

        });

        // Inserting at 3, then 4, then 5 places the rename row and the two buttons consecutively
        // in that order. Their final position depends on what the FXML and initialize put first.
        // Fewer than three existing children would make this throw.
        settings_root_node.getChildren().add(3, getChangeNameBox());

        settings_root_node.getChildren().add(4, formatDeviceMemoryButton);

        settings_root_node.getChildren().add(5, resetFactorySettingsButton);
    }

    /**
     * Description of inner checkUpdate task
     */
    class CheckUpdateTask extends Task<Boolean> {

        /**
         * The listener is attached in the constructor so it exists before the thread starts, and
         * JavaFX delivers the state changes on the FX thread. On success the result goes to the
         * main controller, and on failure the exception message is shown. Both re-enable the
         * passed button; a cancel only logs.
         */
        public CheckUpdateTask(Button checkButton){
            stateProperty().addListener((observableValue, oldState, newState) -> {
                if (newState == Worker.State.SUCCEEDED) {
                    mainController.getCheckSoftwareUpdateResult(getValue());

                    LOGGER.info("{}", "CheckUpdateTask was succeeded");

                    checkButton.setDisable(false);
                }

                if (newState == Worker.State.FAILED) {

                    mainController.getSnackBarService().getInformationSnackBar(getException().getMessage());

                    LOGGER.info("{}", "CheckUpdateTask is failed");

                    checkButton.setDisable(false);

                }

                if (newState == Worker.State.CANCELLED) {
                    LOGGER.info("{}", "CheckUpdateTask was cancelled");
                }
            });
        }

        /**
         * Runs on the background thread started by the check button. It asks the controller's
         * FtpUtil whether the software server holds a version above the application's integer
         * version. Any exception moves the task to FAILED, which the listener turns into a
         * snackbar.
         */
        @Override
        protected Boolean call() throws Exception {
                long startTime = System.currentTimeMillis();
                LOGGER.info("{}", "Update task start/ inside check");

                UpdateFileDescription updateFileDescription =
                        mainController.getFtpUtil().checkUpdateVersion(
                                StaticHelpers.getUpdateSoftwareServerURL(),
                                Main.getConfigPropertiesService().getApplicationVersionInteger());

                // Logs the elapsed milliseconds between the start of the check and its return.
                LOGGER.info("{}", "Time for check updates is " + (System.currentTimeMillis() - startTime));

                return  updateFileDescription.isNewUpdate();
        }
    }
}
