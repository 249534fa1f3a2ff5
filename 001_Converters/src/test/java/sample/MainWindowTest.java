package sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.junit.Test;
import org.testfx.api.FxRobot;
import org.testfx.util.WaitForAsyncUtils;

/**
 * Jobs 1 and 2 of the main window: the start, with the user's complexes and the main library's
 * groups, and the top panel's buttons.
 */
public class MainWindowTest {

    @Test
    public void startShowsTheUsersComplexesAndTheLibraryGroups() throws Exception {
        ProgramUi.freshData("Morning", "Evening");
        FxRobot robot = ProgramUi.start();

        List<String> cards = robot.lookup(".card_root .item_name_textfield").queryAllAs(TextField.class)
                .stream().map(TextField::getText).toList();
        assertEquals(List.of("Morning", "Evening"), cards);
        List<String> groups = robot.lookup("#libraryGroupsBox").queryAs(VBox.class).getChildren()
                .stream().map(node -> ((Button) node).getText()).toList();
        assertEquals(List.of("Immune system", "Digestive system", "Device"), groups);
    }

    @Test
    public void topPanelMinimisesMaximisesRestoresAndCloses() throws Exception {
        ProgramUi.freshData();
        FxRobot robot = ProgramUi.start();
        Stage stage = Main.getPrimaryStage();
        Button maxButton = robot.lookup("#max_button").queryButton();

        // The stage's size follows the X server's answers, so the button's icon tells the state.
        robot.clickOn(maxButton);
        assertTrue(maxButton.getStyle().contains("de_max_windows_ico"));
        // Away and back, so the second click is no double click (which the panel takes too).
        robot.moveTo("#app_name_label").sleep(1000).clickOn(maxButton);
        assertTrue(maxButton.getStyle().contains("/max_windows_ico"));
        assertEquals(1200, stage.getWidth(), 0.5);

        robot.clickOn("#hide_button");
        assertTrue(stage.isIconified());
        robot.interact(() -> stage.setIconified(false));

        // Fired, not clicked: the robot's click would wait for the FX thread the close ends.
        Button closeButton = robot.lookup("#close_button").queryButton();
        Platform.runLater(closeButton::fire);
        WaitForAsyncUtils.waitFor(10, TimeUnit.SECONDS, () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().equals("JavaFX Application Thread")));
    }
}
