/*
 * Drives the new-complex, library, program-editor and compile dialogs, then checks what each
 * stores via ProgramUi.userComplexes. Helpers find text fields by prompt text and the three
 * channel areas by number, paste through the system clipboard, and pick drop-down rows after
 * waiting for them to appear. The program tests start with newProgram, whose data holds one
 * complex, Morning, and mostly save through saveIntoMorning, so their result is the last program
 * of the first stored complex.
 */
package sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Data.Models.BaseItem;
import Data.Models.ComplexModel;
import Data.Models.FrequencyModel;
import Data.Models.ProgramModel;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Predicate;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.KeyCode;

import org.junit.Test;
import org.testfx.api.FxRobot;
import org.testfx.util.WaitForAsyncUtils;

/**
 * Jobs 1-4 of the complex and program dialogs, from the main window's menus, each result read
 * back from User.db; and the rules the frequency lists rest on.
 */
public class ProgramDialogsTest {

    /**
     * Marks result rows in the search drop-downs; both compile fields use it.
     */
    private static final Predicate<Node> SEARCH_ROW = node -> node.getStyleClass().contains("searched_context_menu_item_label");

    /**
     * The wildcard lets the same helper name complexes and their programs alike.
     */
    private static List<String> names(List<? extends BaseItem<?>> items) {
        return items.stream().map(BaseItem::getName).toList();
    }

    private static List<String> values(ProgramModel program, Function<FrequencyModel, Object> value) {
        // String.valueOf turns each value into text, so 10 compares as "10.0" and 0.0005 as
        // "5.0E-4".
        return program.getChildList().stream().map(value).map(String::valueOf).toList();
    }

    private static ProgramModel lastProgramOfFirstComplex() throws Exception {
        List<ProgramModel> programs = ProgramUi.userComplexes().get(0).getChildList();
        // The last program, because Morning already holds "Morning program" before anything is
        // saved into it.
        return programs.get(programs.size() - 1);
    }

    private static TextField field(FxRobot robot, String promptText) {
        // Matches on prompt text; any text field whose prompt equals promptText is found.
        return robot.lookup((TextField field) -> promptText.equals(field.getPromptText())).query();
    }

    private static TextArea channel(FxRobot robot, int channel) {
        String[] ids = {"#electrodes_frequencies_list_text_area", "#inductor_frequencies_list_text_area",
                "#third_channel_frequencies_list_text_area"};
        // Channels are numbered from 1: 1 is electrodes, 2 inductor, 3 the third channel; 0 or 4
        // throws ArrayIndexOutOfBoundsException.
        return robot.lookup(ids[channel - 1]).queryAs(TextArea.class);
    }

    private static void paste(FxRobot robot, TextArea textArea, String text) {
        // The clipboard is set inside interact so it runs on the FX thread.
        robot.interact(() -> {
            ClipboardContent content = new ClipboardContent();
            content.putString(text);
            Clipboard.getSystemClipboard().setContent(content);
        });
        // Ctrl+V pastes through the text area's own paste handling, so the cleaning rules apply to
        // the whole pasted text.
        robot.clickOn(textArea).push(KeyCode.CONTROL, KeyCode.V);
    }

    /**
     * Types in the field and clicks the row of the menu it opens.
     */
    private static void pick(FxRobot robot, TextField textField, String text, Predicate<Node> row) throws Exception {
        robot.clickOn(textField).write(text);
        // Waits up to five seconds for the row; if none appears the wait throws and the test
        // fails.
        WaitForAsyncUtils.waitFor(5, TimeUnit.SECONDS, () -> robot.lookup(row).tryQuery().isPresent());
        // Clicks the first row matching the predicate.
        robot.clickOn(robot.lookup(row).<Node>query());
    }

    private static FxRobot newProgram(String name) throws Exception {
        ProgramUi.freshData("Morning");
        FxRobot robot = ProgramUi.start();
        // Opens the editor and names the program before any frequency is added.
        robot.clickOn("#newProgramButton").clickOn("#programNameTextField").write(name);
        return robot;
    }

    private static void saveIntoMorning(FxRobot robot) throws Exception {
        robot.clickOn("#saveButton");
        // Typing "M" opens the complexes menu; the predicate picks the label whose text is exactly
        // Morning.
        pick(robot, field(robot, "Complexes"), "M", node -> node instanceof Label label && label.getText().equals("Morning"));
        robot.push(KeyCode.ENTER);
    }

    @Test
    public void aNewComplexFromTheListMenuNeedsAName() throws Exception {
        ProgramUi.freshData();
        FxRobot robot = ProgramUi.start();

        robot.clickOn("#addItemButton").clickOn("NEW COMPLEX").clickOn(".dialog_text_view_style");
        // Clearing the name and pressing Enter must store nothing.
        robot.push(KeyCode.CONTROL, KeyCode.A).push(KeyCode.BACK_SPACE).push(KeyCode.ENTER);
        assertTrue(ProgramUi.userComplexes().isEmpty());

        // Typing into the same dialog after the refused attempt, this name is accepted and stored.
        robot.write("Morning").push(KeyCode.ENTER);
        assertEquals(List.of("Morning"), names(ProgramUi.userComplexes()));
        assertTrue(ProgramUi.card(robot, "Morning").isVisible());
    }

    @Test
    public void libraryProgramsAreAddedToARenamedComplex() throws Exception {
        ProgramUi.freshData("Morning");
        FxRobot robot = ProgramUi.start();

        robot.clickOn("Immune system").doubleClickOn(ProgramUi.cardLabel(robot, "Immune support"));
        robot.clickOn("Lymph").clickOn("#addProgramsButton");
        // The dialog title is renamed to Dawn, so the existing complex is renamed rather than a
        // new one made.
        robot.clickOn(".root_cell_panel .dialog_title_label").push(KeyCode.CONTROL, KeyCode.A).write("Dawn");
        robot.clickOn(robot.lookup(".select_item_button").queryButton());

        ComplexModel dawn = ProgramUi.userComplexes().get(0);
        assertEquals("Dawn", dawn.getName());
        assertEquals(List.of("Morning program", "Lymph"), names(dawn.getChildList()));
        // Lymph comes after Morning's own program and carries one frequency.
        assertEquals(1, dawn.getChildList().get(1).getChildList().size());
    }

    @Test
    public void aProgramIsMadeEditedAndSavedIntoANewComplex() throws Exception {
        FxRobot robot = newProgram("Sunrise");
        robot.clickOn("#addFrequencyButton");
        // "10;20" on channel 1 gives two frequencies; only the first gets the 7 on channel 2.
        robot.clickOn(channel(robot, 1)).write("10;20").clickOn(channel(robot, 2)).write("7").push(KeyCode.ENTER);
        // Opens the second frequency so its channel 1 value, 20, is replaced by 30.
        robot.doubleClickOn(robot.lookup("#frequencyListView .list-cell").nth(1).<Node>query());
        robot.clickOn(channel(robot, 1)).push(KeyCode.CONTROL, KeyCode.A).write("30").push(KeyCode.ENTER);

        robot.clickOn("#saveButton").clickOn(field(robot, "Complexes")).write("E");
        // "E" matches no complex, so the create-new panel takes the name; the first Enter names
        // it, the second saves.
        robot.clickOn(".create_new_complex_panel").write("Evening").push(KeyCode.ENTER).push(KeyCode.ENTER);

        // Index 1 is the new complex, after Morning.
        ComplexModel evening = ProgramUi.userComplexes().get(1);
        assertEquals("Evening", evening.getName());
        ProgramModel sunrise = evening.getChildList().get(0);
        assertEquals("Sunrise", sunrise.getName());
        assertEquals(List.of("10.0", "30.0"), values(sunrise, FrequencyModel::getFirstChannelValue));
        // The second frequency never had a channel 2 value, so it reads 0.0.
        assertEquals(List.of("7.0", "0.0"), values(sunrise, FrequencyModel::getSecondChannelValue));
    }

    @Test
    public void pastedListsAreCleanedAndAThirdChannelAbove1MHzChangesItsOutputType() throws Exception {
        FxRobot robot = newProgram("Pasted");
        robot.clickOn("#addFrequencyButton");
        // Letters refuse the whole paste; ';' separates like ','; an empty entry leaves a channel
        // unset; ".5" gets its zero.
        paste(robot, channel(robot, 1), "5 Hz; 7");
        // The text area stays empty because the paste contained letters.
        assertEquals("", channel(robot, 1).getText());
        // Three entries: 1, an empty one and .5, giving 1.0, 0.0 and 0.5, the empty one with
        // duration 0 instead of 300.
        paste(robot, channel(robot, 1), "1;;.5\n");
        // 1000000 keeps output type 3, 2000000 gives 5, and the third row, with no value here,
        // keeps 3.
        paste(robot, channel(robot, 3), "1000000;2000000");
        // a value in E notation keeps its exponent; a range with no end ends at 0
        paste(robot, channel(robot, 2), "0.0005;7-");
        robot.push(KeyCode.ENTER);
        saveIntoMorning(robot);

        ProgramModel pasted = lastProgramOfFirstComplex();
        assertEquals(List.of("1.0", "0.0", "0.5"), values(pasted, FrequencyModel::getFirstChannelValue));
        assertEquals(List.of("300", "0", "300"), values(pasted, FrequencyModel::getFirstChannelDuration));
        assertEquals(List.of("3", "5", "3"), values(pasted, FrequencyModel::getOutputTypeThirdChannelValue));
        assertEquals(List.of("5.0E-4", "7.0-0.0", "0.0"), values(pasted, FrequencyModel::getSecondChannelValue));
    }

    @Test
    public void twoLibraryProgramsAreCompiledIntoOne() throws Exception {
        FxRobot robot = newProgram("Mixed");
        robot.clickOn("#compileButton");
        // The first channel takes its rows from the lymph program, the second from base.
        pick(robot, field(robot, "Electrodes"), "lymph", SEARCH_ROW);
        pick(robot, field(robot, "Inductor"), "base", SEARCH_ROW);
        robot.push(KeyCode.ENTER);
        saveIntoMorning(robot);

        ProgramModel mixed = lastProgramOfFirstComplex();
        assertEquals("Mixed", mixed.getName());
        // Two frequencies result: channel 1 holds the range 1.5-20.0 and then 0.0, channel 2 holds
        // 10.0 and 72.5.
        assertEquals(List.of("1.5-20.0", "0.0"), values(mixed, FrequencyModel::getFirstChannelValue));
        assertEquals(List.of("10.0", "72.5"), values(mixed, FrequencyModel::getSecondChannelValue));
    }
}
