package sample;

import static org.junit.Assert.assertTrue;

import Data.Loaders.StartupDataLoader;
import Data.Models.ComplexModel;
import Data.Models.FrequencyModel;
import Data.Models.ProgramModel;

import Helpers.I18N;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;
import org.testfx.util.NodeQueryUtils;
import org.testfx.util.WaitForAsyncUtils;

/**
 * Starts the program as the JavaFX launcher does (init(), then start() on a new stage: the
 * splash, the databases, the main window), under a display (Xvfb), on a fresh data folder in the
 * working directory; the user's database can be given complexes first.
 */
final class ProgramUi {

    private static boolean dataMade;

    private ProgramUi() {
    }

    /**
     * A data folder whose User.db holds just the named complexes, each with one program.
     */
    static void freshData(String... complexNames) throws Exception {
        FxToolkit.registerPrimaryStage();
        // Main keeps its database services open: a later start in this JVM empties the user's
        // database instead of deleting it.
        if (!dataMade) {
            MainTestSupport.deleteDataDirectory();
            dataMade = true;
        }
        FxToolkit.setupFixture(() -> I18N.setLocale(new Locale("en", "En")));
        Main main = MainTestSupport.init();
        assertTrue(MainTestSupport.ensureDatabaseFileExists(main, Main.getUserDbName()));
        int userGroupId = MainTestSupport.ensureUserGroupExists(main);
        Main.getUserGroup().setId(userGroupId);
        Main.getUserGroupModel().setId(userGroupId);
        for (ComplexModel complex : userComplexes()) {
            Main.getUserComplexService().deleteComplexModel(complex);
        }
        for (String name : complexNames) {
            ComplexModel complex = new ComplexModel(name, Main.getUserGroupModel());
            ProgramModel program = new ProgramModel(name + " program");
            program.addChild(new FrequencyModel("10.0", "10.0", "0", 60, 60, 0));
            complex.addChild(program);
            Main.getUserComplexService().saveComplexModel(complex);
        }
    }

    /**
     * Starts the program on the data folder as it is and waits for its main window (a window
     * the last start left is closed first).
     */
    static FxRobot start() throws Exception {
        Stage oldStage = Main.getPrimaryStage();
        if (oldStage != null) {
            FxToolkit.setupFixture(oldStage::close);
        }
        Main main = MainTestSupport.init();
        FxToolkit.setupFixture(() -> main.start(new Stage()));
        WaitForAsyncUtils.waitFor(60, TimeUnit.SECONDS,
                () -> Main.getPrimaryStage() != null && Main.getPrimaryStage() != oldStage && Main.getPrimaryStage().isShowing());
        WaitForAsyncUtils.waitForFxEvents();
        return new FxRobot();
    }

    /**
     * Ends the device polling of the programs started so far (closing a window leaves it
     * running), so that the next test's program alone opens the next stand-in device.
     */
    static void stopDevicePolling() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("device-poll")) {
                thread.interrupt();
                thread.join(5000);
            }
        }
    }

    static List<ComplexModel> userComplexes() throws Exception {
        return new StartupDataLoader(Main.getUserDbAbsolutePath()).loadComplexModels(Main.getUserGroupModel(), false);
    }

    /**
     * Types in the search field and waits for the result menu.
     */
    static void search(FxRobot robot, String text) throws Exception {
        robot.clickOn("#searchTextField").write(text);
        WaitForAsyncUtils.waitFor(5, TimeUnit.SECONDS, () -> robot.lookup(".searched_context_menu_item_label")
                .match(label -> label.getScene().getWindow().isShowing()).tryQuery().isPresent());
    }

    /**
     * The card of the named complex.
     */
    static Node card(FxRobot robot, String name) {
        return robot.lookup(".card_root").match(card -> robot.from(card).lookup(".item_name_textfield")
                .queryAs(TextField.class).getText().equals(name)).query();
    }

    /**
     * Clicks the card's information label: the name field takes its own clicks.
     */
    static Node cardLabel(FxRobot robot, String name) {
        return robot.from(card(robot, name)).lookup(".item_information_label").query();
    }

    static List<String> openedPrograms(FxRobot robot) {
        return List.copyOf(robot.lookup("#programListView").queryListView().getItems().stream().map(String::valueOf).toList());
    }

    /**
     * Waits for a shown snack bar that holds the text (looked up on the FX thread, which changes the
     * bars; once shown, a bar stays in place until it closes).
     */
    static void snackBar(FxRobot robot, String text) throws Exception {
        WaitForAsyncUtils.waitFor(10, TimeUnit.SECONDS, () -> WaitForAsyncUtils.asyncFx(() -> robot.lookup(".snack_bar_label")
                .queryAllAs(Label.class).stream().anyMatch(label -> label.getText().contains(text) && NodeQueryUtils.isVisible().test(label))).get());
    }
}
