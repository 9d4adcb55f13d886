package Cyrizo.WinUI.Animator.Controls;

import java.io.File;

import javax.swing.filechooser.FileFilter;

// folders and the images JavaFX reads
public class ImageFilter extends FileFilter
{
	static final String[] EXTENSIONS = { "png", "gif", "jpg", "jpeg", "bmp" };

	public boolean accept(File file)
	{
		return file.isDirectory() || getExtension(file) != null;
	}

	public String getDescription()
	{
		return "*.png, *.gif, *.jpg, *.bmp";
	}

	// the image extension of the file, or null
	static String getExtension(File file)
	{
		String name = file.getName().toLowerCase();
		for (String extension : EXTENSIONS)
			if (name.endsWith("." + extension))
				return extension;
		return null;
	}
}
