/*
 * Static helpers that turn parsed envelope-curve description objects into lookups and display
 * values. They build maps from argument names to parameter or curve unique ids and to typed
 * literal values, substitute quoted text references in the raw description string, convert unit
 * codes and colours, and pick printf-style formats for a count of decimal places. No state is
 * shared, so each method can be called on its own in any order.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config;

import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Argument;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Arguments;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Color;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Curve;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Literal;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Parameter;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.XUnit;
import com.obrelix.smartblue.domain.model.deviceparameter.DynamicEnum;

import java.util.HashMap;

public class ECDescriptionTools {
    /**
     * Codes for decimal-place settings; the DynamicEnum overload of getDecimalStringFormat maps
     * them to formats with 0 to 4 decimals.
     */
    public static final int DECIMAL_X = 33132;
    public static final int DECIMAL_X_X = 33133;
    public static final int DECIMAL_X_XX = 33134;
    public static final int DECIMAL_X_XXX = 33135;
    public static final int DECIMAL_X_XXXX = 33136;
    /**
     * Wraps a key or value in double quotes, so only whole quoted tokens are replaced, e.g. key ab
     * matches "ab" but not "abc".
     */
    public static final String KEY_AND_VALUE_PATTERN = "\"%s\"";
    /**
     * A quoted reference with this key that is still present after substitution becomes an empty
     * quoted string.
     */
    private static final String INVALID_TEXT_REFERENCE_KEY = "0:0";
    private static final String INVALID_TEXT_REFERENCE_VALUE = "";
    private static final String DECIMAL_STRING_FORMAT_0F = "%.0f";
    private static final String DECIMAL_STRING_FORMAT_1F = "%.1f";
    private static final String DECIMAL_STRING_FORMAT_2F = "%.2f";
    private static final String DECIMAL_STRING_FORMAT_3F = "%.3f";
    private static final String DECIMAL_STRING_FORMAT_4F = "%.4f";

    /**
     * An argument with both a parameter and a curve maps to the parameter because of the continue,
     * and arguments with neither are skipped. With duplicate names the last one put wins.
     */
    public static HashMap<String, String> generateParameterHashMap(Arguments arguments) {
        HashMap<String, String> parameterHashMap = new HashMap<>();
        for(Argument argument : arguments.getArgument()) {
            Parameter parameter = argument.getParameter();
            if(parameter != null) {
                parameterHashMap.put(argument.getName(), parameter.getUniqueId());
                continue;
            }
            Curve curve = argument.getCurve();
            if(curve != null) {
                parameterHashMap.put(argument.getName(), curve.getUniqueId());
            }
        }
        return parameterHashMap;
    }


    /**
     * Only arguments that carry a literal are included, and a value is null when
     * generateObjectFromLiteral has no case for its type.
     */
    public static HashMap<String, Object> generateLiteralHashMap(Arguments arguments) {
        HashMap<String, Object> literalHashMap = new HashMap<>();
        for (Argument argument : arguments.getArgument()) {
            Literal literal = argument.getLiteral();
            if (literal != null) {
                literalHashMap.put(argument.getName(), generateObjectFromLiteral(literal));
            }
        }
        return literalHashMap;
    }

    /**
     * Each map entry is applied to the whole string in turn, in HashMap iteration order. The final
     * step then empties any remaining quoted 0:0 reference.
     */
    public static String replaceTextReferences(String ecDescription, HashMap<String, String> textReferenceHashMap) {

        String replacedEcDescription = ecDescription;

        for(String key : textReferenceHashMap.keySet()) {
            String replaceValue = textReferenceHashMap.get(key);
            // literal replacement, texts may contain regex special characters such as '$' or '\'
            replacedEcDescription = replacedEcDescription.replace(String.format(KEY_AND_VALUE_PATTERN, key), String.format(KEY_AND_VALUE_PATTERN, replaceValue));
        }

        // replaceAll reads its pattern as a regex, and the quoted key holds no regex or
        // replacement metacharacters, so here it matches literally.
        return replacedEcDescription.replaceAll(String.format(KEY_AND_VALUE_PATTERN, INVALID_TEXT_REFERENCE_KEY), String.format(KEY_AND_VALUE_PATTERN, INVALID_TEXT_REFERENCE_VALUE));
    }

    /**
     * Turns the literal's text into a Boolean, Integer, String or Float, and float8 values are
     * narrowed to Float too. parseBoolean returns true only for "true" in any case, so "yes" gives
     * false. Text that is not a number makes valueOf throw NumberFormatException.
     */
    protected static Object generateObjectFromLiteral(Literal literal) {
        Object returnObject = null;
        switch (literal.getType()) {
            case bool:
                returnObject = Boolean.parseBoolean(literal.getValue());
                break;
            case int1:
            case int2:
            case int4:
            case uint1:
            case uint2:
            case uint4:
                returnObject = Integer.valueOf(literal.getValue());
                break;
            case string:
                returnObject = new String(literal.getValue());
                break;
            case float4:
            case float8:
                returnObject = Float.valueOf(literal.getValue());
                break;
        }
        return returnObject;
    }

    /**
     * Maps a unit code to a short label: 1010 gives m, 1013 mm, 1018 ft and 1019 in, and any other
     * code gives null.
     */
    public static String getXUnitAsString(int value) {
        String xUnitText = null;
        switch (value) {
            case 1010:
                xUnitText = "m";
                break;
            case 1013:
                xUnitText = "mm";
                break;
            case 1018:
                xUnitText = "ft";
                break;
            case 1019:
                xUnitText = "in";
                break;
        }
        return xUnitText;
    }

    /**
     * Uses the same codes as getXUnitAsString but returns the XUnit enum, so the two switches must
     * be changed together; unknown codes give null.
     */
    public static XUnit getXUnit(int value) {
        XUnit xUnit = null;
        switch (value) {
            case 1010:
                xUnit = XUnit.m;
                break;
            case 1013:
                xUnit = XUnit.mm;
                break;
            case 1018:
                xUnit = XUnit.ft;
                break;
            case 1019:
                xUnit = XUnit.in;
                break;
        }
        return xUnit;
    }

    /**
     * Alpha is a percentage scaled to 0 to 255 and truncated, e.g. 50 gives 0.5*255 = 127.5, cast
     * to 127. Without alpha, rgb yields a fully opaque colour.
     */
    public static int convertColorToInt(Color color) {
        if (color.hasA()) {
            int alpha = (int) (((float) Integer.valueOf(color.getA()) / 100.0f) * 255.0f);
            return android.graphics.Color.argb(alpha, Integer.valueOf(color.getR()), Integer.valueOf(color.getG()), Integer.valueOf(color.getB()));
        } else {
            return android.graphics.Color.rgb(Integer.valueOf(color.getR()), Integer.valueOf(color.getG()), Integer.valueOf(color.getB()));
        }
    }

    /**
     * Same integer parsing as generateObjectFromLiteral, but any non-integer type returns null
     * instead of being converted.
     */
    public static Integer getIntegerLiteralValue(Literal literal) {
        Integer returnValue = null;
        switch (literal.getType()) {
            case int1:
            case int2:
            case int4:
            case uint1:
            case uint2:
            case uint4:
                returnValue = Integer.valueOf(literal.getValue());
                break;
        }
        return returnValue;
    }

    /**
     * Counts 0 to 3 select a matching %.Nf format, and anything else, including negative numbers
     * or values above 4, falls back to four decimals, e.g. 7 gives %.4f.
     */
    public static String getDecimalStringFormat(int decimalAmount) {
        String decimalFormat;
        switch (decimalAmount) {
            case 0:
                decimalFormat = DECIMAL_STRING_FORMAT_0F;
                break;
            case 1:
                decimalFormat = DECIMAL_STRING_FORMAT_1F;
                break;
            case 2:
                decimalFormat = DECIMAL_STRING_FORMAT_2F;
                break;
            case 3:
                decimalFormat = DECIMAL_STRING_FORMAT_3F;
                break;
            default:
                decimalFormat = DECIMAL_STRING_FORMAT_4F;
                break;
        }
        return decimalFormat;
    }

    /**
     * Works like the int overload but is keyed by the DECIMAL_* codes, e.g. DECIMAL_X_XX gives
     * %.2f, and an unknown code also falls back to %.4f.
     */
    public static String getDecimalStringFormat(DynamicEnum decimalPlacesLength) {
        String decimalFormat;
        switch (decimalPlacesLength.getValue()) {
            case DECIMAL_X:
                decimalFormat = DECIMAL_STRING_FORMAT_0F;
                break;
            case DECIMAL_X_X:
                decimalFormat = DECIMAL_STRING_FORMAT_1F;
                break;
            case DECIMAL_X_XX:
                decimalFormat = DECIMAL_STRING_FORMAT_2F;
                break;
            case DECIMAL_X_XXX:
                decimalFormat = DECIMAL_STRING_FORMAT_3F;
                break;
            case DECIMAL_X_XXXX:
            default:
                decimalFormat = DECIMAL_STRING_FORMAT_4F;
                break;
        }
        return decimalFormat;
    }
}
