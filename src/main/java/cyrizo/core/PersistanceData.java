package cyrizo.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The document: its statefull parts, in the order they are saved, and the file it was last saved to or opened from.
 */
public class PersistanceData {
	public List<IStatefull> statefullList = new ArrayList<IStatefull>();
	private String filePath = "";
	private String lastFilePathUsed = System.getProperty("user.home");

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
		if (!filePath.equals(""))
			lastFilePathUsed = filePath;
	}

	public String getLastFilePathUsed() {
		return lastFilePathUsed;
	}

	public boolean getChanged() {
		for (IStatefull statefull : statefullList)
			if (statefull.getChanged())
				return true;
		return false;
	}

	public void reset() {
		filePath = "";
	}
}
