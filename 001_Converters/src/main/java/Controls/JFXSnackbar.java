package Controls;

import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.util.Duration;

/**
 * The snack bar SnackBarService shows: jfoenix's, under the project's own name.
 */
public class JFXSnackbar extends com.jfoenix.controls.JFXSnackbar {

    public JFXSnackbar(Pane snackbarContainer) {
        super(snackbarContainer);
    }

    public static class SnackbarEvent extends com.jfoenix.controls.JFXSnackbar.SnackbarEvent {
        public SnackbarEvent(Node content, Duration timeout, PseudoClass pseudoClass) {
            super(content, timeout, pseudoClass);
        }
    }
}
