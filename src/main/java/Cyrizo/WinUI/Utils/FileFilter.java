/*
 * Filters a Swing file chooser by one extension, described as *.ext.
 */
package Cyrizo.WinUI.Utils;

import java.io.File;

// folders and the files with the given extension
public class FileFilter extends javax.swing.filechooser.FileFilter
{
	private final String extension;

	public FileFilter(String extension)
	{
		this.extension = extension;
	}

	public boolean accept(File file)
	{
		// Only the name is lower-cased, so an extension given in lower case matches the file name
		// in any case.
		return file.isDirectory() || file.getName().toLowerCase().endsWith("." + extension);
	}

	public String getDescription()
	{
		return "*." + extension;
	}
}
