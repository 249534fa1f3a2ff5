package Converters.ComPortDevice.Models;

/**
 * The head of a complex list or program file: the file number (u32) and the item count (u16).
 */
public class FileHead {

    long numLastFile = 0;

    char countItems = 0;

    public FileHead() {
    }

    public FileHead(long numLastFile, char countItems) {
        this.numLastFile = numLastFile;
        this.countItems = countItems;
    }

    public long getNumLastFile() {
        return numLastFile;
    }

    public char getCountItems() {
        return countItems;
    }

    public void setCountItems(char countItems) {
        this.countItems = countItems;
    }
}
