package standin.mail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Stands in for the mail provider's SMTP server that 001_Converters mails complexes through
 * (Helpers.MailerService.sendFromGMail, with the config's email_address and email_password). It
 * is GreenMail's SMTP server on 127.0.0.1 with that one account; the mails it receives are kept
 * in memory (getReceivedMessages).
 *
 * <pre>
 * mvn -q -f stubs/mail/pom.xml compile exec:java -Dexec.args="3025 ADDRESS PASSWORD"
 * </pre>
 */
public final class MailServer {

    private MailServer() {
    }

    public static void main(String[] args) {
        start(Integer.parseInt(args[0]), args[1], args[2]);
    }

    /** Starts SMTP on 127.0.0.1:port, login and address both the given address; stop() ends it. */
    public static GreenMail start(int port, String address, String password) {
        GreenMail greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        greenMail.setUser(address, address, password);
        greenMail.start();
        return greenMail;
    }
}
