/*
 * Command-line generator that turns a C unit enum into a Java enum source file. It reads the
 * header line by line, and after a line naming the `_ENEHUnitCode` typedef, each line of the form
 * `NAME = number,` becomes an enum constant. The first non-matching line after at least one
 * constant ends the list with INVALID_UNIT. Afterwards it writes a value field, a constructor, a
 * linear `fromValue` lookup and a `value()` getter, then closes the writer. The input and output
 * paths are relative to the working directory unless absolute.
 */
package com.obrelix.smartblue.btsimsd.util;

import com.google.common.base.CaseFormat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

public class EHUnitCreator {

    public static final String FILE_EH_UNITS_H = "submodules/common_shared/shared/utils/static/units/EH_units.h";
    public static final String FILE_EH_UNITS_C = "submodules/common_shared/shared/utils/static/units/EH_units.c";
    public static final String FILE_EH_UNITS_JAVA = "C:\\Users\\developer\\GIT\\app_android\\btsimsd\\src\\main\\java\\com\\obrelix\\smartblue\\btsimsd\\util\\EHUnit.java";

    /**
     * The whole line must match: optional non-word chars, the name, non-word chars, "= ", digits
     * and a comma, with nothing after it. So a line with a trailing comment or a last entry
     * without a comma is not taken as an entry.
     */
    private static final String C_ENUM_VALUE_PATTERN = "\\W*([A-Za-z0-9_]+)\\W*= ([0-9]+),";

    private static final String JAVA_ENUM_ENTRY = "%s(%s)";

    public static void main(String[] args) throws Exception {
        try (BufferedReader br = new BufferedReader(new FileReader(FILE_EH_UNITS_H))) {
            String line = null;
            boolean unitDefinitionTypedefFound = false;
            // Really means "at least one constant written"; it controls the leading comma and
            // whether a non-matching line closes the list.
            boolean firstEntry = false;
            int lineNumber = 0;

            Pattern pattern = Pattern.compile(C_ENUM_VALUE_PATTERN);
            File javaEnumFile = new File(FILE_EH_UNITS_JAVA);

            // FileWriter truncates an existing file, so the output is always rewritten from
            // scratch.
            javaEnumFile.createNewFile();
            BufferedWriter writer = new BufferedWriter(new FileWriter(javaEnumFile));

            String lineSeperator = System.getProperty("line.separator");

            writer.write("package com.obrelix.smartblue.btsimsd.util;");
            writer.newLine();
            writer.newLine();
            writer.write("/**");
            writer.newLine();
            writer.write(String.format("* Created from '%s'", FILE_EH_UNITS_C));
            writer.newLine();
            writer.write(String.format("* on %s", new DateTime().toString()));
            writer.newLine();
            writer.write("*/");
            writer.newLine();
            writer.write("public enum EHUnit {");
            writer.newLine();

            while ((line = br.readLine()) != null) {
                if(line.contains("typedef enum _ENEHUnitCode")) {
                    unitDefinitionTypedefFound = true;
                    continue;
                }

                if(unitDefinitionTypedefFound) {
                    Matcher m = pattern.matcher(line);
                    if(m.matches()) {
                        // The comma is written before every constant after the first, so the list
                        // never ends with a dangling separator before INVALID_UNIT is appended.
                        if(firstEntry) {
                            writer.write(",");
                            writer.newLine();
                        }
                        firstEntry = true;
                        // Drops the first nine characters of the C name and converts the rest from
                        // lowerCamel, so a remainder "meterPerSecond" becomes METER_PER_SECOND; a
                        // name shorter than nine characters throws
                        // StringIndexOutOfBoundsException.
                        String enumName = CaseFormat.LOWER_CAMEL.to(CaseFormat.UPPER_UNDERSCORE, m.group(1).substring(9));
                        String enumValue = m.group(2);
                        writer.write("\t" + String.format(JAVA_ENUM_ENTRY, enumName, enumValue));
                    } else if(firstEntry) {
                        writer.write(",");
                        writer.newLine();
                        writer.newLine();
                        writer.write("\tINVALID_UNIT(Integer.MIN_VALUE);");
                        writer.newLine();
                        unitDefinitionTypedefFound = false;
                        firstEntry = false;
                    }
                }
                lineNumber++;
            }

            writer.newLine();

            // INVALID_UNIT gets Integer.MIN_VALUE. Captured C values are only digits and so never
            // negative, so fromValue(Integer.MIN_VALUE) and any unknown value both yield
            // INVALID_UNIT.
            writer.write("\tprivate int value = Integer.MIN_VALUE;");
            writer.newLine();
            writer.newLine();

            writer.write("\tprivate EHUnit(int value) {");
            writer.newLine();
            writer.write("\t\tthis.value = value;");
            writer.newLine();
            writer.write("\t}");
            writer.newLine();
            writer.newLine();

            writer.write("\tpublic static EHUnit fromValue(int value) {");
            writer.newLine();
            writer.write("\t\tfor (EHUnit unit : EHUnit.values()) {");
            writer.newLine();
            writer.write("\t\t\tif(unit.value == value)");
            writer.newLine();
            writer.write("\t\t\t\treturn unit;");
            writer.newLine();
            writer.write("\t\t}");
            writer.newLine();
            writer.write("\t\treturn INVALID_UNIT;");
            writer.newLine();
            writer.write("\t}");
            writer.newLine();
            writer.newLine();

            writer.write("\tpublic int value() {");
            writer.newLine();
            writer.write("\t\treturn this.value;");
            writer.newLine();
            writer.write("\t}");
            writer.newLine();

            writer.write("}");
            writer.newLine();

            writer.close();
        }
    }

}
