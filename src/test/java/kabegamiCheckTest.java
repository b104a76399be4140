/*
 * Drives the kabegamiCheck window against a kabegami folder rebuilt before each test with two
 * blank PNGs: a.png, 90 wide and 60 high, and b.png, 120 wide and 80 high. Each test creates the
 * window, works its list, add and delete buttons and glass pane on the Swing event thread, and
 * then compares the folder on disk and the list model with the expected names. The window is
 * disposed after every test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Runs in Surefire's working directory under target/, where it makes its own kabegami folder.
public class kabegamiCheckTest{

	/**
	 * This is a relative path, so it resolves against the working directory, and the tests expect
	 * the window to list and write this same folder.
	 */
	final File dir = new File("kabegami");
	kabegamiCheck k;

	@Before
	public void makeFolder() throws Exception{
		// Clearing first keeps leftovers such as c.png from an earlier run out of the listed
		// names.
		deleteFolder();
		dir.mkdirs();
		makeImage(new File(dir, "a.png"), 90, 60);
		makeImage(new File(dir, "b.png"), 120, 80);
	}

	@After
	public void close(){
		if(k != null) k.dispose();
	}

	/**
	 * Only files one level deep are deleted; listFiles gives null when the folder is missing, so
	 * this then does nothing to its contents.
	 */
	void deleteFolder(){
		File fs[] = dir.listFiles();
		if(fs != null) for(File f : fs) f.delete();
		dir.delete();
	}

	static void makeImage(File f, int w, int h) throws Exception{
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
	}

	/**
	 * Copies the model's entries in list order; the cast assumes the list holds file names as
	 * strings.
	 */
	List<String> listed(){
		ListModel m = k.lst.getModel();
		String names[] = new String[m.getSize()];
		for(int iii=0;iii<names.length;iii++) names[iii] = (String)m.getElementAt(iii);
		return Arrays.asList(names);
	}

	// Presses 画像追加, then approves the chooser with file, or cancels it when file is null.
	void add(File file) throws Exception{
		CountDownLatch done = new CountDownLatch(1);
		// The click goes through invokeLater, not invokeAndWait, because the chooser dialog is
		// modal and its show call does not return until the dialog closes; the latch is counted
		// down only after that.
		SwingUtilities.invokeLater(() -> { k.btnAdd.doClick(); done.countDown(); });
		JFileChooser chooser = null;
		// Polls every 50 ms for up to 200 tries, about 10 seconds, for a showing dialog whose
		// first content component is a JFileChooser.
		for(int iii=0;iii<200 && chooser == null;iii++){
			Thread.sleep(50);
			for(Window w : Window.getWindows()){
				if(w.isShowing() && w instanceof JDialog
						&& ((JDialog)w).getContentPane().getComponent(0) instanceof JFileChooser){
					chooser = (JFileChooser)((JDialog)w).getContentPane().getComponent(0);
				}
			}
		}
		// Copied into an effectively final local so that the lambda can capture it.
		JFileChooser fc = chooser;
		SwingUtilities.invokeAndWait(() -> {
			if(file == null) fc.cancelSelection();
			else{ fc.setSelectedFile(file); fc.approveSelection(); }
		});
		// Waiting for the latch makes sure the button handler has finished, for example the copy,
		// before the callers check the disk and the list.
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	@Test
	public void startListsTheFolderOrNothingWithoutIt(){
		k = new kabegamiCheck();
		// Sets are compared because the order of a directory listing is not fixed.
		assertEquals(new HashSet<>(Arrays.asList("a.png", "b.png")), new HashSet<>(listed()));
		k.dispose();
		deleteFolder();
		k = new kabegamiCheck();
		assertEquals(0, listed().size());
	}

	@Test
	public void addCopiesTheChosenFileAndCancelChangesNothing() throws Exception{
		File other = new File("other");
		other.mkdirs();
		File src = new File(other, "c.png");
		makeImage(src, 30, 20);
		deleteFolder();
		k = new kabegamiCheck();

		add(null);
		// Cancelling must not create the missing folder.
		assertFalse(dir.exists());
		assertEquals(0, listed().size());

		add(src);
		assertTrue(new File(dir, "c.png").isFile());
		assertEquals(Arrays.asList("c.png"), listed());
	}

	@Test
	public void deleteRemovesTheSelectedFileOnly() throws Exception{
		k = new kabegamiCheck();
		// With nothing selected, a press must leave both files and both entries.
		SwingUtilities.invokeAndWait(k.btnDel::doClick);
		assertEquals(2, dir.list().length);
		assertEquals(2, listed().size());

		SwingUtilities.invokeAndWait(() -> k.lst.setSelectedValue("a.png", false));
		SwingUtilities.invokeAndWait(k.btnDel::doClick);
		assertEquals(Arrays.asList("b.png"), Arrays.asList(dir.list()));
		assertEquals(Arrays.asList("b.png"), listed());
	}

	@Test
	public void choosingShowsThatImagesNameHeightAndWidth() throws Exception{
		k = new kabegamiCheck();
		// Each row is name, height, width; for example, a.png was written 90 wide and 60 high, so
		// the labels read 60 and 90.
		String expected[][] = {{"a.png", "60", "90"}, {"b.png", "80", "120"}};
		for(String e[] : expected){
			SwingUtilities.invokeAndWait(() -> k.lst.setSelectedValue(e[0], false));
			assertEquals(e[0], k.lblName.getText());
			assertEquals(e[1], k.lblHeight.getText());
			assertEquals(e[2], k.lblWidth.getText());
		}
	}

	@Test
	public void glassPaneShowsTheTypedTextDragsAndHides() throws Exception{
		k = new kabegamiCheck();
		kabegamiCheck.GlassText glass = (kabegamiCheck.GlassText)k.getGlassPane();
		// glassStr is private, so it is read by reflection.
		Field str = kabegamiCheck.GlassText.class.getDeclaredField("glassStr");
		str.setAccessible(true);
		SwingUtilities.invokeAndWait(() -> {
			k.glassTxt.setText("壁紙テスト");
			k.glassBtn.doClick();
		});
		assertTrue(glass.isVisible());
		assertEquals("壁紙テスト", str.get(glass));

		SwingUtilities.invokeAndWait(() -> {
			// The drag moves the pointer by (10, -5) from the press at (50, 50); the expected
			// corner (110, 95) is what GlassText's drag handling gives for this pair.
			glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_PRESSED, 0, 0, 50, 50, 1, false, MouseEvent.BUTTON1));
			glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_DRAGGED, 0, 0, 60, 45, 1, false, MouseEvent.BUTTON1));
		});
		assertEquals(new Point(110, 95), glass.ulhc);
		// Releasing the button must hide the glass pane.
		SwingUtilities.invokeAndWait(() ->
			glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_RELEASED, 0, 0, 60, 45, 1, false, MouseEvent.BUTTON1)));
		assertFalse(glass.isVisible());
	}
}
