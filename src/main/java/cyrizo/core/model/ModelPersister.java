/*
 * Writes a model into an XML node and reads it back: the text goes under a Text child, then one
 * Input child per input term holds its name and one value per case. Loading interprets the text
 * first so that the inputs have a definition to go into, then applies all of them inside a
 * no-calculate block so the model is calculated once. Both save and load leave the model marked
 * unchanged.
 */
package cyrizo.core.model;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;
import cyrizo.core.PersisterBase;
import cyrizo.core.model.engine.ModelDefinition;

/**
 * The model's text (a child element, keeping its lines) and the values of its parameters and initial values per case.
 */
public class ModelPersister extends PersisterBase {
	private final PersistableHelper persistableHelper = new PersistableHelper();
	private final Model model;
	private final String type;

	public ModelPersister(Model model, String type) {
		this.model = model;
		this.type = type;
	}

	public void save(Node parentNode) {
		Node headerNode = persistableHelper.saveHeader(parentNode, type);
		persistableHelper.saveHeader(headerNode, "Text").setTextContent(model.getText());
		// Locks the engine so that the definition's inputs and their values are read together,
		// unchanged by other threads.
		synchronized (model.getCalculationEngine()) {
			ModelDefinition modelDefinition = model.getCalculationEngine().getModelDefinition();
			for (String term : modelDefinition.getInputs()) {
				Node inputNode = persistableHelper.saveHeader(headerNode, "Input");
				persistableHelper.saveString(inputNode, "Name", term);
				// Values are saved as Case0, Case1 and so on, up to SITUATIONS - 1.
				for (int situation = 0; situation < ModelDefinition.SITUATIONS; situation++)
					persistableHelper.saveDouble(inputNode, "Case" + situation, modelDefinition.getInput(term, situation));
			}
		}
		model.setChanged(false);
	}

	protected void internalLoad(Node parentNode, PersistanceContext persistanceContext) {
		Node headerNode = persistableHelper.loadHeader(parentNode, type);
		// Without a header for this type, nothing is loaded and the model stays as it is.
		if (headerNode == null)
			return;
		// The text is kept even if it fails to interpret, and the inputs below then go to the
		// earlier definition.
		model.load(persistableHelper.loadHeader(headerNode, "Text").getTextContent());
		model.beginNoCalculate();
		NodeList children = persistableHelper.loadChildren(headerNode);
		for (int i = 0; i < children.getLength(); i++)
			if (children.item(i).getNodeName().equals("Input"))
				for (int situation = 0; situation < ModelDefinition.SITUATIONS; situation++)
					model.setInputValue(persistableHelper.loadString(children.item(i), "Name"), situation,
							persistableHelper.loadDouble(children.item(i), "Case" + situation));
		model.endNoCalculate();
		// Setting the inputs marked the model changed, so the flag is cleared after them.
		model.setChanged(false);
	}
}
