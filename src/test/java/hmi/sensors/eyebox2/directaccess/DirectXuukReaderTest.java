/*
 * Feeds a DirectXuukReader through a loopback socket. It checks that a listener asking only for
 * positions hears just the three position lines, and that the state written by startLogging holds
 * exactly the faces and eye pairs those lines set.
 */
package hmi.sensors.eyebox2.directaccess;

import static org.junit.Assert.assertEquals;

import hmi.sensors.eyebox2.Windows;
import hmi.sensors.eyebox2.util.XuukXMLLogger;

import java.io.File;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DirectXuukReaderTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Writes down the callbacks it hears. */
    static class Recorder implements XuukListener
    {
        /**
         * A synchronized list, since each callback runs on its own updater thread.
         */
        List<String> heard = Collections.synchronizedList(new ArrayList<String>());

        public void faceAppeared(Face f) { heard.add("faceAppeared " + f.getId()); }
        public void faceDisappeared(int id) { heard.add("faceDisappeared " + id); }
        public void newFacePositions(ArrayList<Face> faces) { heard.add("newFacePositions"); }
        public void eyesChange(EyePair newEyepair) { heard.add("eyesChange " + newEyepair.getId()); }
        public void eyesDisappeared(int id) { heard.add("eyesDisappeared " + id); }
        public void newEyesPositions(ArrayList<EyePair> eyes) { heard.add("newEyesPositions"); }
    }

    @Test
    public void listenersHearWhatTheyAskedForAndShortOrUnknownLinesChangeNothing() throws Exception
    {
        File log = tmp.newFile();
        Recorder positionsOnly = new Recorder();
        try (ServerSocket device = new ServerSocket(5015, 1, InetAddress.getLoopbackAddress()))
        {
            DirectXuukReader reader = new DirectXuukReader("127.0.0.1", 5015);
            // The flags are newFace, facePos, newEye, eyePos, so the type-5 appearance line must
            // not reach this recorder.
            reader.addListener(positionsOnly, false, true, false, true);
            try (Socket sensor = device.accept();
                 PrintWriter out = new PrintWriter(sensor.getOutputStream(), true))
            {
                out.println("5 1 1 2026-12-17 10:00:00");
                out.println("1 1 1 10 20 30 40");
                // One field fails the length check and type 9 hits the default case; neither may
                // throw or change state.
                out.println("5");
                out.println("9 3 1 2026-12-17 10:00:01");
                out.println("1 1 2 11 21 31 41");
                // Two pairs of nine fields follow the count; corners sit at offsets 4, 5, 8 and 9
                // of each group, so pair 3 gets (12,22)-(32,42), and with no type-8 line both stay
                // not looking.
                out.println("2 2 3 0 0 12 22 0 0 32 42 4 0 0 13 23 0 0 33 43");
                // Callbacks arrive on separate threads in no fixed order, hence waiting for a
                // count and sorting before comparing.
                Windows.waitFor("the three lines of positions heard", () -> positionsOnly.heard.size() >= 3);

                reader.setLogger(new XuukXMLLogger(log.getPath()));
                reader.startLogging();
            }
        }

        Collections.sort(positionsOnly.heard);
        assertEquals(List.of("newEyesPositions", "newFacePositions", "newFacePositions"), positionsOnly.heard);
        assertEquals(List.of("\t<currentState>",
                "\t\t<face id=\"1\" x1=\"10\" y1=\"20\" x2=\"30\" y2=\"40\"/>",
                "\t\t<face id=\"2\" x1=\"11\" y1=\"21\" x2=\"31\" y2=\"41\"/>",
                "\t\t<eye id=\"3\" status=\"false\" x1=\"12\" y1=\"22\" x2=\"32\" y2=\"42\"/>",
                "\t\t<eye id=\"4\" status=\"false\" x1=\"13\" y1=\"23\" x2=\"33\" y2=\"43\"/>",
                "\t</currentState>"), Files.readAllLines(log.toPath()));
    }
}
