/*
 * Saves and loads the grid's spacing, visibility and snapping under a "Grid" header. save receives
 * the parent node and creates that header, while load receives the header itself.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.Grid;

import cyrizo.core.IPersister;
import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class GridPersister implements IPersister
{
	private PersistableHelper persistableHelper = new PersistableHelper();
	private Grid grid;

	public GridPersister(Grid grid)
	{
		this.grid = grid;
	}

	public void save(Node parentNode)
	{
		Node header = persistableHelper.saveHeader(parentNode, "Grid");
		persistableHelper.saveInteger(header, "Spacing", grid.getSpacing());
		persistableHelper.saveBoolean(header, "IsVisible", grid.getIsVisible());
		persistableHelper.saveBoolean(header, "IsSnapping", grid.getIsSnapping());
	}

	public void load(Node node, PersistanceContext persistanceContext)
	{
		// A missing spacing falls back to Grid.DEFAULT_SPACING.
		grid.setSpacing(persistableHelper.loadInteger(node, "Spacing", Grid.DEFAULT_SPACING));
		grid.setIsVisible(persistableHelper.loadBoolean(node, "IsVisible"));
		grid.setIsSnapping(persistableHelper.loadBoolean(node, "IsSnapping"));
	}
}
