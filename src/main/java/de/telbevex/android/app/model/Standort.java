/*
 * Stores one saved location: coordinates, postal address parts, a timestamp and a map bitmap, set
 * through the full constructor or the setters. The address text and the Date are built on first
 * access from the stored parts and then cached. Changing those parts afterwards leaves the cached
 * values as they were, unless setAddress or setDate replaces them.
 */
package de.telbevex.android.app.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Date;

public class Standort {

    /*
     *  Constants
     */
    public static final String ITEM = "standort_item";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    private int mId;
    private long mUnixDate;
    private Date mDate;

    private String mAddress;
    private String mStreet;
    private String mCity;
    private String mZipcode;
    private String mRegion;

    private Bitmap mMapBmp;
    private double mLongitude;
    private double mLatitude;

    public Standort() {
    }

    /**
     * The id is not set here and stays 0 until setId. bmparray must not be null, since its length
     * is read, and BitmapFactory.decodeByteArray yields null for bytes it cannot decode.
     */
    public Standort(double longitude,
                    double latitude,
                    String city,
                    String zipcode,
                    String region,
                    String street,
                    long unixdate,
                    byte[] bmparray) {
        mLongitude = longitude;
        mLatitude = latitude;
        mCity = city;
        mZipcode = zipcode;
        mRegion = region;
        mStreet = street;
        mUnixDate = unixdate;
        mMapBmp = BitmapFactory.decodeByteArray(bmparray, 0, bmparray.length);
    }

    /**
     * Built once as street, a comma, a newline, the zipcode, a space and the city, as in
     * "Hauptstr. 1,\n10115 Berlin", then reused; setAddress replaces it directly.
     */
    public String getAddress() {
        if (mAddress == null) {
            mAddress = mStreet + ",\n".intern() + mZipcode + " ".intern() + mCity;
        }
        return mAddress;
    }

    public String getCity() {
        return mCity;
    }

    /**
     * mUnixDate is read as milliseconds since the epoch, as Date(long) expects. Later setUnixDate
     * calls do not reset a Date already cached here.
     */
    public Date getDate() {
        if (mDate == null) {
            mDate = new Date(mUnixDate);
        }
        return mDate;
    }

    public int getId() {
        return mId;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public Bitmap getMapBmp() {
        return mMapBmp;
    }

    public String getRegion() {
        return mRegion;
    }

    public String getStreet() {
        return mStreet;
    }

    public long getUnixDate() {
        return mUnixDate;
    }

    public String getZipcode() {
        return mZipcode;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setDate(Date date) {
        mDate = date;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public void setMapBmp(Bitmap bmp) {
        mMapBmp = bmp;
    }

    public void setRegion(String region) {
        mRegion = region;
    }

    public void setUnixDate(long date) {
        mUnixDate = date;
    }

    public void setZipcode( String zip) {
        mZipcode = zip;
    }

    /**
     * Updates only the street, so an address already built by getAddress keeps the old street.
     */
    public void setmStreet( String street) {
        mStreet = street;
    }
}
