package Cyrizo.WinUI.Animator.AnimationComponent;

/**
 * What moves an animated particle's frames on: the controller's steps or the particle's motion.
 */
public enum AnimationType {
    CONTROLLER, POSITION;
}
