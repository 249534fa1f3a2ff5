package Controllers;

import Data.Models.BaseItem;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;

/**
 * The controller of the main window (/fxml/main_scene.fxml). For now it holds only what
 * sample.Main hands it; the window itself comes with the UI.
 */
public class MainController {
    private List<BaseItem<?>> userFullComplexList = new ArrayList<>();
    private List<BaseItem<?>> dataBaseItemList = new ArrayList<>();

    /** The user database's complexes, as Main loaded them. */
    public void setUserFullComplexList(List<BaseItem<?>> userFullComplexList) {
        this.userFullComplexList = userFullComplexList;
    }

    /** The main library's groups, as Main loaded them. */
    public void setDataBaseItemList(List<BaseItem<?>> dataBaseItemList) {
        this.dataBaseItemList = dataBaseItemList;
    }

    public void closeApplication() {
        Platform.exit();
    }
}
