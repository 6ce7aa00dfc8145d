/*
 * Drives the calibration window as a user would: a socket plays the sensor, and the test fills the
 * log path, wall and ground fields and presses Start. It then sends two sensor lines, waits until
 * the second reaches the file, presses Stop and checks the XML line by line.
 */
package hmi.sensors.eyebox2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XuukCalibrationTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startAndStopLogTheMeasurementWithTheSensorLines() throws Exception
    {
        File log = new File(tmp.getRoot(), "calibration.xml");
        // The loopback listener on port 5015 opens before the tool is created, so the tool's
        // connection has somewhere to go; accept then waits for it.
        try (ServerSocket device = new ServerSocket(5015, 1, InetAddress.getLoopbackAddress()))
        {
            new XuukCalibration();
            JFrame frame = Windows.frame("Xuuk Calibration Tool");
            List<JTextField> fields = Windows.components(frame, JTextField.class);
            List<JButton> buttons = Windows.components(frame, JButton.class);
            // Buttons and fields are told apart only by the order they were added: Start then
            // Stop, and path, wall, ground.
            JButton start = buttons.get(0);
            JButton stop = buttons.get(1);
            try (Socket sensor = device.accept();
                 PrintWriter out = new PrintWriter(sensor.getOutputStream(), true))
            {
                // a Stop with no Start before it
                SwingUtilities.invokeAndWait(stop::doClick);
                // One invokeAndWait on the event thread, so the fields hold their text before
                // Start reads them.
                SwingUtilities.invokeAndWait(() -> {
                    fields.get(0).setText(log.getPath());
                    fields.get(1).setText("2");
                    fields.get(2).setText("3");
                    start.doClick();
                });
                out.println("5 1 1 2026-12-17 10:00:00");
                out.println("1 1 1 10 20 30 40");
                // read returns an empty string while the file is missing or unreadable, so the
                // polling just goes on.
                Windows.waitFor("the lines logged", () -> read(log).contains("type=\"1\" id=\"1\""));
                SwingUtilities.invokeAndWait(stop::doClick);
            }
            frame.dispose();
        }

        List<String> lines = Files.readAllLines(log.toPath());
        // The currentState block is empty because face 1 appears only after Start, and the earlier
        // Stop adds no line.
        assertEquals(7, lines.size());
        assertTrue(lines.get(0).startsWith("<measurement wall=\"2\" ground=\"3\""));
        assertEquals("\t<currentState>", lines.get(1));
        assertEquals("\t</currentState>", lines.get(2));
        assertTrue(lines.get(3).startsWith("\t<measure type=\"5\" id=\"1\" status=\"1\""));
        assertTrue(lines.get(4).startsWith("\t<measure type=\"1\" id=\"1\" x1=\"10\" y1=\"20\" x2=\"30\" y2=\"40\""));
        assertTrue(lines.get(5).startsWith("\t<end timestamp="));
        assertEquals("</measurement>", lines.get(6));
    }

    private static String read(File file)
    {
        try
        {
            return new String(Files.readAllBytes(file.toPath()));
        }
        catch (IOException e)
        {
            return "";
        }
    }
}
