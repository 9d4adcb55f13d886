package cyrizo.core.model;

/**
 * An error in the model text; the line is counted from 1.
 */
public class ModelException extends Exception {
	private final int line;

	public ModelException(int line, String message) {
		super(message);
		this.line = line;
	}

	public int getLine() {
		return line;
	}
}
