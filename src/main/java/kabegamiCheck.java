/*
 * Lists the files in the kabegami directory and lets the user copy a chosen file into it or delete
 * the selected entry. Selecting an entry shows that image as a thumbnail, tiles it across a large
 * canvas and puts its name and pixel height and width in labels. Every add or delete rereads the
 * directory through setList, which also sets the file field that both buttons use. A transparent
 * glass pane draws the text field's text over the window when its button is pressed, can be
 * dragged, and hides on mouse release.
 */
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//複数ファイルの読み込み，繰り返し（基本部分以外）

public class kabegamiCheck extends JFrame
		 implements ActionListener, ListSelectionListener{

	Container contentPane;
	/**
	 * This is a relative path, so it resolves against the working directory. Both the file field
	 * and the paths in valueChanged are built from it.
	 */
	final String imgDir = "kabegami";

	JButton btnAdd = new JButton("画像追加");
	JButton btnDel = new JButton("画像削除");
	JPanel btnPnl = new JPanel();

	JList lst = new JList();
	JScrollPane scl = new JScrollPane(lst);

	/**
	 * setList sets this field, and the add and delete branches use it as the parent directory. So
	 * setList must run before either branch can be used.
	 */
	File file;
	Toolkit myTool = getToolkit();

	ImageCanvas imgCvs = new ImageCanvas(this,myTool);
	String strImg[];

	ImageViewCanvas imgViewCvs = new ImageViewCanvas(this,myTool);

	JLabel lblName = new JLabel("");
	JLabel lblHeight = new JLabel("");
	JLabel lblWidth = new JLabel("");


	JButton glassBtn = new JButton("文字表示　");
	JTextField glassTxt = new JTextField("文字を表示します。");
	JPanel glassPnl = new JPanel();




	public kabegamiCheck(){
		super("kabegamiCheck");
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){ System.exit(0);}
			});
		contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		btnPnl.setLayout(new FlowLayout());
		btnPnl.add(btnAdd);
		btnPnl.add(btnDel);
		btnAdd.addActionListener(this);
		btnDel.addActionListener(this);

		setList();
		lst.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lst.addListSelectionListener(this);

		Box box = Box.createVerticalBox();
		box.add(btnPnl);
		box.add(scl);
		box.add(imgCvs);
		box.add(lblName);
		box.add(lblHeight);
		box.add(lblWidth);
		box.add(Box.createGlue());


		glassPnl.setLayout(new BorderLayout());
		glassPnl.add("West",glassBtn);
		glassPnl.add("Center",glassTxt);

		contentPane.add("North",glassPnl);
		contentPane.add("West",box);
		contentPane.add("Center",imgViewCvs);

		// Once visible, the glass pane covers the whole frame. The button below loads its text and
		// shows it.
		GlassText glass = new GlassText(this,glassBtn);
		setGlassPane(glass);
		glassBtn.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					glass.setStr(glassTxt.getText());
					getGlassPane().setVisible(true);
				}
			}
		);


		setSize(700, 500);
		setVisible(true);
	}

	//kabegamiフォルダの中身を一覧に読み込む
	void setList(){
		file = new File(imgDir);
		if(file.isDirectory()){	strImg = file.list(); }
		// list() returns null when the directory is missing or cannot be read. Using an empty
		// array then gives the list no entries instead of passing it null.
		if(strImg == null){ strImg = new String[0]; }
		lst.setListData(strImg);
	}

	public void actionPerformed(ActionEvent e){
		Object o = e.getSource();

		if(o == btnAdd){
			JFileChooser chooser = new JFileChooser();
			if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
				File src = chooser.getSelectedFile();
				// Creates the directory on the first add, so a missing kabegami folder does not
				// stop the copy.
				file.mkdirs();
				try{
					// With REPLACE_EXISTING, a file whose name is already listed overwrites the
					// copy in the directory instead of raising an exception.
					Files.copy(src.toPath(), new File(file, src.getName()).toPath(),
						StandardCopyOption.REPLACE_EXISTING);
				}catch(IOException ex){ ex.printStackTrace(); }
				// Rereads the directory so the new file appears in the list.
				setList();
			}
		}
		else if(o == btnDel){
			String listData = (String)lst.getSelectedValue();
			if(listData != null){
				// The list is reread whether or not the delete succeeded.
				new File(file, listData).delete();
				setList();
			}
		}
	}



	public void valueChanged(ListSelectionEvent e){
		String listData = (String)lst.getSelectedValue();
		// 一覧を読み直すと選択が外れる。そのときは表示をそのままにする
		if(listData == null) return;
		imgCvs.setImage(imgDir + "/" + listData);

		// This must run before the size labels are filled, because it records the image's height
		// and width.
		imgViewCvs.setImage(imgDir + "/" + listData);

		lblName.setText(listData);
		// setImage has waited for the image, so these are its own sizes.
		lblHeight.setText(Integer.toString(imgViewCvs.getImgHeight()));
		lblWidth.setText(Integer.toString(imgViewCvs.getImgWidth()));

	}


	/**
	 * Draws the selected image unscaled at (10,10) on a 200 × 200 canvas, so larger images are cut
	 * off. Before any image is chosen, it draws a white 140 × 200 block.
	 */
	static class ImageCanvas extends Canvas {
		private Image img;
		private boolean ok;
		private String str;
		private Toolkit myTool;
		private final kabegamiCheck owner;

		public ImageCanvas(kabegamiCheck owner,Toolkit kit) {
			this.owner = owner;
			ok = false;
			myTool = kit;
			repaint();
		}
		public void setImage(String iName){
			str = iName;
			if(str.equals("")) ok = false;
			else{
				ok = true;
				setSize(200, 200);
				// createImage loads the image in the background. Because the canvas is passed as
				// the observer in paint, the canvas repaints as the image data arrives.
				img = myTool.createImage(str);
			}
			repaint();
		}
		public void paint(Graphics g) {
			if(ok) g.drawImage(img, 10, 10, this);
			else{
				g.setColor(Color.white);
				g.fillRect(10,10, 140, 200);
			}
		}
	}

	/**
	 * Tiles the selected image over its current area and keeps the image's size for the labels.
	 */
	static class ImageViewCanvas extends Canvas {
		private Image img;
		private boolean ok;
		private String str;
		private Toolkit myTool;
		Dimension cvsSize;
		int cvsHeight,cvsWidth;
		int imgHeight,imgWidth;
		private final kabegamiCheck owner;

		public ImageViewCanvas(kabegamiCheck owner,Toolkit kit) {
			this.owner = owner;
			ok = false;
			myTool = kit;
			repaint();
		}

		public void setImage(String iName){
			str = iName;
			if(str.equals("")) ok = false;
			else{
				ok = true;
				setSize(1000,1000);
				img = myTool.createImage(str);
				// 読み込みを待って大きさを覚える
				MediaTracker tracker = new MediaTracker(this);
				tracker.addImage(img, 0);
				// waitForID blocks the event thread until the image has loaded, so the sizes read
				// below come from the finished image. An interrupt is ignored.
				try{ tracker.waitForID(0); }catch(InterruptedException e){}
				imgHeight = img.getHeight(this);
				imgWidth  = img.getWidth(this);
			}
			repaint();
		}

		public void paint(Graphics g) {

			cvsSize = getSize();
			cvsHeight = cvsSize.height;
			cvsWidth = cvsSize.width;

			if(ok){
				imgHeight = img.getHeight(this);
				imgWidth  = img.getWidth(this);
				

				// Integer division counts only whole tiles. For example, a 700-pixel-wide canvas
				// with a 300-pixel-wide image gives wrate 2, which leaves a 100-pixel strip
				// unpainted, and an image wider than the canvas gives 0 tiles.
				int wrate = cvsWidth/imgWidth;
				int hrate = cvsHeight/imgHeight;

				// キャンバスに収まる枚数だけ画像を敷き詰める
				int col,row;
				for(col=0;col<wrate;col++){
					for(row=0;row<hrate;row++){
						g.drawImage(img, col*imgWidth,row*imgHeight, this);
					}
				}
			}

			else{
				g.setColor(Color.white);
				g.fillRect(0,0,cvsWidth, cvsHeight);
			}
		}

		public int getImgHeight(){
			return imgHeight;
		}

		public int getImgWidth(){
			return imgWidth;
		}

	}


	static class CustomContentPane extends JPanel{
		private final kabegamiCheck owner;
		public CustomContentPane(kabegamiCheck owner,Canvas viewCvs){
			this.owner = owner;
			add(viewCvs);
		}
	}

	/**
	 * Acts as the frame's glass pane. It draws glassStr 5 pixels right of and below ulhc, and
	 * dragging moves that point.
	 */
	static class GlassText extends JPanel{
		private JButton btn;
		Point ulhc;
		Point last;
		private String glassStr;
		private final kabegamiCheck owner;


		public GlassText(kabegamiCheck owner,JButton btn){
			this.owner = owner;
			ulhc = new Point(100,100);
			glassStr = "文字を表示します。";
			this.btn = btn;
			// Because the pane is not opaque, the frame's contents stay visible around the text.
			setOpaque(false);

			addMouseListener(new MouseAdapter(){
				public void mousePressed(MouseEvent e){last = e.getPoint();}
				// Releasing the mouse hides the pane, so every drag ends with the text hidden
				// until the button is pressed again.
				public void mouseReleased(MouseEvent e){setVisible(false);}

			});
			addMouseMotionListener(new MouseMotionAdapter(){
				public void mouseDragged(MouseEvent e){
					Point temp = e.getPoint();
					// Adds the movement since the last event. For example, moving from (50,50) to
					// (60,45) shifts ulhc from (100,100) to (110,95).
					ulhc.x += temp.x - last.x;
					ulhc.y += temp.y - last.y;
					repaint();
					// Updating last keeps each step measured from the previous drag event rather
					// than from the press point.
					last.x = temp.x;
					last.y = temp.y;
				}
			});
		}

		public void setStr(String name){
			// The new text appears on the next paint, which the glass button triggers by showing
			// the pane.
			glassStr = name;
		}

		public void paintComponent(Graphics g){
			g.drawString(glassStr,ulhc.x + 5,ulhc.y + 5);
		}
	}


	public static void main(String args[]){
		new kabegamiCheck();
	}



}
