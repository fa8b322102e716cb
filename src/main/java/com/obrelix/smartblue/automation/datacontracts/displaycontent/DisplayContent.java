/*
 * Root XML element describing what a display shows. It always carries the schema location and the
 * current SchemaVersion as attributes, and holds up to six optional page elements, each left out
 * while null. Nothing here enforces that only one page is set, so which pages appear depends
 * entirely on which setters the caller uses.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import com.obrelix.smartblue.automation.constants.SchemaVersion;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "DisplayContent")@NamespaceList(
        {
                @Namespace,
                @Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance"),
        }
)

public class DisplayContent {
    // Relative schema path, set at construction and written on every serialization.
    @Attribute(name = "xsi:noNamespaceSchemaLocation")
    private String noNamespaceSchemaLocation = "../DisplayContentType.xsd";
    @Attribute(name = "version")
    private int version = SchemaVersion.Current;

    // The six page fields each use their own element name, so a set page is written under that
    // name as a direct child of the root.
    @Element(name = "EditorPage", required = false)
    private EditorPage editorPage;

    @Element(name = "LiveListPage", required = false)
    private LiveListPage liveListPage;

    @Element(name = "ListPage", required = false)
    private ListPage listPage;

    @Element(name = "PasswordManagementPage", required = false)
    private PasswordManagementPage passwordManagementPage;

    @Element(name = "HelpPage", required = false)
    private HelpPage helpPage;

    @Element(name = "ConnectionPage", required = false)
    private ConnectionPage connectionPage;

    public void setEditorPage(EditorPage editorPage) {
        this.editorPage = editorPage;
    }

    public void setLiveListPage(LiveListPage liveListPage) {
        this.liveListPage = liveListPage;
    }

    public void setListPage(ListPage listPage) {
        this.listPage = listPage;
    }

    public void setPasswordManagementPage(PasswordManagementPage passwordManagementPage) {
        this.passwordManagementPage = passwordManagementPage;
    }

    public void setHelpPage(HelpPage helpPage) {
        this.helpPage = helpPage;
    }

    public void setConnectionPage(ConnectionPage connectionPage) {
        this.connectionPage = connectionPage;
    }
}
