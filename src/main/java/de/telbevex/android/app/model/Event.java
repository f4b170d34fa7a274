/*
 * Holds one event record whose annotated fields are filled from an "event" XML element, plus
 * client-side state that is not mapped: the category name and the update, active and new flags.
 * The textual lastSeen value becomes a Date and an is-today flag lazily. Both getLastSeenDate and
 * isToday call the static initLastSeenDate, which works only through IEvent so it can fill any
 * implementation. Equality and hashing use the id alone.
 */
package de.telbevex.android.app.model;

import android.util.Log;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Element;

@Root(name = "event")
public class Event implements Serializable, IEvent
{
	public static final String ITEM = "event_item";
	private static final long serialVersionUID = -4564853462948363666L;
	/**
	 * Parsing pattern for lastSeen; a value that does not match it leaves the parsed date null.
	 */
	private static final String DATE_PATTER = "yyyy-MM-dd HH:mm:ss";
	/**
	 * One formatter shared by all instances, using the device's default locale.
	 */
	private static final SimpleDateFormat FORMAT = new SimpleDateFormat(DATE_PATTER, Locale.getDefault());

	@Element
	private int id;

	@Element
	private String road;

	@Element
	private String location;

	@Element
	private String type;

	@Element
	private int speed;

	@Element
	private String direction;

	@Deprecated
	@Element
	private int distance;

	@Element
	private Coordinates coordinates;

	@Element
	private String other;

	@Element
	private String sender;

	@Element
	private String created;

	@Element
	private String lastSeen;

	/**
	 * The fields below carry no annotation, so they are not read from XML and are set by callers
	 * through the setters.
	 */
	private String categoryName;
	private boolean isCategoryType;
	private boolean isUpdate;
	private boolean isActive;
	private boolean isNew;
	
	/**
	 * Cache filled by initLastSeenDate; null means not yet parsed or parsing failed.
	 */
	private Date lastSeenDate;
	private boolean isToday;
	
	/**
	 * Does nothing once a date is cached, so a successful parse runs once; after a ParseException
	 * the date stays null and the next call tries again. The is-today flag compares year and day
	 * of year against the clock at parse time and is not recomputed later.
	 */
	public static void initLastSeenDate(IEvent event)
	{
		// Uses the internal getter because getLastSeenDate would call back into this method.
		if(event.getLastSeenDateInternal() == null)
		{
			try
			{
				Date lastSeenD = FORMAT.parse(event.getLastSeen());
				if(lastSeenD != null)
				{
					event.setLastSeenDate(lastSeenD);
					
					Calendar cal1 = Calendar.getInstance();
					// The date was stored just above, so this getter's own call to
					// initLastSeenDate returns at once.
					cal1.setTimeInMillis(event.getLastSeenDate().getTime());
					
					Calendar cal2 = Calendar.getInstance();
					
					// Both calendars use the default time zone, so "today" means the device's
					// local day.
					event.setToday(
							(cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) &&
							(cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR))
					);
				}
			}
			catch (ParseException e)
			{
				Log.i("Event", "ParseException lastSeen: " + event.getLastSeen());
			}
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if(this == obj) return true;
		// Only Event instances can match; another IEvent implementation with the same id is
		// unequal.
		if(!(obj instanceof Event)) return false;
		boolean result = ((Event)obj).id == id;
		return result;
	}

	@Override
	public String getCategoryName()
	{
		return categoryName;
	}

	@Override
	public Coordinates getCoordinates()
	{
		return coordinates;
	}

	@Override
	public String getCreated()
	{
		return created;
	}

	@Override
	public String getDirection()
	{
		return direction;
	}

	@Override
	public int getDistance()
	{
		return distance;
	}

	@Override
	public int getId()
	{
		return id;
	}

	@Override
	public String getLastSeen()
	{
		return lastSeen;
	}
	
	/**
	 * Runs the lazy parse first; still returns null if lastSeen did not parse.
	 */
	@Override
	public Date getLastSeenDate()
	{
		initLastSeenDate(this);
		
		return lastSeenDate;
	}
	
	@Override
	public Date getLastSeenDateInternal()
	{
		return lastSeenDate;
	}

	@Override
	public String getLocation()
	{
		return location;
	}

	@Override
	public String getOther()
	{
		return other;
	}

	@Override
	public String getRoad()
	{
		return road;
	}

	@Override
	public String getSender()
	{
		return sender;
	}

	@Override
	public int getSpeed()
	{
		return speed;
	}

	@Override
	public String getType()
	{
		return type;
	}

	/**
	 * Uses only id, matching equals; for example id 7 gives 31 * 7 = 217, and id 0 gives 0.
	 */
	@Override
	public int hashCode()
	{
		int result = 31;
		result *= this.id;
		return result;
	}

	@Override
	public boolean isActive()
	{
		return isActive;
	}

	@Override
	public boolean isCategoryType()
	{
		return isCategoryType;
	}

	@Override
	public boolean isNew()
	{
		return isNew;
	}
	
	@Override
	public boolean isToday()
	{
		// Parses first so the flag reflects lastSeen; stays false if parsing failed.
		initLastSeenDate(this);
		return isToday;
	}

	@Override
	public boolean isUpdate()
	{
		return isUpdate;
	}

	@Override
	public void setActive(boolean isActive)
	{
		this.isActive = isActive;
	}

	@Override
	public void setCategoryName(String categoryName)
	{
		this.categoryName = categoryName;
	}

	@Override
	public void setCategoryType(boolean isCategory)
	{
		isCategoryType = isCategory;
	}

	@Override
	public void setCoordinates(Coordinates coordinates)
	{
		this.coordinates = coordinates;
	}

	@Override
	public void setCreated(String created)
	{
		this.created = created;
	}

	@Override
	public void setDirection(String direction)
	{
		this.direction = direction;
	}

	@Override
	public void setDistance(int distance)
	{
		this.distance = distance;
	}

	@Override
	public void setId(int id)
	{
		this.id = id;
	}

	@Override
	public void setLastSeen(String lastSeen)
	{
		this.lastSeen = lastSeen;
	}
	
	@Override
	public void setLastSeenDate(Date lastSeenDate)
	{
		this.lastSeenDate = lastSeenDate;
	}

	@Override
	public void setLocation(String location)
	{
		this.location = location;
	}

	@Override
	public void setNew(boolean isNew)
	{
		this.isNew = isNew;
	}

	@Override
	public void setOther(String other)
	{
		this.other = other;
	}

	@Override
	public void setRoad(String road)
	{
		this.road = road;
	}

	@Override
	public void setSender(String sender)
	{
		this.sender = sender;
	}

	@Override
	public void setSpeed(int speed)
	{
		this.speed = speed;
	}

	@Override
	public void setToday(boolean isToday)
	{
		this.isToday = isToday;
	}

	@Override
	public void setType(String type)
	{
		this.type = type;
	}

	@Override
	public void setUpdate(boolean isUpdate)
	{
		this.isUpdate = isUpdate;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("Event{id=");
		builder.append(id);
		builder.append(", road='");
		builder.append(road);
		builder.append("', location='");
		builder.append(location);
		builder.append("', type='");
		builder.append(type);
		builder.append("', speed=");
		builder.append(speed);
		builder.append(", distance=");
		builder.append(distance);
		builder.append(", coordinates=");
		builder.append(coordinates);
		builder.append(", categoryName='");
		builder.append(categoryName);
		builder.append("'}");
		return builder.toString();
	}
}
