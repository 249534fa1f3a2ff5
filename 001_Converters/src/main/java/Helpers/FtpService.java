/*
 * Reads the newest firmware and boot loader versions, and the firmware image, from an FTP server.
 * The server address and credentials come from ConfigPropertiesService for the configured company
 * path. The constructor opens the connection through FtpUtil. Each read first changes to a
 * directory built by formatting a configured path with the company path, and close ends the
 * connection. Version numbers are read from a text file named version and parsed as doubles.
 */
package Helpers;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service to extend ConfigPropertiesService methods with link to Ftp
 * with this service can get last version of firmware
 * with this service can get last version of boot loader
 */
public class FtpService {
    private static final Logger LOGGER = LoggerFactory.getLogger(FtpService.class);
    private final FtpUtil ftpUtil;
    private final ConfigPropertiesService configPropertiesService;

    public FtpService(ConfigPropertiesService configPropertiesService) {
        this.configPropertiesService = configPropertiesService;
        // The connection is opened here, so every later call reuses one FTP session until close.
        ftpUtil = new FtpUtil(this.configPropertiesService.getServerUrl(configPropertiesService.getCompanyNamePath())
                ,this.configPropertiesService.getServerLogin(configPropertiesService.getCompanyNamePath())
                ,this.configPropertiesService.getServerPassword(configPropertiesService.getCompanyNamePath()));
    }
    /**
     * The text of the version file is parsed as is, e.g. "1.25" gives 1.25. An empty read gives
     * 0.0, and non-numeric text throws NumberFormatException.
     */
    public double getFirmwareLastVersion() throws IOException {
        String versionString = "0.0";
        if (ftpUtil != null) {
            ftpUtil.moveTo(getUpdateFirmwarePath());
            versionString = ftpUtil.readTextFile("version");
        }
        // nothing read: no server or no version file
        return versionString.isEmpty() ? 0.0 : Double.parseDouble(versionString);
    }
    public double getBootLoaderLastVersion() throws IOException {
        String versionString = "0.0";
        if(ftpUtil!=null) {
            ftpUtil.moveTo(getUpdateBootLoaderPath());
            versionString = ftpUtil.readTextFile("version");
        }
        // nothing read: no server or no version file
        return versionString.isEmpty() ? 0.0 : Double.parseDouble(versionString);
    }
    /**
     * Returns null when the download fails with IOException or when the server sends no data
     * stream.
     */
    public byte[] getLastFirmwareUpdate(){
        byte[] bytes = null;
        if (ftpUtil != null) {
            ftpUtil.moveTo(getUpdateFirmwarePath());
            try {
                bytes = ftpUtil.readFile("Spark_Sweeper_CT");
            } catch (IOException e) {
                LOGGER.error("Unexpected exception",e);
                LOGGER.info("{}","Cannot read last firmware update: "+e.getMessage());
            }
        }
        return bytes;
    }
    public void close(){
        if (ftpUtil != null) {
            try {
                ftpUtil.close();
            } catch (IOException e) {
                LOGGER.error("Unexpected exception",e);
            }
        }
    }
    public String getUpdateFirmwarePath(){
        // The configured value is a format string, e.g. "/%s/fw/" with company path "abc" gives
        // "/abc/fw/".
        return String.format(configPropertiesService.getFirmwareUpdateUrl(),configPropertiesService.getCompanyNamePath());
    }

    public String getUpdateBootLoaderPath(){
        return String.format(configPropertiesService.getBootLoaderUpdatePath(),configPropertiesService.getCompanyNamePath());
    }
}
