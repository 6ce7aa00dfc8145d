/*
 * Delivers one face event to a XuukListener on its own thread once started; the constructor used
 * sets a single field and run picks the callback from it.
 */
package hmi.sensors.eyebox2.directaccess;

import java.util.ArrayList;

public class FaceListenerUpdater extends Thread {
	private XuukListener listener;
	
	private Face face;
	
	private int faceId = -1;
	
	private ArrayList<Face> faces;
	
	
	public FaceListenerUpdater(XuukListener listener, Face face) {
		this.listener = listener;
		this.face = face;
	}
	
	public FaceListenerUpdater(XuukListener listener, int faceId) {
		this.listener = listener;
		this.faceId = faceId;
	}
	
	public FaceListenerUpdater(XuukListener listener, ArrayList<Face> faces) {
		this.listener = listener;
		this.faces = faces;
	}
	
	/**
	 * Fields are tested in this order, and a faceId of -1 counts as unset, so that id is never
	 * reported.
	 */
	public void run() {
		if(face != null) {
			listener.faceAppeared(face);
		} else if (faceId != -1) {
			listener.faceDisappeared(faceId);
		} else if(faces != null) {
			listener.newFacePositions(faces);
		}
	}
}
