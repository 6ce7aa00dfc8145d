package hmi.sensors.eyebox2.directaccess;

import java.util.ArrayList;

/**
 * Receives face and eye events from a XuukReader. When events arrive through the updater classes,
 * which extend Thread, calls can come from different threads.
 */
public interface XuukListener {

	/**
	 * Receive a global Face object representing a face and its location in the scene.
	 * @param f
	 */
	public void faceAppeared(Face f);
	
	/**
	 * Receive the ID of a face that disappeared
	 * @param id
	 */
	public void faceDisappeared(int id);
	
	/**
	 * Receive a list of faces that have changed their position in the scene
	 * @param faces
	 */
	public void newFacePositions(ArrayList<Face> faces);
	
	/**
	 * Receive a global EyePair object representing an EyePair and its location in the scene.
	 * @param newEyepair
	 */
	public void eyesChange(EyePair newEyepair);
	
	/**
	 * Receive the ID of an EyePair that disappeared
	 * @param id
	 */
	public void eyesDisappeared(int id);
	
	/**
	 * Receive a list of EyePairs that have changed their position in the scene
	 * @param eyes
	 */
	public void newEyesPositions(ArrayList<EyePair> eyes);
	
}
