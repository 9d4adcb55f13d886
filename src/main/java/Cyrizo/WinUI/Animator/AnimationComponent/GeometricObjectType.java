/*
 * Four shape types used by GeometricObject. getGeometricObjectType converts an old constant by its
 * name text, so each old constant maps to its namesake; text found under the alias Line and Circle
 * resolves to the old CIRCLE and so gives CIRCLE.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

public enum GeometricObjectType {
    LINE, CIRCLE, LINE_SEGMENT, POINT;

    public static GeometricObjectType getGeometricObjectType( GeometricObjectTypeOld oldGeometricObjectType ) {
        // A null argument throws NullPointerException here.
        String geometricObjectTypeName = oldGeometricObjectType._nameRepresentation;

        if ( geometricObjectTypeName.equals("Line"))
            return LINE;
        else if (geometricObjectTypeName.equals("Circle"))
            return CIRCLE;
        else if (geometricObjectTypeName.equals("Line Segment"))
            return LINE_SEGMENT;
        else if (geometricObjectTypeName.equals("Point"))
            return POINT;

        return null;
    }
}
