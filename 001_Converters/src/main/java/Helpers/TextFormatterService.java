package Helpers;

import javafx.scene.control.TextFormatter;

/**
 * Formatters of the frequency-list text areas.
 */
public final class TextFormatterService {

    private TextFormatterService() {
    }

    /**
     * Lets through digits, '.', ',', '-' and white space; ';' is taken as ','. A new instance
     * per call, since a formatter belongs to one control.
     */
    public static TextFormatter<String> getDoubleListTextFormatter() {
        return new TextFormatter<>(change -> {
            String text = change.getText().replace(';', ',');
            if (!text.matches("[0-9.,\\-\\s]*")) {
                return null;
            }
            change.setText(text);
            return change;
        });
    }
}
