/*
 * Exercises the XML logger directly, without sockets. One test logs a measurement of several raw
 * sensor lines and checks the file line by line and that it parses as XML; the other writes a
 * currentState block from maps of faces and eye pairs.
 */
package hmi.sensors.eyebox2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hmi.sensors.eyebox2.directaccess.EyePair;
import hmi.sensors.eyebox2.directaccess.Face;
import hmi.sensors.eyebox2.directaccess.Position;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XuukXMLLoggerTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesAMeasurementWithOneMeasurePerRecordAndSkipsOtherLines() throws Exception
    {
        File log = tmp.newFile();
        XuukXMLLogger logger = new XuukXMLLogger(log.getPath());
        // Wall and ground arrive as strings and appear as given on the opening tag; the timestamps
        // on later elements vary, so they are matched only by prefix.
        logger.startMeasurement("2", "3");
        // One type-1 line with a count of 2 becomes two measure elements, one per face of five
        // fields.
        logger.logLine("1 2 4 10 20 30 40 5 11 21 31 41");
        // Eye records take their corners from the fourth, fifth, eighth and ninth fields of each
        // nine-field group, the same offsets the reader uses.
        logger.logLine("2 2 6 0 0 12 22 0 0 32 42 7 0 0 13 23 0 0 33 43");
        logger.logLine("5 4 1 2026-12-17 10:00:00");
        logger.logLine("8 6 2 2026-12-17 10:00:01");
        // A lone field and an unknown type are skipped, which the count of nine lines proves.
        logger.logLine("5");
        logger.logLine("9 4 1 2026-12-17 10:00:02");
        logger.closeMeasurement();

        List<String> lines = Files.readAllLines(log.toPath());
        // Parsing the file proves every element is well formed and closed; a parse error fails the
        // test.
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(log);
        assertEquals(9, lines.size());
        assertTrue(lines.get(0).startsWith("<measurement wall=\"2\" ground=\"3\" timestamp=\"0\">"));
        assertTrue(lines.get(1).startsWith("\t<measure type=\"1\" id=\"4\" x1=\"10\" y1=\"20\" x2=\"30\" y2=\"40\" timestamp=\""));
        assertTrue(lines.get(2).startsWith("\t<measure type=\"1\" id=\"5\" x1=\"11\" y1=\"21\" x2=\"31\" y2=\"41\" timestamp=\""));
        assertTrue(lines.get(3).startsWith("\t<measure type=\"2\" id=\"6\" x1=\"12\" y1=\"22\" x2=\"32\" y2=\"42\" timestamp=\""));
        assertTrue(lines.get(4).startsWith("\t<measure type=\"2\" id=\"7\" x1=\"13\" y1=\"23\" x2=\"33\" y2=\"43\" timestamp=\""));
        assertTrue(lines.get(5).startsWith("\t<measure type=\"5\" id=\"4\" status=\"1\" date=\"2026-12-17\" time=\"10:00:00\" timestamp=\""));
        assertTrue(lines.get(6).startsWith("\t<measure type=\"8\" id=\"6\" status=\"2\" date=\"2026-12-17\" time=\"10:00:01\" timestamp=\""));
        assertTrue(lines.get(7).startsWith("\t<end timestamp=\""));
        assertEquals("</measurement>", lines.get(8));
    }

    @Test
    public void currentStateWritesFacesAndEyePairsWithAndWithoutAPosition() throws Exception
    {
        File log = tmp.newFile();
        HashMap<Integer, Face> faces = new HashMap<Integer, Face>();
        faces.put(1, new Face(1, new Position(1, 2, 3, 4)));
        // Null positions exercise the short form: the element keeps its id, and status for eyes,
        // but has no corner attributes.
        faces.put(2, new Face(2, null));
        HashMap<Integer, EyePair> eyes = new HashMap<Integer, EyePair>();
        eyes.put(3, new EyePair(3, true, new Position(5, 6, 7, 8)));
        eyes.put(4, new EyePair(4, false, null));

        new XuukXMLLogger(log.getPath()).logCurrentState(faces, eyes);

        // Faces are written before eye pairs, inside one currentState block.
        assertEquals(List.of("\t<currentState>",
                "\t\t<face id=\"1\" x1=\"1\" y1=\"2\" x2=\"3\" y2=\"4\"/>",
                "\t\t<face id=\"2\"/>",
                "\t\t<eye id=\"3\" status=\"true\" x1=\"5\" y1=\"6\" x2=\"7\" y2=\"8\"/>",
                "\t\t<eye id=\"4\" status=\"false\"/>",
                "\t</currentState>"), Files.readAllLines(log.toPath()));
    }
}
