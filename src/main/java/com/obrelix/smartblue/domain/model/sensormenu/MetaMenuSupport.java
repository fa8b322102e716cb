/*
 * Immutable set of flags that state which menu pages are supported: tools, application, system,
 * diagnostics, diagnostics list and setup. Each flag is fixed at construction and read back
 * through its own getter.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

public class MetaMenuSupport {

	private final boolean toolsPageSupported;
	private final boolean applicationPageSupported;
	private final boolean systemPageSupported;
	private final boolean diagnosticsPageSupported;
	private final boolean diagnosticsListPageSupported;
	private final boolean setupPageSupported;

	/**
	 * The six booleans are positional, so swapping two arguments still compiles but reports the
	 * wrong page as supported.
	 */
	public MetaMenuSupport(boolean toolsPageSupported,
			boolean applicationPageSupported, boolean systemPageSupported,
			boolean diagnosticsPageSupported,
			boolean diagnosticsListPageSupported, final boolean setupPageSupported) {
		this.toolsPageSupported = toolsPageSupported;
		this.applicationPageSupported = applicationPageSupported;
		this.systemPageSupported = systemPageSupported;
		this.diagnosticsPageSupported = diagnosticsPageSupported;
		this.diagnosticsListPageSupported = diagnosticsListPageSupported;
		this.setupPageSupported = setupPageSupported;
	}

	/**
	 * The null object reports every page as unsupported, so callers can use it in place of null
	 * without extra checks.
	 */
	public static MetaMenuSupport createNullObject() {
		return new MetaMenuSupport(false, false, false, false, false, false);
	}

    public boolean isToolsPageSupported() {
        return toolsPageSupported;
    }

    public boolean isApplicationPageSupported() {
        return applicationPageSupported;
    }

    public boolean isSystemPageSupported() {
        return systemPageSupported;
    }

    public boolean isDiagnosticsPageSupported() {
        return diagnosticsPageSupported;
    }

    public boolean isDiagnosticsListPageSupported() {
        return diagnosticsListPageSupported;
    }

    public boolean isSetupPageSupported() {
        return setupPageSupported;
    }
}
