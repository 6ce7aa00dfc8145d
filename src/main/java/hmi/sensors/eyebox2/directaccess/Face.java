package hmi.sensors.eyebox2.directaccess;

/**
 * A face tracked by the sensor. The position is null while none is known.
 */
public class Face {
	private int id;
	private Position position;
	
	public Face(int id, Position position) {
		this.id = id;
		this.position = position;
	}
	
	public int getId() {
		return id;
	}

	public Position getPosition() {
		return position;
	}
}
