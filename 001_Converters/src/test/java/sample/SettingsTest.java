/*
 * Switches the language in the settings and checks three things. Labels already on screen change
 * at once, the choice is written to config.properties, and a second start shows it again even
 * after the locale in memory is set back to English.
 */
package sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Helpers.ConfigPropertiesService;
import Helpers.I18N;

import java.util.Locale;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;

import org.junit.Test;
import org.testfx.api.FxRobot;

/**
 * Job 3, settings without a device: the language changes the window's texts at once and is kept
 * for the next start.
 */
public class SettingsTest {

    private static String myComplexesButton(FxRobot robot) {
        return robot.lookup("#userComplexesButton").queryAs(Button.class).getText();
    }

    /**
     * A new service on the data folder, apart from Main's own, so the assertion sees what was
     * saved to the file.
     */
    private static ConfigPropertiesService savedConfig() {
        return new ConfigPropertiesService(Main.getCompanyType(), Main.getDataFolderPath().toPath());
    }

    @Test
    public void languageChangesAtOnceAndIsKeptForTheNextStart() throws Exception {
        ProgramUi.freshData();
        FxRobot robot = ProgramUi.start();
        assertEquals("My complexes", myComplexesButton(robot));

        robot.clickOn("#settingsButton").clickOn("#language_combo_box").clickOn("Polski");
        assertEquals("Moje kompleksy", myComplexesButton(robot));
        // The choice is stored at once, without waiting for a restart.
        assertEquals("pl_PL", savedConfig().getCurrentLocale());
        assertEquals("Dodaj programy", robot.lookup("#addProgramsButton").queryButton().getText());
        // A dialog opened after the switch must show its title in Polish too.
        robot.clickOn("#newProgramButton").clickOn("#addFrequencyButton");
        assertTrue(robot.lookup(".dialog_title_label").queryAllAs(Label.class).stream().anyMatch(label -> label.getText().equals("częstotliwości")));
        // Escape dismisses the frequency dialog before the next start.
        robot.push(KeyCode.ESCAPE);

        // The next start, in a fresh JVM's default language until the config is read.
        robot.interact(() -> I18N.setLocale(new Locale("en", "En")));
        // start closes the window of the previous start before opening a new one.
        robot = ProgramUi.start();
        assertEquals("Moje kompleksy", myComplexesButton(robot));
    }
}
