/*
 * Lists sample encodings and gives the byte width of each: getNumberOfBytes returns 2, 4 or 8 by
 * type, and leaves INT8 and UINT8 at the initial 1.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi;

public enum SampleDataType {
    FLOAT32, DOUBLE, UINT8, UINT16, UINT32, INT8, INT16, INT32;

    public static int getNumberOfBytes(SampleDataType sampleDataType){
        int numBytes = 1;
        switch(sampleDataType){
            case INT16:
            case UINT16:
                numBytes = 2;
                break;
            case INT32:
            case UINT32:
            case FLOAT32:
                numBytes = 4;
                break;
            case DOUBLE:
                numBytes = 8;
                break;
        }
        return numBytes;
    }
}
