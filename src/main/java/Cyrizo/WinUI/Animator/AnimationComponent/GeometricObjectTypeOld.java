/*
 * Older shape types, each carrying its display text, with a lookup from that text back to the
 * constant.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import java.util.HashMap;

public enum GeometricObjectTypeOld {
    LINE("Line"), CIRCLE("Circle"), LINE_SEGMENT( "Line Segment"), POINT("Point");

    String _nameRepresentation;

    static HashMap<String, GeometricObjectTypeOld> _nameToGeometricObject;

    static {
        // Filled after all constants exist. The extra entry lets the text Line and Circle resolve
        // to CIRCLE, whose own text stays Circle.
        _nameToGeometricObject = new HashMap<String, GeometricObjectTypeOld>();
        for ( GeometricObjectTypeOld type : values()) {
            _nameToGeometricObject.put(type._nameRepresentation, type);
        }

        // old versions compatibilities
        _nameToGeometricObject.put("Line and Circle", GeometricObjectTypeOld.CIRCLE);
    }

    GeometricObjectTypeOld(String nameRepresentation) {
        this._nameRepresentation = nameRepresentation;
    }

    @Override
    public String toString() {
        return _nameRepresentation;
    }

    public static GeometricObjectTypeOld fromString(String nameRepresentation) {
        // Returns null for text with no entry, because matching is exact and case-sensitive.
        return _nameToGeometricObject.get( nameRepresentation );
    }
}
