/*
 * Empty base type for the decoded reply bodies that Response carries as B.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands;

public abstract class ResponseBody {
    public ResponseBody() {
        super();
    }
}
