package Enums;

/**
 * The device the program writes for. SWEEPER_CT_4 must stay first: the settings combo box
 * indexes values() by its selected index, and the config stores name().
 */
public enum DeviceType {
    SWEEPER_CT_4
}
