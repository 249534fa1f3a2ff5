/*
 * Tests the device view and the device settings against StandInDevice, which the JUnit rule sets
 * up around each test; StandInDevice.startConnected starts the program once the device is found.
 * Complexes reach the device through the write button, or, for the session test, are written
 * straight through ComPortDevice before the program starts. The device list is then opened, copied
 * from, deleted from, loaded as a session, renamed, formatted and reset, and each result is
 * checked on screen or in stored data.
 */
package sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Converters.ComPortDevice.ComPortDevice;

import Data.Models.ComplexModel;
import Data.Models.FrequencyModel;
import Data.Models.ProgramModel;

import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;

import org.junit.Rule;
import org.junit.Test;
import org.testfx.api.FxRobot;

/**
 * Job 6, the device view, and job 3's device settings, with the stand-in device on a socat pty
 * pair that the program finds by its polling.
 */
public class DeviceViewTest {

    /**
     * Public and annotated so JUnit applies it around every test in the class.
     */
    @Rule
    public final StandInDevice plugged = new StandInDevice();

    @Test
    public void writeListReadAndCopyComplexes() throws Exception {
        ProgramUi.freshData("Morning");
        FxRobot robot = StandInDevice.startConnected();

        // The card must be selected before the write button sends it; the snack bar text confirms
        // the write ended.
        robot.clickOn(ProgramUi.cardLabel(robot, "Morning")).clickOn("#writeToDeviceButton");
        ProgramUi.snackBar(robot, "written to the device");

        robot.clickOn("#deviceButton").doubleClickOn(ProgramUi.cardLabel(robot, "Morning"));
        assertEquals(List.of("Morning program"), ProgramUi.openedPrograms(robot));

        // Copy takes the device's complex into the user list, so storage then holds two complexes,
        // the copy at index 1 after the original Morning.
        robot.clickOn(robot.from(ProgramUi.card(robot, "Morning")).lookup(".setting_button").queryButton()).clickOn("Copy");
        List<ComplexModel> stored = ProgramUi.userComplexes();
        assertEquals(2, stored.size());
        assertEquals("Morning program", stored.get(1).getChildList().get(0).getName());
    }

    @Test
    public void aComplexDeletedOnTheDeviceLeavesTheOthers() throws Exception {
        ProgramUi.freshData("Morning", "Evening");
        FxRobot robot = StandInDevice.startConnected();
        // Both cards are selected, so one write sends both complexes.
        robot.clickOn(ProgramUi.cardLabel(robot, "Morning")).clickOn(ProgramUi.cardLabel(robot, "Evening")).clickOn("#writeToDeviceButton");
        ProgramUi.snackBar(robot, "written to the device");

        robot.clickOn("#deviceButton").clickOn(robot.from(ProgramUi.card(robot, "Evening")).lookup(".setting_button").queryButton()).clickOn("Delete");
        // Leaving for settings and coming back shows the device list again, so the check reads the
        // list as shown on re-entering the view.
        robot.clickOn("#settingsButton").clickOn("#deviceButton");
        assertEquals(List.of("Morning"), robot.lookup(".card_root .item_name_textfield").queryAllAs(TextField.class).stream().map(TextField::getText).toList());
        robot.doubleClickOn(ProgramUi.cardLabel(robot, "Morning"));
        assertEquals(List.of("Morning program"), ProgramUi.openedPrograms(robot));
    }

    @Test
    public void sessionMenuLoadsASession() throws Exception {
        // No user complexes here; the only data comes from the session written to the device
        // below.
        ProgramUi.freshData();
        ProgramModel program = new ProgramModel("Session program");
        program.addChild(new FrequencyModel("20.0", "20.0", "20.0", 60, 60, 60));
        // The port is closed again by try-with-resources before startConnected starts the program.
        try (ComPortDevice comPortDevice = ComPortDevice.checkSerialPortDevice()) {
            // Slot 2 is the one the session menu later offers as S2.
            comPortDevice.writeProgramModelListToDeviceSessionSweeper((byte) 2, List.of(program));
        }
        FxRobot robot = StandInDevice.startConnected();

        robot.clickOn("#deviceButton").clickOn("#sessionButton").clickOn("S2");
        assertEquals("S2", robot.lookup("#openedComplexLabel").queryAs(Label.class).getText());
        assertEquals(List.of("Session program"), ProgramUi.openedPrograms(robot));
    }

    @Test
    public void settingsShowRenameFormatAndResetTheDevice() throws Exception {
        ProgramUi.freshData("Morning");
        FxRobot robot = StandInDevice.startConnected();
        // Writing first leaves a complex on the device, which the format below has to clear.
        robot.clickOn(ProgramUi.cardLabel(robot, "Morning")).clickOn("#writeToDeviceButton");

        robot.clickOn("#settingsButton");
        TextField deviceName = robot.lookup(".dialog_text_view_style").queryAs(TextField.class);
        // The name the device reports before any rename.
        assertEquals("Device", deviceName.getText());
        assertTrue(robot.lookup("#app_name_label").queryAs(Label.class).getText().contains("SWEEPER_CT_3"));

        // Select-all before writing replaces the name; Enter submits it.
        robot.clickOn(deviceName).push(KeyCode.CONTROL, KeyCode.A).write("Clinic").push(KeyCode.ENTER);
        ProgramUi.snackBar(robot, "device name has been changed");

        robot.clickOn("Clean up your programs").clickOn("Ok");
        ProgramUi.snackBar(robot, "memory was formatted");
        robot.clickOn("#deviceButton");
        // After formatting, the device view shows no cards at all.
        assertTrue(robot.lookup(".card_root").queryAll().isEmpty());

        robot.clickOn("#settingsButton").clickOn("Factory reset").clickOn("Ok");
        ProgramUi.snackBar(robot, "reset to factory settings");
    }
}
