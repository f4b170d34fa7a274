/*
 * Stores Meldung rows (parking entries and road entries, told apart by isParkingType) and events
 * in a local SQLite database, and keeps them in step with lists handed in by callers. A lazily
 * created shared instance registers a broadcast receiver that records the latest Location, which
 * saveEvent later uses to compute each event's distance. replaceMeldungen and replaceEvents follow
 * the same cycle: mark every stored row inactive, match each incoming item against a snapshot of
 * the stored ones, insert or update it as active with its new/update flags, delete rows still
 * inactive, then re-read the table. loadMeldungen reads rows narrowed by the parking filter mode
 * from ConnectivityMonitor.
 */
package in;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.util.Log;

import androidx.core.content.ContextCompat;

import de.telbevex.android.app.model.Coordinates;
import de.telbevex.android.app.model.Event;
import de.telbevex.android.app.model.IEvent;
import de.telbevex.android.app.model.Meldung;
import de.telbevex.android.app2.view.AMSApp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.repo.ConnectivityMonitor;

/**
 * SQLiteOpenHelper for the database "AMS_DB". The bulk replace and load methods synchronize on
 * this object, so they do not interleave with each other.
 */
public class AmsDatabase extends SQLiteOpenHelper {
	
	/**
	 * Shared instance set up by getInstance; the public constructor can still build further
	 * instances, and each one registers its own receiver.
	 */
	public static AmsDatabase instance;
	/**
	 * Latest position from locationReceiver. It is null until the first broadcast arrives, and
	 * while it is null saveEvent writes no distance.
	 */
	public Location lastLocation;
	/**
	 * Supplies the parking filter mode that loadMeldungen reads on every call.
	 */
	public final ConnectivityMonitor filter;
	
	public AmsDatabase(Context context) {
		// Schema version 5. Raising it makes onUpgrade drop and rebuild every table, which loses
		// the stored rows.
		super(context, "AMS_DB", null, 5);
		this.filter = new ConnectivityMonitor(context);
		// Registered as not exported, so only broadcasts sent from inside this app reach the
		// receiver.
		ContextCompat.registerReceiver(context, locationReceiver, new IntentFilter("com.innomos.android.ams.services.LocationService.action"), ContextCompat.RECEIVER_NOT_EXPORTED);
	}

    /**
     * Stores the Location extra of each location broadcast as lastLocation. A broadcast without
     * that extra sets it to null.
     */
    public final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            AmsDatabase.setLastLocation(AmsDatabase.this,
                    (Location) intent.getParcelableExtra("com.innomos.android.ams.services.LocationService.position"));
        }
    };
	
	/**
	 * Returns the shared instance, creating it from AMSApp.getApp() on the first call.
	 */
	public static AmsDatabase getInstance(){
		 if(instance==null){
			 instance = new AmsDatabase(AMSApp.getApp());
		 }
		 return instance;
	}
	
	/**
	 * Replaces the stored Meldung set with the given list and returns the resulting table
	 * contents. Example: stored A and B, incoming B and C. All rows are first set inactive. B is
	 * found and rewritten as active, and C is inserted as active and new. A is still inactive and
	 * gets deleted, so the result holds B and C. Matching uses Meldung.equals through indexOf,
	 * while the row that is rewritten is chosen by the WHERE clause in saveMeldung.
	 */
	synchronized public List<Meldung> replaceMeldungen(List<Meldung> meldungen) {
		SQLiteDatabase db = getWritableDatabase();
    	// Snapshot taken before any flag changes; readMeldungen closes this cursor.
    	List<Meldung> oldMeldungen = readMeldungen(db.rawQuery("SELECT * FROM Meldungen", null));
        ContentValues cv = new ContentValues();
		// Boolean false is bound as 0, which is the value the final delete on is_active=0 matches.
		cv.put("is_active", false);
		//Make all old messages inactive
		long count = db.update("Meldungen", cv, null, null);
		for (Meldung m : oldMeldungen) m.setActive(false);
		//Update old messages with new data
		for (Meldung m : new ArrayList<Meldung>(meldungen)) {
			int index = oldMeldungen.indexOf(m);
			// No stored entry equals this one, so it is inserted as active and flagged new.
			if(index == -1) {
				//There exists no old meldung
                m.setActive(true);
                m.setNew(true);
                saveMeldung(m, true);
            } else {
                Meldung oldM = oldMeldungen.get(index);
                // A parking entry takes over all incoming details. It counts as new only when frei
                // differs: a stored frei of 12 with an incoming 10 gives new, while 12 with 12
                // does not.
                if(oldM.isParkingType()) {
                    oldM.setActive(true);
                    // This comparison must run before frei is overwritten on the next line;
                    // otherwise it would always yield false.
                    oldM.setNew(oldM.frei != m.frei);
                    oldM.frei = m.frei;
                    oldM.kap = m.kap;
                    oldM.time = m.time;
                    oldM.name = m.name;
                    oldM.currency = m.currency;
                    oldM.fees = m.fees;
                    oldM.house_no = m.house_no;
                    oldM.street = m.street;
                    oldM.working_time = m.working_time;
                    oldM.parking_description = m.parking_description;
                    oldM.zipcode = m.zipcode;
                    oldM.city = m.city;
                    oldM.setType(m.getType());
                    // The row is found by latitude, longitude and the name just copied in. If the
                    // stored name differs from the incoming one, no row matches, and the stored
                    // row stays inactive and is deleted below.
                    saveMeldung(oldM, false);
                } else {
                    oldM.setActive(true);
                    // A road entry counts as unchanged only when date_to, length and text all
                    // equal the stored values. Any difference copies those three fields and flags
                    // the entry new.
                    if(m.getDateTo().equals(oldM.getDateTo()) && m.getLaenge().equals(oldM.getLaenge()) && m.getText().equals(oldM.getText())) {
                        // Meldung exists and is not new and not updated
                        oldM.setNew(false);
                    } else {
                        // Meldung needs update
                        oldM.setDateTo(m.getDateTo());
                        oldM.setLaenge(m.getLaenge());
                        oldM.setText(m.getText());
                        oldM.setNew(true);
                    }
                    // The row is found by direction, latitude, longitude and date_from. None of
                    // these are changed above, so the stored row is the one rewritten.
                    saveMeldung(oldM, false);
                }
            }
		}

		// Removes the rows that no incoming entry reached, i.e. those still at is_active 0.
		long countInactive = db.delete("Meldungen", "is_active=?", new String[]{ "0" });

		// Re-reading gives the caller row ids and flags as stored, not the incoming objects.
		Cursor c = db.rawQuery("SELECT * FROM Meldungen", null);
        return readMeldungen(c);
	}
	
	/**
	 * Reads Meldung rows narrowed by the current parking filter mode; modes other than 1, 2 and 3
	 * return every row. On IllegalStateException the message is logged and the list built so far
	 * (empty) is returned.
	 */
	synchronized public List<Meldung> loadMeldungen() {
		List<Meldung> result = new ArrayList<Meldung>();
		try {
			SQLiteDatabase db = getReadableDatabase();
	        Cursor c;
	        String query = "SELECT * FROM Meldungen";
	        // restrict the rows by the selected filter mode
	        switch (filter.getParkingFilter()) {
	            case 3:
	            	query += " WHERE auslastung=0";
	    			break;
	            case 1:
	            	query += " WHERE auslastung BETWEEN 0 AND 2";
	            	break;
	            case 2:
	            	query += " WHERE auslastung=3 OR auslastung=0";
	            	break;
	        }
	        c = db.rawQuery(query, null);
	        result = readMeldungen(c);
	        
		} catch (IllegalStateException e) {
			Log.e("DbHelper", ""+e.getMessage());
		}				
		return result;
	}
	
	/**
	 * Holds the same lock as the replace methods. replaceEvents calls it while already holding
	 * that lock, which Java monitors allow.
	 */
	public final synchronized List<Event> getEvents() {
		return queryEvents();
	}


    /**
     * Maps every events row to an Event, looking up the column positions once before the loop.
     * Returns an empty list when the table has no rows and closes the cursor before returning.
     */
    public final List<Event> queryEvents() {

        SQLiteDatabase db = this.getReadableDatabase();
        List<Event> result = new ArrayList<Event>();
        Cursor c = db.rawQuery("SELECT * FROM events", null);
        if (c != null && !c.isClosed() && c.getCount() > 0) {
            int id            = c.getColumnIndex("_id");
            int sender        = c.getColumnIndex("sender");
            int road          = c.getColumnIndex("road");
            int location      = c.getColumnIndex("location");
            int other         = c.getColumnIndex("other");
            int direction     = c.getColumnIndex("direction");
            int created       = c.getColumnIndex("created");
            int lastseen      = c.getColumnIndex("last_seen");
            int type          = c.getColumnIndex("type");
            int tempolimit    = c.getColumnIndex("tempolimit");
            int latitude      = c.getColumnIndex("latitude");
            int longitude     = c.getColumnIndex("longitude");
            int distance      = c.getColumnIndex("distance");
            int isNew         = c.getColumnIndex("is_new");
            int isUpdate      = c.getColumnIndex("is_update");
            int isActive      = c.getColumnIndex("is_active");

            while (c.moveToNext()) {
                Event e = new Event();
                e.setId(c.getInt(id));
                e.setSender(c.getString(sender));
                e.setRoad(c.getString(road));
                e.setLocation(c.getString(location));
                e.setOther(c.getString(other));
                e.setDirection(c.getString(direction));
                e.setCreated(c.getString(created));
                e.setLastSeen(c.getString(lastseen));
                e.setType(c.getString(type));
                // The tempolimit column feeds the event's speed.
                e.setSpeed(c.getInt(tempolimit));

                Coordinates coords = new Coordinates();
                coords.setLatitude(c.getDouble(latitude));
                coords.setLongitude(c.getDouble(longitude));
                e.setCoordinates(coords);
                // distance holds whole meters as written by saveEvent.
                e.setDistance(c.getInt(distance));
                e.setNew(c.getInt(isNew) == 1);
                e.setUpdate(c.getInt(isUpdate) == 1);
                e.setActive(c.getInt(isActive) == 1);
                result.add(e);
            }
        }
        if (c != null && !c.isClosed()) c.close();
        return result;
    }
	
	/**
	 * Turns a Meldung cursor into objects and closes the cursor, so callers must not use it
	 * afterwards. A null or already closed cursor yields an empty list. The tempolimit, is_active
	 * and auslastung columns are not copied into the objects.
	 */
	public final List<Meldung> readMeldungen(Cursor c ){

        List<Meldung> result = new ArrayList<Meldung>();
        if (c != null && !c.isClosed()) {
            if(c.getCount()>0) {
                Meldung mneu;
                int road=c.getColumnIndex("road");
                int direction=c.getColumnIndex("direction");
                int text=c.getColumnIndex("text");
                // The Java field laenge maps to the column named length.
                int laenge=c.getColumnIndex("length");
                int longitude=c.getColumnIndex("longitude");
                int latitude=c.getColumnIndex("latitude");
                int df=c.getColumnIndex("date_from");
                int dt=c.getColumnIndex("date_to");
                int type=c.getColumnIndex("type");
                int distance=c.getColumnIndex("distance");
                //Parking
                int id=c.getColumnIndex("parking_id");
                int name=c.getColumnIndex("name");
                int street=c.getColumnIndex("street");
                int house_no=c.getColumnIndex("house_no");
                int working_time=c.getColumnIndex("working_time");
                int fees=c.getColumnIndex("fees");
                int currency=c.getColumnIndex("currency");
                int parkingdescription=c.getColumnIndex("description");
                int city=c.getColumnIndex("city");
                int zipcode=c.getColumnIndex("zipcode");
                // The column is spelled hoseno_description here, in onCreate and in saveMeldung;
                // all three spellings must stay identical.
                int houseno_description=c.getColumnIndex("hoseno_description");
                int frei=c.getColumnIndex("frei");
                int kap=c.getColumnIndex("kap");
                int timeCol = c.getColumnIndex("date");

                //intern
                int rowid = c.getColumnIndex("_id");
                int isNew = c.getColumnIndex("is_new");
                int isNotificationShown = c.getColumnIndex("is_notification_shown");
                int isApproximate = c.getColumnIndex("count_approximation");

                // One timestamp is shared by every row of this read and marks when the rows were
                // loaded.
                Date entered = new Date();
                while (c.moveToNext()) {
                    mneu = new Meldung();
                    mneu.setRoad(c.getString(road));
                    mneu.setDirection(c.getString(direction));
                    mneu.setText(c.getString(text));
                    mneu.setLaenge(c.getString(laenge));
                    mneu.setLongitude(c.getDouble(longitude));
                    mneu.setLatitude(c.getDouble(latitude));
                    mneu.setDateFrom(c.getString(df));
                    mneu.setDateTo(c.getString(dt));
                    mneu.setType(c.getString(type));
                    mneu.setNotificationShown(c.getInt(isNotificationShown) == 1);
                    mneu.setCoutApproximation(c.getInt(isApproximate));
                    mneu.setDistance(c.getFloat(distance));
                    mneu.setNew(c.getInt(isNew) == 1);
                    mneu.setEntered(entered);
                    //Parkings
                    mneu.parkingId = c.getInt(id);
                    mneu.name = c.getString(name);
                    mneu.street = c.getString(street);
                    mneu.house_no = c.getString(house_no);
                    mneu.working_time = c.getString(working_time);
                    mneu.fees = c.getString(fees);
                    mneu.currency = c.getString(currency);
                    mneu.parking_description =  c.getString(parkingdescription);
                    mneu.city = c.getString(city);
                    mneu.zipcode = c.getString(zipcode);
                    mneu.houseno_description = c.getString(houseno_description);
                    mneu.frei = c.getInt(frei);
                    mneu.kap = c.getInt(kap);
                    mneu.time = c.getString(timeCol);

                    // Keeps the row id on the object. saveMeldung never writes it back, because
                    // updates locate rows by other columns.
                    mneu.id = c.getLong(rowid);
                    result.add(mneu);
                }
            }

            // Closing happens only inside this branch, which covers every non-null open cursor.
            c.close();
        }


    return result;
    }

    /**
     * Creates the Meldungen, standort and events tables; IF NOT EXISTS lets a rerun pass without
     * error. Meldungen gets auto-incremented ids, while events takes its _id from the caller in
     * saveEvent.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        //////////////////////////////////////////////////////////////////////
        //Meldungen-List
        String sql;
        // Column names here must match the strings used in readMeldungen and saveMeldung. Boolean
        // flags are INTEGER columns holding 0 or 1, with defaults for rows that omit them.
        sql="CREATE TABLE IF NOT EXISTS " + "Meldungen"
                + " ( "
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL, "
                //Roadinfo
                + "road" + " TEXT, "
                + "direction" + " TEXT, "
                + "text" + " TEXT, "
                + "length" + " INTEGER DEFAULT 0, "
                + "longitude" + " REAL, "
                + "latitude" + " REAL, "
                + "date_from" + " TEXT, "
                + "date_to" + " TEXT, "
                + "type" + " TEXT, "
                + "tempolimit" + " INTEGER, "
                + "distance" + " INTEGER, "
                + "is_active" + " INTEGER DEFAULT 1, "
                + "is_new" + " INTEGER DEFAULT 0, "
                + "is_notification_shown" + " INTEGER DEFAULT 0, "   //has the meldung notification been shown
                + "count_approximation" + " INTEGER DEFAULT 0, "
                //Parking-Details
                + "parking_id" + " INTEGER DEFAULT 0, "
                + "name" + " TEXT, "
                + "street" + " TEXT, "
                + "house_no" + " TEXT, "
                + "working_time" + " TEXT, "
                + "fees" + " TEXT, "
                + "currency" + " TEXT, "
                + "description" + " TEXT, "
                + "city" + " TEXT, "
                + "zipcode" + " TEXT, "
                + "hoseno_description" + " TEXT, "
                + "date" + " TEXT, "
                + "auslastung" + " INTEGER DEFAULT 0, "
                + "frei" + " INTEGER DEFAULT 0, "
                + "kap" + " INTEGER DEFAULT 0"
                + ");";

        db.execSQL(sql);

        //////////////////////////////////////////////////////////////////////
        //STAND-List
        db.execSQL("CREATE  TABLE  IF NOT EXISTS " + "standort" +" (\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , \"longitude\" REAL NOT NULL ,"
                + " \"latitude\" REAL NOT NULL , \"region\" TEXT, \"city\" TEXT, \"zipcode\" TEXT, \"street\" TEXT, \"create_date\" INTEGER NOT NULL  DEFAULT CURRENT_TIMESTAMP,"
                + " \"map\" BLOB);");

        //////////////////////////////////////////////////////////////////////
        ///Events
        db.execSQL("CREATE  TABLE  IF NOT EXISTS \""+"events"+"\" ("
                + "\""+"_id"+"\" INTEGER PRIMARY KEY  NOT NULL  UNIQUE , "
                + "\""+"sender"+"\" TEXT, "
                + "\""+"road"+"\" TEXT, "
                + "\""+"location"+"\" TEXT, "
                + "\""+"other"+"\" TEXT, "
                + "\""+"direction"+"\" TEXT, "
                + "\""+"created"+"\" TEXT, "
                + "\""+"last_seen"+"\" TEXT, "
                + "\""+"type"+"\" TEXT, "
                + "\""+"tempolimit"+"\" INTEGER, "
                + "\""+"latitude"+"\" DOUBLE, "
                + "\""+"longitude"+"\" DOUBLE,"
                + "\""+"distance"+"\" INT, "
                + " \""+"is_active"+"\" INTEGER, "
                + "\""+"is_new"+"\" INTEGER, "
                + "\""+"is_update"+"\" INTEGER)");

    }

    /**
     * On an upgrade all three tables are dropped and rebuilt empty, so stored rows do not survive
     * a version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "Meldungen");
        db.execSQL("DROP TABLE IF EXISTS " + "standort");
        db.execSQL("DROP TABLE IF EXISTS " + "events");
        onCreate(db);
    }

    /**
     * Writes one event. With insert true it supplies _id and replaces any row with the same id.
     * With insert false it updates the row whose _id equals the event's id.
     */
    public final void saveEvent(IEvent e, boolean insert) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		if(insert) cv.put("_id", e.getId());
		cv.put("sender", e.getSender());
		cv.put("road", e.getRoad());
		cv.put("location", e.getLocation());
		cv.put("other", e.getOther());
		cv.put("direction", e.getDirection());
		cv.put("created", e.getCreated());
		cv.put("last_seen", e.getLastSeen());
		cv.put("type", e.getType());
		cv.put("tempolimit",  e.getSpeed());
		// distance is the metre distance from lastLocation truncated to an int; for example 1534.7
		// m is stored as 1534. It is left out when coordinates or lastLocation are missing, so an
		// update then keeps the previous value.
		if(e.getCoordinates()!=null) {
            cv.put("latitude",  e.getCoordinates().getLatitude());
            cv.put("longitude", e.getCoordinates().getLongitude());
            Location loc = new Location("eventLocation");
            loc.setLatitude(e.getCoordinates().getLatitude());
            loc.setLongitude(e.getCoordinates().getLongitude());
            if (lastLocation != null) {
                cv.put("distance", (int) lastLocation.distanceTo(loc));
            }
        }
		// Booleans are bound as 1 or 0, which is what the ==1 checks in queryEvents expect.
		cv.put("is_new", e.isNew());
		cv.put("is_update", e.isUpdate());
		cv.put("is_active", e.isActive());
		if(insert) {
			db.insertWithOnConflict("events", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
		} else {
			db.update("events", cv, "_id=?", new String[]{
					String.valueOf(e.getId())
			});
		}
	}
	
	
	/**
	 * Writes one Meldung with all its columns, including auslastung from getParkingStatus(). An
	 * insert gets a fresh auto-incremented _id, and an update needs no id.
	 */
	public final void saveMeldung(Meldung m, boolean insert) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("road", m.getRoad());
		cv.put("direction", m.getDirection());
		cv.put("text", m.getText());
		cv.put("length", m.getLaenge());
		cv.put("longitude", m.getLongitude());
		cv.put("latitude", m.getLatitude());
		cv.put("date_from", m.getDateFrom());
		cv.put("date_to",  m.getDateTo());
		cv.put("type",  m.getType());
		cv.put("is_active", m.isActive()?1:0);
		cv.put("is_new", m.isNew()?1:0);
		cv.put("is_notification_shown", m.isNotificationShown() ? 1 : 0);
		cv.put("count_approximation", m.getCoutApproximation());
		cv.put("distance", m.getDistance());

        //Parking
        cv.put("parking_id", m.parkingId);
        cv.put("name", m.name);
        cv.put("street", m.street);
        cv.put("house_no",  m.house_no);
        cv.put("working_time", m.working_time);
        cv.put("fees", m.fees);
        cv.put("currency", m.currency);
        cv.put("description", m.parking_description);
        cv.put("city", m.city);
        cv.put("zipcode", m.zipcode);
        cv.put("hoseno_description", m.houseno_description);
        cv.put("frei", m.frei);
        cv.put("kap", m.kap);
        cv.put("date", m.time);
        cv.put("auslastung", m.getParkingStatus());
		
		if(insert) {
			db.insert("Meldungen", null, cv);
		} else {
		    // Parking rows are located by latitude, longitude and name, and road rows by
		    // direction, latitude, longitude and date_from. These fields act as the key: every row
		    // sharing them is rewritten, and changing them before an update leaves the stored row
		    // untouched.
		    if(m.isParkingType()) {
		        db.update("Meldungen", cv, "latitude=? AND longitude=? AND name=?", new String[]{String.valueOf(m.getLatitude()), String.valueOf(m.getLongitude()), m.name});
            } else {
                db.update("Meldungen", cv, "direction=? AND latitude=? AND longitude=? AND date_from=?", new String[]{m.getDirection(), String.valueOf(m.getLatitude()), String.valueOf(m.getLongitude()), m.getDateFrom()});
            }
		}
	}


    /**
     * Runs the same replace cycle as replaceMeldungen for events, but saves the incoming objects
     * rather than the stored ones. An event not yet stored becomes active and new with no update.
     * A stored event whose last_seen is equal, ignoring case, stays active, not new, with no
     * update. A changed last_seen makes it active, not new, with update: stored "10:00" and
     * incoming "10:05" sets update.
     */
    public final synchronized List<Event> replaceEvents(List<? extends IEvent> list) {
		SQLiteDatabase db = getWritableDatabase();
		// The snapshot is read before the flags change; entries are matched through Event.equals
		// via indexOf.
		List<Event> oldEvents = getEvents();
		ContentValues cv = new ContentValues();
        cv.put("is_active", false);

        // Every event starts inactive. Only the events saved below become active again.
        long count = db.update("events", cv, null, null);

        //Update old events with new data
        for (IEvent e : list) {
            int index = oldEvents.indexOf(e);
            if(index == -1) {
                //There exists no old event
                e.setActive(true);
                e.setNew(true);
                e.setUpdate(false);
                saveEvent(e, true);
            } else {
                Event oldE = oldEvents.get(index);
                if(oldE.getLastSeen().equalsIgnoreCase(e.getLastSeen())) {
                    // Old Event exists and last seen value did not change
                    e.setActive(true);
                    e.setNew(false);
                    e.setUpdate(false);
                } else {
                    // Old Event exists and last seen value has been changed
                    e.setActive(true);
                    e.setNew(false);
                    e.setUpdate(true);
                }
                // The update matches on _id, so it reaches the stored row only when the incoming
                // event carries the same id.
                saveEvent(e, false);
            }
        }

        if(db.isOpen()) {
            // Removes the stored events that the incoming list did not contain.
            long countInactive = db.delete("events", "is_active=?", new String[]{"0"});
        }

		// Returns the table as stored after the update.
		return getEvents();
	}

	/**
	 * Sets the helper's lastLocation to the given value and returns that same value; the broadcast
	 * receiver calls it on each location broadcast.
	 */
	public static Location setLastLocation(AmsDatabase database, Location location) {
	    database.lastLocation = location;
	    return location;
    }


}
