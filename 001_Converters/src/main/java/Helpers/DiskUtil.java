/*
 * Finds the volume serial number of a Windows drive, or of the drive holding the working
 * directory, by matching drive letters against the default file system's stores.
 */
package Helpers;

import java.nio.file.FileStore;
import java.nio.file.FileSystems;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiskUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiskUtil.class);

    /**
     * Returns the serial of the last store whose letter equals driveLetter, case-sensitively.
     * Returns "" when no store matches. On an exception it returns whatever was found before it.
     */
    public static String getSerialNumberWindows(String driveLetter) {
        String result = "";
        try {
            for (FileStore store : FileSystems.getDefault().getFileStores()) {
                String fullName = store.toString();
                // Strips the store name, parentheses and colon from the store's string, so a store
                // shown as "Data (D:)" and named "Data" yields "D" after trimming.
                String rootLetter = fullName.replace(store.name(), "").replace("(", "").replace(")", "").replace(":", "");
                rootLetter = rootLetter.trim();
                LOGGER.info("{}",rootLetter);

                if (rootLetter.equals(driveLetter)) {
                    result = store.getAttribute("volume:vsn").toString();
                }
            }
        } catch (Exception ex) {
            LOGGER.error("Unexpected exception", ex);
            LOGGER.info("{}", "Get drive serial number exception: " + ex.getMessage());
        }
        return result;
    }

    public static String getCurrentDiskSerialNumberWindows(){
        // Takes the first character of the absolute working directory path, e.g. "C" from a path
        // starting "C:\".
        String currentDisk = Path.of("").toAbsolutePath().toString().substring(0,1);
        return getSerialNumberWindows(currentDisk);
    }
}
