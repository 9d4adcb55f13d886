package Cyrizo.WinUI.Controller.FXController;

import javafx.scene.Node;
import javafx.scene.control.Slider;
import javafx.scene.control.skin.SliderSkin;
import javafx.scene.layout.Region;

// a slider skin that fills the track up to the last calculated iteration (installed by ControllerComponent.fxml)
public class FilledSliderSkin extends SliderSkin {

    private final Region filledTrack = new Region();
    private int calculatedData;

    public FilledSliderSkin(Slider slider) {
        super(slider);
        filledTrack.getStyleClass().add("filled-track");
        filledTrack.setStyle("-fx-background-color: derive(-fx-accent, 40%); -fx-background-radius: 2;");
        filledTrack.setMouseTransparent(true);
    }

    public int getCalculatedData() {
        return calculatedData;
    }

    public void setCalculatedData(int calculatedData) {
        this.calculatedData = calculatedData;
        getSkinnable().requestLayout();
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        super.layoutChildren(x, y, w, h);
        Slider slider = getSkinnable();
        Node track = slider.lookup(".track");
        // SliderSkin rebuilds its children when the tick marks change: put the fill back just above the track
        if (!getChildren().contains(filledTrack))
            getChildren().add(getChildren().indexOf(track) + 1, filledTrack);
        double range = slider.getMax() - slider.getMin();
        double fraction = range > 0 ? Math.max(0, Math.min(1, (calculatedData - slider.getMin()) / range)) : 0;
        filledTrack.resizeRelocate(track.getLayoutX(), track.getLayoutY(), track.getLayoutBounds().getWidth() * fraction,
                track.getLayoutBounds().getHeight());
    }
}
