/*
 * Builds the card view for items shown in a flow list. Each call creates one VBox card holding a
 * folder icon, a name field, a settings button, and child-count and duration labels. It wires
 * every handler once and returns the card paired with a Cellable that rebinds it to whichever item
 * it now shows. Handlers read the bound item from a per-card CellState at event time, so a reused
 * card acts on its current item. Clicks toggle selection and report it to the
 * UserComplexListController. Drags put a ComplexModel on the dragboard as JSON, and drops onto
 * UserProgram cards parse it and add its programs to that card through the main controller.
 */
package Controllers.Cells;

import Controllers.UserComplexListController;

import Data.Models.BaseItem;
import Data.Models.ComplexModel;
import Data.Models.ProgramModel;

import Enums.ItemType;

import IxraTo.Cellable;
import IxraTo.NodeCellPair;

import Helpers.ContextMenuService;
import Helpers.I18N;
import Helpers.SaveLoadItemsService;
import Helpers.StaticHelpers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.util.Callback;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Void argument is ignored; each call yields a new, independent card and binder.
 */
public class BaseItemCardNodeCellFactory implements Callback<Void, NodeCellPair<BaseItem<?>>> {
    private static final Logger LOGGER = LoggerFactory.getLogger(BaseItemCardNodeCellFactory.class);

    private static final String FOLDER_ICON_URL = "/assets/icons/blue_gray_folder_with_background.png";
    /**
     * These inline styles are written by applySelectionStyle and the hover handlers; setStyle
     * replaces the whole inline style, so each write discards the previous one.
     */
    private static final String SELECTED_CARD_STYLE = "-fx-background-color: #CFDEF8;";
    private static final String HOVER_CARD_STYLE = "-fx-background-color: #E7F0FF;";
    private static final String NORMAL_CARD_STYLE = "-fx-background-color: white;";
    private static final String SELECTED_TEXT_STYLE = "-fx-text-fill: #283344;";
    private static final String NORMAL_TEXT_STYLE = "-fx-text-fill: #4A5A72;";

    /**
     * Shared by every card and every factory instance, and loaded once by getFolderIcon on the
     * first card build.
     */
    private static Image folderIcon;

    private final UserComplexListController userComplexListController;
    /**
     * Created lazily by getObjectMapper and reused both to serialize dragged items and to parse
     * dropped ones.
     */
    private ObjectMapper objectMapper;

    public BaseItemCardNodeCellFactory(UserComplexListController userController) {
        this.userComplexListController = userController;
    }

    @Override
    public NodeCellPair<BaseItem<?>> call(Void param) {
        // One state per card: every handler below reads currentItem from it when the event fires,
        // and the Cellable overwrites it on each rebind.
        CellState state = new CellState();

        VBox rootBox = new VBox();
        rootBox.getStyleClass().add("card_root");
        // This margin only takes effect once the card is placed in a FlowPane.
        FlowPane.setMargin(rootBox, new Insets(12));

        HBox nameHBox = new HBox();
        HBox informationHBox = new HBox();

        TextField nameTextField = new TextField();
        nameTextField.getStyleClass().add("item_name_textfield");

        ImageView folderImage = new ImageView(getFolderIcon());
        Label informationLabel = new Label();
        Label durationLabel = new Label();

        informationLabel.getStyleClass().add("item_information_label");
        durationLabel.getStyleClass().add("item_information_label");

        Button settingButton = new Button();
        settingButton.getStyleClass().add("setting_button");

        HBox.setMargin(folderImage, new Insets(14, 10, 0, 14));
        HBox.setMargin(nameTextField, new Insets(14, 5, 0, 0));
        HBox.setMargin(settingButton, new Insets(16, 10, 0, 0));
        HBox.setMargin(informationLabel, new Insets(12, 0, 0, 18));
        HBox.setMargin(durationLabel, new Insets(12, 14, 0, 0));

        // These growing spacers push the settings button and the duration label to the right edge
        // of their rows.
        Region region1 = new Region();
        HBox.setHgrow(region1, Priority.ALWAYS);

        Region region2 = new Region();
        HBox.setHgrow(region2, Priority.ALWAYS);

        nameHBox.getChildren().addAll(folderImage, nameTextField, region1, settingButton);
        informationHBox.getChildren().addAll(informationLabel, region2, durationLabel);

        rootBox.getChildren().addAll(nameHBox, informationHBox);

        Tooltip nameToolTip = new Tooltip();
        nameToolTip.setShowDelay(Duration.millis(500));
        // The text is computed just before showing, so it matches the item bound at that moment
        // and, for a ComplexModel, adds its bin size.
        nameToolTip.setOnShowing(event -> updateNameTooltip(state.currentItem, nameToolTip));
        nameTextField.setTooltip(nameToolTip);


        Tooltip informationToolTip = new Tooltip();
        informationToolTip.setStyle("-fx-background-color: transparent;");
        informationToolTip.setShowDelay(Duration.millis(500));
        // The graphic is built from the item on each showing and cleared again on hide, so no
        // graphic is kept between showings.
        informationToolTip.setOnShowing(event -> {
            BaseItem<?> currentItem = state.currentItem;
            if (currentItem != null) {
                informationToolTip.setGraphic(currentItem.getInformationToolTipGraphic());
            }
        });
        informationToolTip.setOnHidden(event -> informationToolTip.setGraphic(null));
        informationLabel.setTooltip(informationToolTip);


        settingButton.setOnAction(actionEvent -> {
            BaseItem<?> currentItem = state.currentItem;
            if (currentItem == null) {
                return;
            }

            // The menu is rebuilt from the current item's type on every press, so its entries
            // always match the item now bound.
            ContextMenu itemSettingMenu = getSettingContextMenu(currentItem);

            if (itemSettingMenu.isShowing()) {
                itemSettingMenu.hide();
            } else {
                ContextMenuService.showContextMenu(settingButton, itemSettingMenu);
            }
        });


        // Validation runs only when the field loses focus (newValue false) while an item is bound.
        nameTextField.focusedProperty().addListener((observable, oldValue, newValue) -> {
            BaseItem<?> currentItem = state.currentItem;
            if (newValue || currentItem == null) {
                return;
            }

            String newName = nameTextField.getText();
            // An empty name keeps focus in the field, outlines it in red, and disables the add
            // button and navigation menu. Only a later non-empty commit re-enables them.
            if (newName.isEmpty()) {
                nameTextField.setStyle("-fx-border-color: red;");
                nameTextField.requestFocus();
                userComplexListController.getBaseItemController().getAddItemButton().setDisable(true);
                userComplexListController.getMainController().getNavigationSlideMenu().setDisable(true);
                userComplexListController.getSnackBarService().getWarningSnackBar(I18N.get("warning_complex_name", true));
            } else {
                // The main controller is updated first, keyed by the item's id, and then both the
                // item's name and its locale name take the new text.
                userComplexListController.getMainController().updateComplexName(newName, currentItem.getId());
                currentItem.setName(newName);
                currentItem.setLocaleName(newName);
                nameToolTip.setText(newName);
                userComplexListController.getBaseItemController().getAddItemButton().setDisable(false);
                userComplexListController.getMainController().getNavigationSlideMenu().setDisable(false);
                nameTextField.setStyle("-fx-border-color: transparent;");
                LOGGER.info("Save new item name 11 - {}", nameTextField.getText());
            }
        });

        rootBox.setOnMouseEntered(mouseEvent -> {
            BaseItem<?> currentItem = state.currentItem;
            // Selected cards keep their selected background, so hover styling applies only to
            // unselected ones.
            if (currentItem == null || currentItem.isSelect()) {
                return;
            }
            rootBox.setStyle(HOVER_CARD_STYLE);
        });

        rootBox.setOnMouseExited(mouseEvent -> {
            BaseItem<?> currentItem = state.currentItem;
            if (currentItem == null || currentItem.isSelect()) {
                return;
            }
            rootBox.setStyle(NORMAL_CARD_STYLE);
        });

        rootBox.setOnMouseClicked(mouseEvent -> {
            BaseItem<?> currentItem = state.currentItem;
            if (currentItem == null || !mouseEvent.getButton().equals(MouseButton.PRIMARY)) {
                return;
            }

            // A double primary click opens the item as the selected complex without a further
            // toggle. The first click of that pair arrives with a count of 1, so it has already
            // toggled selection.
            if (mouseEvent.getClickCount() == 2) {
                userComplexListController.setSelectedComplexModel((ComplexModel) currentItem);
                return;
            }

            // The item's own flag holds the selection, so the card shows the same state after it
            // is reused and rebound.
            currentItem.setSelect(!currentItem.isSelect());
            applySelectionStyle(rootBox, informationLabel, durationLabel, currentItem.isSelect());

            // The controller flag turns true as soon as any card is selected, and false only when
            // isSomeComplexSelected reports that none remain. checkSelectedItemCount runs in both
            // cases.
            if (currentItem.isSelect()) {
                if (!userComplexListController.getSelectedItemProperty()) {
                    userComplexListController.setSelectedItemProperty(true);
                }
            } else if (!userComplexListController.isSomeComplexSelected()) {
                userComplexListController.setSelectedItemProperty(false);
            }

            userComplexListController.checkSelectedItemCount();
        });


        // These handlers receive the item bound when the event fires, not the item bound when the
        // card was built.
        rootBox.setOnDragDetected(event -> handleDragDetected(event, state.currentItem, rootBox));
        rootBox.setOnDragOver(event -> handleDragOver(event, state.currentItem, rootBox));

        // Enter and exit events are consumed only over UserProgram cards, which are the only drop
        // targets.
        rootBox.setOnDragEntered(event -> {
            if (isUserProgramComplex(state.currentItem)) {
                LOGGER.debug("onDragEntered");
                event.consume();
            }
        });

        rootBox.setOnDragExited(event -> {
            if (isUserProgramComplex(state.currentItem)) {
                event.consume();
            }
        });

        rootBox.setOnDragDropped(event -> handleDragDropped(event, state.currentItem));

        // Called on every rebind. An empty or null slot clears all texts, disables the field and
        // shows the unselected style, so a reused card never keeps the previous item's data.
        Cellable<BaseItem<?>> cell = (item, empty) -> {
            state.currentItem = empty ? null : item;

            if (!empty && item != null) {
                nameTextField.setText(item.getLocaleName());
                // Only UserProgram items can be renamed; the field is disabled for every other
                // type.
                nameTextField.setDisable(item.getItemType() != ItemType.UserProgram);
                informationLabel.setText(item.getChildrenCountString());
                durationLabel.setText(item.getDurationString());

                applySelectionStyle(rootBox, informationLabel, durationLabel, item.isSelect());
            } else {
                nameTextField.clear();
                informationLabel.setText("");
                durationLabel.setText("");
                nameTextField.setDisable(true);

                applySelectionStyle(rootBox, informationLabel, durationLabel, false);
            }
        };

        return new NodeCellPair<>(rootBox, cell);
    }

    private Image getFolderIcon() {
        if (folderIcon == null) {
            folderIcon = new Image(FOLDER_ICON_URL);
        }
        return folderIcon;
    }

    private ObjectMapper getObjectMapper() {
        if (objectMapper == null) {
            objectMapper = new ObjectMapper();
        }
        return objectMapper;
    }

    /**
     * With no item bound, the tooltip shows empty text.
     */
    private void updateNameTooltip(BaseItem<?> item, Tooltip nameToolTip) {
        if (item == null) {
            nameToolTip.setText("");
            return;
        }

        if (item instanceof ComplexModel) {
            // Example: a complex named A with bin size 512 shows "A  512 bytes", with two spaces
            // before the size.
            nameToolTip.setText(item.getLocaleName() + "  " + ((ComplexModel) item).getBinSize() + " bytes");
        } else {
            nameToolTip.setText(item.getLocaleName());
        }
    }

    /**
     * The card background and both labels switch together between the selected and normal colours.
     */
    private void applySelectionStyle(VBox rootBox, Label informationLabel, Label durationLabel, boolean selected) {
        rootBox.setStyle(selected ? SELECTED_CARD_STYLE : NORMAL_CARD_STYLE);
        informationLabel.setStyle(selected ? SELECTED_TEXT_STYLE : NORMAL_TEXT_STYLE);
        durationLabel.setStyle(selected ? SELECTED_TEXT_STYLE : NORMAL_TEXT_STYLE);
    }

    private boolean isUserProgramComplex(BaseItem<?> item) {
        return item != null && item.getItemType() == ItemType.UserProgram;
    }

    /**
     * Starts a copy drag. The card's snapshot is the drag image, and a copy made by the
     * ComplexModel copy constructor is placed on the dragboard as JSON.
     */
    private void handleDragDetected(MouseEvent event, BaseItem<?> item, VBox rootBox) {
        if (item == null) {
            return;
        }

        Dragboard dragboard = rootBox.startDragAndDrop(TransferMode.COPY);
        dragboard.setDragView(rootBox.snapshot(null, null));

        ClipboardContent clipboardContent = new ClipboardContent();
        ComplexModel complexItem = new ComplexModel((ComplexModel) item, false);

        try {
            clipboardContent.putString(getObjectMapper().writeValueAsString(complexItem));
        } catch (JsonProcessingException e) {
            LOGGER.error("Unexpected exception", e);
        }

        // When any items in the flow list are selected, the drag source is all of them, whether or
        // not the dragged card is among them. Otherwise it is the single dragged copy.
        List<BaseItem<?>> selectedComplexList = new ArrayList<>(
                userComplexListController.getComplexFlowListController().getItems().filtered(BaseItem::isSelect)
        );

        if (selectedComplexList.isEmpty()) {
            selectedComplexList.add(complexItem);
        }

        userComplexListController.dragSourceProperty().set(selectedComplexList);

        dragboard.setContent(clipboardContent);
        event.consume();
    }

    /**
     * A drop is accepted only over a UserProgram card, from a gesture that did not start on this
     * same card, and only when the drag carries a string. The event is consumed in every case.
     */
    private void handleDragOver(DragEvent event, BaseItem<?> item, VBox rootBox) {
        if (isUserProgramComplex(item)
                && event.getGestureSource() != rootBox
                && event.getDragboard().hasString()) {
            event.acceptTransferModes(TransferMode.COPY_OR_MOVE);
        }
        event.consume();
    }

    private void handleDragDropped(DragEvent event, BaseItem<?> item) {
        boolean success = false;

        if (isUserProgramComplex(item) && event.getDragboard().hasString()) {
            BaseItem<?> baseItemDragged = null;
            String dragboardString = event.getDragboard().getString();

            try {
                // The JSON is classified by whether the text deviceType appears anywhere in it:
                // with it, it is read as a ComplexModel; without it, as a ProgramModel.
                if (dragboardString.contains("deviceType")) {
                    baseItemDragged = getObjectMapper().readValue(dragboardString, ComplexModel.class);
                } else {
                    baseItemDragged = getObjectMapper().readValue(dragboardString, ProgramModel.class);
                }
            } catch (JsonProcessingException e) {
                // A parse failure leaves baseItemDragged null, so nothing is added and the drop is
                // reported as not completed.
                LOGGER.error("Unexpected exception", e);
            }

            if (baseItemDragged != null) {
                ComplexModel complexModel = (ComplexModel) item;
                List<ProgramModel> programModelList = new ArrayList<>();

                // A dropped program contributes itself, and a dropped complex contributes all of
                // its children. For example, a complex with three programs yields three entries.
                if (baseItemDragged instanceof ProgramModel) {
                    programModelList.add((ProgramModel) baseItemDragged);
                }

                if (baseItemDragged instanceof ComplexModel) {
                    ComplexModel droppedComplex = (ComplexModel) baseItemDragged;
                    programModelList.addAll(droppedComplex.getChildList());
                }

                // Each program is moved under the target: it becomes a UserProgram, is linked to
                // the target by object, id and name, is deselected, and has its locale refreshed.
                for (ProgramModel programModel : programModelList) {
                    programModel.setItemType(ItemType.UserProgram);
                    programModel.setParentItem(complexModel);
                    programModel.setParentId(complexModel.getId());
                    programModel.setParentName(complexModel.getLocaleName());
                    programModel.setSelect(false);

                    StaticHelpers.updateProgramModelLocale(programModel);
                }

                userComplexListController.getMainController().addProgramListToUserComplexList(-1, programModelList);
                // After the add, the displayed list is reloaded from the main controller's
                // UserProgram complexes.
                userComplexListController.getComplexFlowListController().getItems().setAll(
                        userComplexListController.getMainController().getUserComplexList(ItemType.UserProgram)
                );
                userComplexListController.getComplexFlowListController().refresh();
                success = true;
            }
        }

        // success is true only when the string parsed and the programs were added, and the drag
        // source receives that result.
        event.setDropCompleted(success);
        event.consume();
    }


    /**
     * Builds a fresh menu for one item. The save, delete and copy entries are created on every
     * call, but only those listed for the item's type are added, and any other type gets an empty
     * menu.
     */
    private ContextMenu getSettingContextMenu(BaseItem<?> complexModel) {
        ContextMenu contextMenu = new ContextMenu();
        contextMenu.getStyleClass().add("context_menu");
        contextMenu.setStyle("-fx-pref-width: 126px;");

        // This one-item list is passed to the main controller's list operations for delete,
        // archive and restore.
        List<BaseItem<?>> itemList = new ArrayList<>();
        itemList.add(complexModel);

        MenuItem saveToFileMenuItem = new MenuItem(I18N.get("save_to_file", true));
        saveToFileMenuItem.setOnAction(actionEvent -> {
            // Programs are loaded from the device into the complex before it is written to a file.
            userComplexListController.loadProgramsFromDevice((ComplexModel) complexModel);
            // null: no folder was chosen, and nothing is saved
            String filePath = SaveLoadItemsService.saveComplexToFileAction((ComplexModel) complexModel);
            if (filePath == null) {
                return;
            }
            // An empty path shows a save-error warning; any other non-null path reports one
            // complex saved.
            if (filePath.isEmpty()) {
                userComplexListController.getMainController().getSnackBarService().getWarningSnackBar(
                        I18N.get("complex_save_error", true));
                return;
            }
            userComplexListController.getMainController().getSnackBarService().getInformationSnackBar(
                    I18N.get("selected_complexes_saved_successfully", true, 1)
            );
        });

        MenuItem deleteMenuItem = new MenuItem(I18N.get("delete", true));
        deleteMenuItem.setOnAction(event -> {
            // The card is removed from the displayed list first. A UsbDevice complex is then
            // deleted from the device, and any other type is removed from the user list.
            userComplexListController.getComplexFlowListController().getItems().remove(complexModel);
            userComplexListController.getComplexFlowListController().refresh();

            if (complexModel.getItemType() == ItemType.UsbDevice) {
                List<ComplexModel> complexModelList = new ArrayList<>();
                complexModelList.add((ComplexModel) complexModel);
                userComplexListController.getMainController().deleteSelectedComplexesFromDevice(complexModelList, false);
            } else {
                userComplexListController.getMainController().removeItemsFromUserList(itemList);
            }
        });

        MenuItem copyToUserDBMenuItem = new MenuItem(I18N.get("copy", true));
        copyToUserDBMenuItem.setOnAction(event -> {
            // The copy is made a UserProgram, has its programs loaded and its id set to -1, and is
            // then added to the user complexes.
            ComplexModel copyComplex = new ComplexModel((ComplexModel) complexModel, false);
            copyComplex.setItemType(ItemType.UserProgram);
            userComplexListController.loadProgramsFromDevice(copyComplex);
            copyComplex.setId(-1);
            userComplexListController.getMainController().addComplexToUserComplexList(copyComplex);

            Runnable task = () -> userComplexListController.getMainController()
                    .setSceneByItem(ItemType.UserProgram, copyComplex);

            // The "(%s)" placeholder is stripped from the message, and the item name is passed
            // separately; the snackbar's link runs the task that opens the UserProgram scene on
            // the copy.
            userComplexListController.getMainController().getSnackBarService().getAddItemLinkedInformationSnackBar(
                    I18N.get("selected_complexes_have_been_saved_in_user_folder", false).replace("(%s)", ""),
                    complexModel.getLocaleName(),
                    task
            );
        });

        // Menus by type: UserProgram gets archive, save and delete; SdDirectory gets save and
        // copy; FromArchive gets restore, save and delete; UsbDevice gets copy, save and delete.
        switch (complexModel.getItemType()) {
            case UserProgram:
                MenuItem sendToArchiveMenuItem = new MenuItem(I18N.get("to_archive", true));
                sendToArchiveMenuItem.setOnAction(actionEvent -> {
                    // Archiving and restoring change the type through the main controller and then
                    // drop the item from this displayed list.
                    userComplexListController.getMainController().changeItemType(itemList, ItemType.FromArchive);
                    userComplexListController.getComplexFlowListController().getItems().removeAll(itemList);
                    userComplexListController.getComplexFlowListController().refresh();
                });

                contextMenu.getItems().addAll(sendToArchiveMenuItem, saveToFileMenuItem, deleteMenuItem);
                break;
            case SdDirectory:
                contextMenu.getItems().addAll(saveToFileMenuItem, copyToUserDBMenuItem);
                break;
            case FromArchive:
                MenuItem restoreMenuItem = new MenuItem(I18N.get("restore", true));
                restoreMenuItem.setOnAction(event -> {
                    userComplexListController.getMainController().changeItemType(itemList, ItemType.UserProgram);
                    userComplexListController.getComplexFlowListController().getItems().removeAll(itemList);
                    userComplexListController.getComplexFlowListController().refresh();
                });

                contextMenu.getItems().addAll(restoreMenuItem, saveToFileMenuItem, deleteMenuItem);
                break;
            case UsbDevice:
                contextMenu.getItems().addAll(copyToUserDBMenuItem, saveToFileMenuItem, deleteMenuItem);
                break;
            default:
                break;
        }

        return contextMenu;
    }

    // Item currently bound to a reused cell node
    private static class CellState {
        private BaseItem<?> currentItem;
    }
}
