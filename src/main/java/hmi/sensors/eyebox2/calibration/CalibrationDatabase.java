/*
 * Holds three public no-argument void methods whose bodies are empty, so calling them does
 * nothing.
 */
package hmi.sensors.eyebox2.calibration;

public class CalibrationDatabase 
{
    public void addCalibrationPoint()
    {
        
    }
    
    public void saveToFile()
    {
        
    }
    
    public void readFromFile()
    {
        
    }
}
