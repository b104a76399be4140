/*
 * Clicks the SampleProgress button twelve times and checks that each click raises the bar by ten
 * until it stops at the bar's maximum.
 */
import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class SampleProgressTest{

	@Test
	public void eachPressStepsTheBarUntilItIsFull() throws Exception{
		SampleProgress p = new SampleProgress();
		try{
			for(int iii=1;iii<=12;iii++){
				SwingUtilities.invokeAndWait(p.button::doClick);
				assertEquals(Math.min(iii * 10, p.prgBar.getMaximum()), p.prgBar.getValue());
			}
		}finally{ p.dispose(); }
	}
}
