/*
 * Builds a dashed outline bound to the component's selectable bounds and shows or hides the whole
 * group as the component's selection state changes. It also installs mouse handlers on the
 * component itself. A press records the offset from the pointer to the component's scene position.
 * Each drag adds that offset back, passes the point through the filter, converts it to the
 * component's local coordinates and sets the position. Subclasses add more children, such as
 * handles, that share this group's visibility.
 */
package Cyrizo.WinUI.Animator.Selection;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponentListenerAdapter;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IPosition;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.ObjectExpression;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Group;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

/**
 * The outline shown around a selected component; dragging the component moves it, the drop point passing through the
 * selection filter.
 */
public abstract class SelectionBase extends Group {
	static final Color SELECTION_COLOR = Color.DODGERBLUE;

	protected BaseComponent component;
	protected Rectangle outline;
	/**
	 * The default filter returns the point unchanged; setSelectionFilter swaps in another, such as
	 * grid snapping.
	 */
	ISelectionFilter selectionFilter = new ISelectionFilter() {
		@Override
		public Point2D filterDropPoint(double sceneX, double sceneY) {
			return new Point2D(sceneX, sceneY);
		}
	};
	/**
	 * Set in onMousePressed; onMouseDragged relies on a press having come first.
	 */
	Point2D dragOffset;

	public SelectionBase(BaseComponent component) {
		this.component = component;

		ObjectExpression<Bounds> bounds = component.selectableBoundsInParentProperty();
		outline = new Rectangle();
		outline.setFill(null);
		outline.setStroke(SELECTION_COLOR);
		// Dashes of 4 on and 4 off.
		outline.getStrokeDashArray().addAll(4.0, 4.0);
		outline.xProperty().bind(boundsBinding(bounds, true, false));
		outline.yProperty().bind(boundsBinding(bounds, false, false));
		outline.widthProperty().bind(boundsBinding(bounds, true, true));
		outline.heightProperty().bind(boundsBinding(bounds, false, true));
		getChildren().add(outline);
		// Hidden until the component reports that it is selected.
		setVisible(false);

		component.addComponentListener(new BaseComponentListenerAdapter() {
			@Override
			public void componentSelectionChanged(IBaseComponent baseComponent) {
				setVisible(baseComponent.isSelected());
			}
		});

		component.addEventHandler(MouseEvent.MOUSE_PRESSED, event -> onMousePressed(event));
		component.addEventHandler(MouseEvent.MOUSE_DRAGGED, event -> onMouseDragged(event));
		component.addEventHandler(MouseEvent.MOUSE_RELEASED, event -> component.mouseReleasedOnComponent(event));
		component.addEventHandler(MouseEvent.MOUSE_ENTERED, event -> {
			component.setCursor(component.getCursorToUse());
			component.setIsHighlighted(true);
			component.mouseEnteredOnComponent(event);
		});
		component.addEventHandler(MouseEvent.MOUSE_EXITED, event -> {
			component.setIsHighlighted(false);
			component.mouseExitedOnComponent(event);
		});
	}

	// the outline's x or y (or width or height) around the selectable bounds, with the component's margin
	private static DoubleBinding boundsBinding(ObjectExpression<Bounds> bounds, boolean isX, boolean isSize) {
		return Bindings.createDoubleBinding(() -> {
			Bounds b = bounds.get();
			int margin = BaseComponent.COMPONENT_BOUNDS_IN_PARENT_MARGIN;
			// With bounds minX 10, width 50 and margin m, the outline gets x = 10 − m and width 50
			// + 2m, so it stands m clear on each side.
			if (isSize)
				return (isX ? b.getWidth() : b.getHeight()) + 2 * margin;
			return (isX ? b.getMinX() : b.getMinY()) - margin;
		}, bounds);
	}

	public void setSelectionFilter(ISelectionFilter selectionFilter) {
		this.selectionFilter = selectionFilter;
	}

	void onMousePressed(MouseEvent mouseEvent) {
		component.mousePressedOnComponent(mouseEvent);
		Point2D position = component.getScenePosition();
		// Keeps the grab point under the pointer instead of snapping the position to it. A
		// position of (100,100) pressed at (110,105) gives an offset of (−10,−5).
		dragOffset = new Point2D(position.getX() - mouseEvent.getSceneX(), position.getY() - mouseEvent.getSceneY());
		// Consuming stops the press from bubbling up to parent nodes' handlers.
		mouseEvent.consume();
	}

	void onMouseDragged(MouseEvent mouseEvent) {
		Point2D dropPoint = selectionFilter.filterDropPoint(mouseEvent.getSceneX() + dragOffset.getX(),
				mouseEvent.getSceneY() + dragOffset.getY());
		Point2D localPoint = component.sceneToLocal(dropPoint);
		IPosition position = component.getPosition();
		// The local point is divided by the position's scales before it is set: at x scale 2, a
		// local x of 40 sets 20.
		component.setPosition(localPoint.getX() / position.getXScale(), localPoint.getY() / position.getYScale());
		mouseEvent.consume();
	}
}
