/*
 * Models a group of complexes in the item tree. It is built from a Group entity by wrapping each
 * Complex in a ComplexModel, and it converts back to a Group entity that carries its name, parent
 * id and, from getDataItem, its id. It also builds a numbered text list of its complexes by
 * localized name and a tooltip that shows that list.
 */
package Data.Models;

import Data.Entities.Complex;
import Data.Entities.Group;

import Helpers.I18N;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GroupModel extends BaseItem<ComplexModel> {

    private static final Logger LOGGER = LoggerFactory.getLogger(GroupModel.class);


    public GroupModel() {
    }

    public GroupModel(Group group) {
        super(group);

        // Logged at info level on every construction from an entity.
        LOGGER.info("{}", "Group constructor, child size - " + group.getComplexes().size());

        setName(group.getName());

        List<ComplexModel> complexModelList = new ArrayList<>();

        // Complexes keep the order in which the entity returns them; the whole child list is
        // replaced in one call.
        for (Complex complex : group.getComplexes()) {
            complexModelList.add(new ComplexModel(complex));
        }
        setChildList(complexModelList);

    }

    @Override
    public void setNamesArray(String[] nameArray) {

    }

    @Override
    public String getChildrenCountString() {
        return null;
    }

    @Override
    public Group getDataItem(boolean withChildren) {
        Group group = getDataItemForSave(withChildren);
        group.setId(getId());
        return group;
    }

    /**
     * Only the name and parent id are written; the entity carries no complexes.
     */
    @Override
    public Group getDataItemForSave(boolean withChildren) {
        Group group = new Group();
        group.setName(getName());
        group.setParentId(getParentId());
        return group;
    }

    @Override
    public String getDurationString() {
        return null;
    }

    @Override
    public String getInformationString() {

        // Returns a format template rather than final text: 3 complexes give "3 %s ", and the
        // caller fills in %s.
        return getChildList().size() + " %s ";

    }

    @Override
    public String getFullInformationString() {

        StringBuilder informationString = new StringBuilder();
        // Numbering starts at 1 and %n inserts the platform line separator, so two complexes give
        // "1. First" and "2. Second" on separate lines.
        int count = 1;
        for (ComplexModel item : getChildList()) {
            informationString.append(String.format("%d. %s%n", count, item.getLocaleName()));
            count++;
        }

        return informationString.toString();
    }

    @Override
    public VBox getInformationToolTipGraphic() {

        VBox root = new VBox();
        root.getStyleClass().add("tooltip_root");

        Label titleLabel = new Label();
        // The title is bound to the I18N binding, so it can follow the active language.
        titleLabel.textProperty().bind(I18N.createStringBinding("complexes_of_group", true));
        titleLabel.getStyleClass().add("tooltip_title_label");


        // The list text is taken once, when the tooltip is built; complexes added later show up
        // only in a newly built tooltip.
        Label contentLabel = new Label(getFullInformationString());
        contentLabel.getStyleClass().add("tooltip_content_label");


        root.getChildren().addAll(titleLabel, contentLabel);

        return root;
    }

    @Override
    public void removeChild(ComplexModel child) {
        // The removed complex's parent link is not cleared here.
        getChildList().remove(child);
    }

    @Override
    public void addChild(ComplexModel child) {
        // The parent is set before the child joins the list, so anything observing the list
        // already sees the child's parent.
        child.setParentItem(this);
        getChildList().add(child);
    }
}
