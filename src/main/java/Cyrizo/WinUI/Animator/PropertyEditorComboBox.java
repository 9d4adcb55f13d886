package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.Controls.PropertyPicker;

// the editable picker of a scale property: a number typed in or a term
public class PropertyEditorComboBox extends PropertyPicker
{
}
