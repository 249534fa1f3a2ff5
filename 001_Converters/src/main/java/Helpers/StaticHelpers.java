package Helpers;

import Converters.ComPortDevice.Enums.Languages;

import Data.Models.ProgramModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import javafx.scene.control.Alert;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sample.Main;

/**
 * Small helpers shared by the data, device and helper classes.
 */
public final class StaticHelpers {
    private static final Logger LOGGER = LoggerFactory.getLogger(StaticHelpers.class);

    private StaticHelpers() {
    }

    // ---- resources and files ----

    /**
     * Copies the classpath resource {@code /name} into {@code directory} and returns the copy's
     * absolute path. An existing file is kept unless {@code replaceExisting} is set.
     *
     * @throws FileNotFoundException when the resource is not on the classpath
     */
    public static String ExportResource(String name, Path directory, boolean replaceExisting) throws Exception {
        Path target = directory.resolve(name);
        if (Files.exists(target) && !replaceExisting) {
            return target.toAbsolutePath().toString();
        }
        try (InputStream in = StaticHelpers.class.getResourceAsStream("/" + name)) {
            if (in == null) {
                throw new FileNotFoundException("Resource not found: /" + name);
            }
            Files.createDirectories(directory);
            Files.copy(in, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        return target.toAbsolutePath().toString();
    }

    /**
     * The folder the program runs from: the folder of its jar, or its classes folder.
     */
    public static File getApplicationDirectory() {
        try {
            File location = new File(StaticHelpers.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return location.isFile() ? location.getParentFile() : location;
        } catch (URISyntaxException | SecurityException | NullPointerException e) {
            return new File("").getAbsoluteFile();
        }
    }

    public static void writeBytes(File file, byte[] bytes) {
        JavaBinConverter.writeBytes(file, bytes);
    }

    public static String readStringFromURL(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---- server paths (from config.properties); each ends with "/" ----

    /**
     * The program's update folder on the FTP server (key soft_update_url).
     */
    public static String getUpdateSoftwareServerURL() {
        return withSlash(Main.getConfigPropertiesService().getSoftwareUpdateUrl());
    }

    /**
     * The folder of the device's system files on the FTP server: the company's firmware folder
     * (key firmware_update_path, %s = company) + device name + "/files/".
     */
    public static String getUpdateDeviceFilesServerURL(String deviceName) {
        ConfigPropertiesService config = Main.getConfigPropertiesService();
        return withSlash(String.format(config.getFirmwareUpdateUrl(), config.getCompanyNamePath())) + deviceName + "/files/";
    }

    /**
     * The folder of a device's firmware on the FTP server: the company's firmware folder (key
     * firmware_update_path, %s = company) + device name + "/".
     */
    public static String getUpdateFirmwareServerURL(String deviceName) {
        ConfigPropertiesService config = Main.getConfigPropertiesService();
        return withSlash(String.format(config.getFirmwareUpdateUrl(), config.getCompanyNamePath())) + deviceName + "/";
    }

    private static String withSlash(String path) {
        if (path == null) {
            return "/";
        }
        return path.endsWith("/") ? path : path + "/";
    }

    // ---- text ----

    /**
     * "txt" for "list.txt"; "" when the name has no dot.
     */
    public static String getFilenameExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Gives the program its name in the current language (from its device names, else its name)
     * and the search path under its parent.
     */
    public static void updateProgramModelLocale(ProgramModel programModel) {
        String localeName = programModel.getNamesArray()[Languages.getLanguageIndex(I18N.getLocale())];
        programModel.setLocaleName(localeName == null || localeName.isEmpty() ? programModel.getName() : localeName);
        programModel.setItemSearchPathProperty(programModel.getParentName() + "/" + programModel.getLocaleName());
    }

    /**
     * Upper-cases the first letter: "hello world" gives "Hello world".
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * Capitalizes every part between delimiters: "user/my complex" with "/" gives "User/My complex".
     */
    public static String capitalizeAll(String text, String delimiter) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        String[] parts = text.split(java.util.regex.Pattern.quote(delimiter));
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                result.append(delimiter);
            }
            result.append(capitalize(parts[i]));
        }
        return result.toString();
    }

    /**
     * Drops control characters other than line breaks and tabs.
     */
    public static String replaceNonPrintable(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("[\\p{Cntrl}&&[^\\r\\n\\t]]", "");
    }

    /**
     * "0A FF 10" for {0x0A, 0xFF, 0x10}.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder(bytes.length * 3);
        for (byte b : bytes) {
            if (hex.length() > 0) {
                hex.append(' ');
            }
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    // ---- maths ----

    /**
     * {@code percent} per cent of {@code value}: (200, 5) gives 10.
     */
    public static double calculatePercent(double value, int percent) {
        return value * percent / 100.0;
    }

    /**
     * How many per cent {@code done} is, where {@code onePercent} is one per cent of the whole;
     * a whole number, at most 100.
     */
    public static String calculatePercentString(long done, double onePercent) {
        if (onePercent <= 0) {
            return "100";
        }
        return String.valueOf((int) Math.min(100, Math.floor(done / onePercent)));
    }

    /**
     * The change per second that goes from {@code start} to {@code finish} in {@code seconds}.
     */
    public static double getStepValueForRange(double start, double finish, int seconds) {
        if (seconds <= 0) {
            return 0;
        }
        return (finish - start) / seconds;
    }

    // ---- system (Windows) ----

    /**
     * Runs a command line and returns what it printed; an error gives its message.
     */
    public static String startProcess(String command) {
        try {
            Process process = new ProcessBuilder(command.split(" (?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)"))
                    .redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), Charset.defaultCharset()))) {
                String output = reader.lines().collect(Collectors.joining("\n"));
                process.waitFor();
                return output;
            }
        } catch (IOException e) {
            LOGGER.info("Cannot start process: {}", e.getMessage());
            return e.getMessage();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return e.getMessage();
        }
    }

    /**
     * Windows: whether another process of this exe runs besides this one.
     */
    public static boolean checkProcess(String exeName) {
        String list = startProcess("tasklist /FI \"IMAGENAME eq " + exeName + "\"");
        long count = list.lines().filter(line -> line.toLowerCase().startsWith(exeName.toLowerCase())).count();
        return count > 1;
    }

    /**
     * Windows: lets the program's exe through the firewall; returns netsh's answer.
     */
    public static String addToFirewall() {
        String exePath = Path.of("").toAbsolutePath().resolve("LifeCommander4.exe").toString();
        return startProcess("netsh advfirewall firewall add rule name=\"LifeCommander4\" dir=in action=allow program=\""
                + exePath + "\" enable=yes");
    }

    /**
     * Shows an information box and waits until it is closed (FX thread).
     */
    public static void getInfoBox(String infoMessage, String headerText, String title) {
        Alert alert = new Alert(Alert.AlertType.INFORMATION);
        alert.setTitle(title);
        alert.setHeaderText(headerText);
        alert.setContentText(infoMessage);
        alert.showAndWait();
    }
}
