/*
 * Drives the running program with an FxRobot through the user's complex cards: selecting, opening,
 * renaming, archiving, restoring and deleting, refusing an empty name, and dropping a searched
 * program onto a card. Each test first writes its data with ProgramUi.freshData and only then
 * calls ProgramUi.start, so the window loads exactly the named complexes. Every change is checked
 * against what is stored, read back through ProgramUi.userComplexes, not against the screen.
 */
package sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Data.Models.ComplexModel;
import Data.Models.ProgramModel;

import Enums.ItemType;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;

import org.junit.Test;
import org.testfx.api.FxRobot;

/**
 * Job 4, the complex cards of the user's list, each change read back from User.db; and the rule
 * that a complex keeps a non-empty name.
 */
public class ComplexCardsTest {

    /**
     * Keeps the stored order and filters by item type, so an archived complex moves lists: after
     * archiving Night from Morning and Night, UserProgram gives [Morning] and FromArchive gives
     * [Night].
     */
    private static List<String> storedNames(ItemType itemType) throws Exception {
        return ProgramUi.userComplexes().stream().filter(complex -> complex.getItemType() == itemType)
                .map(ComplexModel::getName).toList();
    }

    private static void rename(FxRobot robot, String name, String newName) {
        TextField nameField = robot.from(ProgramUi.card(robot, name)).lookup(".item_name_textfield").queryAs(TextField.class);
        // Select-all and backspace empty the field first, so the new name replaces the old one
        // instead of being appended; with an empty newName the field is left blank.
        robot.clickOn(nameField).push(KeyCode.CONTROL, KeyCode.A).push(KeyCode.BACK_SPACE).write(newName);
        // Moves the focus out of the name field; the rename is only read from storage after the
        // edit has been left this way.
        robot.clickOn("#searchTextField");
    }

    private static void cardMenu(FxRobot robot, String name, String entry) {
        // The menu entry is clicked by its visible text, so entry must match the menu label
        // exactly.
        robot.clickOn(robot.from(ProgramUi.card(robot, name)).lookup(".setting_button").queryButton()).clickOn(entry);
    }

    @Test
    public void selectOpenRenameArchiveRestoreAndDelete() throws Exception {
        ProgramUi.freshData("Morning", "Evening");
        FxRobot robot = ProgramUi.start();

        robot.clickOn(ProgramUi.cardLabel(robot, "Morning"));
        // A single click only selects, which the test sees in the card's inline style holding that
        // colour code.
        assertTrue(ProgramUi.card(robot, "Morning").getStyle().contains("#CFDEF8"));
        robot.doubleClickOn(ProgramUi.cardLabel(robot, "Evening"));
        // A double click opens the complex, listing its one program in the opened view.
        assertEquals(List.of("Evening program"), ProgramUi.openedPrograms(robot));

        rename(robot, "Evening", "Night");
        assertEquals(List.of("Morning", "Night"), storedNames(ItemType.UserProgram));

        cardMenu(robot, "Night", "To archive");
        assertEquals(List.of("Night"), storedNames(ItemType.FromArchive));
        // The archived card is no longer in the user list, so the archive view must be shown
        // before Restore can be clicked.
        robot.clickOn("#archiveButton");
        cardMenu(robot, "Night", "Restore");
        assertEquals(List.of("Morning", "Night"), storedNames(ItemType.UserProgram));

        // Back to the user list before deleting, since the previous step left the archive view
        // showing.
        robot.clickOn("#userComplexesButton");
        cardMenu(robot, "Morning", "Delete");
        assertEquals(List.of("Night"), storedNames(ItemType.UserProgram));
    }

    @Test
    public void anEmptyNameIsRefusedWithAWarning() throws Exception {
        ProgramUi.freshData("Morning");
        FxRobot robot = ProgramUi.start();

        rename(robot, "Morning", "");
        // Waits for the warning text; the assertions that follow check that the empty name was
        // neither kept nor stored.
        ProgramUi.snackBar(robot, "must not be empty");
        assertTrue(robot.lookup("#addItemButton").queryButton().isDisabled());
        assertEquals(List.of("Morning"), storedNames(ItemType.UserProgram));
    }

    @Test
    public void aProgramFromTheSearchIsDraggedOntoAComplex() throws Exception {
        ProgramUi.freshData("Morning");
        FxRobot robot = ProgramUi.start();

        ProgramUi.search(robot, "lymph");
        // The drag starts from the label's parent, the whole result row, not from the label alone.
        Node row = robot.lookup(".simple_context_menu_item_label").query().getParent();
        robot.drag(row).dropTo(ProgramUi.cardLabel(robot, "Morning"));

        // Index 0 is Morning, the only complex; the dropped Lymph is appended after its existing
        // program and carries its one frequency.
        List<ProgramModel> programs = ProgramUi.userComplexes().get(0).getChildList();
        assertEquals(List.of("Morning program", "Lymph"), programs.stream().map(ProgramModel::getName).toList());
        assertEquals(1, programs.get(1).getChildList().size());
    }
}
