/*
 * Lazily builds one shared splash dialog from the packaged splash image and returns the same
 * instance on every later call. A failure to read the image surfaces as an unchecked
 * RuntimeException instead of an IOException.
 */
package Cyrizo.WinUI;

import Cyrizo.WinUI.Resource.CyrizoIcon.CyrizoIconResource;
import Cyrizo.WinUI.Utils.ImageDialog;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class CyrizoSplashScreen extends ImageDialog
{
	static CyrizoSplashScreen _cyrizoSplashScreen = null;
		
	public static CyrizoSplashScreen getInstance()
	{
		if (_cyrizoSplashScreen == null)
		{
			BufferedImage image = null;
			try{
				image = ImageIO.read(CyrizoIconResource.instance().getCyrizoSplashScreen());
			}catch(IOException e)
			{
				// Wrapped so getInstance needs no throws clause; _cyrizoSplashScreen stays null,
				// so a later call tries again.
				throw new RuntimeException(e);
			}
			_cyrizoSplashScreen = new CyrizoSplashScreen(image);		
		}
			
		return _cyrizoSplashScreen;
	}
	
	private CyrizoSplashScreen(BufferedImage image)
	{
		super(image);
	}
}
