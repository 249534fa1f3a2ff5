package Controls;

import javafx.animation.PauseTransition;
import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.util.Duration;

/**
 * The snack bar SnackBarService shows: jfoenix's, under the project's own name. It times its bars
 * itself: jfoenix's own timeout still fires after close() and then breaks the bars that follow.
 */
public class JFXSnackbar extends com.jfoenix.controls.JFXSnackbar {

    private final PauseTransition timeout = new PauseTransition();
    private boolean closing;

    public JFXSnackbar(Pane snackbarContainer) {
        super(snackbarContainer);
        timeout.setOnFinished(event -> close());
        visibleProperty().addListener((observable, wasVisible, visible) -> {
            closing = false;
            if (visible && getCurrentEvent() instanceof SnackbarEvent shown) {
                timeout.setDuration(shown.shownFor);
                timeout.playFromStart();
            }
        });
    }

    /**
     * Closes a bar that is shown, once: jfoenix's close() would stop for good a bar that is still
     * opening, and a second close() while the bar closes loses the bars that follow.
     */
    @Override
    public void close() {
        if (isVisible() && !closing) {
            closing = true;
            timeout.stop();
            super.close();
        }
    }

    public static class SnackbarEvent extends com.jfoenix.controls.JFXSnackbar.SnackbarEvent {
        private final Duration shownFor;

        public SnackbarEvent(Node content, Duration timeout, PseudoClass pseudoClass) {
            super(content, Duration.INDEFINITE, pseudoClass);
            shownFor = timeout;
        }
    }
}
