/*
 * Root "root" element holding inline Meldung entries; getList returns an empty list, not null,
 * when nothing was read.
 */
package de.telbevex.android.app.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "root")
public class MeldungHolder implements IListHolder<Meldung>
{
	/**
	 * Not marked optional, unlike the event list in EventHolder.
	 */
	@ElementList(inline = true)
	private List<Meldung> meldung;

	@Override
	public void ensureList()
	{
		if(meldung == null)
		{
			meldung = new ArrayList<Meldung>();
		}
	}

	@Override
	public List<Meldung> getList()
	{
		ensureList();

		return meldung;
	}
}
