/*
 * Declares an empty public class in the calibration package, with no members.
 */
package hmi.sensors.eyebox2.calibration;

public class CalibratedXuukSensor 
{
}
