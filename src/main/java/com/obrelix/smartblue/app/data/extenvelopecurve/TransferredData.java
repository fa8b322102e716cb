/*
 * Serializable carrier for curve data with its x range and decimation, holding either separate x
 * and y arrays or a raw int array depending on the constructor used.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve;

import java.io.Serializable;

 public class TransferredData implements Serializable{

     private float[] xValues;
     private float[] yValues;
     private float xMin;
     private float xMax;
     private float xDecimation;
     private int dataPoints;

     private int[] data;

     /**
      * This form leaves data null; the other constructor leaves xValues and yValues null, so
      * readers must know which one was used.
      */
     public TransferredData(int datapoints, float[] xValues, float[] yValues, float xMin, float xMax, float xDecimation) {
         this.dataPoints = datapoints;
         this.xValues = xValues;
         this.yValues = yValues;
         this.xMin = xMin;
         this.xMax = xMax;
         this.xDecimation = xDecimation;
     }

     public TransferredData(int datapoints, int[] data, float xMin, float xMax, float xDecimation) {
         this.dataPoints = datapoints;
         this.data = data;
         this.xMin = xMin;
         this.xMax = xMax;
         this.xDecimation = xDecimation;
     }

     /**
      * Getters return the stored arrays themselves, so changes made by a caller show up in this
      * object.
      */
     public int[] getData() {
         return data;
     }

     public int getDataPoints() {
         return dataPoints;
     }

     public float[] getXValues() {
         return xValues;
     }

     public float[] getYValues() {
         return yValues;
     }

     public float getXMin() {
         return xMin;
     }

     public float getXMax() {
         return xMax;
     }

     public float getXDecimation() {
         return xDecimation;
     }
 }
