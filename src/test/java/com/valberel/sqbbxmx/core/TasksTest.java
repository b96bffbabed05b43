/*
 * Sets the daily task ids, the day's level and star counts, and five pets one below the top level,
 * then opens the task window. It checks which daily tasks and achievements the window marks
 * finished, then claims rewards by tapping their rows.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
	@Test
	public void finishedTasksAreClaimedOnceForTheirStars() {
		GameHost host = GameHost.atMap();
		// Task 5 lands in daily row 0 and task 6 in row 1. The taps below step 135 pixels per row.
		GdxFrame.D_taskInfoId = new int[] { 5, 6, 12, 18, 23 };
		GdxFrame.D_task_level = 10;
		GdxFrame.D_task_star = 10;
		for (int i = 0; i < 5; i++) {
			GdxFrame.petHave[i] = true;
			GdxFrame.petLv[i] = GdxFrame.MAX_PETLEVEL - 1;
		}
		host.tap(200, 230);
		assertTrue(GdxFrame.showTaskInterface);
		assertTrue("ten levels in a day", GdxFrame.D_taskFinished[5]);
		assertTrue("ten stars spent", GdxFrame.D_taskFinished[18]);
		assertFalse(GdxFrame.D_taskFinished[6]);
		assertTrue("all five pets", GdxFrame.A_taskFinished[7]);
		assertTrue("a pet at the top level", GdxFrame.A_taskFinished[8]);
		assertTrue("all five at the top level", GdxFrame.A_taskFinished[9]);
		host.waitMillis(300);

		host.tap(585, 375); // daily row 0: task 5
		int stars = GdxFrame.star;
		assertTrue(stars > 0);
		assertTrue(GdxFrame.D_taskHaveGet[5]);
		// A second tap on a claimed row must leave the stars as they were, and so must a tap on an
		// unfinished task.
		host.tap(585, 375);
		assertEquals("claimed once", stars, GdxFrame.star);
		host.tap(585, 375 + 135); // task 6 is not finished
		assertEquals(stars, GdxFrame.star);

		host.tap(35, 660); // achievements, page 1 of 3
		host.tap(488, 993);
		host.tap(585, 375 + 3 * 135); // achievement 8
		assertTrue(GdxFrame.A_taskHaveGet[8]);
		assertTrue(GdxFrame.star > stars);
		host.tap(488, 993);
		host.tap(330, 993);
		host.close(670, 45, "showTaskInterface");
	}
}
