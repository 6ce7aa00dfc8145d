/*
 * Drives the window titled ChatBot over a loopback sensor socket. After each sensor line it waits
 * until the face or eye-pair text pane shows the change, ending with a face that disappears.
 */
package hmi.sensors.eyebox2.directaccess;

import hmi.sensors.eyebox2.Windows;

import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JFrame;

import org.junit.Test;

public class XuukTesterTest
{
    @Test
    public void listsTheFacesAndEyePairsTheSensorSends() throws Exception
    {
        try (ServerSocket device = new ServerSocket(5015, 1, InetAddress.getLoopbackAddress()))
        {
            new XuukTester();
            JFrame frame = Windows.frame("ChatBot");
            List<JEditorPane> panes = Windows.components(frame, JEditorPane.class);
            JEditorPane faces = panes.get(0);
            JEditorPane eyes = panes.get(1);
            try (Socket sensor = device.accept();
                 PrintWriter out = new PrintWriter(sensor.getOutputStream(), true))
            {
                out.println("5 1 1 2026-12-17 10:00:00");
                // A face known only from its appearance line has no position yet, and the pane
                // shows zero corners for it.
                Windows.waitFor("face 1 listed", () -> faces.getText().contains("Face 1: (0,0)x(0,0)"));
                out.println("1 1 1 10 20 30 40");
                Windows.waitFor("face 1 at its corners", () -> faces.getText().contains("Face 1: (10,20)x(30,40)"));
                out.println("8 3 1 2026-12-17 10:00:01");
                Windows.waitFor("eye pair 3 looking", () -> eyes.getText().contains("EyePair 3 (Looking): (0,0)x(0,0)"));
                // The positions line keeps the looking flag the type-8 line set, since the reader
                // copies it from the old pair.
                out.println("2 1 3 0 0 11 21 0 0 31 41");
                Windows.waitFor("eye pair 3 at its corners", () -> eyes.getText().contains("EyePair 3 (Looking): (11,21)x(31,41)"));
                out.println("5 1 0 2026-12-17 10:00:02");
                // Checked by absence, since a removed face leaves no line in the pane.
                Windows.waitFor("face 1 gone", () -> !faces.getText().contains("Face 1"));
            }
            frame.dispose();
        }
    }
}
