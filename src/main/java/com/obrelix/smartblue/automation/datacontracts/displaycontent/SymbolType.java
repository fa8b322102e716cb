/*
 * Gathers symbol names as public string constants, each equal to its own field name, so callers
 * use one fixed spelling instead of repeating literals.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

/**
 * Has only static fields, so no instance is needed. Its twenty constants cover actions,
 * checkmarks, device status letters, logos, message kinds and menu entries.
 */
public class SymbolType {

    public static final String Action = "Action";

    public static final String Checkmark = "Checkmark";

    public static final String DeviceStatusC = "DeviceStatusC";

    public static final String DeviceStatusF = "DeviceStatusF";
    public static final String DeviceStatusM = "DeviceStatusM";
    public static final String DeviceStatusOk = "DeviceStatusOk";

    public static final String DeviceStatusS = "DeviceStatusS";

    public static final String ObrelixAndHauserDeviceLogo = "ObrelixAndHauserDeviceLogo";

    public static final String ObrelixAndHauserLogo = "ObrelixAndHauserLogo";

    public static final String Error = "Error";

    public static final String Help = "Help";

    public static final String Information = "Information";

    public static final String ListAccessoryCheckmark = "ListAccessoryCheckmark";

    public static final String MenuApplication = "MenuApplication";

    public static final String MenuDiagnostics = "MenuDiagnostics";

    public static final String MenuGuidance = "MenuGuidance";

    public static final String MenuSetup = "MenuSetup";
    public static final String MenuSystem = "MenuSystem";
    public static final String Question = "Question";

    public static final String Warning = "Warning";
}
