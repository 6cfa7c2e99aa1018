package core;

import ddf.minim.AudioPlayer;

import java.util.HashMap;

import processing.core.PApplet;
import processing.core.PImage;

/**
 * ResourceManager is a singleton object that controls the loading and management
 * of resources explicitly.
 * Call {@link #setLoaded()} when the resources are already done loading, or {@code finish loading}.
 */
public final class ResourceManager {
	
	/**
	 * Static, so the loading state is shared by every caller.
	 */
	private static boolean _finishedLoading = false;
	private static HashMap<String, PImage> _imageBank;
	private static HashMap<String, AudioPlayer> _soundBank;
	
	private static PApplet _app;
	private static ResourceManager _instance;
	
	public ResourceManager(PApplet pApplet)
	{
		if (_instance != null)
			throw new RuntimeException("An instance of a ResourceManager already exists");
		
		// The banks are static; building a new manager replaces them and drops anything already
		// cached.
		_soundBank = new HashMap<String, AudioPlayer>();
		_imageBank = new HashMap<String, PImage>();
		_app = pApplet;
	}
	
	/**
	 * Sets the loading state of the class to finished or done loading.
	 * Called once the resource loading stage at the start is done.
	 */
	public void setLoaded()
	{
		// Loads after this still work but print a warning.
		_finishedLoading = true;
	}
	
	/**
	 * Static method to load in an image via PApplet.loadImage() and register
	 * the loaded PImage internally in a Hashtable.
	 * Loaded images stay cached in memory until the very end.
	 * 
	 * <p><b>This method is NOT on the main thread</b>
	 * @param file_name path to the image file
	 * @return the loaded image instance
	 */
	public static PImage LoadImage(String file_name)
	{
		// The cache is keyed on the exact file_name string, and repeat calls return the same
		// PImage.
		PImage img = _imageBank.get(file_name);
		
		if (img == null)
		{
			if (_finishedLoading)
			{
				PApplet.println("You are loading the resources "+file_name+" after"
					+" the resource loading stage at the start. Check if this can be moved into the" +
					" relevant elements loadResources() methods");
			}
			else 
			{
				PApplet.println("Loading " + file_name);
			}
			// Loading still goes ahead after the loading stage; the flag only changes the log
			// message.
			img = _app.loadImage(file_name);
			
			// A missing image throws, so this method never returns null.
			if (img != null)
    			_imageBank.put(file_name, img);
			else
				throw new RuntimeException("Could not find the file " + file_name);
		}
		
		return img;
	}
	
	
	/**
	 * Static method to load in a sound file via GameScreen.minim.loadFile() <p>
	 * and register the loaded AudioPlayer internally in a Hashtable.<p>
	 * Loaded sounds stay cached in memory until the very end.
	 * 
	 * If audio is disabled, then a null is returned.
	 * 
	 * <p><b>This method is NOT on the main thread</b>
	 * @param file_name path to the sound file
	 * @return the loaded sound instance
	 */
	public static AudioPlayer LoadAudio(String file_name, int bufferSize)
	{
		// Callers must handle null whenever audio is disabled.
		if (!GameScreen.audio_enabled())
			return null;
		
		// The key ignores bufferSize, so a second request with a different size gets the player
		// cached first.
		AudioPlayer sound = _soundBank.get(file_name);
		
		if (sound == null)
		{
			if (_finishedLoading)
			{
				PApplet.println("You are loading the resources "+file_name+" after"
					+" the resource loading stage at the start. Check if this can be moved into the" +
					" relevant elements loadResources() methods");
			}
			else 
			{
				PApplet.println("Loading " + file_name);
			}
			// A bufferSize of zero or less uses Minim's default buffer size.
			if (bufferSize > 0)
				sound = GameScreen.minim.loadFile(file_name, bufferSize);
			else
				sound = GameScreen.minim.loadFile(file_name);
			
			if (sound != null)
				_soundBank.put(file_name, sound);
			else
				throw new RuntimeException("Could not find the file " + file_name);
		}
		return sound;
	}
	
	public static AudioPlayer LoadAudio(String file_name)
	{
		return LoadAudio(file_name, 0);
	}
}
