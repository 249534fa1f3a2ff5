package Dialogs;

import javafx.scene.control.ProgressIndicator;

/**
 * A spinner while work runs elsewhere; the caller closes it.
 */
public class ProgressIndicatorDialog extends DialogStage {

    public ProgressIndicatorDialog() {
        super("");
        root.getChildren().add(new ProgressIndicator());
    }
}
