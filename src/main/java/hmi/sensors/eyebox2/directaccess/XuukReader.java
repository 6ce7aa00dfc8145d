package hmi.sensors.eyebox2.directaccess;

/**
 * Source of face and eye events for registered XuukListener objects.
 */
public interface XuukReader {

	/**
	 * Add a new listener that will receive information from the reader.
	 * @param listener
	 */
	public void addListener(XuukListener listener, boolean newFace, boolean facePos, boolean newEye, boolean eyePos);
	
	
}
