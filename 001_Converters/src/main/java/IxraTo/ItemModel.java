/*
 * Keeps a list of JavaFX nodes in step with an observable list of items. On each change of that
 * list, and whenever a cell factory is set, it discards every cell and makes one new cell per
 * item, in order. It then replaces flowNodes in a single setAll. refresh binds the held items to
 * the existing cells again without making new ones.
 */
package IxraTo;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.util.Callback;

/**
 * Keeps one cell (node and Cellable) per item of the list it listens to, in the items' order;
 * FlowListView mirrors the nodes into its pane.
 */
public class ItemModel<E> implements ListChangeListener<E> {
    /**
     * Replaced as a whole by setAll in rebuild, so a listener sees one replacement per rebuild
     * rather than one change per cell.
     */
    private final ObservableList<Node> flowNodes = FXCollections.observableArrayList();
    private final List<NodeCellPair<E>> pairs = new ArrayList<>();
    /**
     * The items as of the last change; refresh pairs them by index with pairs, which rebuild keeps
     * one-to-one while a factory is set.
     */
    private final List<E> items = new ArrayList<>();
    private final ObjectProperty<E> selectedItem = new SimpleObjectProperty<>();
    private Callback<Void, NodeCellPair<E>> cellFactory;

    @Override
    public void onChanged(Change<? extends E> change) {
        // The cells are rebuilt from the list as it now is.
        List<E> list = new ArrayList<>(change.getList());
        items.clear();
        items.addAll(list);
        rebuild();
    }

    private void rebuild() {
        pairs.clear();
        List<Node> nodes = new ArrayList<>();
        // Without a factory no cells are made and flowNodes ends empty, but items is kept, so a
        // later setCellFactory builds the cells for it.
        if (cellFactory != null) {
            for (E item : items) {
                // The factory is called with null, and each item, a duplicate included, gets its
                // own new cell.
                NodeCellPair<E> pair = cellFactory.call(null);
                pair.getCell().updateItem(item, false);
                pairs.add(pair);
                nodes.add(pair.getNode());
            }
        }
        flowNodes.setAll(nodes);
    }

    public ObservableList<Node> getFlowNodes() {
        return flowNodes;
    }

    public Callback<Void, NodeCellPair<E>> getCellFactory() {
        return cellFactory;
    }

    public void setCellFactory(Callback<Void, NodeCellPair<E>> cellFactory) {
        this.cellFactory = cellFactory;
        // Cells for the items already held are made at once, so the factory may be set before or
        // after the list starts sending changes.
        rebuild();
    }

    /**
     * When no factory was set, pairs is empty and nothing is updated.
     */
    public void refresh() {
        for (int i = 0; i < pairs.size(); i++) {
            pairs.get(i).getCell().updateItem(items.get(i), false);
        }
    }

    public ObjectProperty<E> selectedItemProperty() {
        return selectedItem;
    }
}
