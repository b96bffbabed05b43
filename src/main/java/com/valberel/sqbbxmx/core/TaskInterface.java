/*
 * Runs the task screen with two tabs: the daily tasks listed in GdxFrame.D_taskInfoId, and twelve
 * achievements split over pages of five. One TaskInfo per task id is built up front and reused.
 * setInfo gathers the active daily rows into D_taskList and lays out every row. state selects the
 * tab and page selects the achievement page, and draw, touchDown and touchUp all dispatch on them.
 * resDailyTask rerolls the active daily ids and clears their flags, and setInfo must run
 * afterwards for the list to follow; toShow resets to the daily tab and calls it.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class TaskInterface
{
	public static final int DAILY = 0;
	public static final int ACHIEVE = 1;
	
	/**
	 * Only used for the page label; the page bounds come from the arrow handling, which allows
	 * pages 0 to 2, matching 12 achievements at five per page.
	 */
	private final int maxPage = 3;
	private int page;
	/**
	 * Must equal TaskInfo.A_TaskMaxNum, since the loops index A_taskInfo up to this count.
	 */
	private final int A_taskNum = 12;
	/**
	 * Holds DAILY or ACHIEVE, the tab currently shown.
	 */
	private int state;
	
	private TaskInfo[] D_taskInfo;
	private TaskInfo[] A_taskInfo;
	/**
	 * References to the currently active daily rows, in D_taskInfoId order; rebuilt by each
	 * setInfo call.
	 */
	private ArrayList<TaskInfo> D_taskList;
	
	ImageButton b_close;
	ImageButton b_left, b_right;
	GdxFrame frame;
	
	public TaskInterface(GdxFrame frame)
	{
		this.frame = frame;
		
		b_close = new ImageButton(GdxFrame.TA_UI_RED, new String[] {"icon_close"});
		b_close.setPostion(670, 45);
		
		b_left = new ImageButton(GdxFrame.TA_UI_RED, new String[] {"icon_jt_a"});
		b_left.setPostion(330, 993);
		b_right = new ImageButton(GdxFrame.TA_UI_RED, new String[] {"icon_jt_a"});
		b_right.setPostion(488, 993);
		
		D_taskInfo = new TaskInfo[TaskInfo.D_TaskMaxNum];
		for (int i=0; i<D_taskInfo.length; i++)
			D_taskInfo[i] = new TaskInfo(TaskInfo.DAILY, i);
		
		A_taskInfo = new TaskInfo[TaskInfo.A_TaskMaxNum];
		for (int i=0; i<A_taskInfo.length; i++)
			A_taskInfo[i] = new TaskInfo(TaskInfo.ACHIEVE, i);
		D_taskList = new ArrayList<TaskInfo>();
	}
	
	public void toShow()
	{
		state = 0;
		page = 0;
		setInfo();
	}
	
	// Picks one task from each of three groups of six, then one from each of two groups of five starting at 18.
	public void resDailyTask()
	{
		int rand;
		
		for (int i=0; i<3; i++)
		{
			// i = 0, 1, 2 pass bounds 0–5, 6–11 and 12–17.
			rand = Assistant.getRandomInt(i*6, (i+1)*6-1);
			GdxFrame.D_taskInfoId[i] = rand;
			// Only the chosen ids are reset; tasks not picked keep their old flags.
			GdxFrame.D_taskFinished[rand] = false;
			GdxFrame.D_taskHaveGet[rand] = false;
		}
		
		for (int i=0; i<2; i++)
		{
			// i = 0 passes bounds 18–22 and i = 1 passes 23–27, the last daily id; none of the
			// five ranges overlap one another.
			rand = Assistant.getRandomInt(i*5+18, (i+1)*5+18-1);
			GdxFrame.D_taskInfoId[i+3] = rand;
			GdxFrame.D_taskFinished[rand] = false;
			GdxFrame.D_taskHaveGet[rand] = false;
		}
	}
	
	public void setInfo()
	{
		D_taskList.clear();
		
		int x = 405;
		int y;
		for (int i=0; i<GdxFrame.D_taskInfoId.length; i++)
		{
			D_taskList.add(D_taskInfo[GdxFrame.D_taskInfoId[i]]);
			// Daily rows stack 135 apart starting at 350: slot 0 sits at 350 and slot 4 at 890.
			y = i * 135 + 350;
			D_taskInfo[GdxFrame.D_taskInfoId[i]].setInfo();
			D_taskInfo[GdxFrame.D_taskInfoId[i]].setPosition(x, y);
		}
		
		for (int i=0; i<A_taskNum; i++)
		{
			// i % 5 restarts the column on each page; e.g. achievement 7 is slot 2 of page 1, at y
			// 620.
			y = i % 5 * 135 + 350;
			A_taskInfo[i].setInfo();
			A_taskInfo[i].setPosition(x, y);
		}
	}
	
	public void draw(SpriteBatch batch)
	{
		GdxFrame.drawTexture(batch, GdxFrame.mask, 0, 0);
		GdxFrame.drawTextureRegionTL(batch,
				GdxFrame.getTextureRegion(GdxFrame.TA_UI_ORANGE, "title_di"), 75, 145);
		GdxFrame.drawTextureRegionCenter(batch,
				GdxFrame.getTextureRegion(GdxFrame.TA_UI_ORANGE, "title_renwu"), 395, 187);
		
		b_close.drawImageButton(batch);
		GdxFrame.drawTextureRegionCenter(batch,
				GdxFrame.getTextureRegion(GdxFrame.TA_UI_BLUE, "kuang_di03"), 432, 640);
		
		if (state == DAILY)
		{
			GdxFrame.drawTextureRegionCenter(batch,
					GdxFrame.getTextureRegion(GdxFrame.TA_UI_BLUE, "icon_bq_a"), 45, 405);
			GdxFrame.drawTextureRegionCenter(batch,
					GdxFrame.getTextureRegion(GdxFrame.TA_UI_ORANGE, "icon_mrrw_a"), 45, 405);
			GdxFrame.drawTextureRegionCenter(batch,
					GdxFrame.getTextureRegion(GdxFrame.TA_UI_GRAY, "icon_bq_b"), 45, 660);
			GdxFrame.drawTextureRegionCenter(batch,
					GdxFrame.getTextureRegion(GdxFrame.TA_UI_GRAY, "icon_cjrw_b"), 45, 660);
			
			for (int i=0; i<D_taskList.size(); i++)
				D_taskList.get(i).draw(batch);
		}
		else
		{
			GdxFrame.drawTextureRegionCenter(batch,
					GdxFrame.getTextureRegion(GdxFrame.TA_UI_GRAY, "icon_bq_b"), 45, 405);
			GdxFrame.drawTextureRegionCenter(batch,
					GdxFrame.getTextureRegion(GdxFrame.TA_UI_GRAY, "icon_mrrw_b"), 45, 405);
			GdxFrame.drawTextureRegionCenter(batch,
					GdxFrame.getTextureRegion(GdxFrame.TA_UI_BLUE, "icon_bq_a"), 45, 660);
			GdxFrame.drawTextureRegionCenter(batch,
					GdxFrame.getTextureRegion(GdxFrame.TA_UI_ORANGE, "icon_cjrw_a"), 45, 660);
			
			// On page 2 this runs i from 10 to min(15, 12), so only achievements 10 and 11 are
			// drawn.
			for (int i=page*5; i<((page+1)*5<A_taskNum?(page+1)*5:A_taskNum); i++)
				A_taskInfo[i].draw(batch);
			
			GdxFrame.drawPngStringCenter(batch, (page+1) + "/" + maxPage, 1, -1, 408, 965, 1);
			
			// Only arrows that lead to an existing page are live; the missing direction gets a
			// gray icon on pages 0 and 2.
			switch (page)
			{
				case 0:
					b_right.drawImageButton(batch);
					GdxFrame.drawTextureRegionCenter(batch,
							GdxFrame.getTextureRegion(GdxFrame.TA_UI_GRAY, "icon_jt_b"), 330, 993, 1, true, false);
					break;
				case 1:
					b_left.drawImageButtonFlip(batch);
					b_right.drawImageButton(batch);
					break;
				case 2:
					GdxFrame.drawTextureRegionCenter(batch,
							GdxFrame.getTextureRegion(GdxFrame.TA_UI_GRAY, "icon_jt_b"), 488, 993, 1);
					b_left.drawImageButtonFlip(batch);
					break;
			}
		}
	}
	
	public boolean touchDown(int x, int y)
	{
		boolean result = false;
		
		// The close button and the two tab areas take precedence, so only other presses reach the
		// task rows and arrows; the rows' own results are ignored.
		if (b_close.touchDown(x, y))
			result = true;
		else if (Assistant.insideRect(x, y, 0, 295, 70, 235))
			result = true;
		else if (Assistant.insideRect(x, y, 0, 550, 70, 235))
			result = true;
		else if (state != DAILY)
		{
			for (int i=page*5; i<((page+1)*5<A_taskNum?(page+1)*5:A_taskNum); i++)
				A_taskInfo[i].touchDown(x, y);
			
			switch (page)
			{
				case 0:
					if (b_right.touchDown(x, y))
						result = true;
					break;
				case 1:
					if (b_left.touchDown(x, y))
						result = true;
					else if (b_right.touchDown(x, y))
						result = true;
					break;
				case 2:
					if (b_left.touchDown(x, y))
						result = true;
					break;
			}
		} else {
			for (int i=0; i<D_taskList.size(); i++)
				D_taskList.get(i).touchDown(x, y);
		}
		
		return result;
	}
	
	public boolean touchUp(int x, int y)
	{
		boolean result = false;
		
		if (b_close.touchUp(x, y))
		{
			// Closing clears haveTaskCanLq, hides the screen and starts u_mode_time.
			frame.haveTaskCanLq = false;
			GdxFrame.showTaskInterface = false;
			GdxFrame.u_mode_time.start();
			result = true;
		}
		else if (Assistant.insideRect(x, y, 0, 295, 70, 235))
		{
			state = DAILY;
			result = true;
		}
		else if (Assistant.insideRect(x, y, 0, 550, 70, 235))
		{
			// Switching to achievements always returns to page 0.
			state = ACHIEVE;
			page = 0;
			result = true;
		}
		else if (state != DAILY)
		{
			// Each row on the page checks the release itself, so a claim and a page turn are
			// handled independently of each other.
			for (int i=page*5; i<((page+1)*5<A_taskNum?(page+1)*5:A_taskNum); i++)
				A_taskInfo[i].touchUp(x, y);
			
			switch (page)
			{
				case 0:
					if (b_right.touchUp(x, y))
					{
						// page only moves by one, and only from pages whose arrow exists, so it
						// stays within 0 to 2.
						page ++;
						result = true;
					}
					break;
				case 1:
					if (b_left.touchUp(x, y))
					{
						page --;
						result = true;
					}
					else if (b_right.touchUp(x, y))
					{
						page ++;
						result = true;
					}
					break;
				case 2:
					if (b_left.touchUp(x, y))
					{
						page --;
						result = true;
					}
					break;
			}
			
		} else {
			// A save happens once for each row whose touchUp reports a granted reward.
			for (int i=0; i<D_taskList.size(); i++)
				if (D_taskList.get(i).touchUp(x, y))
					frame.save();
		}
		
		return result;
	}
}
