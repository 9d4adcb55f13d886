/*
 * Draws one model property as "name = value" text, with a small coloured case marker to its left
 * and a translucent white backdrop behind it. The painter registers itself as a listener on an
 * IPropertyProxy. Its change callbacks queue update on the JavaFX thread, and update re-reads the
 * proxy and adds or removes the name, equals sign, value and marker nodes. Bounds listeners keep
 * the layout in step: each text's x follows the width of the text before it, and the backdrop
 * tracks contentGroup's bounds. A static CaseEnabledListener, created with the first painter's
 * model, supplies case visibility to every painter. destroy detaches the painter from its proxy.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.Utils.ValueFormatter;
import Cyrizo.WinUI.Cases.VariableSituationComponent;
import Cyrizo.WinUI.Utils.SwingUtils;

import javafx.application.Platform;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Bounds;
import javafx.geometry.VPos;
import javafx.scene.Group;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

import cyrizo.core.animator.IPropertyListener;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

public class AnimationPropertyPainter extends Group implements IPropertyListener {

	/**
	 * Shared by all painters. It is built from the model passed to the first painter, and later
	 * models do not replace it.
	 */
	static CaseEnabledListener caseListener;
	IPropertyProxy property;

	/**
	 * One origin property bound by all three texts, so changing it realigns them together.
	 */
	SimpleObjectProperty<VPos> textOrigin;

	Text variableLabel;
	Text equalsSign;

	Text valueLabel;
	Group textGroup;

	SimpleObjectProperty<Color> caseIndicatorColor;
	Rectangle caseIndicator;

	Rectangle background;
	Group contentGroup;

	ValueFormatter valueFormatter;

	SimpleBooleanProperty isPropertyNameVisible, isPropertyValueVisible;

	IModel model;

	private static void createCaseListener(IModel model) {
		if (caseListener == null) {
			caseListener = new CaseEnabledListener(model);
		}
	}

	/**
	 * Bound as the fill of the name, equals sign and value texts.
	 */
	SimpleObjectProperty<Color> color;
	/**
	 * Feeds the formatter's string binding, so setting it is enough to refresh the value text.
	 */
	SimpleDoubleProperty value;

	SimpleIntegerProperty fontSize;
	/**
	 * Mirrors the group's local width for callers that bind to widthProperty.
	 */
	SimpleDoubleProperty width;

	/**
	 * Uses BASELINE as the text origin.
	 */
	public AnimationPropertyPainter(final IPropertyProxy property,
									final ValueFormatter valueFormatter, IModel model) {
		this(property, valueFormatter, model, VPos.BASELINE);
	}

	public AnimationPropertyPainter(final IPropertyProxy property,
									final ValueFormatter valueFormatter, IModel model,
									VPos textOrigin) {
        // The properties are created first because every binding below refers to them.
        value = new SimpleDoubleProperty();
        color = new SimpleObjectProperty<Color>();
        fontSize = new SimpleIntegerProperty();
		isPropertyNameVisible = new SimpleBooleanProperty();
		isPropertyValueVisible = new SimpleBooleanProperty();
		caseIndicatorColor = new SimpleObjectProperty<Color>(Color.WHITE);
        width = new SimpleDoubleProperty();

		this.valueFormatter = valueFormatter;
		this.model = model;
		color.set(Color.GRAY);
		fontSize.set(12);

		createCaseListener(model);

		this.textOrigin = new SimpleObjectProperty<VPos>(textOrigin);

		variableLabel = new Text();
		variableLabel.fillProperty().bind(color);
		variableLabel.textOriginProperty().bind(this.textOrigin);
		// A new Font of the default family is computed whenever fontSize changes. The equals sign
		// and the value text use identical bindings.
		variableLabel.fontProperty().bind(new ObjectBinding<Font>() {
			{
				super.bind(fontSize);
			}

			@Override
			protected Font computeValue() {
				return new Font(fontSize.get());
			}
		});

		equalsSign = new Text();
		// The equals sign starts where the name ends. For example, a name 40 wide puts " = " at x
		// 40, and if " = " is 15 wide the value starts at 55.
		equalsSign.setX(variableLabel.getBoundsInLocal().getWidth());
		variableLabel.boundsInLocalProperty().addListener(new ChangeListener<Bounds>() {
			@Override
			public void changed(ObservableValue<? extends Bounds> observableValue, Bounds oldBounds, Bounds newBounds) {
				equalsSign.setX(variableLabel.getBoundsInLocal().getWidth());
			}
		});

		equalsSign.fillProperty().bind(color);
		equalsSign.textOriginProperty().bind(this.textOrigin);
		equalsSign.fontProperty().bind(new ObjectBinding<Font>() {
			{
				super.bind(fontSize);
			}

			@Override
			protected Font computeValue() {
				return new Font(fontSize.get());
			}
		});

		valueLabel = new Text();
		valueLabel.setX(equalsSign.getX() + equalsSign.getBoundsInLocal().getWidth());
		equalsSign.boundsInLocalProperty().addListener(new ChangeListener<Bounds>() {
			@Override
			public void changed(ObservableValue<? extends Bounds> observableValue, Bounds oldBounds, Bounds newBounds) {
				valueLabel.setX(equalsSign.getX() + equalsSign.getBoundsInLocal().getWidth());
			}
		});

		valueLabel.fillProperty().bind(color);
		// The formatter turns value into the displayed text, so updateValueLabel only sets value.
		valueLabel.textProperty().bind(valueFormatter.createFormattedStringBinding(value));
		valueLabel.textOriginProperty().bind(this.textOrigin);
		valueLabel.fontProperty().bind(new ObjectBinding<Font>() {
			{
				super.bind(fontSize);
			}

			@Override
			protected Font computeValue() {
				return new Font(fontSize.get());
			}
		});

		textGroup = new Group();
		textGroup.getChildren().addAll(variableLabel, equalsSign, valueLabel);

		// The 7 by 8 marker sits 3 px left of the text, and its y centres it on the text's
		// vertical middle. These positions are computed once here; no listener updates them.
		caseIndicator = new Rectangle(0, 0, 7, 8);
		caseIndicator.setX(textGroup.getBoundsInParent().getMinX() - caseIndicator.getWidth() - 3);
		caseIndicator.setY(textGroup.getBoundsInParent().getMaxY() - textGroup.getBoundsInLocal().getHeight() / 2
				- 4);
		caseIndicator.fillProperty().bind(caseIndicatorColor);
		caseIndicator.setStroke(Color.BLACK);
		// Shown only when case display is enabled globally and at least one of the name or the
		// value is visible.
		caseIndicator.visibleProperty().bind(new BooleanBinding() {
			{
				super.bind(caseListener.isCaseVisible, isPropertyNameVisible, isPropertyValueVisible);
			}

			@Override
			protected boolean computeValue() {
				return caseListener.isCaseVisible.get() &&
						(isPropertyNameVisible.get() || isPropertyValueVisible.get());
			}
		});

		contentGroup = new Group();
		contentGroup.getChildren().addAll(caseIndicator, textGroup);

		background = new Rectangle();
		// Keeps the backdrop matched to the content's bounds. The explicit copy below sets the
		// starting size, because the listener fires only on later changes.
		contentGroup.boundsInParentProperty().addListener(new ChangeListener<Bounds>() {
			@Override
			public void changed(ObservableValue<? extends Bounds> observableValue, Bounds oldBounds, Bounds newBounds) {
				background.setWidth(contentGroup.getBoundsInParent().getWidth());
				background.setHeight(contentGroup.getBoundsInParent().getHeight());
				background.setX(contentGroup.getBoundsInParent().getMinX());
				background.setY(contentGroup.getBoundsInParent().getMinY());
			}
		});
		background.setWidth(contentGroup.getBoundsInParent().getWidth());
		background.setHeight(contentGroup.getBoundsInParent().getHeight());
		background.setX(contentGroup.getBoundsInParent().getMinX());
		background.setY(contentGroup.getBoundsInParent().getMinY());
		background.setFill(Color.WHITE);
		// Drawn at 0.4 opacity so the scene behind stays visible through it.
		background.setOpacity(0.4);

		// Set before the flag listeners are registered, so no update runs here, and update is
		// called explicitly below.
		isPropertyNameVisible.set(true);
		isPropertyValueVisible.set(true);

        boundsInLocalProperty().addListener(new ChangeListener<Bounds>() {
            @Override
            public void changed(ObservableValue<? extends Bounds> observableValue, Bounds oldBounds, Bounds newBounds) {
                width.set(getBoundsInLocal().getWidth());
            }
        });

        width.set(getBoundsInLocal().getWidth());

		setFontSize(12);

		// Must run before update, because every update method reads property.
		setProperty(property);

		// The background is added first so it is drawn beneath the content.
		getChildren().addAll(background, contentGroup);

		update();

		this.isPropertyNameVisible.addListener(new ChangeListener<Boolean>() {
			public void changed(ObservableValue<? extends Boolean> observableValue,
								Boolean oldValue, Boolean newValue) {
				update();
			}
		});

		this.isPropertyValueVisible.addListener(new ChangeListener<Boolean>() {
			public void changed(ObservableValue<? extends Boolean> observableValue,
								Boolean oldValue, Boolean newValue) {
				update();
			}
		});
	}

	/**
	 * Passing the current proxy does nothing. Otherwise the painter leaves the old proxy's
	 * listeners before joining the new one. A null argument throws NullPointerException at
	 * addListener.
	 */
	public void setProperty(IPropertyProxy property) {
		if (this.property == property)
			return;
		if (this.property != null)
			this.property.removeListener(this);
		this.property = property;
		this.property.addListener(this);
	}

	public void setFontSize(int fontSize) {
		this.fontSize.set(fontSize);
	}

	/**
	 * The proxy may call this from any thread. runLater moves update onto the JavaFX Application
	 * Thread, where scene graph changes must happen.
	 */
	public void propertyChanged() {
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				update();
			}
		});
	}

	public void propertyNameChanged() {
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				update();
			}
		});
	}

	/**
	 * Left empty: the fixed state is not drawn.
	 */
	public void fixedChanged() {
	}

	/**
	 * A changed flag also fires the listener registered in the constructor, and that listener runs
	 * update.
	 */
	public void setIsPropertyNameVisible(boolean isVisible) {
		isPropertyNameVisible.set(isVisible);
		if (isVisible != isPropertyNameVisible.get()) {
			update();
		}
	}

	public boolean getIsPropertyNameVisible() {
		return isPropertyNameVisible.get();
	}

	public SimpleBooleanProperty isPropertyNameVisibleProperty() {
		return isPropertyNameVisible;
	}

	public void setIsPropertyValueVisible(boolean isVisible) {
		isPropertyValueVisible.set(isVisible);
		if (isVisible != isPropertyValueVisible.get()) {
			update();
		}
	}

	public SimpleBooleanProperty isPropertyValueVisibleProperty() {
		return isPropertyValueVisible;
	}

	/**
	 * The name is updated before the equals sign because the sign's insertion index depends on the
	 * name's position.
	 */
	void update() {
		updateVariableLabel();
		updateEqualsSign();
		updateValueLabel();
		updateCaseIndicator();
	}

	public boolean getIsPropertyValueVisible() {
		return isPropertyValueVisible.get();
	}

	void updateVariableLabel() {

		// The name appears only for non-number properties while the name flag is on. It is
		// inserted at index 0 so it stays first.
		if (!property.isNumber() && isPropertyNameVisible.get()) {
			if (textGroup.getChildren().indexOf(variableLabel) == -1)
				textGroup.getChildren().add(0, variableLabel);
			variableLabel.setText(property.getName());
		} else {
			textGroup.getChildren().remove(variableLabel);
			// Clearing the text, not just removing the node, makes its width 0. The listeners then
			// move the equals sign and the value to x 0, with no gap.
			variableLabel.setText("");
		}
	}

	void updateEqualsSign() {
		if (!property.isNumber() && isPropertyNameVisible.get() && isPropertyValueVisible.get()) {
			// The name is present here because the same conditions made updateVariableLabel add
			// it, so the sign goes directly after it.
			int variableIndex = textGroup.getChildren().indexOf(variableLabel);
			if (textGroup.getChildren().indexOf(equalsSign) == -1)
				textGroup.getChildren().add(variableIndex + 1, equalsSign);
			equalsSign.setText(" = ");
		} else {
			textGroup.getChildren().remove(equalsSign);
			equalsSign.setText("");
		}
	}

	void updateValueLabel() {
		if (isPropertyValueVisible.get()) {
			if (textGroup.getChildren().indexOf(valueLabel) == -1)
				textGroup.getChildren().add(valueLabel);
			// Only the value is set, and the bound formatter rewrites the text.
			value.set(property.getValue());
		} else
			textGroup.getChildren().remove(valueLabel);
	}

	void updateCaseIndicator() {
		if (!property.isNumber()) {
			// The situation index selects an AWT colour from SITUATION_COLORS, which is converted
			// to a JavaFX colour. An index outside the array throws
			// ArrayIndexOutOfBoundsException.
			caseIndicatorColor.set(SwingUtils.fromAWTColor(VariableSituationComponent.SITUATION_COLORS[property.getSituation()]));
			if (contentGroup.getChildren().indexOf(caseIndicator) == -1)
				contentGroup.getChildren().add(0, caseIndicator);
		} else {
			contentGroup.getChildren().remove(caseIndicator);
		}
	}

    public DoubleProperty widthProperty(){
        return width;
    }

    /**
     * Stops further callbacks. Updates already queued with runLater still run.
     */
    public void destroy(){
		property.removeListener(this);
	}

    public SimpleObjectProperty<Color> colorProperty(){
        return color;
    }

    public SimpleIntegerProperty fontSizeProperty() {
        return fontSize;
    }
}
