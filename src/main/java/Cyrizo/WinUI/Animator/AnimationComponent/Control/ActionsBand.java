/*
 * Ribbon band with delete and duplicate actions for the component last passed to setComponent.
 * Delete asks for confirmation in a Swing dialog, then removes the component on the JavaFX thread.
 * Duplicate copies components that support the clipboard and adds the copy to the scene near the
 * original, also on the JavaFX thread. The delete button stays disabled until a component is set
 * and does not enable while the model is protected.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IComponentWithOrigin;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.Animator.IFXAnimationScene;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.RibbonTask.RibbonTaskResource;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.ResizableBufferedImage16;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.geometry.Point2D;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import cyrizo.core.IClipboard;
import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class ActionsBand extends ExtendedRibbonBand {

	/**
	 * Current target of both actions; ownerRemoved sets it to null.
	 */
	IBaseComponent component;

	JCommandButton deleteButton;
	JCommandButton duplicateButton;

	/**
	 * Loaded once for the class and shared by every instance for button labels and dialog text.
	 */
	static ResourceBundle CommonAnimationObjectProperties = LocaleInformation
			.instance().getBundle(
					"Cyrizo/WinUI/commonAnimationObjectProperties");
	private IModel model;
	private IFXAnimationScene animationScene;

	public ActionsBand(IAnimationPanel animationSceneSwingWrapper, IModel model) {
		super(CommonAnimationObjectProperties
				.getString("Actions_Band_Title"));

		this.model = model;
		animationScene = animationSceneSwingWrapper.getAnimationScene();
		initComponents();

		// Starts disabled because no component has been given yet.
		setIsDeleteEnabled(false);
		deleteButton.addActionListener(new DeleteButtonActionListener(
				animationSceneSwingWrapper.getJComponent()));
		duplicateButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				duplicateComponent();

			}

		});

		setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(this
				.getRibbonBand()));
	}

	private void duplicateComponent() {
		// Scene changes run on the JavaFX thread. component is read when the task runs there, not
		// when the button is clicked.
		Platform.runLater(new Runnable() {
			public void run() {
				// Components that are not IClipboard are skipped without any message.
				if (component instanceof IClipboard) {
					IClipboard componentAsClipboard = (IClipboard) component;
					IAnimationComponent duplicate = (IAnimationComponent) componentAsClipboard
							.duplicate();

					Point2D position = null;
					// A component with an origin is placed by the origin's world position instead
					// of its own.
					if (component instanceof IComponentWithOrigin) {
						position = ((IComponentWithOrigin) component).getOrigin()
								.getWorldPosition();
					} else {
						position = component.getWorldPosition();
					}

					// Moves the copy 20 toward zero on each axis, or 20 away when that would land
					// at zero or below: x 100 becomes 80, x 15 becomes 35.
					double xPosition = position.getX();
					double yPosition = position.getY();

					// Don't duplicate exactly at the same place
					double newComponentX = xPosition - 20 <= 0 ? xPosition + 20
							: xPosition - 20;
					double newComponentY = yPosition - 20 <= 0 ? yPosition + 20
							: yPosition - 20;

					animationScene.addAnimationComponent(duplicate,
							newComponentX, newComponentY);
				}

			}
		});

	}

	private void initComponents() {

		this.deleteButton = addJRibbonButton(new ResizableBufferedImage(
				RibbonTaskResource.instance().getDeleteAnimationObjectURL(),
				RibbonTaskResource.instance()
						.getDeleteAnimationObject16URL()),
				CommonAnimationObjectProperties
				.getString("Delete_Button_Label"),
				RibbonElementPriority.MEDIUM);

		this.duplicateButton = addJRibbonButton(new ResizableBufferedImage16(
				CommonResource.instance().getDuplicate16Image()),
				CommonAnimationObjectProperties
						.getString("Duplicate_Button_Label"),
				RibbonElementPriority.MEDIUM);

	}

	/**
	 * Enables only when the caller asks for it and the model is not protected, so
	 * getIsDeleteEnabled can return false after a true request.
	 */
	public void setIsDeleteEnabled(boolean isEnabled) {
		deleteButton.setEnabled(isEnabled && !model.getIsProtected());
	}

	public boolean getIsDeleteEnabled() {
		return deleteButton.isEnabled();
	}

	/**
	 * Removes with no confirmation; only the button's listener asks first. The removal runs later
	 * on the JavaFX thread.
	 */
	public void deleteSelectedComponent() {
		Platform.runLater(new Runnable() {
			public void run() {
				component.remove();
			}
		});
	}

	/**
	 * Any new component enables delete again, subject to model protection.
	 */
	public void setComponent(IBaseComponent component) {
		this.component = component;
		setIsDeleteEnabled(true);
	}

	public IBaseComponent getComponent() {
		return component;
	}

	/**
	 * Clears the target but leaves the delete button's enabled state as it was.
	 */
	@Override
	public void ownerRemoved() {
		this.component = null;
	}

	private class DeleteButtonActionListener implements ActionListener {

		private JComponent parentJComponent;

		public DeleteButtonActionListener(JComponent parentJComponent) {
			this.parentJComponent = parentJComponent;
		}

		public void actionPerformed(ActionEvent e) {
			Object[] options = {
					CommonAnimationObjectProperties
							.getString("Dialog_Yes_Option"),
					CommonAnimationObjectProperties
							.getString("Dialog_No_Option") };

			// Only the first option, Yes, goes on; No or closing the dialog returns without
			// deleting.
			if (JOptionPane
					.showOptionDialog(
							parentJComponent,
							CommonAnimationObjectProperties
									.getString("Are_you_sure_you_want_to_delete_this_object"),
							CommonAnimationObjectProperties
									.getString("Delete_Dialog_Title"),
							JOptionPane.DEFAULT_OPTION,
							JOptionPane.WARNING_MESSAGE, null, options,
							options[1]) != 0) {
				return;
			}

			deleteSelectedComponent();
		}
	};

}
