/*
 * Lists the user-program complexes and, once one is chosen, saves copies of the given programs
 * into it. Each list cell is given this dialog. addProgramListToUserItemList does the saving: it
 * copies every program, marks each copy as a user program under the chosen complex, passes the
 * copies to the main controller and closes the dialog.
 */
package Dialogs;

import Controllers.Cells.SimpleAddItemListViewCell;
import Controllers.MainController;

import Data.Models.BaseItem;
import Data.Models.ComplexModel;
import Data.Models.ProgramModel;

import Enums.ItemType;

import Helpers.I18N;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.scene.control.ListView;

/**
 * Adds programs to the user complex chosen in the list (its rows rename and select).
 */
public class AddProgramDialog_new extends DialogStage {
    private final List<ProgramModel> programModelList;
    private final MainController mainController;

    public AddProgramDialog_new(List<ProgramModel> programModelList, MainController mainController) {
        super(I18N.get("add_programs", true));
        this.programModelList = programModelList;
        this.mainController = mainController;
        ListView<BaseItem<?>> complexListView =
                new ListView<>(FXCollections.observableArrayList(mainController.getUserComplexList(ItemType.UserProgram)));
        complexListView.setCellFactory(listView -> new SimpleAddItemListViewCell(this));
        root.getChildren().add(complexListView);
    }

    public void addProgramListToUserItemList(ComplexModel complexModel) {
        // The copies are edited, not the passed models, so the caller's programs keep their own
        // type and parent.
        List<ProgramModel> copies = programModelList.stream().map(program -> {
            ProgramModel copy = new ProgramModel(program, false);
            copy.setItemType(ItemType.UserProgram);
            copy.setParentId(complexModel.getId());
            copy.setParentItem(complexModel);
            return copy;
        }).toList();
        mainController.addProgramListToUserComplexList(-1, copies);
        close();
    }
}
