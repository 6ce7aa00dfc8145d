/*
 * Helpers for the Swing tests: find an open frame by its exact title, collect the components of a
 * type from a container tree, and poll a condition until it holds or time runs out.
 */
package hmi.sensors.eyebox2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;

/**
 * Finds what the tools' windows show, as a person looking at them would.
 */
public class Windows
{
    public static JFrame frame(String title)
    {
        for (Frame frame : Frame.getFrames())
        {
            // Disposed frames fail isDisplayable, so a window left by an earlier test with the
            // same title is skipped; a match that is not a JFrame fails the cast.
            if (frame.isDisplayable() && title.equals(frame.getTitle()))
            {
                return (JFrame) frame;
            }
        }
        throw new AssertionError("no window titled " + title);
    }

    /** The components of that type inside the container, in the order they were added. */
    public static <T> List<T> components(Container container, Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        for (Component component : container.getComponents())
        {
            if (type.isInstance(component))
            {
                found.add(type.cast(component));
            }
            if (component instanceof Container)
            {
                // Depth-first: a matching container comes before its own matches.
                found.addAll(components((Container) component, type));
            }
        }
        return found;
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException
    {
        // At most 100 polls 50 ms apart, about five seconds in all; the check after the loop
        // decides.
        for (int tries = 0; tries < 100 && !condition.getAsBoolean(); tries++)
        {
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean())
        {
            throw new AssertionError("did not happen: " + what);
        }
    }
}
