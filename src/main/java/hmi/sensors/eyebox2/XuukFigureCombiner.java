/*
 * Shows nine images in one window, laid out as a triangle: one on the top row, three on the middle
 * row, five on the bottom. Each file name is the given prefix followed by a digit from 1 to 9 and
 * ".png". For example, the prefix "out/fig" loads "out/fig1.png" through "out/fig9.png". The
 * prefix also becomes the window title. A directory prefix needs its trailing slash, because
 * nothing is inserted between the prefix and the digit.
 */
package hmi.sensors.eyebox2;

import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class XuukFigureCombiner 
{
    private JFrame jframe;
    
    public XuukFigureCombiner(String figuresPath)
    {
        paintGUI(figuresPath);
    }
    
    public void paintGUI(String figuresPath)
    {
        jframe = new JFrame();
        // The 3 by 5 grid fills row by row, left to right, so the order of the add calls below
        // sets each image's cell.
        jframe.setLayout(new GridLayout(3, 5));
        
        ImageIcon image1 = new ImageIcon(figuresPath+"1.png");
        ImageIcon image2 = new ImageIcon(figuresPath+"2.png");
        ImageIcon image3 = new ImageIcon(figuresPath+"3.png");
        ImageIcon image4 = new ImageIcon(figuresPath+"4.png");
        ImageIcon image5 = new ImageIcon(figuresPath+"5.png");
        ImageIcon image6 = new ImageIcon(figuresPath+"6.png");
        ImageIcon image7 = new ImageIcon(figuresPath+"7.png");
        ImageIcon image8 = new ImageIcon(figuresPath+"8.png");
        ImageIcon image9 = new ImageIcon(figuresPath+"9.png");
        
        // Row one holds image1 in the middle cell, row two holds images 2 to 4 in cells two to
        // four, and row three holds images 5 to 9.
        jframe.add(new JLabel(""));
        jframe.add(new JLabel(""));
        jframe.add(new JLabel(image1));
        jframe.add(new JLabel(""));
        jframe.add(new JLabel(""));
        jframe.add(new JLabel(""));
        jframe.add(new JLabel(image2));
        jframe.add(new JLabel(image3));
        jframe.add(new JLabel(image4));
        jframe.add(new JLabel(""));
        jframe.add(new JLabel(image5));
        jframe.add(new JLabel(image6));
        jframe.add(new JLabel(image7));
        jframe.add(new JLabel(image8));
        jframe.add(new JLabel(image9));

        jframe.setTitle(figuresPath);
        jframe.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        jframe.pack();
        jframe.setResizable(true);
        jframe.setVisible(true);        
    }
    
    public static void main(String[] args)
    {
        // The first argument is required and is used as the file name prefix.
        new XuukFigureCombiner(args[0]);
    }
}
