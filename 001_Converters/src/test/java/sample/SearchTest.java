package sample;

import static org.junit.Assert.assertEquals;

import java.util.List;

import javafx.scene.control.Label;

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
        robot.clickOn(robot.lookup(".searched_context_menu_item_label").query().getParent());

        assertEquals("Immune system", robot.lookup("#titleLabel").queryAs(Label.class).getText());
        assertEquals("Immune support", robot.lookup("#openedComplexLabel").queryAs(Label.class).getText());
        assertEquals(List.of("Immune base", "Lymph"), ProgramUi.openedPrograms(robot));
    }
}
