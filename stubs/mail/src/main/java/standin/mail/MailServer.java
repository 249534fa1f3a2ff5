package standin.mail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.BodyPart;
import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for the mail provider's SMTP server that 001_Converters mails complexes through
 * (Helpers.MailerService.sendFromGMail, with the config's email_address and email_password). It
 * is GreenMail's SMTP server on 127.0.0.1 with that one account; the mails it receives are kept
 * in memory (getReceivedMessages). Run from main, it prints each mail it receives: sender,
 * recipients, subject, and the attachments' names and sizes.
 *
 * <pre>
 * mvn -q -f stubs/mail/pom.xml compile exec:java -Dexec.args="3025 ADDRESS PASSWORD"
 * </pre>
 */
public final class MailServer {

    private MailServer() {
    }

    public static void main(String[] args) throws Exception {
        GreenMail greenMail = start(Integer.parseInt(args[0]), args[1], args[2]);
        // a mail to several recipients is kept once for each of them
        Set<String> printed = new HashSet<>();
        while (true) {
            greenMail.waitForIncomingEmail(60_000, greenMail.getReceivedMessages().length + 1);
            for (MimeMessage message : greenMail.getReceivedMessages()) {
                if (printed.add(message.getMessageID())) {
                    print(message);
                }
            }
        }
    }

    private static void print(MimeMessage message) throws Exception {
        System.out.println("Mail from " + Arrays.toString(message.getFrom()) + " to "
                + Arrays.toString(message.getAllRecipients()) + ": " + message.getSubject());
        if (message.getContent() instanceof Multipart multipart) {
            for (int i = 0; i < multipart.getCount(); i++) {
                BodyPart part = multipart.getBodyPart(i);
                if (part.getFileName() != null) {
                    System.out.println("  " + part.getFileName() + ", " + part.getInputStream().readAllBytes().length + " bytes");
                }
            }
        }
    }

    /** Starts SMTP on 127.0.0.1:port, login and address both the given address; stop() ends it. */
    public static GreenMail start(int port, String address, String password) {
        GreenMail greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        greenMail.setUser(address, address, password);
        greenMail.start();
        return greenMail;
    }
}
