package de.telbevex.android.app.model;

import java.util.ArrayList;
import java.util.List;

import kg.ElementName;

import ns.ElementList;
import ns.RootElement;

/**
 * Root of the "blitzerdienst" document; the events appear inline as "event" elements and may be
 * absent.
 */
@RootElement(name = "blitzerdienst")
public class EventHolder implements IListHolder<IEvent>
{
	@ElementName("event")
	@ElementList(inline = true, required = false)
	private List<IEvent> list;

	/**
	 * Deserialisation may leave the list null when no events are present.
	 */
	@Override
	public void ensureList()
	{
		if(list == null)
		{
			list = new ArrayList<IEvent>();
		}
	}

	@Override
	public List<IEvent> getList()
	{
		ensureList();
		
		return list;
	}
}
