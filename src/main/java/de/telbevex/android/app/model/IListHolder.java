/*
 * Wrapper exposing a loaded list that ensureList creates when absent.
 */
package de.telbevex.android.app.model;

import java.util.List;

public interface IListHolder<T>
{
	public void ensureList();

	public List<T> getList();
}
