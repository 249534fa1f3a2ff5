package IxraTo;

import javafx.scene.Node;

/**
 * A cell's node and the Cellable that binds an item to it.
 */
public class NodeCellPair<E> {
    private final Node node;
    private final Cellable<E> cell;

    public NodeCellPair(Node node, Cellable<E> cell) {
        this.node = node;
        this.cell = cell;
    }

    public Node getNode() {
        return node;
    }

    public Cellable<E> getCell() {
        return cell;
    }
}
