/*
 * Shows a window holding a button and a progress bar, and each press of the button moves the bar
 * forward by 10. Closing the window ends the process.
 */
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

//プログレスバー
public class SampleProgress extends JFrame implements ActionListener{

	Container contentPane;
	JButton button = new JButton("ボタン");
	/**
	 * The bar keeps the default range of 0 to 100, so ten presses take it from 0 to full.
	 */
	JProgressBar prgBar = new JProgressBar();

	public SampleProgress(){
		super("SampleProgress");

		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){ System.exit(0);}
			});
		contentPane = getContentPane();
		contentPane.setLayout(new FlowLayout());
		contentPane.add(button);
		contentPane.add(prgBar);

		button.addActionListener(this);

		// pack sizes the frame to fit the button and the bar before the frame is shown.
		pack();
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e){
		// 押すたびに10進める（最大値で止まる）
		prgBar.setValue(prgBar.getValue() + 10);
	}

	public static void main(String args[]){
		new SampleProgress();
	}
}
