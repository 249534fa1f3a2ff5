/*
 * A JavaFX list cell that draws each BaseItem as a row with a folder icon, an editable name field
 * and a select button. Each call to updateItem builds a new row for the given item, and clears the
 * graphic when the cell is empty. When the name field loses focus, its text is written back to the
 * item and passed, as a Complex, to the user complex service. The select button hands the cell's
 * current item, cast to ComplexModel, to the owning dialog. The button is visible only while the
 * hover flag set by the constructor's listener is true.
 */
package Controllers.Cells;

import Data.Entities.Complex;
import Data.Models.BaseItem;
import Data.Models.ComplexModel;

import Dialogs.AddProgramDialog_new;

import Helpers.I18N;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.ListCell;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sample.Main;

public class SimpleAddItemListViewCell extends ListCell<BaseItem<?>> {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleAddItemListViewCell.class);

    private final AddProgramDialog_new addProgramDialog;

    /**
     * One flag per cell, bound by every button this cell builds; the hover listener skips it while
     * the cell is empty, so it keeps its last value.
     */
    private SimpleBooleanProperty hoverFocusedProperty = new SimpleBooleanProperty(false);

    public SimpleAddItemListViewCell(AddProgramDialog_new addProgramDialog) {
        //Constructor
        this.addProgramDialog = addProgramDialog;

        // The stylesheet is attached to each cell so the style classes added in updateItem
        // resolve.
        getStylesheets().add(getClass().getResource ("/styles/new_program_dialog_style_new.css").toExternalForm());
        // Show the select button only while a non-empty cell is hovered
        hoverProperty().addListener((obs, wasHovered, isNowHovered) -> {
            if (isEmpty()) {
                return;
            }
            hoverFocusedProperty.set(isNowHovered);
        });
    }

    @Override
    protected void updateItem(BaseItem<?> baseItem, boolean empty) {
        super.updateItem(baseItem, empty);
        // A row is built only for a real item; otherwise the else branch drops the previous row so
        // a reused cell shows nothing.
        if (!empty && baseItem != null) {

            HBox root = new HBox(); //Create HBox
            root.getStyleClass().add("root_cell_panel");

            //ICON

            ImageView iconImageView = new ImageView(new Image("/assets/icons/blue_gray_folder.png"));

            //NAME OF PROGRAM

            TextField nameTextField = new TextField ();
            nameTextField.setText(baseItem.getLocaleName());
            nameTextField.getStyleClass().add("dialog_title_label");
            // Save the edited name when the text field loses focus
            nameTextField.focusedProperty().addListener((observable, oldValue, newValue) -> {
                if (!newValue) {

                    LOGGER.info("{}", "Save new item name - " + nameTextField.getText());
                    // The item this field was made for: the cell may show another one by now.
                    baseItem.setName(nameTextField.getText());
                    // The data item returned by getDataItem(true) must be a Complex, or this cast
                    // throws inside the focus listener.
                    Main.getUserComplexService().updateName((Complex) baseItem.getDataItem(true));
                }
            });

            //SELECT ITEM
            Button selectItemButton = new Button(I18N.get("select",true));
            selectItemButton.getStyleClass().add("select_item_button");
            selectItemButton.visibleProperty().bind(hoverFocusedProperty);
            selectItemButton.setOnAction(event -> {
                // getItem() is read at click time, so the dialog gets whatever item the cell shows
                // when clicked.
                addProgramDialog.addProgramListToUserItemList((ComplexModel) getItem());
            });

            //AVAILABLE SPACE
            Region region = new Region();

            //Building Cell
            HBox.setMargin(iconImageView, new Insets(11, 0, 0, 9));
            HBox.setMargin(nameTextField, new Insets(11, 0, 0, 14));
            HBox.setMargin(selectItemButton, new Insets(11, 9, 0, 0));

            // The empty region takes all spare width, pushing the select button to the right edge.
            HBox.setHgrow(region, Priority.ALWAYS);
            root.getChildren().addAll( iconImageView, nameTextField, region, selectItemButton);

            // Content comes only from the graphic, so any text is cleared.
            setText(null);
            setGraphic(root); //Displaying HBox
        } else {
            setText(null);
            setGraphic(null);
        }
    }

}
