package de.telbevex.android.app.model;

import android.location.Location;

import com.innomos.android.ams.R;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

import org.simpleframework.xml.Element;

public class Meldung implements Serializable
{
	public static final String ITEM = "meldung_item";
	public static final int TYPE_BLITZER = 0;
	public static final int TYPE_BAUSTELLE = 1;
	public static final int TYPE_STAU = 2;
	public static final int TYPE_SPERRUNG = 3;
	public static final int TYPE_GEFAHR = 4;
	public static final int TYPE_UNFALL = 5;
	public static final int TYPE_STRABENGLATTE = 6;
	public static final int TYPE_NEBEL = 9;
	public static final int TYPE_VERSCHIEDENES = 10;
	public static final int TYPE_PARKING_WITH_ROOF = 11;
	public static final int TYPE_PARKING_WITHOUT_ROOF = 12;
	public static final int STATUS_NONE = 0;
	public static final int STATUS_VOLL = 1;
	public static final int STATUS_KNAPP = 2;
	public static final int STATUS_FREI = 3;
	public static final int CITY_IN = 1;
	public static final int CITY_OUT = 2;

	/**
	 * Maps type names to list icons, ignoring case; 0 means no icon.
	 */
	@Deprecated
	public static int getTypeIcon(String type)
	{
		if(type.equalsIgnoreCase("bau") || type.equalsIgnoreCase("Baustelle"))
		{
			return R.drawable.baustelle;
		}
		else if(type.equalsIgnoreCase("Blitzer"))
		{
			return R.drawable.blitzer;
		}
		else if(type.equalsIgnoreCase("gefahr"))
		{
			return R.drawable.gefahr;
		}
		else if(type.equalsIgnoreCase("gesperrt"))
		{
			return R.drawable.sperrung;
		}
		else if(type.equalsIgnoreCase("Nebel") || type.equalsIgnoreCase("nebel"))
		{
			return R.drawable.nebel;
		}
		else if(type.equalsIgnoreCase("stau"))
		{
			return R.drawable.stau;
		}
		else if(type.equalsIgnoreCase("glaette") || (type.equalsIgnoreCase("Strassenglaette")) || (type.equalsIgnoreCase("Straßenglätte")))
		{
			return R.drawable.glaette;
		}
		else if(type.equalsIgnoreCase("unfall") || (type.equalsIgnoreCase("Unfall")))
		{
			return R.drawable.unfall;
		}
		else if(type.equalsIgnoreCase("verschiedenes"))
		{
			return R.drawable.verschieden;
		}
		else if(type.equalsIgnoreCase("Parkplatz mit Dach"))
		{
			return R.drawable.parkplatz;
		}
		else if(type.equalsIgnoreCase("Parken ohne Dach"))
		{
			return R.drawable.parkhaus;
		}

		return 0;
	}

	/**
	 * Same mapping for map markers; unknown types fall back to the closure marker.
	 */
	public static int getMapIcon(String type, int status)
	{
		if(type.equalsIgnoreCase("bau") || type.equalsIgnoreCase("Baustelle"))
		{
			return R.drawable.map_brautelle;
		}
		else if(type.equalsIgnoreCase("Blitzer"))
		{
			return R.drawable.map_blitzer;
		}
		else if(type.equalsIgnoreCase("gefahr") || type.equalsIgnoreCase("verschiedenes"))
		{
			return R.drawable.map_verschieden;
		}
		else if(type.equalsIgnoreCase("gesperrt"))
		{
			return R.drawable.map_sprerrung;
		}
		else if(type.equalsIgnoreCase("Nebel") || type.equalsIgnoreCase("nebel"))
		{
			return R.drawable.map_nebel;
		}
		else if(type.equalsIgnoreCase("stau"))
		{
			return R.drawable.map_stau;
		}
		else if(type.equalsIgnoreCase("Strassenglaette") || (type.equalsIgnoreCase("Straßenglätte")) || (type.equalsIgnoreCase("Straßenglätte") || (type.equalsIgnoreCase("glaette"))))
		{
			return R.drawable.map_glaette;
		}
		else if(type.equalsIgnoreCase("unfall") || (type.equalsIgnoreCase("Unfall")))
		{
			return R.drawable.map_unfall;
		}

		else if(type.equalsIgnoreCase("Parkplatz mit Dach"))
		{
			// Parking marker colour follows getParkingStatus: 3 free, 2 tight, anything else full.
			switch (status)
			{
				case 3: // Frei
					return R.drawable.map_parkplatz;

				case 2: // Knapp
					return R.drawable.map_parkplatz_orange;

				default: // Voll
					return R.drawable.map_parkplatz_red;
			}
		}
		else if(type.equalsIgnoreCase("Parken ohne Dach"))
		{
			switch (status)
			{
				case 3: // Frei
					return R.drawable.map_parkaus;

				case 2: // Knapp
					return R.drawable.map_parkaus_orange;

				default: // Voll
					return R.drawable.map_parkaus_red;
			}
		}

		return R.drawable.map_sprerrung;
	}

	@SerializedName("breit_g")
	@Element
	private double latitude;

	@SerializedName("lang_g")
	@Element
	private double longitude;

	@SerializedName("strasse")
	@Element
	private String road = "";

	@SerializedName("richtung")
	@Element
	private String direction = "";

	@SerializedName("text")
	@Element
	private String text = "";

	@SerializedName("laenge")
	@Element(required = false)
	private String laenge = "";

	@SerializedName("datum_von")
	@Element
	private String dateFrom = "";
	
	@SerializedName("datum_bis")
	@Element
	private String dateTo = "";

	@SerializedName("typ")
	@Element
	private String type;

	@Deprecated
	private float distance = -1;
	// Anzahl aufeinanderfolgender Annäherungen innerhalb von 5000 m
	private int coutApproximation = 0;
	private Date entered;

	private boolean isActive = true;
	private boolean isNew = false;
	private boolean isNotificationShown;
	private boolean isRegistered = true;

	private int hashCode = -1;

	private static final long serialVersionUID = 138765871856502855L;
	
	/*Strings, die Parkplatzmeldungen den Namen bezeichnen und der Straße,
	* in welcher der Parkplatz zu finden ist.
	*/
	public String name = "";
	public String street = "";
	/*
	 * Eine Ganzzahl, die besagt wie viele Parkplätze insgesamt in dem Parkplatz
	 * zu finden sind. 
	 */
	public int kap;
	/*
	 * Eine Ganzzahl, die besagt wie freie Parkplätze insgesamt in dem Parkplatz
	 * zu finden sind. 
	 */
	public int frei;
	public long id;
	public int parkingId;
	// Arbeitszeit, dient zur Beschreibung des Parkplatzes für den Benutzer
	public String working_time = "";
	public String time;	
	// Hausnummer, dient zur Beschreibung des Parkplatzes für den Benutzer
	public String house_no = "";
	//Währungstyp
	public String currency;
	//Gebührenstruktur
	public String fees;
	//Postleitzahl
	public String zipcode;
	//Hausnummerbeschreibung
	public String houseno_description;
	//Parkplatzbeschreibung
	public String parking_description;
	//Stadt, Gemeinde 
	public String city;

	/**
	 * Updates the distance to the user and counts approaches
	 */

	public void updateDistance(Location location)
	{
		// distanceBetween writes the distance in metres into results[0]; when location is null,
		// results stay 0.
		float[] results = new float[3];
		try
		{
			Location.distanceBetween(latitude, longitude, location.getLatitude(), location.getLongitude(), results);
		}
		catch(NullPointerException ignored)
		{
		}
		float newDistance = results[0];
		// -1 marks "no distance measured yet".
		if(this.distance == -1)
		{
			this.distance = newDistance;
		}
		else
		{
			if(newDistance < this.distance)
			{
				// Counts successive approaches that end within 5000 m; moving away resets the
				// count.
				if(newDistance <= 5000) coutApproximation++;
			}
			else
			{
				coutApproximation = 0;
			}
			// A distance of 0, as from a null location, does not overwrite the last known
			// distance.
			if(newDistance > 0) this.distance = newDistance;
		}
	}

	/**
	 * A notification needs at least three approaches in a row.
	 */
	public boolean canWeShowNotification()
	{
		return coutApproximation >= 3;
	}

	@Override
	public boolean equals(Object o)
	{
		if(this == o) return true;
		if(!(o instanceof Meldung)) return false;
		Meldung m = (Meldung) o;
		// Identity is direction, start date and exact coordinates; the same rule is used by
		// hashCode.
		return m.direction.equals(this.direction) && m.dateFrom.equals(this.dateFrom) && m.longitude == this.longitude && m.latitude == this.latitude;
	}

	public int getCoutApproximation()
	{
		return coutApproximation;
	}

	/*
	 * Liefert ein String mit dem Anfangsdatum der Hinweismeldung zurück.
	 */
	public String getDateFrom()
	{
		return dateFrom;
	}
	
	/*
	 * Liefert ein String mit dem Enddatum der Hinweismeldung zurück.
	 */
	public String getDateTo()
	{
		return dateTo;
	}

	/*
	 * Liefert ein String mit der Fahrtrichtung der Hinwweismeldung zurück.
	 */
	public String getDirection()
	{
		return direction;
	}

	/**
	 * Returns the distance to the user
	 */
	public float getDistance()
	{
		return distance;
	}

	public Date getEntered()
	{
		return entered;
	}

	public int getHashCode()
	{
		return hashCode;
	}
	
	/*
	 * Liefert ein String mit der Länge der Hinweismeldung zurück.
	 */
	public String getLaenge()
	{
		return laenge;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}

	/*
	  * Liefert den Status der PLätze zurück, basierend auf der Anzahl der
	  * freien Plätze.
	  * 0=Parkplatz oder Parkhaus nicht dargestellt
	  * 1=hoch belegt
	  * 2=knapp belegt
	  * 3=frei
	  */
	public int getParkingStatus()
	{
		// Without a name or a street, parking status is not shown.
		if(name.equals("") || street.equals(""))
		{
			return Meldung.STATUS_NONE;
		}
		else if(frei < 11)
		{
			return Meldung.STATUS_VOLL;
		}
		else if((0.1 * kap) > frei)
		{
			return Meldung.STATUS_KNAPP;
		}
		return Meldung.STATUS_FREI;
	}

	/*
	 * Liest die freien Plätze und Gesamtzahl der Parkplätze aus und gibt die Daten in einem String
	 * zurück. Dieser String dient zur Anzeige der Parkplatzmeldung in der Liste
	 */
	public String getParkingStatusString()
	{
		return frei < 11 ? "keine Plätze frei von " + kap : frei + " freie Plätze von " + kap;
	}
	
	/*
	 * Liefert einen String mit dem Namen der Staße zurück, in der die Meldung vorliegt.
	 */
	public String getRoad()
	{
		return road;
	}

	/*
	 * Liefert einen String mit dem Text der Hinweismeldung zurück.
	 */
	public String getText()
	{
		return text;
	}
	
	/*
	 * Liefert einen String mit dem Typ der Hinweismeldung zurück.
	 */
	public String getType()
	{
		return type;
	}

	@Override
	public int hashCode()
	{
		// Cached on first use, so changing direction, dateFrom or the coordinates afterwards
		// leaves a stale hash unless setHashCode(-1) is called.
		if(this.hashCode == -1)
		{
			this.hashCode = 31;
			// Coordinates are summed as doubles and truncated, so nearby points often share a
			// hash.
			this.hashCode = (int) ((int) (this.hashCode + direction.hashCode() + dateFrom.hashCode() + longitude) + latitude);
		}
		return this.hashCode;
	}

	public boolean isActive()
	{
		return this.isActive;
	}

	/*
	 * Überpreuft, ob Hinweismeldung ein Parkplatz oder Parkhaus ist.
	 * Wen es ein Parkplatz bzw. Parkhaus ist, wird true zurückgegeben.
	 * Dadurch wird bestimmt, ob eine Darstellung des Status stattfinden kann
	 */
	public boolean isParkingType()
	{
		// Case-sensitive, unlike the icon lookups.
		return type.equals("Parkplatz mit Dach") || type.equals("Parken ohne Dach");
	}

	public boolean isNew()
	{
		return isNew;
	}

	public boolean isNotificationShown()
	{
		return isNotificationShown;
	}

	public boolean isRegistered()
	{
		return isRegistered;
	}

	public void setActive(boolean isActive)
	{
		this.isActive = isActive;
	}

	public void setCoutApproximation(int couter)
	{
		this.coutApproximation = couter;
	}
	
	/*
	 * Setzt das Startdatum der Hinweismeldung.
	 */
	public void setDateFrom(String dateFrom)
	{
		this.dateFrom = dateFrom;
	}
	
	/*
	 * Setzt das Enddatum der Hinweismeldung.
	 */
	public void setDateTo(String dateTo)
	{
		this.dateTo = dateTo;
	}

	/*
	 * Setzt den String für die Richtung der Hinweismeldung.
	 */
	public void setDirection(String direction)
	{
		this.direction = direction;
	}

	/**
	 * Sets the distance to the user
	 */
	public void setDistance(float distance)
	{
		this.distance = distance;
	}

	public void setEntered(Date entered)
	{
		this.entered = entered;
	}

	public void setHashCode(int hashCode)
	{
		this.hashCode = hashCode;
	}

	/*
	 * Setzt einen String für die Länge der Hinweismeldung.
	 */
	public void setLaenge(String laenge)
	{
		this.laenge = laenge;
	}
	
	public void setLatitude(double lat)
	{
		this.latitude = lat;
	}

	public void setLongitude(double lon)
	{
		this.longitude = lon;
	}

	public void setNew(boolean isNew)
	{
		this.isNew = isNew;
	}

	public void setNotificationShown(boolean isNotificationShown)
	{
		this.isNotificationShown = isNotificationShown;
	}

	public void setRegistered(boolean isRegistered)
	{
		this.isRegistered = isRegistered;
	}

	/*
	 * Setzt einen String für den Straßennamen, indem die Hinweismeldung vorliegt.
	 */
	public void setRoad(String road)
	{
		this.road = road;
	}

	/*
	 * Setzt einen String für den Text der Hinweismeldung.
	 */
	public void setText(String text)
	{
		this.text = text;
	}
	
	/*
	 * Setzt einen String für den Type der Hinweismeldung.
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	
	/*
	 * Setzt einen String innerhalb von der Klasse Meldung für den Type der Hinweismeldung.
	 * Dadurch entfällt die Unterscheidung zwischen Umlauten der Beschreibung der Kategorien und das Ersetzen der
	 * Bezeichnerstrings durch int.
	 */
	public void setType(int type)
	{
		// Only the two parking codes are mapped; any other code leaves type unchanged.
		switch (type)
		{
			case TYPE_PARKING_WITH_ROOF:
				this.type = "Parkplatz mit Dach";
				break;
			case TYPE_PARKING_WITHOUT_ROOF:
				this.type = "Parken ohne Dach";
				break;
		}
	}
}
