package Interfaces;

/**
 * Loads one of the device's sessions (1..5).
 */
public interface SessionAction {
    void loadSession(byte sessionId);
}
