package com.obrelix.smartblue.app.gui.sensormenu.help;

import com.obrelix.smartblue.domain.model.sensormenu.help.DeviceMenuHelp;
import com.obrelix.smartblue.domain.model.sensormenu.help.HelpLine;

/**
 * ViewModel für PageHelp. Stellt die Zeilen des {@link #pageHelp} für den Adapter bereit.
 */
public class PageHelpViewModel
{
    private final DeviceMenuHelp pageHelp;

    public PageHelpViewModel(DeviceMenuHelp pageHelp)
    {
        this.pageHelp = pageHelp;
    }

    public DeviceMenuHelp getPageHelp()
    {
        return pageHelp;
    }

    /**
     * Liefert die {@link HelpLine} an der angegebenen Position.
     */
    public HelpLine getHelpLineAtPosition(int position)
    {
        // Positions at or past the line count throw IllegalArgumentException naming the position.
        // Negative positions go on to the list's get.
        if (position >= getPageHelpLinesCount())
        {
            throw new IllegalArgumentException("no helpline for position " + position);
        }
        return pageHelp.getHelpLines().get(position);
    }

    public int getPageHelpLinesCount()
    {
        // Read from pageHelp on every call rather than cached.
        return pageHelp.getHelpLines().size();
    }
}
