/*
 * Stand-in for com.sun.awt.AWTUtilities, removed from the JDK in 11. Substance 7.3 calls these two members for every
 * window; they hand on to the public API that replaced them (GraphicsDevice and Window.setShape).
 */
package com.sun.awt;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Shape;
import java.awt.Window;

public final class AWTUtilities {
	public enum Translucency {
		PERPIXEL_TRANSPARENT, TRANSLUCENT, PERPIXEL_TRANSLUCENT
	}

	private AWTUtilities() {
	}

	public static boolean isTranslucencySupported(Translucency translucency) {
		if (GraphicsEnvironment.isHeadless())
			return false;
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.valueOf(translucency.name()));
	}

	public static void setWindowShape(Window window, Shape shape) {
		window.setShape(shape);
	}
}
