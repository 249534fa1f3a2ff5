package Enums;

/**
 * Where an item lives. The type number is stored in the item_type column of the complexes table,
 * and the name is the I18N key of the section the item is shown under.
 */
public enum ItemType {
    /** The main library (the main database's groups). */
    DataBase(0, "data_base"),
    UserProgram(1, "user_programs"),
    FromArchive(2, "archive"),
    UsbDevice(3, "device"),
    SdDirectory(4, "sd_directory");

    private final int typeNumber;
    private final String name;

    ItemType(int typeNumber, String name) {
        this.typeNumber = typeNumber;
        this.name = name;
    }

    /**
     * An unknown number gives UserProgram, the models' default.
     */
    public static ItemType getItemById(int typeNumber) {
        for (ItemType itemType : values()) {
            if (itemType.typeNumber == typeNumber) {
                return itemType;
            }
        }
        return UserProgram;
    }

    public int getTypeNumber() {
        return typeNumber;
    }

    public String getName() {
        return name;
    }
}
