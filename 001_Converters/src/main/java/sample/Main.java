/*
 * Boots the JavaFX desktop application and loads its two SQLite databases before the main window
 * opens. init() sets the data directory to the working folder plus the app name (the home folder
 * on macOS), reads locale and device type from config, sends System.out to a log file there, and
 * fixes both database paths. start() builds a splash layout and, on Windows, stops when the app's
 * process is already running. showSplash() then runs a background Task that refreshes and loads
 * the main and user databases, adding to a shared progress property as it goes. On success
 * showMainStage() opens the FXML main scene with both lists, while static getters expose paths,
 * config, lazily built services and held-key state to the rest of the program.
 */
package sample;

import Controllers.MainController;

import Data.Entities.Frequency;
import Data.Entities.Group;
import Data.Loaders.StartupDataLoader;
import Data.Models.BaseItem;
import Data.Models.ComplexModel;
import Data.Models.FrequencyModel;
import Data.Models.GroupModel;
import Data.Models.ProgramModel;
import Data.Services.ComplexService;
import Data.Services.FrequencyService;
import Data.Services.GroupService;
import Data.Services.ProgramService;

import Enums.CompanyType;
import Enums.DeviceType;

import Helpers.ConfigPropertiesService;
import Helpers.I18N;
import Helpers.StaticHelpers;

import com.goxr3plus.fxborderlessscene.borderless.BorderlessScene;

import fr.brouillard.oss.cssfx.CSSFX;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.animation.FadeTransition;
import javafx.application.Application;
import javafx.application.Platform;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.Rectangle2D;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Duration;

import javax.swing.filechooser.FileSystemView;

import net.samuelcampos.usbdrivedetector.USBDeviceDetectorManager;
import net.samuelcampos.usbdrivedetector.utils.OSType;
import net.samuelcampos.usbdrivedetector.utils.OSUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The JavaFX lifecycle order matters: init() must set configPropertiesService and the database
 * paths before start() runs, because both splash layouts and the database task read them.
 */
public class Main extends Application {
    private static final Logger LOGGER = LoggerFactory.getLogger(Main.class);
    /**
     * Fixed for the build; it selects the main database file name through getFileName() in init()
     * and which splash layout start() builds.
     */
    private static final CompanyType companyType = CompanyType.EnsoElectronics;
    /**
     * Default device type, replaced in init() by the config value when config holds a non-empty
     * name, or otherwise written back to config.
     */
    private static DeviceType deviceType = DeviceType.SWEEPER_CT_4;
    /**
     * Built in init() as "LifeCommanderDb_" plus the company file name plus ".db", so it is null
     * until init() has run.
     */
    private static String mainDbName;
    private static final String userDbName = "User.db";
    private static final String appName = "LifeCommander4";
    private ProgressBar progressBar;
    private Pane splashLayout;
    private static Rectangle2D screenBounds;
    private static final int STAGE_MIN_WIDTH = 1200;
    private static final int STAGE_MIN_HEIGHT = 680;
    private static final int START_STAGE_WIDTH = 1200;
    private static final int START_STAGE_HEIGHT = 680;
    private static File dataDirectory;
    private static String userDbAbsolutePath;
    private static String mainDbAbsolutePath;
    /**
     * Splash progress from 0 to 1, bound to progressBar; the database task adds 0.5 after the main
     * load (only when groups were found) and 0.5 after the user load.
     */
    SimpleDoubleProperty progressValueProperty = new SimpleDoubleProperty(0d);
    /**
     * Shared by the splash and main-scene drag handlers: a press stores the pointer's position
     * inside the scene and a drag subtracts it from the screen position, so the window moves
     * without jumping. Example: press at scene x 40, drag to screen x 540, window x becomes 500.
     */
    private double xOffset = 0;
    private double yOffset = 0;
    private static Stage primaryStage;
    private static Parent mainParent;
    private Image icoImage;
    private static final String RESOURCE_NAME = "bundles.strings";
    private static ConfigPropertiesService configPropertiesService;

    /**
     * Instance field, unlike the static user services; checkDatabaseFiles resets it to null when
     * it deletes an outdated main database file.
     */
    private GroupService mainDbGroupService;
    private static GroupService userGroupService;
    private static ComplexService userComplexService;
    private static ProgramService userProgramService;
    private static List<Frequency> userDataBaseFrequencyList = null;
    /**
     * Cache for getMainDataBaseFrequencyList, filled on its first successful call and then reused.
     */
    private static List<Frequency> mainDataBaseFrequencyList = null;
    /**
     * Starts with id 1 and name "user_group"; the database task overwrites the id with the one
     * actually stored in the user database, and userGroupModel wraps the same group and gets the
     * same id.
     */
    private static final Group userGroup = new Group(1, "user_group");
    private static final GroupModel userGroupModel = new GroupModel(userGroup);
    /**
     * Set on the background thread to the last group loaded from the main database; stays null
     * when that database has no groups or loading has not finished.
     */
    private static GroupModel mainDbDeviceGroup;

    static Runnable mailerRunnable;

    /**
     * Key code names of keys currently held over the main scene; every value is true, and only
     * membership is read, for example by isMKeyActive().
     */
    private static final HashMap<String, Boolean> currentlyActiveKeys = new HashMap<>();

    /**
     * On Windows, force-kills through taskkill every process whose image name is the app's exe
     * name; on other systems it does nothing.
     */
    public static void closeWindowsApplicationProcess() {
        if (OSUtils.getOsType() == OSType.WINDOWS) {
            StaticHelpers.startProcess("taskkill /IM \"" + appName + ".exe\" /F");
        }
    }

    @Override
    public void start(Stage primaryStage) {
        screenBounds = Screen.getPrimary().getBounds();
        //set main window icon
        icoImage = new Image("/assets/icons/life_commander_ico.png");
        primaryStage.getIcons().add(icoImage);
        if (companyType == CompanyType.Navigator) {
            splashLayout = getSplashLayoutNavigator();
        } else {
            splashLayout = getSplashLayout();
        }

        if (OSUtils.getOsType() == OSType.WINDOWS) {
            // When a process with the exe name is reported, the user sees an info box and this
            // launch ends without a splash or database loading.
            if (StaticHelpers.checkProcess(appName + ".exe")) {
                StaticHelpers.getInfoBox("", I18N.get("life_commander_already_start", true), "");
                primaryStage.close();
                return;
            } else {
                // The desktop shortcut check and the firewall step run only on this Windows path,
                // before the splash; the firewall result is only logged.
                checkIconFile();
                LOGGER.info("{}", "Add to firewall result: " + StaticHelpers.addToFirewall());
            }
            showSplash(primaryStage);
        } else {
            showSplash(primaryStage);
        }
    }

    @Override
    public void init() {
        // Live CSS reloading starts only when the JVM system property lifecommander.cssfx is set
        // to "true", as Boolean.getBoolean requires.
        if (Boolean.getBoolean("lifecommander.cssfx")) {
            CSSFX.start();
        }
        String logFolderName = File.separator + appName;
        String logFolderPath = "";

        // The working folder is the base for the data directory, except on macOS, where the user's
        // home folder is used instead.
        logFolderPath = Path.of("").toAbsolutePath().toString();
        if (OSUtils.getOsType() == OSType.MAC_OS) {
            logFolderPath = System.getProperty("user.home");
        }
        mainDbName = "LifeCommanderDb_" + companyType.getFileName() + ".db";
        //create data directory
        dataDirectory = new File(logFolderPath + logFolderName);
        // if the directory does not exist, create it
        if (!dataDirectory.exists()) {
            boolean result;
            // mkdir creates only the last directory level; a failure is only logged, and later
            // file creation in this directory can then fail.
            result = dataDirectory.mkdir();
            if (result) {
                LOGGER.info("{}", "Directory created successfully " + dataDirectory.getAbsolutePath());
            } else {
                LOGGER.info("{}", "Couldn't creat data directory");
            }
        }
        configPropertiesService = new ConfigPropertiesService(companyType, dataDirectory.toPath());

        //set locale from config file
        if (!configPropertiesService.getCurrentLocale().isEmpty()) {
            // A value such as "en_US" splits into "en" and "US"; a value with one part or more
            // than two parts is ignored and I18N keeps its current locale.
            String[] localeArray = configPropertiesService.getCurrentLocale().split("_");
            if (localeArray.length == 2) {
                I18N.setLocale(new Locale(localeArray[0], localeArray[1]));
            }
        }

        // set device type
        if (configPropertiesService.getDeviceType() != null && !configPropertiesService.getDeviceType().isEmpty()) {
            // DeviceType.valueOf throws IllegalArgumentException when the stored name matches no
            // constant, which makes init() fail.
            deviceType = DeviceType.valueOf(configPropertiesService.getDeviceType());
        } else {
            // Writing the default back means config holds a device type on the next launch.
            configPropertiesService.setDeviceType(deviceType);
        }

        // attach log file to system output
        PrintStream printStream = null;
        try {
            // Opening the PrintStream truncates lfLog.txt on each launch; if it cannot be opened,
            // System.out stays as it was. System.err is not redirected.
            printStream = new PrintStream(dataDirectory.getAbsolutePath() + File.separator + "lfLog.txt");
        } catch (FileNotFoundException e) {
            LOGGER.error("Unexpected exception", e);
        }
        if (printStream != null) {
            System.setOut(printStream);
        }
        // Both paths are built once here and then used by the task, the getters and every service
        // constructor.
        userDbAbsolutePath = dataDirectory.getAbsolutePath() + File.separator + userDbName;
        mainDbAbsolutePath = dataDirectory.getAbsolutePath() + File.separator + mainDbName;
        LOGGER.info("{}", "Current Folder is " + new File("").getAbsolutePath());
        LOGGER.info("{}", "User Directory = " + System.getProperty("user.dir"));
    }


    public static Rectangle2D getScreenBounds() {
        return screenBounds;
    }

    public static Runnable getMailerRunnable() {
        return mailerRunnable;
    }

    /**
     * Runs on the FX thread from the task's state listener. The splash fades over one second and
     * the splash stage is hidden only when the fade finishes, while a new decorated stage is
     * created and stored in the static primaryStage field, so getPrimaryStage() returns the main
     * window, not the splash.
     */
    private void showMainStage(Stage initStage, List<BaseItem<?>> mainList, List<BaseItem<?>> userList) throws IOException {
        initStage.toFront();
        FadeTransition fadeSplash = new FadeTransition(Duration.seconds(1.0), splashLayout);
        fadeSplash.setFromValue(1.0);
        fadeSplash.setToValue(0.0);
        fadeSplash.setOnFinished(actionEvent -> initStage.hide());
        fadeSplash.play();
        primaryStage = new Stage(StageStyle.DECORATED);
        primaryStage.getIcons().add(icoImage);
        primaryStage.setHeight(START_STAGE_HEIGHT);
        primaryStage.setWidth(START_STAGE_WIDTH);
        LOGGER.info("{}", "Locale default - " + Locale.getDefault());
        // The resource bundle is loaded for the locale I18N holds at this point; an IOException
        // from load() goes to the caller, which shows the database error dialog and exits.
        FXMLLoader mainSceneLoader = new FXMLLoader(getClass().getResource("/fxml/main_scene.fxml"), ResourceBundle.getBundle(RESOURCE_NAME, I18N.getLocale()));
        mainParent = mainSceneLoader.load();
        MainController mainController = mainSceneLoader.getController();
        //complex list already includes frequency children
        LOGGER.info("Startup lists already include frequency children");
        mainController.setUserFullComplexList(userList);
        mainController.setDataBaseItemList(mainList);

        mainParent.setOnMousePressed(event -> {
            xOffset = event.getSceneX();
            yOffset = event.getSceneY();
        });
        mainParent.setOnMouseDragged(event -> {
            primaryStage.setX(event.getScreenX() - xOffset);
            primaryStage.setY(event.getScreenY() - yOffset);
        });
        // track currently pressed keys
        mainParent.setOnKeyPressed(event -> {
            String codeString = event.getCode().toString();
            // Auto-repeat fires pressed events again while a key is held; the map keeps a single
            // entry for it until the key is released.
            if (!currentlyActiveKeys.containsKey(codeString)) {
                currentlyActiveKeys.put(codeString, true);
            }
            LOGGER.info("{}", currentlyActiveKeys.toString());
        });
        mainParent.setOnKeyReleased(event -> {
            currentlyActiveKeys.remove(event.getCode().toString());
            LOGGER.info("{}", currentlyActiveKeys.toString());
        });
        // closing the window closes the whole application
        primaryStage.setOnCloseRequest(windowEvent -> mainController.closeApplication());
        // macOS and Linux get a plain Scene with a style class that drops the root's shadow; other
        // systems get a BorderlessScene with a transparent fill, default CSS removed and edge
        // snapping enabled.
        if (OSUtils.getOsType() == OSType.MAC_OS || OSUtils.getOsType() == OSType.LINUX) {
            mainParent.getStyleClass().add("main_scene_root_node_without_shadow");
            primaryStage.setScene(new Scene(mainParent));
        } else {
            LOGGER.info("{}", "Create Main Scene");
            BorderlessScene scene = new BorderlessScene(primaryStage, StageStyle.TRANSPARENT, mainParent, START_STAGE_WIDTH, START_STAGE_HEIGHT);
            scene.setFill(Color.TRANSPARENT);
            scene.removeDefaultCSS();
            scene.setSnapEnabled(true);
            primaryStage.setScene(scene);
        }
        LOGGER.info("{}", "Show Main Scene");
        primaryStage.show();
    }

    /**
     * Copies the icon resource into the working folder, then builds a PowerShell command that uses
     * the WScript.Shell COM object to create a desktop shortcut to the exe in the working folder
     * with that icon and working directory. Any existing shortcut is deleted first so it is always
     * rebuilt, and ie4uinit -Show refreshes the icon cache. Any exception is logged and rethrown
     * as a RuntimeException, which ends start().
     */
    private void createLinkFile() {
        try {
            Path currentFolderPath = Path.of("").toAbsolutePath();
            StaticHelpers.ExportResource("LifeCommander4.ico", currentFolderPath, false);
            Path linkFilePath = Paths.get(FileSystemView.getFileSystemView().getHomeDirectory().getAbsolutePath() + File.separator + "Life Commander 4 64 bit.lnk");
            String exeFilePath = currentFolderPath + File.separator + "LifeCommander4.exe";
            String iconFilePath = currentFolderPath + File.separator + "LifeCommander4.ico";
            String createLinkCommand = "powershell.exe -ExecutionPolicy Bypass -NoLogo -NonInteractive -NoProfile -Command "
                    + "\"$ws = New-Object -ComObject WScript.Shell; $s = $ws.CreateShortcut('" + linkFilePath + "'); "
                    + "$S.TargetPath = '" + exeFilePath + "'; "
                    + "$S.IconLocation = '" + iconFilePath + "'; "
                    + "$S.WorkingDirectory = '" + currentFolderPath + "'; "
                    + "$S.Save()\"";
            LOGGER.info("{}", "Create link command - " + createLinkCommand);
            LOGGER.info("{}", "Exe file path - " + exeFilePath);
            File linkFile = new File(String.valueOf(linkFilePath));
            if (linkFile.exists()) {
                LOGGER.info("{}", "Is link file deleted " + linkFile.delete());
            }
            LOGGER.info("{}", "Create link file answer " + StaticHelpers.startProcess(createLinkCommand));
            String refreshIconsCacheCommand = "powershell.exe ie4uinit.exe -Show";
            LOGGER.info("{}", "Refresh icons result " + StaticHelpers.startProcess(refreshIconsCacheCommand));
        } catch (Exception e) {
            LOGGER.info("{}", "Create link file error message " + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Looks for the icon in the working folder; the shortcut and icon are rebuilt when the file is
     * missing or its byte length differs from the fixed expected length, and nothing is done when
     * the length matches.
     */
    private void checkIconFile() {
        LOGGER.info("{}", "Start check icon file");
        File iconFile = new File("LifeCommander4.ico");
        if (iconFile.exists()) {
            LOGGER.info("{}", "Have icon file");
            if (iconFile.length() != 204862) {
                LOGGER.info("{}", "Difference icon size");
                createLinkFile();
            }
        } else {
            createLinkFile();
        }
    }

    private void showSplash(final Stage initStage) {
        // The splash scene is transparent, so only the styled layout shows; binding the progress
        // here lets background increments appear on the bar.
        Scene splashScene = new Scene(splashLayout, Color.TRANSPARENT);
        initStage.setScene(splashScene);
        progressBar.progressProperty().unbind();
        progressBar.progressProperty().bind(progressValueProperty);
        if (companyType == CompanyType.Navigator) {
            // Sized to match the 700 by 597 preferred size set by that variant's splash layout.
            initStage.setHeight(597);
            initStage.setWidth(700);
        }
        splashScene.setOnMousePressed(event -> {
            xOffset = event.getSceneX();
            yOffset = event.getSceneY();
        });
        splashScene.setOnMouseDragged(event -> {
            initStage.setX(event.getScreenX() - xOffset);
            initStage.setY(event.getScreenY() - yOffset);
        });
        // initStyle must be called before show(), since JavaFX rejects style changes once a stage
        // has been shown.
        initStage.initStyle(StageStyle.TRANSPARENT);
        initStage.show();

        // Runs only when the configured company name equals this value: the app must start from
        // the removable drive with the matching device name, or a warning is shown and the splash
        // stage is closed.
        if (configPropertiesService.getCompanyName().equals("Olvia Inf")) {
            USBDeviceDetectorManager deviceDetectorManager = new USBDeviceDetectorManager();
            // usbdrivedetector 2.2.1 has no getRemovableDevicesByCaption: match the device name.
            String flashDiskPath = deviceDetectorManager.getRemovableDevices().stream().filter(d -> "General UDisk USB Device".equals(d.getDeviceName()))
                    .map(d -> d.getRootDirectory().getAbsolutePath()).findFirst().orElse("");
            String currentDirectory = Path.of("").toAbsolutePath().toString();
            LOGGER.info("{}", "Current path - " + currentDirectory);
            LOGGER.info("{}", "Flash path - " + flashDiskPath);
            if (flashDiskPath.isEmpty()) {
                Alert alert = new Alert(Alert.AlertType.WARNING);
                alert.setTitle("Warning alert");
                alert.setContentText("The program was launched from non-original media");
                alert.showAndWait();
                initStage.close();
            } else {
                // Compares the first character of the two paths, the drive letter on Windows.
                // Example: working folder "E:\Apps" and device root "E:\" pass; "C:\Apps" against
                // "E:\" shows the warning.
                if (currentDirectory.toCharArray()[0] != flashDiskPath.toCharArray()[0]) {
                    Alert alert = new Alert(Alert.AlertType.WARNING);
                    alert.setTitle("Warning alert");
                    alert.setContentText("The program was launched from non-original media");
                    alert.showAndWait();
                    initStage.close();
                }
            }
        }
        // Filled on the background thread and read by the listener only after the task reports
        // SUCCEEDED, then handed to showMainStage().
        List<BaseItem<?>> mainDataBaseList = new ArrayList<>();
        List<BaseItem<?>> userDataBaseList = new ArrayList<>();
        Task<Boolean> checkDataBasesTask = new Task<>() {
            @Override
            protected Boolean call() throws Exception {
                long startTime = 0;
                LOGGER.info("{}", "Start database check task");
                if (!checkDatabaseFiles(mainDbName, dataDirectory)) {
                    throw new IllegalStateException("Cannot prepare database file: " + mainDbName);
                }
                long mainDbTimeInit = System.currentTimeMillis();
                //get db list for initial
                startTime = System.currentTimeMillis();
                List<GroupModel> groups = new StartupDataLoader(mainDbAbsolutePath).loadGroupModels(true);
                LOGGER.info("{}", "All db load time is " + (System.currentTimeMillis() - startTime));
                LOGGER.info("{}", "Main db count - " + groups.size());
                mainDataBaseList.addAll(groups);
                if (!groups.isEmpty()) {
                    // The last loaded group is kept as the device group. With no groups the first
                    // half of the progress is skipped, so the bar shows 0.5 until success sets it
                    // to 1.0.
                    mainDbDeviceGroup = groups.get(groups.size() - 1);
                    Platform.runLater(() -> progressValueProperty.set(progressValueProperty.get() + 0.5d));
                }
                LOGGER.info(String.format("Main db initial time %d%n", (System.currentTimeMillis() - mainDbTimeInit)));
                startTime = System.currentTimeMillis();
                if (!ensureDatabaseFileExists(userDbName, dataDirectory)) {
                    throw new IllegalStateException("Cannot prepare database file: " + userDbName);
                }
                // Finds or inserts a group row before the complexes load, so userGroup and
                // userGroupModel carry the id stored in the file and loaded complexes are parented
                // under it.
                int userGroupId = ensureUserGroupExists(userDbAbsolutePath);
                userGroup.setId(userGroupId);
                userGroupModel.setId(userGroupId);
                List<ComplexModel> userComplexList = new StartupDataLoader(userDbAbsolutePath).loadComplexModels(userGroupModel, false);

                userDataBaseList.addAll(userComplexList);
                // The property is bound to progressBar, which belongs to the FX thread, so the
                // update is posted with runLater rather than set from this worker thread.
                Platform.runLater(() -> progressValueProperty.set(progressValueProperty.get() + 0.5d));
                LOGGER.info(String.format("User db initial time %d%n", (System.currentTimeMillis() - startTime)));
                LOGGER.info(String.format("User complex initial time %d%n", (System.currentTimeMillis() - startTime)));

                return true;
            }
        };

        // Task state changes are delivered on the FX thread, so the listener can build windows and
        // show dialogs directly.
        checkDataBasesTask.stateProperty().addListener((observableValue, oldState, newState) -> {
            if (newState == Worker.State.SUCCEEDED) {
                if (checkDataBasesTask.getValue()) {
                    // A bound property cannot be set, so it is unbound before the bar is set to
                    // full.
                    progressBar.progressProperty().unbind();
                    progressBar.setProgress(1.0F);
                    try {
                        showMainStage(initStage, mainDataBaseList, userDataBaseList);
                    } catch (IOException e) {
                        LOGGER.error("Unexpected exception", e);
                        showDatabaseLoadErrorAndClose(initStage, e);
                    }
                }
            }

            if (newState == Worker.State.SUCCEEDED && !checkDataBasesTask.getValue()) {
                showDatabaseLoadErrorAndClose(initStage, null);
            }

            if (newState == Worker.State.FAILED) {
                // Shows the exception's message, for example "Cannot prepare database file:
                // User.db", or an SQLException from the user group step.
                showDatabaseLoadErrorAndClose(initStage, checkDataBasesTask.getException());
            }
        });
        // A plain thread runs the task so the splash stays responsive while the databases load.
        new Thread(checkDataBasesTask).start();
    }

    /**
     * Accepts a null error. The dialog shows the error's message when it is non-blank and a fixed
     * text otherwise, and after it is dismissed the splash closes and the FX platform exits.
     */
    private void showDatabaseLoadErrorAndClose(Stage initStage, Throwable error) {
        LOGGER.error("Database loading failed", error);
        progressBar.progressProperty().unbind();
        Alert alert = new Alert(Alert.AlertType.ERROR);
        alert.setTitle("Database error");
        alert.setHeaderText("Cannot load database");
        if (error != null && error.getMessage() != null && !error.getMessage().isBlank()) {
            alert.setContentText(error.getMessage());
        } else {
            alert.setContentText("Cannot prepare or load application database.");
        }
        alert.showAndWait();
        initStage.close();
        Platform.exit();
    }

    private VBox getSplashLayout() {
        VBox root = new VBox(50.0);
        root.setAlignment(Pos.BASELINE_CENTER);
        root.getStylesheets().add("/styles/main_style.css");
        root.getStyleClass().add("splash_root_panel");
        //create components
        ImageView programIcoImageView = new ImageView("/assets/icons/life_commander_ico.png");
        VBox.setMargin(programIcoImageView, new Insets(50.0, 0.0, 0.0, 0.0));
        Label programNameLabel = new Label("LIFE COMMANDER 4.0");
        programNameLabel.getStyleClass().add("splash_program_name_label");
        Label byLabel = new Label("by");
        byLabel.getStyleClass().add("by_label");
        ImageView companyImageView = new ImageView(new Image(configPropertiesService.getCompanyLogoPath()));
        // For this company type the logo is scaled to 100 pixels high.
        if (getCompanyType() == CompanyType.OlviaNova) {
            companyImageView.setFitHeight(100);
        }
        progressBar = new ProgressBar();
        progressBar.setPrefHeight(8.0);
        progressBar.setPrefWidth(500.0);
        Label copyRightLabel = new Label(configPropertiesService.getCopyrightString());
        copyRightLabel.getStyleClass().add("copyright_label");
        root.getChildren().addAll(programIcoImageView, programNameLabel, byLabel, companyImageView, progressBar, copyRightLabel);
        return root;
    }

    /**
     * Uses the company logo path from config as a centred background image at a fixed 700 by 597
     * size. The progress bar sits 400 pixels down, and a growing region fills the space below it.
     */
    private VBox getSplashLayoutNavigator() {
        VBox root = new VBox();

        root.setAlignment(Pos.BASELINE_CENTER);
        root.getStylesheets().add("/styles/main_style.css");
        root.getStyleClass().add("splash_root_panel");
        root.setStyle("-fx-background-image: url("+ configPropertiesService.getCompanyLogoPath()+ ");"
                + "-fx-background-repeat: no-repeat;\n" +
                "    -fx-background-position: center;" +
                "-fx-pref-width: 700;-fx-pref-height: 597;");
        //create components
        progressBar = new ProgressBar();
        progressBar.setPrefHeight(8.0);
        progressBar.setPrefWidth(500.0);
        Region region = new Region();
        VBox.setVgrow(region, Priority.ALWAYS);
        VBox.setMargin(progressBar, new Insets(400.0, 0.0, 0.0, 0.0));
        root.getChildren().addAll(progressBar, region);
        return root;
    }

    /**
     * Used for the user database: an existing file is accepted without a version check, and a
     * missing one is exported from resources. Any export exception gives false.
     */
    private boolean ensureDatabaseFileExists(String dataBaseName, File resultDirectory) {
        File dbFile = new File(resultDirectory.getAbsolutePath() + File.separator + dataBaseName);
        if (dbFile.exists()) {
            return true;
        }
        LOGGER.info(String.format("%s db file is not found, exporting resource%n", dataBaseName));
        try {
            String dbPath = StaticHelpers.ExportResource(dataBaseName, resultDirectory.toPath(), false);
            LOGGER.info("Database resource was exported to {}", dbPath);
            return true;
        } catch (Exception ex) {
            LOGGER.error("Cannot export database resource: {}", dataBaseName, ex);
            return false;
        }
    }

    private int getDatabaseUserVersion(String dbPath) {
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + dbPath);
             Statement statement = connection.createStatement();
             ResultSet resultSet = statement.executeQuery("PRAGMA user_version;")) {
            if (resultSet.next()) {
                return resultSet.getInt(1);
            }
        } catch (SQLException exception) {
            LOGGER.error("Cannot read database user_version from {}", dbPath, exception);
        }
        return 0;
    }

    /**
     * Returns the lowest group id when the groups table has any row. Otherwise it inserts
     * userGroup's id, name and parent id on a second connection and returns the generated key,
     * falling back to userGroup's own id. An SQLException is passed on to the caller.
     */
    private int ensureUserGroupExists(String dbPath) throws SQLException {
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + dbPath);
             Statement statement = connection.createStatement();
             ResultSet resultSet = statement.executeQuery("select id from groups order by id limit 1")) {
            if (resultSet.next()) {
                return resultSet.getInt("id");
            }
        }

        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + dbPath);
             PreparedStatement preparedStatement = connection.prepareStatement(
                     "insert into groups (id, name, parent_id) values (?, ?, ?)",
                     Statement.RETURN_GENERATED_KEYS)) {
            preparedStatement.setInt(1, userGroup.getId());
            preparedStatement.setString(2, userGroup.getName());
            preparedStatement.setInt(3, userGroup.getParentId());
            preparedStatement.executeUpdate();

            try (ResultSet generatedKeys = preparedStatement.getGeneratedKeys()) {
                if (generatedKeys.next()) {
                    return generatedKeys.getInt(1);
                }
            }
        }

        return userGroup.getId();
    }

    /**
     * Keeps an existing file whose user_version is at least the version config expects. Example:
     * expected 5 and file 3, so the file is deleted, its cached service is cleared and the
     * resource is exported again; expected 5 and file 5 or 6, so the file is kept. A missing file
     * goes straight to export, and a name matching neither database expects version 0.
     */
    private boolean checkDatabaseFiles(String dataBaseName, File resultDirectory) {
        File dbFile = new File(resultDirectory.getAbsolutePath() + File.separator + dataBaseName);
        LOGGER.info("{}", dbFile.getAbsolutePath());
        long startTime = System.currentTimeMillis();
        if (dbFile.exists()) {
            LOGGER.info("{} db file success\n", dataBaseName);
            int currentFileVersion = getDatabaseUserVersion(dbFile.getAbsolutePath());
            int expectedVersion = 0;

            if (dataBaseName.equals(mainDbName)) {
                expectedVersion = configPropertiesService.getMainDataBaseVersion();
            }
            if (dataBaseName.equals(userDbName)) {
                expectedVersion = configPropertiesService.getUserDataBaseVersion();
            }
            if (expectedVersion <= currentFileVersion) {
                return true;
            } else {
                // A file that cannot be deleted, for example because it is still open, makes the
                // check fail instead of exporting over it.
                if (!dbFile.delete()) {
                    LOGGER.info("{}", "Cannot delete old db");
                    return false;
                }
                LOGGER.info("{}", "Old db was deleted");
                if (dataBaseName.equals(mainDbName)) {
                    // Clearing the cached service makes the next getter open a fresh service on
                    // the replaced file.
                    mainDbGroupService = null;
                }
                if (dataBaseName.equals(userDbName)) {
                    userGroupService = null;
                }
            }
        }
// if file is not find copy it from resources
        LOGGER.info(String.format("%s db file is not found or outdated, exporting resource%n", dataBaseName));
        String dbPath;
        try {
            dbPath = StaticHelpers.ExportResource(dataBaseName, resultDirectory.toPath(), false);
        } catch (Exception ex) {
            LOGGER.error("Cannot export database resource: {}", dataBaseName, ex);
            return false;
        }
        LOGGER.info(String.format("Time for copping %s is %d%n", dbPath, (System.currentTimeMillis() - startTime)));
        return true;
    }

    public static ConfigPropertiesService getConfigPropertiesService() {
        return configPropertiesService;
    }

    public static String getMainDbName() {
        return mainDbName;
    }

    public static String getUserDbName() {
        return userDbName;
    }

    public static String getUserDbAbsolutePath() {
        return userDbAbsolutePath;
    }

    public static String getMainDbAbsolutePath() {
        return mainDbAbsolutePath;
    }

    public static Stage getPrimaryStage() {
        return primaryStage;
    }

    /**
     * Updates both the in-memory device type and the value saved in config.
     */
    public static void setDeviceType(DeviceType deviceType) {
        Main.deviceType = deviceType;
        configPropertiesService.setDeviceType(deviceType);
    }

    /**
     * Built on first use and then reused. When the constructor throws, the error is logged, null
     * is returned, and the next call tries again because the field stays null.
     */
    public static ComplexService getUserComplexService() {
        if (userComplexService == null) {
            try {
                userComplexService = new ComplexService(userDbAbsolutePath);
            } catch (Exception exception) {
                LOGGER.error("Unexpected exception", exception);
            }
        }
        return userComplexService;
    }

    /**
     * Same lazy pattern on an instance field; checkDatabaseFiles can reset it to null so it is
     * rebuilt on the new file.
     */
    public GroupService getMainDataBaseGroupService() {
        if (mainDbGroupService == null) {
            try {
                mainDbGroupService = new GroupService(mainDbAbsolutePath);
            } catch (Exception exception) {
                LOGGER.error("Unexpected exception", exception);
            }
        }
        return mainDbGroupService;
    }

    public static ProgramService getUserProgramService() {
        if (userProgramService == null) {
            try {
                userProgramService = new ProgramService(userDbAbsolutePath);
            } catch (Exception exception) {
                LOGGER.error("Unexpected exception", exception);
            }
        }
        return userProgramService;
    }

    public static GroupService getUserGroupService() {
        if (userGroupService == null) {
            try {
                userGroupService = new GroupService(userDbAbsolutePath);
            } catch (Exception exception) {
                LOGGER.error("Unexpected exception", exception);
            }
        }
        return userGroupService;
    }

    /**
     * Opens a new service and reads all rows on every call, and returns null when the service
     * cannot be created.
     */
    public static List<Frequency> getUserDataBaseFrequencyList() {

        FrequencyService frequencyService = null;
        try {
            frequencyService = new FrequencyService(userDbAbsolutePath);
        } catch (Exception e) {
            LOGGER.error("Unexpected exception", e);
        }
        if (frequencyService == null) {
            return null;
        }
        return frequencyService.getAll();
    }

    /**
     * Caches the main list after the first successful load. On every call it sets each item's
     * second-channel output type to 0 and the third channel to output type 1 with the second
     * channel's value and duration. Example: second value 10 and duration 30 give third value 10
     * and duration 30. The values are recomputed the same way on repeated calls.
     */
    public static List<Frequency> getMainDataBaseFrequencyList() {
        if (mainDataBaseFrequencyList == null) {
            FrequencyService frequencyService = null;

            try {
                frequencyService = new FrequencyService(mainDbAbsolutePath);
            } catch (Exception e) {
                LOGGER.error("Unexpected exception", e);
            }
            if (frequencyService == null) {
                return null;
            }
            mainDataBaseFrequencyList = frequencyService.getAll();
        }
        mainDataBaseFrequencyList.forEach(item -> {
            item.setOutputTypeSecondChannel(0);
            item.setThirdChannelValue(item.getSecondChannelValue());
            item.setThirdChannelDuration(item.getSecondChannelDuration());
            item.setOutputTypeThirdChannel(1);
        });
        return mainDataBaseFrequencyList;
    }

    /**
     * Returns an unstarted Task that the caller must run. Only the first element's type decides
     * the path: a list of complexes is filled directly, while for groups each group's children are
     * copied into a new list of the same objects, so programs are filled in place. An empty or
     * null list, or a null frequency list, does nothing.
     */
    public static Task<Void> getFillProgramsChildListTask(List<BaseItem<?>> baseItemObservableList, boolean mainDb) {
        return new Task<>() {
            @Override
            protected Void call() {
                if (baseItemObservableList == null || baseItemObservableList.isEmpty()) {
                    return null;
                }
                List<Frequency> frequencyList;
                if (mainDb) {
                    frequencyList = getMainDataBaseFrequencyList();
                } else {
                    frequencyList = getUserDataBaseFrequencyList();
                }
                if (frequencyList == null) {
                    return null;
                }
                if (baseItemObservableList.get(0) instanceof ComplexModel) {
                    fillComplexListByFrequencies(baseItemObservableList, frequencyList);
                }
                if (baseItemObservableList.get(0) instanceof GroupModel) {
                    for (BaseItem<?> group : baseItemObservableList) {
                        List<BaseItem<?>> itemList = group.getChildList().stream()
                                .map(item -> item)
                                .collect(Collectors.toList());
                        fillComplexListByFrequencies(itemList, frequencyList);
                    }
                }
                return null;
            }
        };
    }

    /**
     * Groups the frequencies by parent id once, then casts every child of each complex to
     * ProgramModel, so any other child type throws ClassCastException. Programs that already have
     * children are skipped so repeated runs do not duplicate them. Example: frequencies with
     * parent ids 7, 7 and 9 give program 7 two models, while program 8 gets an empty list.
     */
    private static void fillComplexListByFrequencies(List<BaseItem<?>> baseItemList, List<Frequency> frequencyList) {
        Map<Integer, List<Frequency>> frequenciesByProgramId = frequencyList.stream()
                .collect(Collectors.groupingBy(Frequency::getParentId));

        for (BaseItem<?> complex : baseItemList) {
            for (BaseItem<?> baseItem : complex.getChildList()) {
                ProgramModel programModel = (ProgramModel) baseItem;
                if (programModel.getChildList().size() > 0) {
                    continue;
                }
                List<Frequency> filteredList = frequenciesByProgramId.getOrDefault(programModel.getId(), List.of());
                List<FrequencyModel> frequencyModels = new ArrayList<>(filteredList.size());
                for (Frequency frequency : filteredList) {
                    frequencyModels.add(new FrequencyModel(frequency));
                }
                // Each model points back to its program before the list is attached.
                frequencyModels.forEach(item -> item.setParentItem(programModel));
                programModel.setChildList(frequencyModels);
            }
        }
    }

    public static GroupModel getMainDbDeviceGroup() {
        return mainDbDeviceGroup;
    }

    /**
     * Builds a new service on every call, with no caching, and returns null when the constructor
     * throws.
     */
    public static ComplexService getMainDbComplexService() {
        ComplexService complexService = null;
        try {
            complexService = new ComplexService(mainDbAbsolutePath);
        } catch (Exception exception) {
            LOGGER.error("Unexpected exception", exception);
        }
        return complexService;
    }

    public static String getResourceName() {
        return RESOURCE_NAME;
    }

    public static Parent getMainParent() {
        return mainParent;
    }

    public static File getDataFolderPath() {
        return dataDirectory;
    }

    public static Group getUserGroup() {
        return userGroup;
    }

    public static GroupModel getUserGroupModel() {
        return userGroupModel;
    }

    public static DeviceType getDeviceType() {
        return deviceType;
    }

    public static CompanyType getCompanyType() {
        return companyType;
    }

    public static void main(String[] args) {
        // JavaFX calls init() on the launcher thread and then start() on the FX thread.
        launch(args);
    }

    /**
     * Returns the live map, not a copy, so callers see and can change the shared key state.
     */
    public static HashMap<String, Boolean> getCurrentlyActiveKeys() {
        return currentlyActiveKeys;
    }

    /**
     * True while the M key, whose code name is "M", is held over the main scene.
     */
    public static boolean isMKeyActive() {
        return currentlyActiveKeys.containsKey("M");
    }
}
