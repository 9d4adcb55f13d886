package Cyrizo.WinUI.Animator.Controls;

import java.io.File;

import javax.swing.filechooser.FileView;

// names the type of the image files
public class ImageFileView extends FileView
{
	public String getTypeDescription(File file)
	{
		String extension = ImageFilter.getExtension(file);
		return extension == null ? null : extension.toUpperCase() + " image";
	}
}
