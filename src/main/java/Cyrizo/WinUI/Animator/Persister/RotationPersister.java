/*
 * Stores a rotation's Cartesian X, Cartesian Y and polar properties and its coordinate type in a
 * Rotation element, and restores them from that element.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.CoordinateType;
import Cyrizo.WinUI.Animator.AnimationComponent.IRotation;

import cyrizo.core.IPersister;
import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class RotationPersister implements IPersister
{
	protected PersistableHelper _persistableHelper = new PersistableHelper();
	private String _type;

	private IRotation _rotation;
	
	public RotationPersister(IRotation rotation)
	{
		_rotation = rotation;
		_type = "Rotation";
	}
	
	@Override
	public void save(Node parentNode)
	{
		Node header = _persistableHelper.saveHeader(parentNode, _type);
		_persistableHelper.saveProperty(header, "XCartesianValue", _rotation.getCartesianXProperty());
		_persistableHelper.saveProperty(header, "YCartesianValue", _rotation.getCartesianYProperty());		
		_persistableHelper.saveProperty(header, "PolarValue", _rotation.getPolarProperty());		
		// The coordinate type is stored in its string form so that load can turn it back into a
		// constant.
		_persistableHelper.saveString(header, "CoordinateType", _rotation.getCoordinateType().toString());
	}
	
	@Override
	public void load(Node parentNode, PersistanceContext persistanceContext)
	{
		// parentNode is read as the Rotation element itself, not the parent node that save
		// received.
		Node header = parentNode;
		_persistableHelper.loadProperty(header, "XCartesianValue", _rotation.getCartesianXProperty());
		_persistableHelper.loadProperty(header, "YCartesianValue", _rotation.getCartesianYProperty());		
		_persistableHelper.loadProperty(header, "PolarValue", _rotation.getPolarProperty());
		
		String coordinateType = _persistableHelper.loadString(header, "CoordinateType");
		// Enum.valueOf needs an exact constant name, so a missing or unknown string throws instead
		// of giving a default type.
		_rotation.setCoordinateType(Enum.valueOf(CoordinateType.class, coordinateType));
	}
}
