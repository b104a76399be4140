/*
 * Shows an image inside a JViewport, below a row of four labelled buttons. Each press changes the
 * viewport's view position, which scrolls the image by a fixed step. Closing the window ends the
 * process.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JViewport;

//JViewPort
public class SampleView extends JFrame implements ActionListener{

	Container contentPane;

	String str[] = {"上","下","左","右"};
	/**
	 * Holds one button for each label in str; actionPerformed tells the buttons apart by their
	 * index, 0 to 3.
	 */
	JButton btn[] = new JButton[str.length];
	JPanel btnPnl = new JPanel();
	JViewport view = new JViewport();
	JLabel lbl = new JLabel();


	public SampleView(){
		super("SampleView");

		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){ System.exit(0);}
			});
		contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		lbl = new JLabel(new ImageIcon(Image1.b0));
		// The label holding the icon built from Image1.b0 becomes the viewport's view, so moving
		// the view position changes which part of the label is shown.
		view.setView(lbl);
		btnPnl.setLayout(new FlowLayout());

		for(int iii=0;iii<str.length;iii++){
			btn[iii] = new JButton(str[iii]);
			btn[iii].addActionListener(this);
			btnPnl.add(btn[iii]);
		}

		contentPane.add("North",btnPnl);
		contentPane.add("Center",view);

		setSize(250, 250);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e){

		Object o = e.getSource();
		// The point is changed here and only takes effect once it is passed to setViewPosition.
		Point vpP = view.getViewPosition();

		// The loop runs once for each label, four times in all, and every pass repeats the same
		// test. So one press of btn[0] adds 5 four times and moves y by 20, for example from 0 to
		// 20.
		for(int iii=0;iii<str.length;iii++){
			if(o == btn[0]) vpP.y += 5;
			else if(o == btn[1]) vpP.y -= 5;
			else if(o == btn[2]) vpP.x += 5;
			else if(o == btn[3]) vpP.x -= 5;
		}
		view.setViewPosition(vpP);
	}

	public static void main(String args[]){
		new SampleView();
	}
}
