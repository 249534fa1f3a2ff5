/*
 * Shared base for the tree items: it holds id and parentId links, names with localized fallbacks,
 * JavaFX properties for display and selection, and an observable list of children of type T.
 * Changes flow downward: setItemType recurses through getChildList, and setChildList rewires each
 * child's parentId and parentItem to this item. For complexes, setItemType also rebuilds a search
 * path of the form type/name for the complex and its children. Jackson skips unknown properties on
 * read and leaves out the members marked JsonIgnore.
 */
package Data.Models;

import Data.Interfaces.DataItem;

import Enums.ItemType;

import Helpers.I18N;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import javafx.beans.binding.StringBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@JsonIgnoreProperties(ignoreUnknown=true)
public abstract class BaseItem<T extends BaseItem<?>> implements Serializable {
	private static final Logger LOGGER=LoggerFactory.getLogger(BaseItem.class);

	/**
	 * Both ids start at -1 until they are set from data or copied from another item.
	 */
	private int id=-1;
	private int parentId=-1;
	private String name="";
	private String shortName="";
	private String localeShortName="";
	@JsonIgnore
	private StringBinding localeNameBinding;
	private final SimpleStringProperty localeNameProperty=new SimpleStringProperty("");
	private final SimpleStringProperty parentNameProperty=new SimpleStringProperty("");
	@JsonIgnore
	private final SimpleBooleanProperty select=new SimpleBooleanProperty(false);
	private final SimpleStringProperty itemSearchPath=new SimpleStringProperty("");
	private final SimpleIntegerProperty orderNumberProperty=new SimpleIntegerProperty(-1);
	private ItemType itemType=ItemType.UserProgram;
	@JsonIgnore
	private String[] namesArray;
	@JsonIgnore
	private BaseItem<?> parentItem=null;

	public BaseItem(){}

	public BaseItem(DataItem dataItem){
		this.id=dataItem.getId();
		this.parentId=dataItem.getParentId();
	}

	/**
	 * Copies ids, names, order, type and parent links but not children, and parentItem is shared
	 * rather than copied. setLocaleName runs after setName because setName resets the locale name
	 * to the plain name.
	 */
	public BaseItem(BaseItem<?> baseItem){
		this.id=baseItem.getId();
		this.parentId=baseItem.getParentId();
		setName(baseItem.getName());
		setLocaleName(baseItem.getLocaleName());
		setOrderNumber(baseItem.getOrderNumber());
		setItemType(baseItem.getItemType());
		setParentName(baseItem.getParentName());
		setParentItem(baseItem.getParentItem());

		// Only copies made here log each change of their select flag; items built by the other
		// constructors do not.
		selectProperty().addListener((observableValue, oldValue, newValue) -> LOGGER.info("{}",newValue));
	}

	public int getId(){
		return id;
	}

	public void setId(int id){
		this.id=id;
	}

	public void setParentId(int parentId){
		this.parentId=parentId;
	}

	public int getParentId(){
		return parentId;
	}

	/**
	 * Also replaces any locale name or binding with this name, so a translation has to be set
	 * again afterwards through setLocaleName or setLocaleNameBinding.
	 */
	public void setName(String name){
		this.name=name;
		setLocaleName(name);
	}

	@JsonIgnore
	public void setNamesArray(String[] namesList){
		namesArray=namesList;
	}

	public String[] getNamesArray(){
		return namesArray;
	}

	/**
	 * Falls back to the locale name, and through it to name, when no locale short name is set.
	 */
	public String getLocaleShortName(){
		return localeShortName.isEmpty() ? getLocaleName() : localeShortName;
	}

	public void setLocaleShortName(String localeShortName){
		this.localeShortName=localeShortName;
	}

	public String getShortName(){
		return shortName.isEmpty() ? getName() : shortName;
	}

	public void setShortName(String shortName){
		this.shortName=shortName;
	}

	public SimpleBooleanProperty selectProperty(){
		return select;
	}

	public String getName(){
		return name;
	}

	/**
	 * Returns name when no binding exists or the binding yields ""; otherwise returns the bound
	 * text.
	 */
	public String getLocaleName(){
		if(localeNameBinding==null || localeNameBinding.get().isEmpty()) {
			return name;
		}else {
			return localeNameBinding.get();
		}
	}

	@JsonIgnore
	public void setLocaleNameBinding(StringBinding localeNameBinding){
		this.localeNameBinding=localeNameBinding;
	}

	public String getItemSearchPathProperty(){
		return itemSearchPath.get();
	}

	public void setItemSearchPathProperty(String itemSearchPathProperty){
		itemSearchPath.set(itemSearchPathProperty);
	}

	public BaseItem<?> getParentItem(){
		return parentItem;
	}

	public void setParentItem(BaseItem<?> parentItem){
		this.parentItem=parentItem;
	}

	/**
	 * Acts only on a ComplexModel whose search path is already non-empty. Example: if the item
	 * type translates to "Users" and the locale name is "Sleep", the path becomes "Users/Sleep",
	 * and a child with locale name "Relax" gets parent name "Users/Sleep" and path
	 * "Users/Sleep/Relax".
	 */
	public void updateSearchItem(){
		if(!getItemSearchPathProperty().isEmpty() && this instanceof ComplexModel){
			setParentName(I18N.get(itemType.getName(),true));

			String searchItemString=getParentName()+"/"+getLocaleName();
			setItemSearchPathProperty(searchItemString);
			for(T complexModel : getChildList()){
				complexModel.setParentName(searchItemString);
				complexModel.setItemSearchPathProperty(complexModel.getParentName()+"/"+complexModel.getLocaleName());
			}
		}
	}

	public ItemType getItemType(){
		return itemType;
	}

	/**
	 * Children are updated first, recursively through their own setItemType, and then this item's
	 * search path; on items other than complexes updateSearchItem does nothing.
	 */
	public void setItemType(ItemType itemType){
		this.itemType=itemType;
		getChildList().forEach(complexModel -> complexModel.setItemType(itemType));
		updateSearchItem();
	}

	public void setLocaleName(String localeName){
		// The binding has no dependencies, so it always yields the value captured here.
		// localeNameProperty is set alongside it, whereas setLocaleNameBinding leaves that
		// property unchanged.
		localeNameBinding=new StringBinding() {
			@Override
			protected String computeValue(){
				return localeName;
			}
		};

		localeNameProperty.set(localeName);
	}

	@JsonIgnore
	public SimpleStringProperty localeNameProperty(){
		return localeNameProperty;
	}

	public String getParentName(){
		return parentNameProperty.get();
	}

	public void setParentName(String parentNameProperty){
		this.parentNameProperty.set(parentNameProperty);
	}

	public boolean isSelect(){
		return select.getValue();
	}

	public void setSelect(boolean selectProperty){
		select.setValue(selectProperty);
	}

	public Integer getOrderNumber(){
		return orderNumberProperty.get();
	}

	public SimpleIntegerProperty orderNumberProperty(){
		return orderNumberProperty;
	}

	public void setOrderNumber(int orderNumber){
		orderNumberProperty.set(orderNumber);
	}

	@JsonIgnore
	public abstract String getChildrenCountString();

	@JsonIgnore
	public abstract String getDurationString();

	@JsonIgnore
	public abstract String getInformationString();

	@JsonIgnore
	public abstract String getFullInformationString();

	public abstract VBox getInformationToolTipGraphic();

	/**
	 * Observable list, so listeners are notified of additions, removals and the clear in
	 * setChildList.
	 */
	private final ObservableList<T> childItems=FXCollections.observableArrayList();

	public ObservableList<T> getChildList(){
		return childItems;
	}

	public abstract void removeChild(T child);

	public abstract void addChild(T child);

	public abstract DataItem getDataItem(boolean mainFrequencyMode);

	public abstract DataItem getDataItemForSave(boolean mainFrequencyMode);

	/**
	 * Goes through the subclass's addChild for each element, unlike setChildList.
	 */
	public void addChildList(List<T> childList){
		for(T child : childList){
			addChild(child);
		}
	}

	/**
	 * Replaces the whole child list: it clears the list, points each new child at this item by
	 * parentId and parentItem, then adds the children in the given order without calling addChild.
	 */
	public void setChildList(List<T> childItems){
		this.childItems.clear();
		childItems.forEach(item->{
			item.setParentId(this.getId());
			item.setParentItem(this);
		});
		this.childItems.addAll(childItems);
	}
}
