/*
 * Wraps one Apache Commons Net FTPClient, which the constructors connect and log in at once; later
 * calls reuse that session until close. Connection failures are only logged, so callers learn of
 * them through results that are empty, false, zero or null rather than through exceptions.
 * Downloads made through stream methods end by closing the stream and calling
 * completePendingCommand, which lets the session accept the next command. getInputStream leaves
 * both steps to its caller. checkUpdateVersion builds on readTextFile to compare a remote version
 * description with the running version.
 */
package Helpers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPCmd;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper for Apache common FTPClient
 * allow to connect to Ftp server
 * allow to upload or download file
 * allow to check updating version
 */
public class FtpUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(FtpUtil.class);
    private final String server;
    private final String user;
    private final String password;
    /**
     * open creates this client even when connecting fails, so after construction it is set but may
     * be disconnected.
     */
    private FTPClient ftpClient;
    /**
     * Holds whether the last login succeeded; close resets it.
     */
    private boolean logged = false;

    public FtpUtil(String server, String user, String password) {
        this.server = server;
        this.user = user;
        this.password = password;
        try {
            open();
        } catch (IOException e) {
            LOGGER.error("Unexpected exception",e);
            LOGGER.info("{}","FTP client cann't be open - "+e.getMessage());
        }
    }

    public FtpUtil(ConfigPropertiesService configPropertiesService) {
        this.server = configPropertiesService.getServerUrl();
        this.user = configPropertiesService.getServerLogin();
        this.password = configPropertiesService.getServerPassword();
        try {
            open();
        } catch (IOException e) {
            LOGGER.info("{}","FTP client cann't be open - "+e.getMessage());
            LOGGER.error("Unexpected exception",e);
        }
    }
    /**
     * The port is the system property ftp.port, or 21 when it is absent. A negative greeting
     * reply, or any exception during connect, login or the mode switch, is caught in this method
     * and logged. As a result open does not pass failures on, and ftpClient stays set but may be
     * disconnected.
     */
    void open() throws IOException {
        this.ftpClient = new FTPClient();
        // -Dftp.port=PORT names another port than FTP's own
        int port = Integer.getInteger("ftp.port", FTP.DEFAULT_PORT);
        try {
            ftpClient.connect(server,port);
            int reply = ftpClient.getReplyCode();
            if (!FTPReply.isPositiveCompletion(reply)) {
                ftpClient.disconnect();
                throw new IOException("Exception in connecting to FTP Server");
            }
            // login returns false for rejected credentials rather than throwing, and the session
            // stays connected.
            logged = ftpClient.login(user, password);
            // In passive mode the client opens each data connection to the server; readTextFile
            // sets it again before each read.
            ftpClient.enterLocalPassiveMode();
            LOGGER.info("{}","FTP client was logged");
        }catch (Exception exception){
            LOGGER.info("{}","Exception in connecting to FTP Server: "+exception.getMessage());
        }
    }

    public void close() throws IOException {
        if (ftpClient != null && ftpClient.isConnected()) {
            logged = false;
            ftpClient.disconnect();
        }
    }

    /**
     * Appends the text to the end of the remote file; PrintStream encodes it with the platform
     * default charset.
     */
    public void updateTextFile(String outPutString,String fileName){
        try {
            OutputStream os = this.ftpClient.appendFileStream(fileName);
            BufferedOutputStream buffer = new BufferedOutputStream(os);
            PrintStream output = new PrintStream(buffer);
            output.print(outPutString);
            // Closing the buffer flushes the text and closes the data stream, which ends the
            // upload. completePendingCommand then reads the final reply of the transfer, so it is
            // not taken as the reply to the next command.
            buffer.close();
            os.close();
            output.close();
            ftpClient.completePendingCommand();
        } catch (IOException e) {
            LOGGER.error("Unexpected exception",e);
            LOGGER.info("{}","Cannot update text file "+fileName+" "+e.getMessage());
        }
    }

    /**
     * storeFile replaces the contents of the remote file with the string's bytes in the platform
     * default charset.
     */
    public void writeString(String inputString,String fileName){
        try (InputStream targetStream = new ByteArrayInputStream(inputString.getBytes())) {
            ftpClient.storeFile(fileName,targetStream);
        } catch (IOException e) {
            LOGGER.error("Unexpected exception",e);
            LOGGER.info("{}","Cannot write string to file "+fileName+" "+e.getMessage());
        }
    }

    /**
     * Changes the remote working directory. Returns true only for a 2xx reply, and false when not
     * connected or when the command fails with IOException.
     */
    public boolean moveTo(String path) {
        if (ftpClient != null && ftpClient.isConnected()) {
            try {
                return FTPReply.isPositiveCompletion(ftpClient.sendCommand(FTPCmd.CWD, path));
            } catch (IOException e) {
                LOGGER.info("{}","Cannot move to "+path+" "+e.getMessage());
                LOGGER.error("Unexpected exception",e);
            }
        }
        return false;
    }

    /**
     * Reads updateVersionUrl + "version", so the URL must end with a path separator. An empty file
     * gives a default description. Otherwise newUpdate is set only when the remote version is
     * greater than currentApplicationVersion, e.g. current 5 with remote 6 sets it, while 6 with 6
     * does not.
     */
    public UpdateFileDescription checkUpdateVersion(String updateVersionUrl,int currentApplicationVersion) throws IOException {
        LOGGER.info("{}",StaticHelpers.getApplicationDirectory().getAbsolutePath());
        long startTime = System.currentTimeMillis();
        String updateDescriptionString = "";
        updateDescriptionString = readTextFile(updateVersionUrl+"version");
        LOGGER.info("{}","Get current updating url - "+updateVersionUrl);
        LOGGER.info("{}","Get current updating description - "+updateDescriptionString);
        if(updateDescriptionString.isEmpty()){
            LOGGER.info("{}","Update description is empty");
            return new UpdateFileDescription();
        }
        UpdateFileDescription updateFileDescription = new UpdateFileDescription(updateDescriptionString);
        LOGGER.info("{}","Url - "+updateVersionUrl);
        LOGGER.info("{}","Get files modifier - " + (System.currentTimeMillis() - startTime));
        if(currentApplicationVersion >= updateFileDescription.getVersion()){
            LOGGER.info("{}","No update available at "+updateVersionUrl+"("+
                    currentApplicationVersion+">"+ updateFileDescription.getVersion()+")");
            return updateFileDescription;
        }
        LOGGER.info("{}","Update is available at "+updateVersionUrl+"("+
                currentApplicationVersion+"<"+ updateFileDescription.getVersion()+")");
        updateFileDescription.setNewUpdate(true);
        return updateFileDescription;
    }

    /**
     * Returns "" when there is no client, when it is not connected, or when the server sends no
     * stream; an IOException is logged and rethrown to the caller.
     */
    public String readTextFile(String fileName) throws IOException {
        String result = "";
        try {
            if (ftpClient != null) {
                if(ftpClient.isConnected()) {
                    ftpClient.enterLocalPassiveMode();
                    // ASCII type lets the server convert line endings; the text is then decoded as
                    // UTF-8.
                    ftpClient.setFileType(FTP.ASCII_FILE_TYPE);
                    LOGGER.info("{}", "Ftp client try read file " + fileName);
                    InputStream inputStream = ftpClient.retrieveFileStream(fileName);
                    if(inputStream!=null) {
                        result = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
                        LOGGER.info("{}", "Ftp client read file " + fileName);
                        inputStream.close();
                        // Needed after retrieveFileStream to consume the end-of-transfer reply
                        // before the next command.
                        ftpClient.completePendingCommand();
                    }
                    else{
                        LOGGER.info("{}","File "+fileName+" iputstream is null: "+ftpClient.getReplyString());
                    }
                }
                else{
                    LOGGER.info("{}","Ftp client cann't open");
                }
            }
            return result;
        } catch (IOException e) {
            LOGGER.info("{}","Cannot read text file "+fileName+" "+e.getMessage());
            throw e;
        }
    }
    /**
     * Downloads the whole file into memory in binary mode. Returns null when there is no client or
     * no data stream; the connection is not checked first.
     */
    public byte[] readFile(String fileName) throws IOException {
        byte[] result = null;
        if (ftpClient != null) {
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            InputStream inputStream = ftpClient.retrieveFileStream(fileName);
            if(inputStream!=null) {
                result = inputStream.readAllBytes();
                inputStream.close();
                ftpClient.completePendingCommand();
            }
        }
        return result;
    }
    /**
     * Lists the entries at the given path, or returns an empty array when no client exists.
     */
    public FTPFile[] getListFile(String fileName) throws IOException {
        if (ftpClient != null) {
            return ftpClient.listFiles(fileName);
        }
        return new FTPFile[0];
    }
    /**
     * Uses the MLST command. It returns 0 for a missing file, an IOException or a missing client,
     * so those cases look the same as an empty file.
     */
    public long getFileSize(String filePath){
        long fileSize = 0;
        if (ftpClient != null) {
            try {
                FTPFile file = ftpClient.mlistFile(filePath);
                // mlistFile yields null when the file is not found
                if (file != null) {
                    fileSize = file.getSize();
                }
            } catch (IOException e) {
                LOGGER.error("Unexpected exception",e);
            }
        }
        return fileSize;
    }

    /**
     * Starts a binary download and returns the raw data stream, or null. The caller owns the
     * stream and must close it; the transfer stays pending on this client until then.
     */
    public InputStream getInputStream(String fileName) throws IOException {
        InputStream result = null;
        if (ftpClient != null) {
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            result = ftpClient.retrieveFileStream(fileName);
        }
        return result;
    }

}
