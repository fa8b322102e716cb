/*
 * Pairs a set of simulation values with a base path string; both are stored as given and returned
 * by getters.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class MsdConfigDjinni {
  final SimulationValuesDjinni simulationValues;

  final String msdBasePath;

  public MsdConfigDjinni(
          SimulationValuesDjinni simulationValues,
          String msdBasePath) {
    this.simulationValues = simulationValues;
    // No null or format check is made, so an empty or null path passes through unchanged.
    this.msdBasePath = msdBasePath;
  }

  public SimulationValuesDjinni getSimulationValues() {
    return simulationValues;
  }

  public String getMsdBasePath() {
    return msdBasePath;
  }

  @Override
  public String toString() {
    return "MsdConfigDjinni{" +
            "simulationValues=" + simulationValues +
            "," + "msdBasePath=" + msdBasePath +
    "}";
  }

}
