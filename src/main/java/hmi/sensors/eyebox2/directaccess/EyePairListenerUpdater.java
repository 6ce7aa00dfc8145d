/*
 * Delivers one eye-pair event to a XuukListener on a separate thread once start is called:
 * whichever constructor was used sets one of three fields, and run makes the matching callback.
 */
package hmi.sensors.eyebox2.directaccess;

import java.util.ArrayList;

public class EyePairListenerUpdater extends Thread {
	private XuukListener listener;
	
	private EyePair eyePair;
	
	/**
	 * -1 means no id, so an updater built with id -1 makes no call.
	 */
	private int eyeId = -1;
	
	private ArrayList<EyePair> eyes;
	
	
	public EyePairListenerUpdater(XuukListener listener, EyePair eyePair) {
		this.listener = listener;
		this.eyePair = eyePair;
	}
	
	public EyePairListenerUpdater(XuukListener listener, int eyeId) {
		this.listener = listener;
		this.eyeId = eyeId;
	}
	
	public EyePairListenerUpdater(XuukListener listener, ArrayList<EyePair> eyes) {
		this.listener = listener;
		this.eyes = eyes;
	}
	
	public void run() {
		if(eyePair != null) {
			listener.eyesChange(eyePair);
		} else if (eyeId != -1) {
			listener.eyesDisappeared(eyeId);
		} else if(eyes != null) {
			listener.newEyesPositions(eyes);
		}
	}
}
