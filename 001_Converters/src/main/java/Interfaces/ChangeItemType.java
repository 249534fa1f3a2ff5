package Interfaces;

import Enums.ItemType;

/**
 * Run when a cancelable item-type change (archive or restore) was not cancelled.
 */
public interface ChangeItemType {
    void changeItemType(ItemType itemType);
}
