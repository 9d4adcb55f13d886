/*
 * Wraps a three-value enum in a class with shared constants and converts it to and from fixed
 * display strings. getInstance() maps "Gauge", "Clock" and "Protactor" to the shared constants,
 * and toString() maps each type back to the same string. equals and hashCode compare only the enum
 * value, so new AnalogType(Type.CLOCK) equals CLOCK.
 */
package Cyrizo.WinUI.Animator.AnimationObject;

import Cyrizo.WinUI.LocaleInformation;

import java.util.ResourceBundle;

public class AnalogType {

    public enum Type {
        GAUGE,
        CLOCK,
        PROTACTOR
    }

    public final static AnalogType GAUGE = new AnalogType(Type.GAUGE);
    public final static AnalogType CLOCK = new AnalogType(Type.CLOCK);
    public final static AnalogType PROTACTOR = new AnalogType(Type.PROTACTOR);
    static ResourceBundle AnalogProperties = LocaleInformation.instance().getBundle("Cyrizo/WinUI/analogPropertiesTask");

    /**
     * Matching is exact and case-sensitive, so "clock" throws; a null argument fails with a
     * NullPointerException from equals.
     */
    public static AnalogType getInstance(String instanceType) {
        if (instanceType.equals(GAUGE_STRING))
            return GAUGE;
        if (instanceType.equals(CLOCK_STRING))
            return CLOCK;
        if (instanceType.equals(PROTACTOR_STRING))
            return PROTACTOR;

        throw new RuntimeException("Invalid type");
    }

    /**
     * Although declared after the static instances, these are compile-time constants, so
     * getInstance always sees their values.
     */
    private static final String GAUGE_STRING = "Gauge";
    private static final String CLOCK_STRING = "Clock";
    private static final String PROTACTOR_STRING = "Protactor";
    private Type _type;

    public AnalogType(Type type) {
        this._type = type;
    }

    @Override
    public String toString() {
        if (_type == Type.GAUGE) {
            return GAUGE_STRING;
        }
        if (_type == Type.CLOCK) {
            return CLOCK_STRING;
        }
        if (_type == Type.PROTACTOR) {
            return PROTACTOR_STRING;
        }
        // Reached only when _type is null, since the three checks cover every enum value.
        throw new RuntimeException("Invalid analog type");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AnalogType that = (AnalogType) o;

        if (_type != that._type) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null type hashes to 0, consistent with equals treating two null types as equal.
        return _type != null ? _type.hashCode() : 0;
    }


}
