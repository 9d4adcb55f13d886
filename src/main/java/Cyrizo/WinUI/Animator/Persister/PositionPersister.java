/*
 * Writes and reads an IPosition's X position, Y position, X scale and Y scale through its property
 * proxies.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.IPosition;

import cyrizo.core.IPersister;
import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class PositionPersister implements IPersister
{
	protected PersistableHelper persistableHelper = new PersistableHelper();
	private String type;

	protected IPosition position;
	
	protected Node header;
	
	
	public PositionPersister(IPosition position)
	{
		this.position = position;

		this.type = "Position";
	}
	
	public void save(Node parentNode)
	{
		// The created Position node is kept in the header field, and later writes go under it.
		header = persistableHelper.saveHeader(parentNode, type);
		persistableHelper.saveProperty(header, "XPosition", position.getXPositionPropertyProxy());
		persistableHelper.saveProperty(header, "YPosition", position.getYPositionPropertyProxy());
		persistableHelper.saveProperty(header, "XScale", position.getXScalePropertyProxy());
		persistableHelper.saveProperty(header, "YScale", position.getYScalePropertyProxy());
	}
	
	public void load(Node parentNode, PersistanceContext persistanceContext)
	{
		// load expects parentNode to be the Position element itself, not the parent that save
		// received, and this local shadows the header field.
		Node header = parentNode;
		persistableHelper.loadProperty(header, "XPosition", position.getXPositionPropertyProxy());
		persistableHelper.loadProperty(header, "YPosition", position.getYPositionPropertyProxy());
		persistableHelper.loadProperty(header, "XScale", position.getXScalePropertyProxy());
		persistableHelper.loadProperty(header, "YScale", position.getYScalePropertyProxy());
	}
}
