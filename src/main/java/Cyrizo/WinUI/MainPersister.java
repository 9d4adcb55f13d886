/*
 * Saves and restores the model's document settings under a header node named by the given type:
 * the controller's independent variable range, step, name and auto-play, the model's number
 * formatting, angle unit and cases flag, and its protection. The password is written interleaved
 * with hash digits and is applied on load only when the Protected flag is set.
 */
package Cyrizo.WinUI;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;
import cyrizo.core.PersisterBase;
import cyrizo.core.controller.IController;
import cyrizo.core.model.IModel;

import org.w3c.dom.Node;

public class MainPersister extends PersisterBase {
	PersistableHelper persistableHelper = new PersistableHelper();
	private String type;
	private ICyrizoMainPanel mainPanel;

	public MainPersister(ICyrizoMainPanel mainPanel, String type) {
		this.mainPanel = mainPanel;
		this.type = type;
	}

	public void save(Node parentNode) {
		Node headerNode = persistableHelper.saveHeader(parentNode, type);
		IModel model = mainPanel.getModel();
		IController controller = model.getController();
		
		persistableHelper.saveDouble(headerNode, "Min", controller.getMinIndependentValue());
		persistableHelper.saveDouble(headerNode, "Max", controller.getMaxIndependentValue());
		persistableHelper.saveDouble(headerNode, "Step", controller.getStep());
		persistableHelper.saveString(headerNode, "Independent", controller.getIndependentName());
		persistableHelper.saveBoolean(headerNode, "AutoPlay", controller.getAutoPlay());
		
		persistableHelper.saveInteger(headerNode, "DecimalPlaces", model.getDecimalPlaces());
		persistableHelper.saveInteger(headerNode, "ExponentialThreshold", model.getExponentialThreshold());
		persistableHelper.saveBoolean(headerNode, "Degrees", model.getUseDegrees());
		persistableHelper.saveBoolean(headerNode, "ShowCases", model.getAreCasesEnabled());
		
		persistableHelper.saveBoolean(headerNode, "Protected", model.getIsProtected());
		persistableHelper.saveString(headerNode, "Password", getScrambledPassword(model.getPassword()));
	}

	protected void internalLoad(Node parentNode,
			PersistanceContext persistanceContext) {
		Node headerNode = persistableHelper.loadHeader(parentNode, type);
		// No matching header leaves model and controller unchanged.
		if (headerNode == null) return;
		IModel model = mainPanel.getModel();
		IController controller = model.getController();

		controller.setMinIndependentValue(persistableHelper.loadDouble(headerNode, "Min"));
		controller.setMaxIndependentValue(persistableHelper.loadDouble(headerNode, "Max"));
		controller.setStep(persistableHelper.loadDouble(headerNode, "Step"));
		controller.setIndependentName(persistableHelper.loadString(headerNode, "Independent"));
		controller.setAutoPlay(persistableHelper.loadBoolean(headerNode, "AutoPlay"));

		// Defaults of 2 decimal places and a threshold of 3 apply when the entries are absent.
		model.setDecimalPlaces(persistableHelper.loadInteger(headerNode, "DecimalPlaces", 2));
		model.setExponentialThreshold(persistableHelper.loadInteger(headerNode, "ExponentialThreshold", 3));
		model.setUseDegrees(persistableHelper.loadBoolean(headerNode, "Degrees"));
		model.setAreCasesEnabled(persistableHelper.loadBoolean(headerNode, "ShowCases"));
		
		String scrambledPassword = persistableHelper.loadString(headerNode, "Password");
		// The password is read even when unprotected but reaches protect only when the flag is
		// true.
		if (persistableHelper.loadBoolean(headerNode, "Protected"))
			model.protect(getUnscrambledPassword(scrambledPassword));		
	}

	// Each password character is followed by the hash of the prefix ending in it; skip over those hashes.
	private String getUnscrambledPassword(String scrambledPassword) {
		String password = "";
		int index = 0;
		// E.g. "a97b3105": take 'a' at 0, advance by 1 plus the 2 digits of "a".hashCode() 97 to
		// 3, take 'b', advance by 1 plus the 4 digits of "ab".hashCode() 3105 to 8, the end.
		while (index < scrambledPassword.length()) {
			password = password + scrambledPassword.substring(index, index + 1);
			// A negative hash prints with a minus sign, which length counts, matching how it was
			// written.
			index = index + Integer.toString(password.substring(0, password.length()).hashCode()).length() + 1;			
		}
		return password;
	}

	private String getScrambledPassword(String password) {
		String scrambledPassword = "";
		// For "ab": 'a' plus "a".hashCode() 97, then 'b' plus "ab".hashCode() 3105, giving
		// "a97b3105"; an empty password gives an empty string.
		for (int index = 0; index < password.length(); index++)
			scrambledPassword = scrambledPassword + password.substring(index, index + 1) + Integer.toString(password.substring(0, index + 1).hashCode()); 
		return scrambledPassword;
	}

}
