/*
 * Stand-in for hmi.util.Resources of the maker's own utility library, which no registry serves.
 * It holds only the constructor that XuukCalibration calls, which keeps the resource folder given.
 */
package hmi.util;

public class Resources
{
    private String resourceDir;

    public Resources(String resourceDir)
    {
        this.resourceDir = resourceDir;
    }
}
