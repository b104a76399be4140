/*
 * Checks that SampleView's label carries an icon more than 250 pixels each way, then clicks each
 * button once in array order and compares the viewport position with the expected shift.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SampleViewTest{

	@Test
	public void buttonsShiftTheViewOverTheImage1Picture() throws Exception{
		SampleView v = new SampleView();
		try{
			Icon icon = v.lbl.getIcon();
			assertTrue(icon.getIconWidth() > 250 && icon.getIconHeight() > 250);
			// 上 下 左 右: one click moves the view position 20 pixels
			int dx[] = {0, 0, 20, -20};
			int dy[] = {20, -20, 0, 0};
			for(int iii=0;iii<v.btn.length;iii++){
				Point before = v.view.getViewPosition();
				SwingUtilities.invokeAndWait(v.btn[iii]::doClick);
				// Each expectation is taken from the position read just before that click, so each
				// move is checked on its own and an earlier miss does not shift later ones.
				assertEquals(new Point(before.x + dx[iii], before.y + dy[iii]), v.view.getViewPosition());
			}
		}finally{ v.dispose(); }
	}
}
