/*
 * Counts the digits after the decimal point in a double's default string form. For example, 1.25
 * gives 2, and 3.0 gives 0.
 */
package com.sellatro.tas.global;

public class DecimalPlaces {
    public static int countDecimalPlaces(double val) {
        int digits = 0;
        String[] vals = (val + "").split("\\.");
        if (vals.length == 2) {
            if (vals[1].equals("0")) {
                digits = 0;
            }else {
                digits = vals[1].length();
            }
        }
        return digits;
    }
}
