package Interfaces;

/**
 * Run when a cancelable delete was not cancelled.
 */
public interface Deleted {
    void delete();
}
