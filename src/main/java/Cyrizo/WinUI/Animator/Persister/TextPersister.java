/*
 * Persists a text component's content, font family and font size after the base origin data, and
 * reads either the legacy layout or the current one depending on the file version.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.IText;

import java.awt.Color;
import java.awt.Font;

import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class TextPersister extends ComponentWithOriginPersister
{
	private IText _text;
	
	public TextPersister(IText text)
	{
		super(text, "text");
		_text = text;
	}
	
	public void save(Node parentNode)
	{
		super.save(parentNode);
		
		persistableHelper.saveString(header, "ContainedText", _text.getText());
		persistableHelper.saveString(header, "FontFamily", _text.getFontFamily());
		persistableHelper.saveInteger(header, "FontSize", _text.getFontSize());
	}
	
	public void load(Node parentNode, PersistanceContext context)
	{
		super.load(parentNode, context);
		if (context.getVersionNumber() <= 4.5) {
			loadCyrizo4_5();
		} else if(context.getVersionNumber() == 10 ||
				  context.getVersionNumber() == 5){
			loadCyrizoX();
		}
	}

	private void loadCyrizo4_5() {
		Color color = persistableHelper.loadColor(header, "Foreground");
		// A missing legacy color leaves the text's current color in place.
		if (color != null)	_text.setColor(color);

		String name = persistableHelper.loadString(header, "FontName");
		int size = persistableHelper.loadInteger(header, "FontSize", 12);
		int style = persistableHelper.loadInteger(header, "FontStyle", 0);

		_text.setText(persistableHelper.loadString(header, "ContainedText"));
		_text.setFontSize(size);
		// AWT resolves the stored font name to a font and takes its family name, which is what the
		// current layout stores directly.
		_text.setFontFamily(new Font(name, Font.PLAIN, size).getFamily());

		// Shifts the text left by half its width, so x 100 with width 40 becomes 80; this runs
		// after the text and font are set, so the width it reads belongs to the loaded text.
		_text.setPosition(_text.getPosition().getXPosition() - _text.getDimension().getWidth()/2.0, _text.getPosition().getYPosition());
	}

	private void loadCyrizoX() {
		_text.setText(persistableHelper.loadString(header, "ContainedText"));
		_text.setFontFamily(persistableHelper.loadString(header, "FontFamily"));
		// A missing font size gives 12, as in the legacy reader.
		_text.setFontSize(persistableHelper.loadInteger(header, "FontSize", 12));
	}
}
