/*
 * Keeps the application's settings in an encrypted properties file inside a resource folder and
 * serves them through getters. The constructor makes sure the file exists, decrypts it into the
 * shared Properties object, and replaces it with the bundled copy when its config_version differs
 * from the hard-coded application version. Getters read either that Properties object or the
 * company enum. The two setters change one key and then call saveChanges, which serializes every
 * property and encrypts it with the same company-keyed EncryptionUtil used for loading.
 */
package Helpers;

import Enums.CompanyType;
import Enums.DeviceType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigPropertiesService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigPropertiesService.class);

    Properties properties;
    final String configFileName = "config.properties";

    final String resourceFileAbsolutePath;
    final CompanyType company;
    final EncryptionUtil encryptionUtil;

    public ConfigPropertiesService(CompanyType companyType, Path resourceFolderPath){
        company = companyType;
        // The one cipher instance both decrypts in loadProperties and encrypts in saveChanges, so
        // the file is read and written with the company's key.
        encryptionUtil = new EncryptionUtil(company.getKey());
        resourceFileAbsolutePath = resourceFolderPath + File.separator + configFileName;

        File resourceFile = new File(resourceFileAbsolutePath);
        if(!resourceFile.exists()) {
            try {
                // Export failures are only logged; loading then fails on the missing file and
                // yields an empty Properties, which in turn forces the version check below to try
                // exporting again.
                StaticHelpers.ExportResource("config.properties", resourceFolderPath, false);
            } catch (Exception e) {
                LOGGER.error("Unexpected exception",e);
            }
        }

        LOGGER.info("{}","Resource file path is " + resourceFileAbsolutePath);
        properties = loadProperties(resourceFileAbsolutePath);

        // Re-export the bundled config when it is missing a version or belongs to another application version
        if(getConfigVersion() == null || getConfigVersion().isEmpty() ||
        !getConfigVersion().equals(getApplicationVersion())){
            resourceFile.delete();
            try {
                StaticHelpers.ExportResource("config.properties",resourceFolderPath,false);
            } catch (Exception e) {
                LOGGER.error("Unexpected exception",e);
            }
            properties = loadProperties(resourceFileAbsolutePath);
        }
    }

    /**
     * The whole file is decrypted before parsing. Any failure (missing file, bad decryption,
     * malformed content) is logged at info level and returns whatever was loaded, often nothing,
     * so getters return null instead of throwing.
     */
    private Properties loadProperties(String propertiesPath){
        long startTime = System.currentTimeMillis();
        Properties properties = new Properties();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(propertiesPath);
            byte[] encodeConfig = encryptionUtil.decrypt(inputStream.readAllBytes());
            properties.load(new ByteArrayInputStream(encodeConfig));
            LOGGER.info("{}","Config file loading time is " + (System.currentTimeMillis() - startTime));
        }
        catch (Exception e){
            LOGGER.info("{}","Exception: " + e);
        }
        finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                LOGGER.error("Unexpected exception",e);
            }
        }
        return properties;
    }

    public String getCompanyLogoPath(){
        return company.getLogoPath();
    }
    public String getCompanyAppLogoPath(){
        return company.getLfLogoPath();
    }
    public CompanyType getCompany(){
        return company;
    }
    public String getCopyrightString(){
        String companyName = getCompanyName();
        if(company == CompanyType.Navigator)
            return "Life Commander 2022-2026 All rights Reserved\nDesigned and Created for Example Health Ltd\nby Sample Devices Inc";
        else
            return String.format("Copyright %s 2022 - 2026. All Right Reserved.", companyName);
    }
    public String getConfigVersion(){
        return properties.getProperty("config_version");
    }
    public String getCompanyName(){
        return company.getName();
    }
    /**
     * Lower-cases and joins words with underscores, e.g. "My Company" becomes "my_company";
     * lower-casing uses the default locale.
     */
    public String getCompanyNamePath(){ return company.getName().toLowerCase().replace(" ", "_"); }
    public String getApplicationName(){
        return company.getSoftName();
    }
    public String getEmailAddress(){
        return properties.getProperty("email_address");
    }

    public String getEmailPassword(){
        return properties.getProperty("email_password");
    }
    public String getDeviceType(){
        return properties.getProperty("device_type");
    }

    /**
     * This constant is what the constructor compares config_version against, so changing it forces
     * the next start to replace the user's config file.
     */
    public String getApplicationVersion(){
        return "1.0.0.4";
    }
    public int getApplicationVersionInteger(){
        return Integer.parseInt(getApplicationVersion().replace(".",""));
    }
    public String getBitType(){
        return "64 bit";
    }
    public int getMainDataBaseVersion(){
        return 5;
    }
    public int getUserDataBaseVersion(){
        return 0;
    }
    public String getCurrentLocale(){
        return properties.getProperty("current_language");
    }

    public String getServerUrl(){
        return properties.getProperty("server");
    }
    public String getServerLogin(){
        return properties.getProperty("server_login");
    }
    public String getServerPassword(){
        return properties.getProperty("server_password");
    }

    /**
     * Company-specific keys are built by suffix, e.g. "acme" reads server_acme; a missing key
     * gives null.
     */
    public String getServerUrl(String company){
        return properties.getProperty("server_"+company);
    }
    public String getServerLogin(String company){
        return properties.getProperty("server_login_"+company);
    }
    public String getServerPassword(String company){
        return properties.getProperty("server_password_"+company);
    }

    public String getSoftwareUpdateUrl(){
        return properties.getProperty("soft_update_url");
    }
    public String getFirmwareUpdateUrl(){
        return properties.getProperty("firmware_update_path");
    }
    public String getBootLoaderUpdatePath(){
        return properties.getProperty("bootloader_update_path");
    }
    public String getEmail(){
        return properties.getProperty("email");
    }
    public String getApplicationType(){
        return properties.getProperty("application_type");
    }
    public void setCurrentLocale(Locale locale){
        // Stored as Locale.toString(), e.g. en_US, which is the form getCurrentLocale later
        // returns.
        properties.setProperty("current_language",locale.toString());
        LOGGER.info("{}","New locale is " + locale.toString());
        saveChanges();
    }
    public void setDeviceType(DeviceType deviceType){
        properties.setProperty("device_type",deviceType.name());
        saveChanges();
    }
    /**
     * Rewrites the entire file from the in-memory set rather than the changed key alone. On
     * IOException the change remains in memory but not on disk.
     */
    private void saveChanges(){
        FileOutputStream out = null;
        try {
            LOGGER.info("{}","Resource file path:"+resourceFileAbsolutePath);
            out = new FileOutputStream(resourceFileAbsolutePath);
            out.write(encryptionUtil.encrypt(propertiesToString().getBytes()));
            LOGGER.info("{}","Properties has updated");
            out.close();
        } catch (IOException e) {
            LOGGER.error("Unexpected exception",e);
            LOGGER.info("{}","Property updating exception: " + e.getMessage());
        }
    }

    /**
     * Properties.store adds comment lines ahead of the entries; if storing fails, whatever had
     * been written so far is returned.
     */
    private String propertiesToString(){
        StringWriter writer = new StringWriter();
        try {
            properties.store(writer,"");
        } catch (IOException e) {
            LOGGER.error("Unexpected exception",e);
        }
        return writer.getBuffer().toString();
    }
}
