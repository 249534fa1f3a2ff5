package Helpers;

import static org.junit.Assert.assertEquals;

import Enums.CompanyType;
import Enums.DeviceType;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The settings file: the bundled one matches the program's version; a saved one with another
 * config_version is replaced by the bundled one, a current one keeps what was saved.
 */
public class ConfigPropertiesServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Built from the same company type the tests pass to the service, so files written here
     * decrypt as the service's own.
     */
    private static final EncryptionUtil ENCRYPTION = new EncryptionUtil(CompanyType.EnsoElectronics.getKey());

    private void writeConfig(Path dir, String version, String language) throws Exception {
        Properties properties = new Properties();
        properties.setProperty("config_version", version);
        properties.setProperty("current_language", language);
        StringWriter text = new StringWriter();
        // ISO-8859-1 is the encoding Properties uses for byte streams, so the decrypted text loads
        // back unchanged.
        properties.store(text, "");
        Files.write(dir.resolve("config.properties"), ENCRYPTION.encrypt(text.toString().getBytes(StandardCharsets.ISO_8859_1)));
    }

    @Test
    public void theBundledConfigMatchesTheProgramVersion() throws Exception {
        Path dir = folder.getRoot().toPath();
        // An empty folder: the bundled config is exported and read.
        ConfigPropertiesService config = new ConfigPropertiesService(CompanyType.EnsoElectronics, dir);

        assertEquals(config.getApplicationVersion(), config.getConfigVersion());
        assertEquals("en_EN", config.getCurrentLocale());
        assertEquals(DeviceType.SWEEPER_CT_4.name(), config.getDeviceType());
        assertEquals("127.0.0.1", config.getServerUrl());
        assertEquals("127.0.0.1", config.getServerUrl(config.getCompanyNamePath()));
    }

    @Test
    public void aConfigOfAnotherVersionIsExportedAgain() throws Exception {
        Path dir = folder.getRoot().toPath();
        writeConfig(dir, "1.0.0.3", "ru_RU");

        ConfigPropertiesService config = new ConfigPropertiesService(CompanyType.EnsoElectronics, dir);

        assertEquals("1.0.0.4", config.getConfigVersion());
        assertEquals("en_EN", config.getCurrentLocale());
        // The file itself was replaced: a later start reads the bundled values.
        assertEquals("en_EN", new ConfigPropertiesService(CompanyType.EnsoElectronics, dir).getCurrentLocale());
    }

    @Test
    public void aCurrentConfigKeepsWhatWasSaved() throws Exception {
        Path dir = folder.getRoot().toPath();
        ConfigPropertiesService first = new ConfigPropertiesService(CompanyType.EnsoElectronics, dir);
        // Locale upper-cases the country, so "Pl" is stored and read back as pl_PL.
        first.setCurrentLocale(new Locale("pl", "Pl"));

        ConfigPropertiesService next = new ConfigPropertiesService(CompanyType.EnsoElectronics, dir);

        assertEquals("pl_PL", next.getCurrentLocale());
        assertEquals("127.0.0.1", next.getServerUrl());
    }

    @Test
    public void aConfigThatDoesNotDecryptIsExportedAgain() throws Exception {
        Path dir = folder.getRoot().toPath();
        // Plain text fails to decrypt, and the service falls back to the bundled file instead of
        // failing.
        Files.write(dir.resolve("config.properties"), "not encrypted".getBytes(StandardCharsets.US_ASCII));

        ConfigPropertiesService config = new ConfigPropertiesService(CompanyType.EnsoElectronics, dir);

        assertEquals("1.0.0.4", config.getConfigVersion());
        assertEquals("127.0.0.1", config.getServerUrl());
    }
}
