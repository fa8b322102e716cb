/*
 * Holds the parameters of one curve data transfer: the x range and step, the x unit code, the bit
 * resolution, the compression settings, whether an end-of-transfer is to be sent, and the
 * identifiers of the curve and its data item. The constructors fix the range, resolution,
 * compression type and end-of-transfer flag. The other values start at Java defaults (zero, false,
 * null) or at their field initializers, and are filled in through setters afterwards.
 * DataTransferRequestBuilder does this for compressed, version, data id and curve id.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi;

import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm;

public class DataTransferRequest {

    private float xDecimation;
    private float xMin;
    private float xMax;
    private int xEngineeringUnit;
    private short bitResolution;
    private int compressionType;
    /**
     * Kept apart from compressionType: the builder sets this flag to the caller's choice and takes
     * compressionType from the matching compressed or uncompressed value of the curve's
     * transmittable.
     */
    private boolean compressed;

    private int version;

    private String curveId;
    /**
     * Stays SensorModuleScaled unless setCalculationAlgorithm is called, and the builder does not
     * call it.
     */
    private CalculationAlgorithm calculationAlgorithm = CalculationAlgorithm.SensorModuleScaled;
    private int dataId;
    /**
     * Left at 0 by both constructors and by the builder; only the two setters below assign this
     * pair.
     */
    private float digitsAt0mVdB;
    private float digitsPermVdB;

    /**
     * There is no setter, so this is fixed at construction; the six-argument constructor passes
     * true.
     */
    private boolean sendOndOfTransfer = true;

    public DataTransferRequest(float xDecimation, float xMin, float xMax, int xEngineeringUnit, short bitResolution, int compressionType, boolean sendOndOfTransfer) {
        this.xDecimation = xDecimation;
        this.xMin = xMin;
        this.xMax = xMax;
        this.xEngineeringUnit = xEngineeringUnit;
        this.bitResolution = bitResolution;
        this.compressionType = compressionType;
        this.sendOndOfTransfer = sendOndOfTransfer;
    }

    public DataTransferRequest(float xDecimation, float xMin, float xMax, int xEngineeringUnit, short bitResolution, int compressionType) {
        this(xDecimation, xMin, xMax, xEngineeringUnit, bitResolution, compressionType, true);
    }

    public String getCurveId() {
        return curveId;
    }

    public void setCurveId(String curveId) {
        this.curveId = curveId;
    }

    public float getxDecimation() {
        return xDecimation;
    }

    public void setxDecimation(float xDecimation) {
        this.xDecimation = xDecimation;
    }

    public float getxMin() {
        return xMin;
    }

    public void setxMin(float xMin) {
        this.xMin = xMin;
    }

    public float getxMax() {
        return xMax;
    }

    public void setxMax(float xMax) {
        this.xMax = xMax;
    }

    public int getXEngineeringUnit() {
        return xEngineeringUnit;
    }

    public void setXEngineeringUnit(int xEngineeringUnit) {
        this.xEngineeringUnit = xEngineeringUnit;
    }

    public short getBitResolution() {
        return bitResolution;
    }

    public void setBitResolution(short bitResolution) {
        this.bitResolution = bitResolution;
    }

    public int getCompressionType() {
        return compressionType;
    }

    public void setCompressionType(int compressionType) {
        this.compressionType = compressionType;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public CalculationAlgorithm getCalculationAlgorithm() {
        return calculationAlgorithm;
    }

    public void setCalculationAlgorithm(CalculationAlgorithm calculationAlgorithm) {
        this.calculationAlgorithm = calculationAlgorithm;
    }

    public void setDigitsAt0mVdB(float digitsAt0mVdB) {
        this.digitsAt0mVdB = digitsAt0mVdB;
    }

    public void setDigitsPermVdB(float digitsPermVdB) {
        this.digitsPermVdB = digitsPermVdB;
    }

    public float getDigitsAt0mVdB() {
        return digitsAt0mVdB;
    }

    public float getDigitsPermVdB() {
        return digitsPermVdB;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean shouldSendOndOfTransfer() {
        return sendOndOfTransfer;
    }
}
