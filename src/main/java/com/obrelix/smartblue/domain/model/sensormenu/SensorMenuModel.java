/*
 * Holds a menu page's cell data and metadata, keyed by item id on the page, in two sets: an active
 * set that callers read and a background set that fills while the next page is built.
 * setBackgroundListPage starts a build. While a background page is set, addListItem writes to the
 * background maps. activatePage then moves those maps into the active ones and promotes the
 * background page. discardBackgroundPage drops a build without touching the active page. Per-item
 * help, page help and the last header event are kept alongside.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

import com.obrelix.smartblue.domain.events.sensormenu.PageHeaderDataUpdatedEvent;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;
import com.obrelix.smartblue.domain.model.sensormenu.help.DeviceMenuHelp;
import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.Map;

public class SensorMenuModel
{

	/**
	 * Active cell data and metadata share the same item-id keys, since addListItem always writes
	 * both maps for an id.
	 */
	private final HashMap<Integer, CellData> _activeListPageCellDatas = new HashMap<>();
	private final HashMap<Integer, ListItemMetadata> _activeListPageCellMetaDatas = new HashMap<>();
	/**
	 * Filled only while a background page is set, and emptied on every activation or discard.
	 */
	private final HashMap<Integer, CellData> _backgroundListPageCellDatas = new HashMap<>();
	private final HashMap<Integer, ListItemMetadata> _backgroundListPageCellMetaDatas = new HashMap<>();
	private ListPage _backgroundListPage;
	/**
	 * Absent until activatePage runs with a background page set, and no method sets it back to
	 * absent.
	 */
	private Optional<ListPage> _activeListPage = Optional.absent();
	private MetaHelpStrings _metaHelpString;
	private MetaMenuSupport _metaMenuSupport;
	private DeviceMenuHelp _pageHelp = DeviceMenuHelp.empty();
	private Map<Integer, DeviceMenuHelp> _helpForItemId = new HashMap<>();
	private Optional<PageHeaderDataUpdatedEvent> _lastPageHeaderUpdateEvent = Optional.absent();

	public void setMetaHelpString(MetaHelpStrings metaHelpString)
	{
		_metaHelpString = metaHelpString;
	}

	public boolean hasActiveListPage()
	{
		return _activeListPage.isPresent();
	}

	public HashMap<Integer, CellData> getActiveListPageCellDatas()
	{
		return _activeListPageCellDatas;
	}

	public ListPage getBackgroundListPage()
	{
		return _backgroundListPage;
	}

	public void setBackgroundListPage(ListPage backgroundListPage)
	{
		_backgroundListPage = backgroundListPage;
		// A new build starts empty, so items collected for an earlier unactivated page are
		// dropped.
		_backgroundListPageCellDatas.clear();
		_backgroundListPageCellMetaDatas.clear();
	}

	public void activatePage()
	{
		// Help is cleared with the cell data, so page-scoped help must be added again after each
		// activation.
		_activeListPageCellDatas.clear();
		_activeListPageCellMetaDatas.clear();
		_helpForItemId.clear();
		_activeListPageCellDatas.putAll(_backgroundListPageCellDatas);
		_activeListPageCellMetaDatas.putAll(_backgroundListPageCellMetaDatas);

		_backgroundListPageCellDatas.clear();
		_backgroundListPageCellMetaDatas.clear();
		// With no background page set, the active maps still end up holding the background maps'
		// contents (possibly nothing), but _activeListPage keeps its old page.
		if (isBackgroundListCreationInProgress())
		{
			_activeListPage = Optional.of(_backgroundListPage);
			// Clearing the reference ends the build, so later addListItem calls go to the active
			// maps.
			_backgroundListPage = null;
		}
	}

	public boolean isBackgroundListCreationInProgress()
	{
		return _backgroundListPage != null;
	}

	public void discardBackgroundPage()
	{
		_backgroundListPage = null;
		_backgroundListPageCellDatas.clear();
		_backgroundListPageCellMetaDatas.clear();
	}

	/**
	 * Throws IllegalStateException when no item has this id, or when the stored item is not an
	 * instance of clazz.
	 */
	@SuppressWarnings("unchecked")
	public <T extends CellData> T getCellDataForItemId(int itemIdOnPage, Class<T> clazz)
	{
		CellData cellDataTemp = _activeListPageCellDatas.get(itemIdOnPage);
		if (cellDataTemp == null)
		{
			throw new IllegalStateException("no item present with id " + itemIdOnPage);
		}
		else if (!clazz.isInstance(cellDataTemp))
		{
			throw new IllegalStateException(String.format("item type with id %d changed: %s -> %s", itemIdOnPage,
					cellDataTemp.getClass().getSimpleName(),
					clazz.getSimpleName()));
		}
		// The isInstance check above guarantees this unchecked cast holds.
		return (T) cellDataTemp;
	}

	public CellData getCellDataForItemId(int itemIdOnPage)
	{
		// Same lookup without a type check; a missing id still throws.
		CellData cellDataTemp = _activeListPageCellDatas.get(itemIdOnPage);
		if (cellDataTemp == null)
		{
			throw new IllegalStateException("no item present with id " + itemIdOnPage);
		}

		return cellDataTemp;
	}

	public MetaMenuSupport getMetaMenuSupport()
	{
		return _metaMenuSupport;
	}

	public void setMetaMenuSupport(MetaMenuSupport metaMenuSupport)
	{
		_metaMenuSupport = metaMenuSupport;
	}

	public DeviceMenuHelp getPageHelp()
	{
		return _pageHelp;
	}

	public void setPageHelp(DeviceMenuHelp pageHelp)
	{
		_pageHelp = pageHelp;
	}

	public ListItemMetadata getMetadataForItemId(int itemIdOnPage)
	{
		// Returns null for an unknown id, unlike getCellDataForItemId, which throws.
		return _activeListPageCellMetaDatas.get(itemIdOnPage);
	}

	public void addListItem(int itemIdOnPage, CellData cellData, ListItemMetadata listItemMetadata)
	{
		// Items added mid-build stay hidden from readers until activatePage.
		if (isBackgroundListCreationInProgress())
		{
			_backgroundListPageCellDatas.put(itemIdOnPage, cellData);
			_backgroundListPageCellMetaDatas.put(itemIdOnPage, listItemMetadata);
		}
		else
		{
			_activeListPageCellDatas.put(itemIdOnPage, cellData);
			_activeListPageCellMetaDatas.put(itemIdOnPage, listItemMetadata);
		}

	}

	public Integer getItemIdForParameterName(String parameterName)
	{
		// Iterates in HashMap order, so if two items share a label, which id is returned is not
		// fixed.
		for (Map.Entry<Integer, ListItemMetadata> entry : _activeListPageCellMetaDatas.entrySet())
		{
			if (entry.getValue().getLabelForParameter().equals(parameterName))
			{
				return entry.getKey();
			}
		}
		// -1 is returned when no label matches, so callers must check for it before using the
		// result as an id.
		return -1;
	}

	public void updateCellDataForItemId(int itemIdOnPage, CellData newCellData)
	{
		// The map is written before the lookup, so it stays updated even if getListItemForItemId
		// throws for an unknown id or a missing active page.
		_activeListPageCellDatas.put(itemIdOnPage, newCellData);
		ListItem listItemForItemId = getListItemForItemId(itemIdOnPage);
		if (listItemForItemId instanceof ParameterListItem)
		{
			((ParameterListItem) listItemForItemId).updateCellData(newCellData);
		}
	}

	public ListItem getListItemForItemId(int itemId)
	{
		if (!_activeListPage.isPresent())
		{
			throw new IllegalStateException("There is no active list page");
		}

		// Linear search over sections, then rows, then items; the first item whose id matches
		// wins.
		for (Section section : _activeListPage.get().getSections())
		{
			for (ListRow listRow : section.getListRows())
			{
				for (ListItem listItem : listRow.getListitems())
				{
					if (listItem.getItemIdOnPage() == itemId)
					{
						return listItem;
					}
				}
			}
		}

		throw new IllegalStateException(
				String.format("List item with item id %d not found", itemId));
	}

	public void addHelpForItemId(int itemSessionId, DeviceMenuHelp deviceMenuHelp)
	{
		// A repeated id replaces the earlier help.
		_helpForItemId.put(itemSessionId, deviceMenuHelp);
	}

	public Map<Integer, DeviceMenuHelp> getHelpsForItemIds()
	{
		return _helpForItemId;
	}

	public boolean isPageHelpAvailable()
	{
		if (!_activeListPage.isPresent())
		{
			throw new IllegalStateException("it is illegal to ask for page help since there is no active list page");
		}
		return getActiveListPage().isHelpAvailable();
	}

	public ListPage getActiveListPage()
	{
		// Guava's Optional.get throws IllegalStateException when no page has been activated yet.
		return _activeListPage.get();
	}

	public Optional<PageHeaderDataUpdatedEvent> getLastPageHeaderUpdateEvent()
	{
		return _lastPageHeaderUpdateEvent;
	}

	public void setLastPageHeaderUpdateEvent(PageHeaderDataUpdatedEvent lastPageHeaderUpdateEvent)
	{
		// Guava's Optional.of rejects null with a NullPointerException, so the event must be
		// non-null.
		_lastPageHeaderUpdateEvent = Optional.of(lastPageHeaderUpdateEvent);
	}

}
