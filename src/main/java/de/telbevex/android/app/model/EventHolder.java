/*
 * Root wrapper for IEvent entries, read inline and optional by Simple XML and under "event" by
 * Gson; getList creates an empty list when none was read, so it never returns null.
 */
package de.telbevex.android.app.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "blitzerdienst")
public class EventHolder implements IListHolder<IEvent>
{
	@SerializedName("event")
	@ElementList(inline = true, required = false)
	private List<IEvent> list;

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
