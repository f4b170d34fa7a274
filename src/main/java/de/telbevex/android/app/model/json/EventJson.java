/*
 * Maps one event record from JSON through Gson, with German keys such as strasse, ort and
 * tempolimit bound to fields by @SerializedName, and exposes it through the IEvent getters and
 * setters. Besides the parsed values it carries state that callers set: active, new, update and
 * category flags and a category name. getLastSeenDate and isToday first pass this object to
 * Event.initLastSeenDate and then return the fields lastSeenDate and isToday.
 */
package de.telbevex.android.app.model.json;

import de.telbevex.android.app.model.Coordinates;
import de.telbevex.android.app.model.Event;
import de.telbevex.android.app.model.IEvent;

import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventJson implements IEvent {

    @SerializedName(value = "erstellt")
    String created;

    @SerializedName(value = "richtung")
    String direction;
    @SerializedName(value = "distance")
    int distance;

    int id;
    @SerializedName(value = "latitude")
    double latitude;
    @SerializedName(value = "longitude")
    double longitude;

    @SerializedName(value = "ort")
    String location;

    @SerializedName(value = "sonstiges")
    String other;
    @SerializedName(value = "koordinaten")
    Coordinates coordinates;
    @SerializedName(value = "strasse")
    String road;

    String sender;
    @SerializedName(value = "tempolimit")
    int speed;

    @SerializedName(value = "art")
    String type;

    @SerializedName(value = "letztgesehen")
    String lastSeen;
    Date lastSeenDate;
    boolean isActive;
    boolean isNew;
    boolean isCategoryType;
    boolean isUpdate;
    boolean isToday;
    String categoryName;

    // Self-reference through which the event attributes are read and written
    @Expose(deserialize = false)
    transient EventJson attributes = this;

    @Override
    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public Coordinates getCoordinates() {
        return coordinates;
    }

    /**
     * attributes is this same object, so this reads the created field directly. Gson skips
     * transient fields by default and builds instances through the implicit no-arg constructor, so
     * the self-reference is in place after parsing too.
     */
    @Override
    public String getCreated() {
        return attributes.created;
    }

    @Override
    public String getDirection() {
        return attributes.direction;
    }

    @Override
    public int getDistance() {
        // Gson leaves a missing distance key at 0, and the same holds for speed.
        return distance;
    }

    @Override
    public int getId() {
        return attributes.id;
    }

    @Override
    public String getLastSeen() {
        return attributes.lastSeen;
    }

    @Override
    public Date getLastSeenDate() {
        // Passes this object to Event.initLastSeenDate before returning, so the result reflects
        // whatever that call sets.
        Event.initLastSeenDate(this);
        return lastSeenDate;
    }

    @Override
    public Date getLastSeenDateInternal() {
        // Returns the stored value without the Event.initLastSeenDate call, so it is null until
        // something sets it.
        return lastSeenDate;
    }

    @Override
    public String getLocation() {
        return attributes.location;
    }

    @Override
    public String getOther() {
        return attributes.other;
    }

    @Override
    public String getRoad() {
        return attributes.road;
    }

    @Override
    public String getSender() {
        return attributes.sender;
    }

    @Override
    public int getSpeed() {
        return speed;
    }

    @Override
    public String getType() {
        return attributes.type;
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public boolean isCategoryType() {
        return isCategoryType;
    }

    @Override
    public boolean isNew() {
        return isNew;
    }

    @Override
    public boolean isToday() {
        // Runs the same Event.initLastSeenDate call as getLastSeenDate before reading isToday.
        Event.initLastSeenDate(this);
        return isToday;
    }

    @Override
    public boolean isUpdate() {
        return isUpdate;
    }

    @Override
    public void setActive(boolean active) {
        isActive = active;
    }

    @Override
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public void setCategoryType(boolean categoryType) {
        isCategoryType = categoryType;
    }

    @Override
    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    @Override
    public void setCreated(String created) {
        // Writes through attributes, which is this object, so setters and getters of either style
        // touch the same field.
        attributes.created = created;
    }

    @Override
    public void setDirection(String direction) {
        attributes.direction = direction;
    }

    @Override
    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public void setId(int id) {
        attributes.id = id;
    }

    @Override
    public void setLastSeen(String lastSeen) {
        attributes.lastSeen = lastSeen;
    }

    @Override
    public void setLastSeenDate(Date lastSeenDate) {
        this.lastSeenDate = lastSeenDate;
    }

    @Override
    public void setLocation(String location) {
        attributes.location = location;
    }

    @Override
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public void setOther(String other) {
        attributes.other = other;
    }

    @Override
    public void setRoad(String road) {
        attributes.road = road;
    }

    @Override
    public void setSender(String sender) {
        attributes.sender = sender;
    }

    @Override
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    public void setToday(boolean today) {
        isToday = today;
    }

    @Override
    public void setType(String type) {
        attributes.type = type;
    }

    @Override
    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
