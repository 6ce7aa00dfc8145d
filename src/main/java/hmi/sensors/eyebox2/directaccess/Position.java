package hmi.sensors.eyebox2.directaccess;

/**
 * The two corners, (x1,y1) and (x2,y2), of a face or eye pair as the sensor reports them.
 */
public class Position {
	private int x1, y1, x2, y2;
	
	public Position(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
	
	public int getX1() {
		return x1;
	}

	public int getY1() {
		return y1;
	}

	public int getX2() {
		return x2;
	}

	public int getY2() {
		return y2;
	}
}
