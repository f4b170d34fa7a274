/*
 * Wraps the event array that Gson parses under the key event and exposes it as a list of IEvent.
 */
package de.telbevex.android.app.model.json;

import de.telbevex.android.app.model.IEvent;
import de.telbevex.android.app.model.IListHolder;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EventHolderJson implements IListHolder<IEvent> {

    @SerializedName(value = "event")
    private List<EventJson> list;

    @Override
    public void ensureList() {
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * Returns the same list through a raw cast, not a copy. The list is null when the JSON had no
     * event key and ensureList has not run.
     */
    @Override
    public List<IEvent> getList() {
        return (List)list;
    }
}
