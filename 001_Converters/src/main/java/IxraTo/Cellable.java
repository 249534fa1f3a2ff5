/*
 * Callback that receives an item and an empty flag to fill a cell.
 */
package IxraTo;

@FunctionalInterface
public interface Cellable<E> {
	public void updateItem(E item, boolean empty);
}
