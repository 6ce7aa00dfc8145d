/*
 * Writes eye-tracker readings to a text file as XML-style elements inside one measurement element,
 * appending to whatever the file already holds. Calls are expected in order: startMeasurement
 * opens the element and sets the time base, then any mix of logLine and logCurrentState, then
 * closeMeasurement, which closes the writer so later writes only print an error. logLine splits a
 * space-separated record and routes it by its leading type number. Every write is flushed at once;
 * write failures are printed and swallowed, whereas a file that cannot be opened fails
 * construction.
 */
package hmi.sensors.eyebox2.util;

import hmi.sensors.eyebox2.directaccess.EyePair;
import hmi.sensors.eyebox2.directaccess.Face;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class XuukXMLLogger {
	
	private File outputFile;
	private FileWriter logger;
	private long startTime;
	
	public XuukXMLLogger(String filename) {
		outputFile = new File(filename);
		try {
			// Append mode keeps earlier runs in the file. A file that cannot be opened fails here.
			logger = new FileWriter(outputFile, true);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		
	}

	public void startMeasurement(String wall, String ground) {
		startTime = System.currentTimeMillis();
		try {
			// Wall and ground are inserted as given; timestamp 0 matches the base that later
			// timestamps count from.
			logger.write("<measurement wall=\""+wall+"\" ground=\""+ground+"\" timestamp=\"0\">\n");
			logger.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void logLine(String line) {
		String[] elements = line.split(" ");
		// A line with a single token, such as a lone type code, is ignored; a non-numeric first
		// token throws NumberFormatException from here.
		if(elements.length>1) {
			int type = Integer.parseInt(elements[0]);
			switch(type) {
				case 1:
					logFacePosition(elements);
					break;
				case 2:
					logEyePosition(elements);
					break;
				// Types 5 and 8 share one format; the type number is written out, so they stay
				// distinguishable.
				case 5:
					logDetection(elements);
					break;
				case 8:
					logDetection(elements);
					break;
				default:
			}
		}
	}
	
	public void logFacePosition(String[] elements) {
		int type = Integer.parseInt(elements[0]);
		// Face records take five tokens each after the count: record i holds id, x1, y1, x2, y2 at
		// indices 2+5i to 6+5i. For example 1 2 7 10 20 30 40 8 50 60 70 80 logs id 7 at
		// (10,20),(30,40) and id 8 at (50,60),(70,80).
		int nrOfPositions = Integer.parseInt(elements[1]);
		
		for(int i=0; i<nrOfPositions;i++) {
			int id = Integer.parseInt(elements[1+(i*5)+1]);
			int x1 = Integer.parseInt(elements[1+(i*5)+2]);
			int y1 = Integer.parseInt(elements[1+(i*5)+3]);
			int x2 = Integer.parseInt(elements[1+(i*5)+4]);
			int y2 = Integer.parseInt(elements[1+(i*5)+5]);
	
			try {
				logger.write("	<measure type=\""+type+"\" id=\""+id+"\" x1=\""+x1+"\" y1=\""+y1+"\" x2=\""+x2+"\" y2=\""+y2+"\" timestamp=\""+(System.currentTimeMillis()-startTime)+"\"/>\n");
				logger.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}

	public void logEyePosition(String[] elements) {
		int type = Integer.parseInt(elements[0]);
		// Record i reads id at 2+9i and coordinates at 5+9i, 6+9i, 9+9i, 10+9i. For example, i=0
		// reads indices 2, 5, 6, 9 and 10.
		int nrOfPositions = Integer.parseInt(elements[1]);
		
		for(int i=0; i<nrOfPositions;i++) {
			// A line shorter than its count promises makes these reads throw
			// ArrayIndexOutOfBoundsException before anything for that record is written.
			int id = Integer.parseInt(elements[1+(i*9)+1]);
			int x1 = Integer.parseInt(elements[1+(i*9)+4]);
			int y1 = Integer.parseInt(elements[1+(i*9)+5]);
			int x2 = Integer.parseInt(elements[1+(i*9)+8]);
			int y2 = Integer.parseInt(elements[1+(i*9)+9]);

			try {
				logger.write("	<measure type=\""+type+"\" id=\""+id+"\" x1=\""+x1+"\" y1=\""+y1+"\" x2=\""+x2+"\" y2=\""+y2+"\" timestamp=\""+(System.currentTimeMillis()-startTime)+"\"/>\n");
				logger.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}			
	
	public void logDetection(String[] elements) {
		// elements: type, id, status, date, time
		int type = Integer.parseInt(elements[0]);
		int id = Integer.parseInt(elements[1]);
		int status = Integer.parseInt(elements[2]);
		String xuukDate = elements[3];
		String xuukTime = elements[4];
		
		try {
			logger.write("	<measure type=\""+type+"\" id=\""+id+"\" status=\""+status+"\" date=\""+xuukDate+"\" time=\""+xuukTime+"\" timestamp=\""+(System.currentTimeMillis()-startTime)+"\"/>\n");
			logger.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void logCurrentState(HashMap<Integer, Face> faces, HashMap<Integer, EyePair> eyes) {
		try {
			logger.write("	<currentState>\n");
			// Null maps are skipped; a face without a position is written with its id only. Map
			// iteration order decides element order.
			if(faces != null) {
				Set facesKeySet = faces.keySet();
				Iterator it = facesKeySet.iterator();
				while(it.hasNext()) {
					Face face = faces.get(it.next());
					logger.write("		<face id=\""+face.getId()+"\"");
					if(face.getPosition() != null)
						logger.write(" x1=\""+face.getPosition().getX1()+"\" y1=\""+face.getPosition().getY1()+"\" x2=\""+face.getPosition().getX2()+"\" y2=\""+face.getPosition().getY2()+"\"/>\n");
					else
						logger.write("/>\n");
				}
			}
			
			if(eyes != null) {
				Set eyesKeySet = eyes.keySet();
				Iterator it = eyesKeySet.iterator();
				while(it.hasNext()) {
					EyePair eyePair = eyes.get(it.next());
					// status is the boolean from isLooking, written as true or false.
					logger.write("		<eye id=\""+eyePair.getId()+"\" status=\""+eyePair.isLooking()+"\"");
					if(eyePair.getPosition() != null)
						logger.write(" x1=\""+eyePair.getPosition().getX1()+"\" y1=\""+eyePair.getPosition().getY1()+"\" x2=\""+eyePair.getPosition().getX2()+"\" y2=\""+eyePair.getPosition().getY2()+"\"/>\n");
					else
						logger.write("/>\n");
				}
			}

			logger.write("	</currentState>\n");
			logger.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void closeMeasurement() {
		try {
			// The end timestamp is the whole measurement duration in milliseconds, valid only after
			// startMeasurement. The file is closed after it.
			logger.write("	<end timestamp=\""+(System.currentTimeMillis()-startTime)+"\"/>\n</measurement>\n");
			logger.flush();
			logger.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
