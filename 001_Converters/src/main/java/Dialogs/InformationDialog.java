package Dialogs;

/**
 * Information with an OK button.
 */
public class InformationDialog extends AlertDialog {

    public InformationDialog(String content, String title) {
        super(content, title);
    }
}
