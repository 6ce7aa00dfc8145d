package hmi.sensors.eyebox2.directaccess;

/**
 * An eye pair tracked by the sensor, and whether it looks at the sensor. The position is null
 * while none is known.
 */
public class EyePair {
	private int id;
	private boolean looking;
	private Position position;
	
	public EyePair(int id, boolean looking, Position position) {
		this.id = id;
		this.looking = looking;
		this.position = position;
	}
	
	public int getId() {
		return id;
	}

	public boolean isLooking() {
		return looking;
	}

	public Position getPosition() {
		return position;
	}
}
