/*
 * Assembles a DataTransferRequest for one curve from the parsed envelope curve configuration.
 * build finds the curve by its unique id, reads a bit resolution override from the protocol
 * arguments and picks the compression type. It then asks the ReadRangeCalculator for the x range
 * in the requested unit and derives the decimation from that range and the measurement resolution.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi;

import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.ReadRangeCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Argument;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Curve;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.EnvelopeCurve;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Measurement;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Transmittable;

import java.util.List;

import timber.log.Timber;

public class DataTransferRequestBuilder {
    public static final String BIT_RESOLUTION_DEFAULT_NAME = "bitResolutionDefault";
    public static final int DEFAUL_BIT_RESOLUTION = 16;

    /**
     * If no curve has the given id, getCurveById returns null and the getTransmittable call below
     * throws a NullPointerException.
     */
    public DataTransferRequest build(EnvelopeCurve envelopeCurveConfig, ReadRangeCalculator readRangeCalculator, int xEngineeringUnit, boolean transferCompressed, String curveId, boolean sendEndOfTransfer){
        Curve curve = getCurveById(envelopeCurveConfig, curveId);
        Transmittable transmittable = curve.getTransmittable();
        Measurement measurement = envelopeCurveConfig.getCurveSet().getMeasurement();

        short bitResolution = DEFAUL_BIT_RESOLUTION;
        List<Argument> arguments = envelopeCurveConfig.getCurveSet().getTransmission().getProtocol().getArguments().getArgument();
        // Names are compared case-insensitively and every match is parsed, so the last matching
        // argument wins. A literal that is not a short number throws NumberFormatException.
        for(Argument argument: arguments){
            if(argument.getName().equalsIgnoreCase(BIT_RESOLUTION_DEFAULT_NAME)){
                //get bit resolution from DD:
                bitResolution = Short.parseShort(argument.getLiteral().getValue());
            }
        }

        int compressionType = transferCompressed? Integer.valueOf(transmittable.getCompressionTypeCompressed()): Integer.valueOf(transmittable.getCompressionTypeUncompressed());

        // Index 0 is the lower bound and index 1 the upper bound, as they are passed to the
        // constructor below.
        float xMinxMax[] = readRangeCalculator.Calculate(xEngineeringUnit);
        float xDecimation = calculateXDecimation(measurement, xMinxMax);

        DataTransferRequest dataTransferRequest = new DataTransferRequest(xDecimation,xMinxMax[0],xMinxMax[1], xEngineeringUnit, bitResolution, compressionType, sendEndOfTransfer);
        dataTransferRequest.setCompressed(transferCompressed);
        dataTransferRequest.setVersion(Integer.valueOf(transmittable.getVersion()));
        dataTransferRequest.setDataId(Integer.valueOf(transmittable.getItemId()));
        dataTransferRequest.setCurveId(curveId);

        return dataTransferRequest;
    }

    /**
     * Spreads the range over the configured point count, capped at 1000 once the span is 20 or
     * more, and uses the configured decimation as a floor. Example with 2048 points and a default
     * of 0.01: a range of 0 to 40 caps the count to 1000 and gives 0.04, while 0 to 10 keeps 2048
     * points, gives about 0.0049 and is raised to 0.01.
     */
    private float calculateXDecimation(Measurement measurement, float[] xMinxMax) {
        float defaultXDecimation = measurement.getResolution().getXMaxDecimation().floatValue();
        int maxPoints = measurement.getResolution().getXMaxPoints();

        float distance = xMinxMax[1] - xMinxMax[0];
        if((distance) >= 20 && maxPoints > 1000){
            maxPoints = 1000;
        }
        float xDecimation = distance / maxPoints;

        Timber.d("calculateXDecimation=%f, defaultXDecimation=%f", xDecimation, defaultXDecimation);
        // never go below the configured decimation
        if(!(xDecimation > defaultXDecimation)){
            xDecimation = defaultXDecimation;
        }
        return xDecimation;
    }

    private static final Curve getCurveById(EnvelopeCurve envelopeCurveConfig, String uniqueId){
        for(Curve curve: envelopeCurveConfig.getCurveSet().getCurves().getCurve()){
            if(curve.getUniqueId().equals(uniqueId)){
                return  curve;
            }
        }
        return null;
    }
}
