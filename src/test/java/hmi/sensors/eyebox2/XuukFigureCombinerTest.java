/*
 * Writes nine blank PNGs whose widths are 21 to 29, opens the combiner on their common prefix and
 * checks which grid cell each picture's label occupies.
 */
package hmi.sensors.eyebox2;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XuukFigureCombinerTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void showsTheNinePicturesAsAPyramid() throws Exception
    {
        String prefix = tmp.getRoot().getPath() + "/figure";
        for (int k = 1; k <= 9; k++)
        {
            ImageIO.write(new BufferedImage(20 + k, 10 + k, BufferedImage.TYPE_INT_RGB), "png", new File(prefix + k + ".png"));
        }

        new XuukFigureCombiner(prefix);
        JFrame frame = Windows.frame(prefix);
        Container pane = frame.getContentPane();
        // picture number -> {row, column} of the grid cell its label stands in
        Map<Integer, String> cells = new HashMap<Integer, String>();
        for (JLabel label : Windows.components(pane, JLabel.class))
        {
            if (label.getIcon() != null)
            {
                // Icon width minus 20 gives back the picture number, and the label's top-left
                // corner scaled to a 3-row, 5-column grid gives its cell: an x at 40% of the pane
                // width gives column 2.
                cells.put(label.getIcon().getIconWidth() - 20,
                        label.getY() * 3 / pane.getHeight() + "," + label.getX() * 5 / pane.getWidth());
            }
        }
        frame.dispose();

        assertEquals(9, cells.size());
        // Picture 1 stands alone at the top middle and pictures 5 to 9 fill the bottom row; the
        // other cells go unchecked.
        assertEquals("0,2", cells.get(1));
        for (int k = 5; k <= 9; k++)
        {
            assertEquals("2," + (k - 5), cells.get(k));
        }
    }
}
