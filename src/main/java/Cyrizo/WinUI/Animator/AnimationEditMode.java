package Cyrizo.WinUI.Animator;

/**
 * What a drag on the scene does: select and move objects, or pan the view.
 */
public enum AnimationEditMode {
	/**
	 * A drag picks and moves objects.
	 */
	SELECT,
	/**
	 * A drag moves the view.
	 */
	NAVIGATE
}
