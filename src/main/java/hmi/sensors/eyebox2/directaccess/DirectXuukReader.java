package hmi.sensors.eyebox2.directaccess;

import hmi.sensors.eyebox2.util.XuukXMLLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the sensor's text lines from a TCP connection on a thread of its own, keeps the current
 * faces and eye pairs, and reports each change to the listeners that asked for it on a
 * FaceListenerUpdater or EyePairListenerUpdater thread. While logging, every line read also goes
 * to the logger. The reading thread and the callers share the state under this object's lock.
 */
public class DirectXuukReader implements XuukReader, Runnable {
	private BufferedReader input;
	
	private HashMap<Integer, Face> faces = new HashMap<Integer, Face>();
	private HashMap<Integer, EyePair> eyes = new HashMap<Integer, EyePair>();
	
	private ArrayList<XuukListener> newFaceListeners = new ArrayList<XuukListener>();
	private ArrayList<XuukListener> facePosListeners = new ArrayList<XuukListener>();
	private ArrayList<XuukListener> newEyeListeners = new ArrayList<XuukListener>();
	private ArrayList<XuukListener> eyePosListeners = new ArrayList<XuukListener>();
	
	private XuukXMLLogger logger;
	private boolean logging = false;
	
	public DirectXuukReader(String host, int port) {
		try {
			Socket socket = new Socket(host, port);
			input = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			new Thread(this).start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public synchronized void addListener(XuukListener listener, boolean newFace, boolean facePos, boolean newEye, boolean eyePos) {
		if(newFace)
			newFaceListeners.add(listener);
		if(facePos)
			facePosListeners.add(listener);
		if(newEye)
			newEyeListeners.add(listener);
		if(eyePos)
			eyePosListeners.add(listener);
	}
	
	public synchronized void setLogger(XuukXMLLogger logger) {
		this.logger = logger;
	}
	
	/**
	 * Writes the current state to the logger, then every line read until stopLogging.
	 */
	public synchronized void startLogging() {
		logger.logCurrentState(faces, eyes);
		logging = true;
	}
	
	public synchronized void stopLogging() {
		logging = false;
	}
	
	public void run() {
		try {
			String line;
			while((line = input.readLine()) != null)
				readLine(line);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private synchronized void readLine(String line) {
		if(logging)
			logger.logLine(line);
		// Read as XuukXMLLogger.logLine reads it: lines with fewer than two fields and other types
		// change nothing.
		String[] elements = line.split(" ");
		if(elements.length<2)
			return;
		switch(Integer.parseInt(elements[0])) {
			case 1:
				ArrayList<Face> newFaces = new ArrayList<Face>();
				for(int i=0; i<Integer.parseInt(elements[1]); i++) {
					Face face = new Face(Integer.parseInt(elements[1+(i*5)+1]), position(elements, 1+(i*5), 2, 3, 4, 5));
					faces.put(face.getId(), face);
					newFaces.add(face);
				}
				for(XuukListener listener: facePosListeners)
					new FaceListenerUpdater(listener, newFaces).start();
				break;
			case 2:
				ArrayList<EyePair> newEyes = new ArrayList<EyePair>();
				for(int i=0; i<Integer.parseInt(elements[1]); i++) {
					int id = Integer.parseInt(elements[1+(i*9)+1]);
					EyePair old = eyes.get(id);
					EyePair eyePair = new EyePair(id, old != null && old.isLooking(), position(elements, 1+(i*9), 4, 5, 8, 9));
					eyes.put(id, eyePair);
					newEyes.add(eyePair);
				}
				for(XuukListener listener: eyePosListeners)
					new EyePairListenerUpdater(listener, newEyes).start();
				break;
			case 5:
				// elements: type, id, status (1 appeared, 0 disappeared), date, time
				int faceId = Integer.parseInt(elements[1]);
				int faceStatus = Integer.parseInt(elements[2]);
				if(faceStatus == 1) {
					Face face = new Face(faceId, null);
					faces.put(faceId, face);
					for(XuukListener listener: newFaceListeners)
						new FaceListenerUpdater(listener, face).start();
				} else if(faceStatus == 0) {
					faces.remove(faceId);
					for(XuukListener listener: newFaceListeners)
						new FaceListenerUpdater(listener, faceId).start();
				}
				break;
			case 8:
				// elements: type, id, status (1 looking, 2 not looking, 0 disappeared), date, time
				int eyeId = Integer.parseInt(elements[1]);
				int eyeStatus = Integer.parseInt(elements[2]);
				if(eyeStatus == 0) {
					eyes.remove(eyeId);
					for(XuukListener listener: newEyeListeners)
						new EyePairListenerUpdater(listener, eyeId).start();
				} else {
					EyePair old = eyes.get(eyeId);
					EyePair eyePair = new EyePair(eyeId, eyeStatus == 1, old == null ? null : old.getPosition());
					eyes.put(eyeId, eyePair);
					for(XuukListener listener: newEyeListeners)
						new EyePairListenerUpdater(listener, eyePair).start();
				}
				break;
			default:
		}
	}
	
	/**
	 * The Position whose corners stand at start plus the given offsets.
	 */
	private static Position position(String[] elements, int start, int x1, int y1, int x2, int y2) {
		return new Position(Integer.parseInt(elements[start+x1]), Integer.parseInt(elements[start+y1]),
				Integer.parseInt(elements[start+x2]), Integer.parseInt(elements[start+y2]));
	}
}
