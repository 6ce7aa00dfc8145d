package hmi.sensors.eyebox2;

import hmi.sensors.eyebox2.directaccess.DirectXuukReader;
import hmi.sensors.eyebox2.util.XuukXMLLogger;
import hmi.util.Resources;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Creates a simple user interface where the user can set logfiles for calibration
 * measurements. A measurement can be started by pushing the start button.
 */
public class XuukCalibration implements ActionListener
{
    private JFrame jframe;
    private JPanel buttonPanel;
    private JPanel logPanel;
    private JPanel wallPanel;
    private JPanel groundPanel;
    private JPanel settingsPanel;
    private JTextField logField;
    private JTextField wallField;
    private JTextField groundField;
    private JButton startButton;
    private JButton stopButton;
    /**
     * One reader serves the whole session and is reused by every Start and Stop; each Start only
     * swaps in a new logger.
     */
    private DirectXuukReader reader;
    /**
     * Logger of the current measurement, set on Start; Stop closes it and sets it back to null,
     * which is how Stop knows whether there is anything to close.
     */
    private XuukXMLLogger logger;
    private ImageIcon wallImage = null;
    private ImageIcon groundImage = null;
        
    public XuukCalibration()
    {
        Resources r = new Resources("");        
        // These paths are read relative to the working directory; a missing file gives an empty
        // icon, not an exception.
        wallImage = new ImageIcon("images/wall-small.png");
        groundImage = new ImageIcon("images/ground-small.png");
        // the labels built in paintGui use the images, so they are loaded first
        paintGui();
        reader = new DirectXuukReader("127.0.0.1", 5015);
    }
    
    /**
     * Each call builds a fresh frame and replaces every panel and field reference: the log path
     * row on top, wall and ground side by side in a one-row, two-column grid, and Start,
     * instructions and Stop along the bottom.
     */
    public void paintGui()
    {
        jframe = new JFrame();
        jframe.setLayout(new BorderLayout());
        logPanel = new JPanel();
        logPanel.setLayout(new BorderLayout());
        // Default log path, shown 50 columns wide; whatever text is here on Start becomes the
        // logger's file.
        logField = new JTextField("C:/Projects/xuuk/logs/test.xml", 50);
        logPanel.add(new JLabel("LogFile  "), BorderLayout.WEST);
        logPanel.add(logField, BorderLayout.EAST);
        jframe.add(logPanel, BorderLayout.NORTH);
        
        settingsPanel = new JPanel();
        settingsPanel.setLayout(new GridLayout(1, 2));
        wallPanel = new JPanel();
        wallPanel.setLayout(new BorderLayout());
        // Wall and ground fields both default to "1" and are passed on as raw text, never parsed
        // here.
        wallField = new JTextField("1", 3);        
        wallPanel.add(new JLabel(wallImage), BorderLayout.NORTH);
        wallPanel.add(new JLabel("Wall  "), BorderLayout.WEST);
        wallPanel.add(wallField, BorderLayout.CENTER);
        settingsPanel.add(wallPanel);
        
        groundPanel = new JPanel();
        groundPanel.setLayout(new BorderLayout());
        groundField = new JTextField("1", 3);
        groundPanel.add(new JLabel(groundImage), BorderLayout.NORTH);
        groundPanel.add(new JLabel("Ground  "), BorderLayout.WEST);        
        groundPanel.add(groundField, BorderLayout.CENTER);
        settingsPanel.add(groundPanel);        
        
        jframe.add(settingsPanel, BorderLayout.CENTER);
        
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout());
        startButton = new JButton("Start");
        // Both buttons share this listener, so actionPerformed tells them apart by comparing the
        // event source with the button fields.
        startButton.addActionListener(this);
        stopButton = new JButton("Stop");
        stopButton.addActionListener(this);
        buttonPanel.add(startButton, BorderLayout.WEST);
        buttonPanel.add(new JLabel("Specify a log-file, choose a point on the wall to look at and a point on the ground to stand. Press start to log and stop to stop."),BorderLayout.CENTER);
        buttonPanel.add(stopButton, BorderLayout.EAST);
        jframe.add(buttonPanel, BorderLayout.SOUTH);
        

        jframe.setTitle("Xuuk Calibration Tool");
        // Closing the window ends the whole program.
        jframe.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        jframe.pack();
        jframe.setResizable(false);
        jframe.setVisible(true);        
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        Object src = e.getSource();
        if(src == startButton)
        {    
            try {        
                // Order matters: the logger is attached and its measurement opened before the
                // reader starts logging, so logging begins only once a measurement exists.
                logger = new XuukXMLLogger(logField.getText());
                reader.setLogger(logger);
                logger.startMeasurement(wallField.getText(), groundField.getText());
                reader.startLogging();
            }
            
            catch(Exception ex)
            {
                // A failure is printed and shown, and the window stays open. A log file that cannot
                // be opened leaves the reader and the logger field as they were.
                ex.printStackTrace();
                JOptionPane.showMessageDialog(jframe, "Logging did not start: " + ex.getMessage());
            }
            
        }        
        else if(src == stopButton)
        {
            // Stop always reaches the reader, even with no prior Start. A measurement is closed
            // only if a Start created a logger since the last Stop.
            reader.stopLogging();
            if(logger != null)
            {
                logger.closeMeasurement();
                logger = null;
            }
        }
    }
 
    public static void main(String[] args)
    {        
        new XuukCalibration();
    }

}
