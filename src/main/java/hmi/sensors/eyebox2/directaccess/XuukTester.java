package hmi.sensors.eyebox2.directaccess;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JEditorPane;
import javax.swing.JFrame;

public class XuukTester implements XuukListener {
	private JFrame jframe;
	private JEditorPane outputFaces;
	private JEditorPane outputEyes;
	

	private String outputTextFaces = "";
	private String outputTextEyes = "";
	/**
	 * Millisecond base for every printed timestamp; it is set when the window is built.
	 */
	private long starttime;
	
	private HashMap<Integer, Face> faces;
	private HashMap<Integer, EyePair> eyes;
	
	public XuukTester() {
		faces = new HashMap<Integer, Face>();
		eyes = new HashMap<Integer, EyePair>();
		paintGui();
		// The reader is created only after paintGui, so callbacks that reach setText find the
		// panes in place.
		XuukReader reader = new DirectXuukReader("127.0.0.1", 5015);
		reader.addListener(this, true, true, true, true);
	}
	
	
	public void paintGui() {
		starttime = System.currentTimeMillis();
		
		jframe = new JFrame();
		jframe.setLayout(new BorderLayout());
		jframe.setPreferredSize(new Dimension(600, 200));

		outputFaces = new JEditorPane("text/plain", outputTextFaces);
		outputFaces.setEditable(false);
		outputFaces.setPreferredSize(new Dimension(250, 200));
		jframe.add(outputFaces, BorderLayout.WEST);
		
		outputEyes = new JEditorPane("text/plain", outputTextEyes);
		outputEyes.setEditable(false);
		outputEyes.setPreferredSize(new Dimension(250, 200));
		jframe.add(outputEyes, BorderLayout.EAST);
		
		jframe.setTitle("ChatBot");
		jframe.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		jframe.pack();
		jframe.setLocationRelativeTo(null);
		jframe.setResizable(false);
		jframe.setVisible(true);
	}
	
	public void setText() {
		outputTextFaces = "";
		outputTextEyes = "";
		
		// Each line shows elapsed milliseconds, id and the two corner points; for example face 3
		// with corners (10,20) and (50,60) seen 1500 ms after start prints 1500 - Face 3:
		// (10,20)x(50,60). A missing position prints as (0,0)x(0,0).
		for(Face f:faces.values()) {
			Position pos = f.getPosition();
			if(pos != null)
				outputTextFaces += (System.currentTimeMillis()-starttime)+ " - Face "+f.getId()+": ("+pos.getX1()+","+pos.getY1()+")x("+pos.getX2()+","+pos.getY2()+")\r\n";
			else
				outputTextFaces += (System.currentTimeMillis()-starttime)+ " - Face "+f.getId()+": (0,0)x(0,0)\r\n";
		}
		
		for(EyePair e:eyes.values()) {
			Position pos = e.getPosition();
			String looking;
			if(e.isLooking())
				looking = "Looking";
			else
				looking = "Not looking";
			if(pos != null)
				outputTextEyes += (System.currentTimeMillis()-starttime)+ " - EyePair "+e.getId()+" ("+looking+"): ("+pos.getX1()+","+pos.getY1()+")x("+pos.getX2()+","+pos.getY2()+")\r\n";
			else
				outputTextEyes += (System.currentTimeMillis()-starttime)+ " - EyePair "+e.getId()+" ("+looking+"): (0,0)x(0,0)\r\n";
		}
		
		// Before the panes exist only a marker is printed and nothing is shown.
		if(outputFaces == null)
			System.out.println("!!!!");
		else {
			System.out.println(outputTextFaces);
			
			outputFaces.setText("");
			outputEyes.setText("");
			
			outputFaces.setText("Faces\r\n" + outputTextFaces);
			outputEyes.setText("Eyes\r\n" + outputTextEyes);
			
			jframe.pack();
			jframe.setVisible(true);
		}
	}
	
	public void faceAppeared(Face f) {
		System.out.println((System.currentTimeMillis()-starttime)+ " - Adding Face: "+f.getId());
		// A repeated id keeps the first Face object; later positions come through
		// newFacePositions.
		if(faces.get(f.getId()) == null)
			faces.put(f.getId(), f);
		setText();
	}

	public void faceDisappeared(int id) {
		System.out.println((System.currentTimeMillis()-starttime)+ " - Removing Face: "+id);
		if(faces.get(id) != null)
			faces.remove(id);
		setText();
	}

	/**
	 * The parameter shadows the field, hence this.faces; ids not yet added by faceAppeared are
	 * ignored.
	 */
	public void newFacePositions(ArrayList<Face> faces) {
		for(Face f: faces) {
			if(this.faces.get(f.getId()) != null)
				this.faces.put(f.getId(), f);
		}
		setText();
	}

	public void eyesChange(EyePair newEyepair) {
		System.out.println((System.currentTimeMillis()-starttime)+ " - Adding Eyes: "+newEyepair.getId());
		// Unlike faceAppeared, an eye pair with a known id replaces the stored one.
		eyes.put(newEyepair.getId(), newEyepair);
		setText();
	}

	public void eyesDisappeared(int id) {
		System.out.println((System.currentTimeMillis()-starttime)+ " - Removing Eyes: "+id);
		if(eyes.get(id) != null)
			eyes.remove(id);
		setText();
	}

	public void newEyesPositions(ArrayList<EyePair> newEyes) {
		for(EyePair e: newEyes) {
			// Updates only known ids.
			if(eyes.get(e.getId()) != null)
				eyes.put(e.getId(), e);
		}
		setText();
	}

	
	public static void main(String [ ] args)
	{
	    new XuukTester();
	}	
	
}
