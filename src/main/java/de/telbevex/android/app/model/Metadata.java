/*
 * Holds one song's artist, track, cover and url as an immutable Serializable value made through
 * the nested Builder. The Builder's setters chain, and build copies their values into the private
 * constructor. parseFromFirebaseResponse fills only artist and track from a JSON response, and
 * getFormattedMetadata turns those two into display text.
 */
package de.telbevex.android.app.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Metadata implements Serializable {
  private final String artist;
  private final String track;
  private final String cover;
  private final String url;

  /**
   * Serializes the response and takes the first brace-enclosed object that follows a colon. The
   * match stops at the first closing brace, so the song object must be flat. For
   * {"x":{"artist":"A","name":"T"}} the match is {"artist":"A","name":"T"}, which gives artist A
   * and track T. With no match every field stays null, and a matched object missing either key
   * throws JSONException.
   */
  public static Metadata parseFromFirebaseResponse(JSONObject response) throws JSONException {
    Matcher m = Pattern.compile("(?<=:)\\{\\s*(.+?)\\s*\\}").matcher(response.toString());
    Metadata.Builder builder = new Metadata.Builder();
    if (m.find()) {
      JSONObject songData = new JSONObject(m.group(0));
      builder.artist(songData.getString(Metadata.FirebaseKey.ARTIST));
      builder.track(songData.getString(Metadata.FirebaseKey.TRACK));
    }
    return builder.build();
  }

  public interface FirebaseKey {
    String ARTIST = "artist";
    String TRACK = "name";
  }

  public String getArtist() {
    return artist;
  }

  public String getCover() {
    return cover;
  }

  /**
   * TextUtils.isEmpty counts null as empty. With both set the result is the track, a newline and
   * the artist, as in "T\nA". With only one set the result is that value, and with neither it is
   * an empty string.
   */
  public String getFormattedMetadata() {
    if (TextUtils.isEmpty(track) && TextUtils.isEmpty(artist)) {
      return "";
    } else if (!TextUtils.isEmpty(track) && !TextUtils.isEmpty(artist)) {
      return String.format(Locale.getDefault(), "%1$s\n%2$s", track, artist);
    } else {
      String value = TextUtils.isEmpty(track) ? artist : track;
      return String.format(Locale.getDefault(), "%s", value);
    }
  }

  public String getTrack() {
    return track;
  }

  public String getUrl() {
    return url;
  }

  /**
   * Only null counts as no cover, so an empty string still returns true.
   */
  public boolean hasCover() {
    return cover != null;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "[" +
        "artist=" + artist +
        ", track=" + track +
        ", cover=" + cover +
        ", url=" + url +
        "]";
  }

  public static class Builder {
    private String artist;
    private String track;
    private String cover;
    private String url;

    public Builder(){}

    public Metadata.Builder artist(String artist) {
      this.artist = artist;
      return this;
    }

    public Metadata build() {
      return new Metadata(this);
    }

    public Metadata.Builder cover(String cover) {
      this.cover = cover;
      return this;
    }

    public Metadata.Builder track(String track) {
      this.track = track;
      return this;
    }

    public Metadata.Builder url(String url) {
      this.url = url;
      return this;
    }
  }

  private Metadata(Metadata.Builder builder) {
    this.artist = builder.artist;
    this.track = builder.track;
    this.cover = builder.cover;
    this.url = builder.url;
  }
}
