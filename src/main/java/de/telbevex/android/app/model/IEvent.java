/*
 * Contract for an event record: raw fields as read from the feed, client flags set after loading,
 * and a parsed last-seen date. Event implements it, and Event.initLastSeenDate fills any
 * implementation through these methods alone.
 */
package de.telbevex.android.app.model;

import java.util.Date;

public interface IEvent
{
	public String getCategoryName();

	public Coordinates getCoordinates();

	public String getCreated();

	public String getDirection();

	public int getDistance();

	public int getId();

	public String getLastSeen();
	
	/**
	 * Event parses lastSeen on demand before returning this value.
	 */
	public Date getLastSeenDate();
	
	/**
	 * Returns the cached date without parsing, so parsing code can test it without recursing.
	 */
	public Date getLastSeenDateInternal();

	public String getLocation();

	public String getOther();

	public String getRoad();

	public String getSender();

	public int getSpeed();

	public String getType();

	public boolean isActive();

	public boolean isCategoryType();

	public boolean isNew();
	
	public boolean isToday();

	public boolean isUpdate();

	public void setActive(boolean isActive);

	public void setCategoryName(String categoryName);

	public void setCategoryType(boolean isCategoryType);

	public void setCoordinates(Coordinates coordinates);

	public void setCreated(String created);

	public void setDirection(String direction);

	public void setDistance(int distance);

	public void setId(int id);

	public void setLastSeen(String lastSeen);
	
	public void setLastSeenDate(Date lastSeenDate);

	public void setLocation(String location);

	public void setNew(boolean isNew);

	public void setOther(String other);

	public void setRoad(String road);

	public void setSender(String sender);

	public void setSpeed(int speed);

	public void setToday(boolean isToday);

	public void setType(String type);

	public void setUpdate(boolean isUpdate);
}
