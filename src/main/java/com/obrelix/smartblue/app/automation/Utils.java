/*
 * Converts sensor-menu model objects into automation display-content types and checks whether
 * views or list items are on screen. createFloatValue builds a FloatValue from the formatted text,
 * the view's text scaling and the raw value, adding unit details for MSD units. tryCreateImage
 * wraps custom device images as Base64. getSymbolFromBuiltInImage looks built-in images up in a
 * map built on first use. The visibility checks compare a position with the first and last visible
 * positions.
 */
package com.obrelix.smartblue.app.automation;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obrelix.smartblue.automation.datacontracts.displaycontent.FloatValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Image;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.JPGImage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.PNGImage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.SVGImage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Symbol;
import com.obrelix.smartblue.btsimsd.msd.MSDParameterUnit;
import com.obrelix.smartblue.domain.model.sensormenu.BuiltInImage;
import com.obrelix.smartblue.domain.model.sensormenu.CustomImageFromDevice;
import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.obrelix.smartblue.domain.model.sensormenu.help.ImageType;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterUnit;

import java.util.HashMap;

/**
 * Class containing various helper functions
 */
public class Utils {

    /**
     * Stays null until the first getSymbolFromBuiltInImage call, then is filled once and reused
     * for every later lookup.
     */
    private static HashMap<BuiltInImage.BuiltInImageType, Symbol> mapOfSymbols = null;

    public static FloatValue createFloatValue(MeasurementValueCellData cellData, View view,
                                              DeviceParameterFormatter formatter) {
        String displayedValue = formatter.getFormattedMeasurementValue(cellData, false);
        // The same formatted string is passed as both of the first two constructor arguments.
        FloatValue floatValue = new FloatValue(displayedValue, displayedValue, getScaling(view),
                cellData.getCurrentValue());

        DeviceParameterUnit parameterUnit = cellData.getDeviceParameterUnit();

        // Only MSD units get a unit string and code; any other unit type leaves those fields unset
        // on the FloatValue.
        if (parameterUnit instanceof MSDParameterUnit) {
            MSDParameterUnit msdParameterUnit = (MSDParameterUnit) parameterUnit;
            // The second argument is U+FFFD, the Unicode replacement character.
            String formattedUnit = formatter.getUnitAsString(msdParameterUnit, "\ufffd");
            floatValue.setUnitString(formattedUnit);
            floatValue.setUnitCode(msdParameterUnit.getUnitCode());
        }
        return floatValue;
    }

    /**
     * Returns null for anything that is not a CustomImageFromDevice, such as built-in images, and
     * for image types other than SVG, JPEG and PNG. Callers must handle null; built-in images go
     * through getSymbolFromBuiltInImage instead.
     */
    public static Image tryCreateImage(SmartBlueImage inputImage) {
        Image imageToReturn = null;
        if (inputImage instanceof CustomImageFromDevice) {

            CustomImageFromDevice customImage = (CustomImageFromDevice)inputImage;

            ImageType imageType = customImage.getImageType();

            if (imageType == ImageType.SVG) {
                imageToReturn = new SVGImage();
            } else if (imageType == ImageType.JPEG) {
                imageToReturn = new JPGImage();
            } else if (imageType == ImageType.PNG) {
                imageToReturn = new PNGImage();
            }

            if (imageToReturn != null){
                // The raw bytes are encoded with flag 0 (Base64.DEFAULT), the same flag used for
                // terminal output.
                imageToReturn.setContent(Base64.encodeToString(customImage.getRawImageData(), 0));
            }
        }

        return imageToReturn;
    }

    /**
     * Views that are not text views keep the default scale of 1; text views report their
     * horizontal text scale.
     */
    public static float getScaling(View view) {
        float scale = 1;

        if (view instanceof TextView) {
            scale = ((TextView) view).getTextScaleX();
        }
        else if (view instanceof Button) {
            scale = ((Button) view).getTextScaleX();
        }

        return scale;
    }

    public static boolean isOnScreen(View view) {
        if (view == null) {
            return false;
        }
        Rect scrollBounds = new Rect();
        // Both conditions must hold: some part of the view lies within the visible screen area,
        // and its own visibility is VISIBLE. The filled rectangle itself is not used.
        return view.getGlobalVisibleRect(scrollBounds) && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isListViewItemOnScreen(int index, ListView listView) {
        // Both bounds are inclusive: with first 3 and last 8, indexes 3 and 8 count as on screen
        // and 9 does not.
        return (index >= listView.getFirstVisiblePosition() && index <= listView.getLastVisiblePosition());
    }

    public static boolean isRecyclerViewItemOnScreen(int itemPosition, LinearLayoutManager layoutManager) {
        // An empty list reports -1 for both positions, so any item position of 0 or more fails the
        // upper bound and the result is false.
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        return (itemPosition >= firstVisiblePosition && itemPosition <= lastVisiblePosition);
    }

    private static void createMapOfSymbols() {
        // Each Symbol gets the same string for both constructor arguments. Image types without an
        // entry here map to null on lookup.
        mapOfSymbols = new HashMap<>();

        mapOfSymbols.put(BuiltInImage.BuiltInImageType.INFORMATION, new Symbol("Information", "Information"));
        mapOfSymbols.put(BuiltInImage.BuiltInImageType.QUESTION, new Symbol("Question", "Question"));
        mapOfSymbols.put(BuiltInImage.BuiltInImageType.ACTION, new Symbol("Action", "Action"));
        mapOfSymbols.put(BuiltInImage.BuiltInImageType.HELP, new Symbol("Help", "Help"));
        mapOfSymbols.put(BuiltInImage.BuiltInImageType.WARNING, new Symbol("Warning", "Warning"));
        mapOfSymbols.put(BuiltInImage.BuiltInImageType.ERROR, new Symbol("Error", "Error"));
        mapOfSymbols.put(BuiltInImage.BuiltInImageType.STATUSSIGNALOK, new Symbol("DeviceStatusOk", "DeviceStatusOk"));
        mapOfSymbols.put(BuiltInImage.BuiltInImageType.STATUSSIGNALF, new Symbol("DeviceStatusF", "DeviceStatusF"));
        mapOfSymbols.put(BuiltInImage.BuiltInImageType.STATUSSIGNALC, new Symbol("DeviceStatusC", "DeviceStatusC"));
        mapOfSymbols.put(BuiltInImage.BuiltInImageType.STATUSSIGNALS, new Symbol("DeviceStatusS", "DeviceStatusS"));
        mapOfSymbols.put(BuiltInImage.BuiltInImageType.STATUSSIGNALM, new Symbol("DeviceStatusM", "DeviceStatusM"));

    }

    public static Symbol getSymbolFromBuiltInImage(@NonNull BuiltInImage builtInImage)
    {

        if (mapOfSymbols == null){
            createMapOfSymbols();
        }

        // A built-in image type missing from the map returns null.
        return mapOfSymbols.get(builtInImage.getBuiltInImageType());
    }
}
