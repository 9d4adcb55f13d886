/*
 * Checks the lock button of the home preferences band against the model. A password chosen in its
 * dialog protects the model, the same password entered again unprotects it, and a wrong one or
 * Cancel leaves the state unchanged. Each click is queued on the Swing thread while the test
 * thread polls for the dialog and answers it on that thread, so the test never waits on an event
 * that the open dialog could be holding up.
 */
package Cyrizo.WinUI.HomeRibbonTask;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import cyrizo.core.model.Model;

import org.junit.Before;
import org.junit.Test;

public class HomePreferencesBandTest {
	Model model;
	HomePreferencesBand band;

	@Before
	public void createBand() throws Exception {
		model = new Model("");
		// The band is built on the event dispatch thread, and the FutureTask carries it back to
		// the test thread.
		FutureTask<HomePreferencesBand> created = new FutureTask<HomePreferencesBand>(() -> new HomePreferencesBand(model));
		SwingUtilities.invokeAndWait(created);
		band = created.get();
	}

	// clicks the lock button and answers its password dialog: null presses Cancel
	private void clickLockAndAnswer(String password) throws Exception {
		// invokeLater rather than invokeAndWait, so the test thread keeps running and can look for
		// the dialog that the click opens.
		SwingUtilities.invokeLater(() -> band.protectButton.doActionClick());
		PasswordDialog dialog = null;
		// Polls every 20 ms until a showing PasswordDialog appears; the loop has no time limit.
		while (dialog == null) {
			Thread.sleep(20);
			for (Window window : Window.getWindows())
				if (window instanceof PasswordDialog && window.isShowing())
					dialog = (PasswordDialog) window;
		}
		PasswordDialog shown = dialog;
		SwingUtilities.invokeAndWait(() -> {
			if (password != null)
				find(shown, JPasswordField.class, null).setText(password);
			// The button is found by the OK or Cancel text that UIManager gives, which is the text
			// the dialog's buttons carry under the current look and feel.
			find(shown, JButton.class, UIManager.getString(password != null ? "OptionPane.okButtonText" : "OptionPane.cancelButtonText")).doClick();
		});
		// An empty task on the event thread waits for the events that followed the dialog's
		// answer.
		SwingUtilities.invokeAndWait(() -> { });
	}

	private static <T extends Component> T find(Container container, Class<T> type, String text) {
		for (Component component : container.getComponents()) {
			// A text is compared only after a cast to JButton, so a text may be passed only when
			// searching for buttons; the search is depth-first and returns the first match.
			if (type.isInstance(component) && (text == null || text.equals(((JButton) component).getText())))
				return type.cast(component);
			if (component instanceof Container) {
				T found = find((Container) component, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private void assertProtected(boolean isProtected) {
		assertEquals(isProtected, model.getIsProtected());
		// The model's flag and the button's selected state must agree each time.
		assertEquals(isProtected, band.protectButton.getActionModel().isSelected());
	}

	@Test
	public void thePasswordsOfTheDialogsProtectAndUnprotect() throws Exception {
		clickLockAndAnswer("secret");
		assertProtected(true);
		assertEquals("secret", model.getPassword());

		// The second password differs from the first, so protection stays on.
		clickLockAndAnswer("wrong");
		assertProtected(true);

		clickLockAndAnswer("secret");
		assertProtected(false);
	}

	@Test
	public void cancelLeavesTheProtectionAsItWas() throws Exception {
		clickLockAndAnswer(null);
		assertProtected(false);

		// Cancel while the model is protected keeps it protected.
		clickLockAndAnswer("secret");
		clickLockAndAnswer(null);
		assertProtected(true);
	}
}
