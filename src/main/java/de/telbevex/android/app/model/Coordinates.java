package de.telbevex.android.app.model;

import java.io.Serializable;

/**
 * Position of a speed camera, read from the feed's "koordinaten" object and stored with the event.
 */
public class Coordinates implements Serializable {

	/**
	 * A fixed id keeps stored serialized coordinates readable while the field names and types stay
	 * as they are.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both are 0 until set, and 0,0 is also a real position, so zero does not mean missing.
	 */
	private double latitude;
	private double longitude;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return "Coordinates [latitude=" + latitude + ", longitude=" + longitude + "]";
	}
}
