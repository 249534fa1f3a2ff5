/*
 * Sends one mail with a text body and file attachments through an SMTP server, logging in with the
 * address and password from the config service. Each call builds its own session and reads the
 * config and system properties again, so changes to them apply to the next mail.
 */
package Helpers;

import jakarta.mail.Authenticator;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.PasswordAuthentication;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import sample.Main;

/**
 * Mails files from the config's account (email_address, email_password) over SMTP.
 */
public final class MailerService {

    /**
     * Static methods only; no instances.
     */
    private MailerService() {
    }

    /**
     * Runs off the FX thread. Returns "successful", or the error's text.
     */
    public static String sendFromGMail(String to, String subject, String body, List<String> files) {
        ConfigPropertiesService config = Main.getConfigPropertiesService();
        Properties properties = new Properties();
        // -Dsmtp.host=HOST and -Dsmtp.port=PORT name another SMTP server than the provider's
        properties.put("mail.smtp.host", System.getProperty("smtp.host", "smtp.gmail.com"));
        properties.put("mail.smtp.port", System.getProperty("smtp.port", "587"));
        // The server must accept a login and upgrade the connection with STARTTLS.
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        Session session = Session.getInstance(properties, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                // Called by the mail library when the server asks for a login, so the credentials
                // are read from the config at send time.
                return new PasswordAuthentication(config.getEmailAddress(), config.getEmailPassword());
            }
        });
        try {
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(config.getEmailAddress()));
            // A comma-separated list gives several recipients; a malformed address throws, and its
            // message is returned.
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
            message.setSubject(subject);
            MimeMultipart content = new MimeMultipart();
            MimeBodyPart text = new MimeBodyPart();
            text.setText(body);
            content.addBodyPart(text);
            // Attachments follow the body in list order; an empty list sends the body alone.
            for (String file : files) {
                MimeBodyPart attachment = new MimeBodyPart();
                attachment.attachFile(new File(file));
                content.addBodyPart(attachment);
            }
            message.setContent(content);
            Transport.send(message);
            return "successful";
        } catch (MessagingException | IOException e) {
            // Either exception's message is returned in place of "successful", and it may be null
            // when the exception has no message.
            return e.getMessage();
        }
    }
}
