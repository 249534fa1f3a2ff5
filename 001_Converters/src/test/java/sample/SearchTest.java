/*
 * Checks the search path of the main window end to end. It starts with fresh data and no user
 * complexes, types a query and clicks the first result row, then reads the opened group, complex
 * and program list back from the window.
 */
package sample;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.control.Label;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import org.junit.Test;
import org.testfx.api.FxRobot;

/**
 * Job 5: typing in the search field opens the result menu; a chosen program opens its complex
 * in its library group.
 */
public class SearchTest {

    @Test
    public void aChosenResultIsOpened() throws Exception {
        ProgramUi.freshData();
        FxRobot robot = ProgramUi.start();

        ProgramUi.search(robot, "lymph");
        // The label is one Text node inside a TextFlow row, so the row, its parent, is both read
        // and clicked.
        TextFlow row = (TextFlow) robot.lookup(".searched_context_menu_item_label").query().getParent();
        // The row's Text pieces, joined in order, spell the hit's path as group/complex/program.
        assertEquals("Library/Immune support/Lymph",
                row.getChildren().stream().map(text -> ((Text) text).getText()).collect(Collectors.joining()));
        robot.clickOn(row);

        assertEquals("Immune system", robot.lookup("#titleLabel").queryAs(Label.class).getText());
        assertEquals("Immune support", robot.lookup("#openedComplexLabel").queryAs(Label.class).getText());
        assertEquals(List.of("Immune base", "Lymph"), ProgramUi.openedPrograms(robot));
    }
}
