package com.zaltator.protocol.util;

/**
 * Metric to imperial, each rounded to the nearest whole unit.
 */
public class ImperialUtils {
    private static final double CM_PER_INCH = 2.54;
    private static final double LB_PER_KG = 2.20462262;
    private static final double MILE_PER_KM = 0.621371192;

    /** Returns {feet, inches}: 170 cm is 67 inches, {5, 7}. */
    public static int[] centimeter_to_FootAndInch(int centimeter) {
        int inches = (int) Math.round(centimeter / CM_PER_INCH);
        return new int[]{inches / 12, inches % 12};
    }

    public static int kg_to_lb(int kg) {
        return (int) Math.round(kg * LB_PER_KG);
    }

    public static int kilometer_to_mile(int kilometer) {
        return (int) Math.round(kilometer * MILE_PER_KM);
    }
}
