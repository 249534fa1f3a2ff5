/*
 * Builds and shows snackbar notifications inside one pane through a single shared JFXSnackbar. The
 * information, warning and linked variants are built inline, sized and placed from the pane's
 * current width and height, and fired directly. The two cancellable variants share the layout from
 * getRootHBox, enqueue the snackbar and run a one-second countdown on a new single-thread
 * scheduler. They run the deferred action only if the countdown ends before the cancel button is
 * pressed. Each tick is passed to the FX thread with Platform.runLater, so label updates and the
 * deferred action both run there.
 */
package Helpers;

import Controls.JFXSnackbar;

import Enums.ItemType;

import Interfaces.ChangeItemType;
import Interfaces.Deleted;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sample.Main;

public class SnackBarService {
    private static final Logger LOGGER = LoggerFactory.getLogger(SnackBarService.class);
    private final JFXSnackbar jfxSnackbar;
    private final Pane rootPane;
    /**
     * Pixel distance from the pane's bottom edge to the snackbar's top edge, used by the variants
     * that are fired directly.
     */
    private final int VerticalSnackBarOffset = 65;
    /**
     * Holds only the executor from the most recent countdown call. Each countdown's own handlers
     * stop that countdown's executor.
     */
    private ScheduledExecutorService executorService = null;

    /**
     * The snackbar is attached to the given pane, and the pane is kept so later snackbars can be
     * sized and placed from its current dimensions.
     */
    public SnackBarService(Pane pane) {
        jfxSnackbar = new JFXSnackbar(pane);
        rootPane = pane;
        jfxSnackbar.getStylesheets().add(getClass().getResource("/styles/snack_bar_style.css").toExternalForm());

    }



    /**
     * Callers depend on the child order: they fetch the count label at index 0 and the action
     * button as the last child, so inserting children elsewhere breaks their casts.
     */
    private HBox getRootHBox(String informationText)
    {
        HBox rootBox = new HBox();
        Label informationLabel = new Label(informationText);
        // Placeholder text that the first tick, which runs immediately, replaces with 5.
        Label countLabel = new Label("start");
        countLabel.getStyleClass().add("snack_bar_label");
        Button actionButton = new Button();
        actionButton.getStyleClass().add("flat_button_style");
        actionButton.setStyle("-fx-text-fill: #3FA2F7");

        rootBox.getStyleClass().add("snack_bar_pane");
        informationLabel.getStyleClass().add("snack_bar_label");

        ImageView informationImageView = new ImageView(new Image("/assets/icons/information_ico.png"));
        Region region = new Region();

        HBox.setMargin(countLabel, new Insets(0, 0, 0, 15));
        HBox.setMargin(informationImageView, new Insets(0, 0, 0, 15));
        HBox.setMargin(informationLabel, new Insets(0, 0, 0, 15));
        HBox.setHgrow(region, Priority.ALWAYS);
        HBox.setMargin(actionButton, new Insets(0, 15, 0, 0));


        rootBox.getChildren().addAll(countLabel, informationImageView, informationLabel, region,  actionButton);

        return rootBox;
    }

    /**
     * Shows a cancellable snackbar that calls changeItemType with itemType once the countdown runs
     * out without a cancel.
     */
    public void getCanceledSnackBar(String informationText, ChangeItemType changeItemType, ItemType itemType)
    {
        HBox rootBox = getRootHBox(informationText);

        Button cancelButton = (Button) rootBox.getChildren().get(rootBox.getChildren().size() - 1);
        cancelButton.textProperty().bind(I18N.createStringBinding("cancel", false));
        Label countLabel = (Label) rootBox.getChildren().get(0);

        // The local copy lets this countdown's handlers stop their own executor even after a later
        // call has overwritten the field.
        ScheduledExecutorService countdownExecutor = executorService = Executors.newSingleThreadScheduledExecutor();

        // A one-element array lets the lambdas change the count. Ticks at 0 to 5 seconds display
        // 5, 4, 3, 2, 1, 0; the tick that displays 0 lowers the count to -1 and triggers the
        // action, about five seconds after the start.
        Integer[] secondsToWait = new Integer[]{5};
        Runnable task = new Runnable() {
            @Override
            public void run() {

                Platform.runLater(
                        () ->
                        {
                            if (countLabel != null)
                                countLabel.setText(String.valueOf(secondsToWait[0]));

                            secondsToWait[0]--;

                            // Because the test is for exactly -1, the action fires once, on the
                            // tick after 0 is displayed.
                            if (secondsToWait[0] == -1)
                            {
                                changeItemType.changeItemType(itemType);
                                // The scheduler is stopped from inside this FX callback, and
                                // shutdownExecutor waits up to 5 seconds for termination before
                                // forcing it.
                                shutdownExecutor(countdownExecutor);
                                jfxSnackbar.close();
                            }
                        }
                );
            }
        };

        // Cancel only stops the countdown and closes the snackbar, so the item-type change never
        // runs.
        cancelButton.setOnAction(
                actionEvent ->
                        {
                            shutdownExecutor(countdownExecutor);
                            jfxSnackbar.close();
                        }
        );


        // The snackbar's own 5-second display time runs alongside the countdown rather than being
        // driven by it.
        JFXSnackbar.SnackbarEvent snackEvent = new JFXSnackbar.SnackbarEvent(rootBox, Duration.seconds(5), null);

        jfxSnackbar.enqueue(snackEvent);

        // Schedules through the field, which still holds this call's executor at this point; the
        // first tick runs with no delay.
        executorService.scheduleAtFixedRate(task, 0,1, TimeUnit.SECONDS);
    }

    /**
     * Uses the same countdown as the other overload, but calls deletedTask.delete() when it ends
     * and first sets the snackbar width to half the screen width.
     */
    public void getCanceledSnackBar(String informationText, Deleted deletedTask)
    {
        HBox rootBox = getRootHBox(informationText);

        Button cancelButton = (Button) rootBox.getChildren().get(rootBox.getChildren().size() - 1);
        cancelButton.textProperty().bind(I18N.createStringBinding("cancel", false));
        Label countLabel = (Label) rootBox.getChildren().get(0);

        ScheduledExecutorService countdownExecutor = executorService = Executors.newSingleThreadScheduledExecutor();

        Integer[] secondsToWait = new Integer[]{5};
        Runnable task = () -> Platform.runLater(
                () ->
                {
                    if (countLabel != null)
                        countLabel.setText(String.valueOf(secondsToWait[0]));

                    secondsToWait[0]--;

                    if (secondsToWait[0] == -1)
                    {
                        deletedTask.delete();
                        // Unlike the other overload, this stops the executor at once with
                        // shutdownNow instead of the bounded wait in shutdownExecutor.
                        countdownExecutor.shutdownNow();
                        jfxSnackbar.close();
                    }
                }
        );

        cancelButton.setOnAction(
                actionEvent ->
                {
                    countdownExecutor.shutdownNow();
                    jfxSnackbar.close();
                }
        );


        JFXSnackbar.SnackbarEvent snackEvent = new JFXSnackbar.SnackbarEvent(rootBox, Duration.seconds(5), null);

        // This width stays on the shared snackbar until another method sets it again.
        jfxSnackbar.setPrefWidth(Main.getScreenBounds().getWidth() / (2.0));
        jfxSnackbar.enqueue(snackEvent);

        executorService.scheduleAtFixedRate(task, 0,1, TimeUnit.SECONDS);
    }

    /**
     * Closes any snackbar currently showing, then fires a 5-second information snackbar directly
     * instead of enqueuing it.
     */
    public void getInformationSnackBar(String informationText)
    {
        HBox rootBox = new HBox();
        Label informationLabel = new Label(informationText);
        jfxSnackbar.close();

        Button actionButton = new Button();
        actionButton.getStyleClass().add("close_button");
        actionButton.setOnAction(event -> jfxSnackbar.close());

        rootBox.getStyleClass().add("snack_bar_pane");
        informationLabel.getStyleClass().add("snack_bar_label");

        ImageView informationImageView = new ImageView(new Image("/assets/icons/information_ico.png"));
        Region region = new Region();

        HBox.setMargin(informationImageView, new Insets(0,0,0, 26));
        HBox.setMargin(informationLabel, new Insets(0,0,0, 16));
        HBox.setHgrow(region, Priority.ALWAYS);
        HBox.setMargin(actionButton, new Insets(0,15,0, 0));


        rootBox.getChildren().addAll(informationImageView, informationLabel, region, actionButton);

        JFXSnackbar.SnackbarEvent snackEvent = new JFXSnackbar.SnackbarEvent(rootBox, Duration.seconds(5), null);

        // A 22 px x offset plus a 44 px width reduction leaves equal 22 px gaps on both sides;
        // with a 600 px high pane the top edge sits at 535.
        jfxSnackbar.setLayoutX(22);
        jfxSnackbar.setPrefWidth(rootPane.getWidth() - 44);

        jfxSnackbar.setLayoutY(rootPane.getHeight() - VerticalSnackBarOffset);

        jfxSnackbar.fireEvent(snackEvent);
    }

    /**
     * Unlike the information variants, this does not close the current snackbar first, uses a
     * 3-second duration and leaves 25 px gaps on each side.
     */
    public void getWarningSnackBar(String warningText)
    {
        HBox rootBox = new HBox();
        Label warningLabel = new Label(warningText);


        Button actionButton = new Button();
        actionButton.getStyleClass().add("close_button");
        actionButton.setOnAction(event -> jfxSnackbar.close());

        rootBox.getStyleClass().add("snack_bar_pane");
        warningLabel.getStyleClass().add("snack_bar_label");

        ImageView warningImageView = new ImageView(new Image("/assets/icons/warning_icon.png"));
        Region region = new Region();

        HBox.setMargin(warningImageView, new Insets(0,0,0, 26));
        HBox.setMargin(warningLabel, new Insets(0,0,0, 16));
        HBox.setHgrow(region, Priority.ALWAYS);
        HBox.setMargin(actionButton, new Insets(0,15,0, 0));

        rootBox.getChildren().addAll(warningImageView, warningLabel, region, actionButton);

        LOGGER.info("{}" , "Snackbar parent width - " + jfxSnackbar.getPopupContainer().getWidth());
        LOGGER.info("{}" , "Snackbar parent height - " + jfxSnackbar.getPopupContainer().getHeight());

        JFXSnackbar.SnackbarEvent snackEvent = new JFXSnackbar.SnackbarEvent(rootBox, Duration.seconds(3), null);

        jfxSnackbar.setLayoutX(25);
        jfxSnackbar.setPrefWidth(rootPane.getWidth() - 50);
        jfxSnackbar.setLayoutY(rootPane.getHeight() - VerticalSnackBarOffset);

        jfxSnackbar.fireEvent(snackEvent);
    }

    /**
     * Shows an information snackbar whose item name is a hyperlink; clicking the link closes the
     * snackbar and then runs function.
     */
    public void getAddItemLinkedInformationSnackBar(String informationText, String itemName, Runnable function)
    {
        HBox rootBox = new HBox();
        Label informationLabel = new Label(informationText);
        jfxSnackbar.close();
        Hyperlink itemNameHyperLink = new Hyperlink(itemName);
        itemNameHyperLink.getStyleClass().add("snack_bar_add_label");
        itemNameHyperLink.setOnAction(event -> {
                    jfxSnackbar.close();
                    function.run();
        });

        Button actionButton = new Button();
        actionButton.getStyleClass().add("close_button");
        actionButton.setOnAction(event -> jfxSnackbar.close());

        rootBox.getStyleClass().add("snack_bar_pane");
        informationLabel.getStyleClass().add("snack_bar_label");

        ImageView informationImageView = new ImageView(new Image("/assets/icons/information_ico.png"));
        Region region = new Region();

        HBox.setMargin(informationImageView, new Insets(0,0,0, 26));
        HBox.setMargin(informationLabel, new Insets(0,0,0, 16));
        HBox.setMargin(itemNameHyperLink, new Insets(0,0,0, 4));
        HBox.setHgrow(region, Priority.ALWAYS);
        HBox.setMargin(actionButton, new Insets(0,15,0, 0));


        rootBox.getChildren().addAll(informationImageView, informationLabel,itemNameHyperLink,region, actionButton);

        JFXSnackbar.SnackbarEvent snackEvent = new JFXSnackbar.SnackbarEvent(rootBox, Duration.seconds(5), null);

        jfxSnackbar.setLayoutX(22);
        jfxSnackbar.setPrefWidth(rootPane.getWidth() - 44);

        LOGGER.info("{}" , "Snack bar root panel height - " + rootPane.getHeight());

        jfxSnackbar.setLayoutY(rootPane.getHeight() - VerticalSnackBarOffset);

        jfxSnackbar.fireEvent(snackEvent);
    }

    /**
     * Returns at once for a null or already shut-down executor. Otherwise it lets a running tick
     * finish for up to 5 seconds and then forces shutdownNow if the executor has not terminated,
     * which also happens after an interrupt.
     */
    private void shutdownExecutor(ScheduledExecutorService executorService) {

        if (executorService == null) return;

        if (executorService.isShutdown()) return;

        try {
            LOGGER.info("{}", "attempt to shutdown executor");
            executorService.shutdown();
            executorService.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LOGGER.error("{}", "tasks interrupted");
        } finally {
            if (!executorService.isTerminated()) {
                LOGGER.error("{}", "cancel non-finished tasks");
                executorService.shutdownNow();
                LOGGER.info("{}", "shutdown finished");
            }
        }

    }

    /**
     * Exposes the shared snackbar so callers can adjust or close it outside these builders.
     */
    public JFXSnackbar getJfxSnackbar() {
        return jfxSnackbar;
    }
}
