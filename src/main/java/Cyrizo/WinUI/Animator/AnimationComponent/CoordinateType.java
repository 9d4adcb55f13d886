package Cyrizo.WinUI.Animator.AnimationComponent;

public enum CoordinateType {
    /**
     * The polar coordinate system is a two-dimensional coordinate system in which each point on a plane
     * is determined by a distance from a reference point and an angle from a reference direction.
     * <p/>
     * The reference point (analogous to the origin of a cartesian system) is called the pole,
     * and the ray from the pole in the reference direction is the polar axis.
     */
    POLAR,

    /**
     * A Cartesian coordinate system (also called a rectangular coordinate system) is a coordinate system that
     * specifies each point uniquely in a plane by a pair of numerical coordinates,
     * which are the signed distances to the point from two fixed perpendicular oriented lines, measured in the same unit of length.
     */
    CARTESIAN;

    /**
     * Maps the capitalised names "Polar" and "Cartesian" to constants; matching is case-sensitive,
     * any other name returns null, and a null name throws NullPointerException.
     */
    public static CoordinateType previousCyrizoValueOf(String name) {
        if (name.equals("Polar"))
            return POLAR;
        else if (name.equals("Cartesian"))
            return CARTESIAN;

        return null;
    }
}
