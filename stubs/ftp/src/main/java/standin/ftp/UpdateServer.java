package standin.ftp;

import java.io.File;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

/**
 * Stands in for the program's update server: the FTP server 001_Converters' Helpers.FtpUtil
 * logs in to (config keys server, server_login, server_password) for the program's new version
 * (soft_update_url: version, LifeCommander4.jar), the device's firmware and its system files
 * (firmware_update_path). It is Apache MINA FtpServer on 127.0.0.1, serving a folder read-only to
 * one user; the module's build makes that folder, target/files, from files/.
 *
 * <pre>
 * mvn -q -f stubs/ftp/pom.xml process-classes exec:java -Dexec.args="2121 stubs/ftp/target/files LOGIN PASSWORD"
 * </pre>
 * and the program runs with -Dftp.port=2121.
 */
public final class UpdateServer {

    private UpdateServer() {
    }

    public static void main(String[] args) throws FtpException {
        start(Integer.parseInt(args[0]), new File(args[1]), args[2], args[3]);
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free one); stop() ends it. */
    public static FtpServer start(int port, File folder, String login, String password) throws FtpException {
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        serverFactory.addListener("default", listener.createListener());
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser user = new BaseUser();
        user.setName(login);
        user.setPassword(password);
        user.setHomeDirectory(folder.getAbsolutePath());
        users.save(user);
        serverFactory.setUserManager(users);
        FtpServer server = serverFactory.createServer();
        server.start();
        return server;
    }
}
