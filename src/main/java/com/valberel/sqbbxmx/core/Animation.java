package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

/**
 * A sprite-free animation: its tasks run one after another by elapsed time, and each frame the
 * listener draws it with the current values. After the last task the listener's end is called.
 */
public class Animation {
	public final int id;
	public int index;
	private int x, y;
	private float scale, alpha;
	private boolean hide;
	private final AnimationListener listener;
	private final ArrayList<AnimationTask> tasks = new ArrayList<AnimationTask>();
	private final BasicTimer timer = new BasicTimer();
	private int startX, startY;
	private float startScale, startAlpha;

	public Animation(int id, int x, int y, float scale, float alpha, boolean hide, AnimationListener listener) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.scale = scale;
		this.alpha = alpha;
		this.hide = hide;
		this.listener = listener;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void addTask(AnimationTask task) {
		tasks.add(task);
	}

	private void begin() {
		startX = x;
		startY = y;
		startScale = scale;
		startAlpha = alpha;
		timer.setMillis(0);
		timer.reset();
		timer.start();
	}

	/**
	 * Draws one frame; returns true once the last task has run and the listener was told.
	 */
	public boolean render(SpriteBatch batch) {
		if (tasks.isEmpty()) {
			listener.end(this);
			return true;
		}
		if (timer.paused()) {
			begin();
		}
		AnimationTask task = tasks.get(0);
		long t = timer.getMillis();
		float rate = task.millis <= 0 ? 1f : (float) Math.min(1.0, t / (double) task.millis);
		if (task.toX != null) {
			x = (int) (startX + (task.toX - startX) * rate);
			y = (int) (startY + (task.toY - startY) * rate);
		}
		if (task.toScale != null) {
			scale = startScale + (task.toScale - startScale) * rate;
		}
		alpha = startAlpha + (task.toAlpha - startAlpha) * rate;
		if (task.hide != null) {
			hide = task.twinkle > 0 ? task.hide ^ (t / task.twinkle) % 2 == 1 : task.hide;
		}
		listener.renderAnimation(this, x, y, scale, alpha, hide, task.tag, batch);
		if (rate >= 1f) {
			tasks.remove(0);
			timer.reset();
		}
		return false;
	}
}
