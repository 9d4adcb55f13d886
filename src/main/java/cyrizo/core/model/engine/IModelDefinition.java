package cyrizo.core.model.engine;

import java.util.List;

public interface IModelDefinition {
	/**
	 * The model's term names, the independent variable first.
	 */
	List<String> getTerms();
}
