/*
 * Plain holder for one track search hit with name, artist, cover image url and track url, set and
 * read through accessors.
 */
package de.telbevex.android.app.model;

public class TrackSearchResult {
  private String name;
  private String artist;
  private String imageLarge;
  private String trackUrl;

  /**
   * Swaps the size token in the stored image url, so .../100x100bb.jpg becomes .../600x600bb.jpg.
   * imageLarge must be set first, or the call throws NullPointerException.
   */
  public String computeCoverImageUrl() {
    return getImageLarge().replace("100x100", "600x600");
  }

  public String getArtist() {
    return artist;
  }

  public String getImageLarge() {
    return imageLarge;
  }

  public String getName() {
    return name;
  }

  public String getTrackUrl() {
    return trackUrl;
  }

  public void setArtist(String artist) {
    this.artist = artist;
  }

  public void setLargeCoverUrl(String imageLarge) {
    this.imageLarge = imageLarge;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setTrackUrl(String trackUrl) {
    this.trackUrl = trackUrl;
  }
}
