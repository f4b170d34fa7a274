package de.telbevex.android.app.model;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Provides song related metadata.<br>
 * <br>
 * The class retrieves and parses the metadata from shoutcast server.
 */
public class IcyStreamMeta
{

	private URL streamUrl;
	private Map<String, String> metadata;
	private boolean isError;

	/**
	 * Constructs Icecast Stream Metadata.
	 * 
	 * @param streamUrl
	 *            The Url of the stream
	 * 
	 */
	public IcyStreamMeta(URL streamUrl)
	{
		setStreamUrl(streamUrl);
		isError = false;
	}

	/**
	 * Splits the raw metadata into a map.
	 * 
	 * @return Map Metadata name and value mapping
	 */
	private static Map<String, String> parseMetadata(String metaString)
	{
		Map<String, String> metaData = new HashMap<String, String>();
		// Underscores turn into spaces before splitting, and a ';' inside a quoted value also
		// splits that value.
		String[] metaParts = metaString.replaceAll("_", " ").split(";");
		// Accepts only parts like StreamTitle='...'; group 2 is greedy, so a trailing quote inside
		// a value is kept up to the last quote.
		Pattern pattern = Pattern.compile("^([a-zA-Z]+)=\\'(.*)\\'");
		Matcher matcher;
		for(String metaPart : metaParts)
		{
			matcher = pattern.matcher(metaPart);
			if(matcher.find())
			{
				metaData.put(matcher.group(1), matcher.group(2));
			}
		}
		return metaData;
	}

	/**
	 * Refresh Metadata from ShoutCast.
	 * 
	 * @throws IOException
	 */
	private void refreshMeta() throws IOException
	{
		retreiveMetadata();
	}

	/**
	 * Retreive Metadata from ShoutCast.
	 * 
	 * @throws IOException
	 */
	private void retreiveMetadata() throws IOException
	{
		// Opens a fresh connection on every refresh; metadata arrives after the first icy-metaint
		// audio bytes.
		URLConnection con = streamUrl.openConnection();
		con.setRequestProperty("Icy-MetaData", "1");
		con.setRequestProperty("Connection", "close");
		con.setRequestProperty("Accept-Charset", "UTF-8");
		con.connect();

		int metaDataOffset = 0;
		Map<String, List<String>> headers = con.getHeaderFields();
		InputStream stream = con.getInputStream();
		try
		{

		if(headers.containsKey("icy-metaint"))
		{
			// Headers are sent via HTTP
			metaDataOffset = Integer.parseInt(headers.get("icy-metaint").get(0));
		}
		// Without an icy-metaint header there is no metadata block to find, so the call only sets
		// isError and returns, leaving metadata null.
		if(metaDataOffset == 0)
		{
			// Stream doesn't support metaData
			isError = true;
			return;
		}

		// The byte right after the audio block gives the metadata length in units of 16 bytes.
		int streamLengthPos = metaDataOffset + 1;
		int streamPosition = 0;
		// Provisional bound until the length byte is read; 4080 is the highest length one byte can
		// give (255 * 16).
		int streamLength = 4080;
		int readChar;
		int bufferPosition = 0;
		byte[] mBytes = new byte[streamLength];

		while((readChar = stream.read()) != -1)
		{
			streamPosition++;

			if(streamPosition == streamLengthPos)
			{
				// Length of StreamTitle
				streamLength = readChar * 16;
			}
			else if(streamPosition > streamLengthPos && streamPosition <= (streamLengthPos + streamLength))
			{
				// Fill byte array with StreamTitle
				if(readChar != 0)
				{
					mBytes[bufferPosition] = (byte) readChar;
					bufferPosition++;
				}
			}

			if(streamPosition > metaDataOffset + streamLength)
			{
				// Done reading StreamTitle
				break;
			}
		}

		// Only the bytes actually filled are decoded, as ISO-8859-1.
		metadata = parseMetadata(new String(mBytes, "iso-8859-1").substring(0, bufferPosition));
		}
		finally
		{
			stream.close();
		}
	}

	/**
	 * Sets the StreamUrl and clears the cached metadata.
	 */
	private void setStreamUrl(URL streamUrl)
	{
		this.metadata = null;
		this.streamUrl = streamUrl;
		this.isError = false;
	}
	
	/**
	 * Returns the artist name of the currently playing song.
	 * 
	 * @return String Artist of the current song
	 * @throws IOException
	 */
	public String getArtist() throws IOException
	{
		Map<String, String> metadata = this.getMetadata();
		if(metadata != null && metadata.containsKey("StreamTitle"))
		{
			try
			{
				String streamTitle = metadata.get("StreamTitle");
				
				// "|" is preferred over "-" as the artist/title separator; with neither present an
				// empty string is returned.
				int indexOfDash = streamTitle.indexOf("|");
				if(indexOfDash == -1) indexOfDash = streamTitle.indexOf("-");
				
				if(indexOfDash != -1)
				{
					return streamTitle.substring(0, indexOfDash);
				}
			}
			catch(StringIndexOutOfBoundsException e)
			{
			}
		}
		return "";
	}

	/**
	 * Returns all the metadata of the current stream.
	 * 
	 * @return Map Metadata name and value mapping
	 * @throws IOException
	 */
	public Map<String, String> getMetadata() throws IOException
	{
		// Metadata is fetched once and then cached; it is fetched again only while still null, for
		// example after a failed fetch.
		if(this.metadata == null)
		{
			this.refreshMeta();
		}
		return this.metadata;
	}
	
	/**
	 * Returns the raw stream data.
	 */
	public String getRawStreamData() throws IOException
	{
		String result = "";

		Map <String, String> data =  getMetadata();
		if(data != null && data.containsKey("StreamTitle"))
		{
			result = data.get("StreamTitle");
		}

		return result;
	}

	/**
	 * Returns the url of the stream.
	 * 
	 * @return URL URL of Stream
	 */
	public URL getStreamUrl()
	{
		return streamUrl;
	}

	/**
	 * Returns the title of the currently playing song.
	 * 
	 * @return String Title of the current song
	 * @throws IOException
	 */
	public String getTitle() throws IOException
	{
		Map<String, String> metadata = this.getMetadata();
		if(metadata != null && metadata.containsKey("StreamTitle"))
		{
			try
			{
				String streamTitle = metadata.get("StreamTitle");
				
				int indexOfDash = streamTitle.indexOf("|");
				if(indexOfDash == -1) indexOfDash = streamTitle.indexOf("-");
				
				if(indexOfDash != -1)
				{
					return streamTitle.substring(indexOfDash + 1);
				}
			}
			catch(StringIndexOutOfBoundsException e)
			{
			}
		}
		return "";
		
	}
	
	public boolean isError()
	{
		return isError;
	}
}
