package Helpers;

/**
 * The "version" file of an update folder. Its first line is the dotted version, for example
 * "1.0.0.5" for the program or "4.20" for firmware; getVersion reads its digits as one number
 * (1005, 420), the form the program and firmware versions are compared in.
 */
public class UpdateFileDescription {
    private final String versionString;
    private boolean newUpdate;

    /**
     * No update: version 0.
     */
    public UpdateFileDescription() {
        this.versionString = "";
    }

    public UpdateFileDescription(String text) {
        String firstLine = text == null ? "" : text.strip().split("\\R", 2)[0];
        this.versionString = firstLine.strip();
    }

    /**
     * The version's digits as one number; 0 when it has none.
     */
    public int getVersion() {
        String digits = versionString.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getVersionString() {
        return versionString;
    }

    public boolean isNewUpdate() {
        return newUpdate;
    }

    public void setNewUpdate(boolean newUpdate) {
        this.newUpdate = newUpdate;
    }
}
