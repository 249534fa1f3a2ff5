/*
 * FXML controller that lays items out as wrapping tiles in a FlowPane inside a ScrollPane. Callers
 * change the observable items list, and ItemModel listens to it and keeps its own list of flow
 * nodes. initialize mirrors that list into the FlowPane's children, change by change. Cell
 * factory, refresh and selection calls all go to the same ItemModel.
 */
package IxraTo;

import java.net.URL;
import java.util.Collection;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.FlowPane;
import javafx.util.Callback;

public class FlowListView<E> implements Initializable {

	@FXML private FlowPane flowPane;
	@FXML private ScrollPane scrollPane;

	private static final String SCROLL_PANE_STYLE = "scroll_pane";
	private static final String SCROLL_PANE_WITHOUT_SCROLL_STYLE = "scroll_pane_without_scroll";

	private final ObservableList<E> items = FXCollections.observableArrayList();
	private final ItemModel<E> itemConverter = new ItemModel<>();

	@Override
	public void initialize(URL url, ResourceBundle resourceBundle) {
		bindFlowPaneWidthToViewport();
		initializeScrollPaneStyle();

		flowPane.getChildren().setAll(itemConverter.getFlowNodes());

		itemConverter.getFlowNodes().addListener((ListChangeListener<Object>) change -> {
			while (change.next()) {
				// A permutation only reorders nodes, so the children are reset. Otherwise removal
				// is applied before addition: replacing two nodes at index 3 removes children 3
				// and 4, then inserts the new ones at 3.
				if (change.wasPermutated()) {
					flowPane.getChildren().setAll(itemConverter.getFlowNodes());
				} else {
					if (change.wasRemoved()) {
						flowPane.getChildren().remove(change.getFrom(), change.getFrom() + change.getRemovedSize());
					}
					if (change.wasAdded()) {
						flowPane.getChildren().addAll(change.getFrom(), (Collection<? extends Node>) change.getAddedSubList());
					}
				}
			}
		});

		// Registered last, so item changes reach ItemModel only after the node mirroring is in
		// place.
		items.addListener(itemConverter);
	}

	/**
	 * The preferred width follows the visible viewport, so tiles wrap to a new row instead of
	 * widening the pane. The current bounds are applied at once, before the listener first fires.
	 */
	private void bindFlowPaneWidthToViewport() {
		scrollPane.viewportBoundsProperty().addListener((observable, oldBounds, newBounds) ->
				flowPane.setPrefWidth(newBounds.getWidth()));
		if (scrollPane.getViewportBounds() != null) {
			flowPane.setPrefWidth(scrollPane.getViewportBounds().getWidth());
		}
	}

	private void initializeScrollPaneStyle() {
		setScrollPaneHoverStyle(scrollPane.isHover());
		scrollPane.hoverProperty().addListener((observable, oldValue, newValue) ->
				setScrollPaneHoverStyle(newValue));
	}

	private void setScrollPaneHoverStyle(boolean hovered) {
		// Clearing removes every style class, including defaults, so only one of the two custom
		// classes remains, switched by hover.
		scrollPane.getStyleClass().clear();
		scrollPane.getStyleClass().add(hovered ? SCROLL_PANE_STYLE : SCROLL_PANE_WITHOUT_SCROLL_STYLE);
	}

	public ObservableList<E> getItems() {
		return items;
	}

	public Callback<Void, NodeCellPair<E>> getCellFactory() {
		return itemConverter.getCellFactory();
	}

	public void setCellFactory(Callback<Void, NodeCellPair<E>> cellFactory) {
		assert Platform.isFxApplicationThread();
		itemConverter.setCellFactory(cellFactory);
	}

	public void refresh() {
		itemConverter.refresh();
	}

	public ObjectProperty<E> selectedItemProperty() {
		return itemConverter.selectedItemProperty();
	}

	public E getSelectedItem() {
		return selectedItemProperty().get();
	}

	public void setSelectedItem(E selectedItem) {
		selectedItemProperty().set(selectedItem);
	}

	public FlowPane getFlowPane() { return flowPane; }

	public ScrollPane getScrollPane() { return scrollPane; }
}
