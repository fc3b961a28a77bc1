/*
 * A vertical slot-machine reel: it draws a column of texture regions centred in its bounds,
 * clipped to them, and scrolls the column by a distance driven by an inner timed action. run()
 * adds a MoveAction whose constructor resets the scroll state and whose updates grow distance by
 * amountN cells over the duration. act() turns distance into a sub-cell pixel offset and, whenever
 * the whole-cell count changes, advances every slot's region index by one. clone() copies through
 * Java serialization and then reattaches the transient regions and the actor's position and size.
 */
package com.cymelin.games.scene.group;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 老虎机控件
 * 
 */
public class Lottery extends Actor implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * One entry per drawn slot, each an index into regions, so the array must be non-empty because
	 * indices are taken modulo regionSize.
	 */
	private ArrayList<Integer> list = new ArrayList<Integer>();// 传参纹理编号列表
	private final float side;
	private transient TextureRegion[] regions;
	private int regionSize;
	/**
	 * 展示纹理数量
	 */
	private int N;
	/**
	 * 控件移动匀速运动的增量
	 */
	private float distance;
	/**
	 * 由控件移动总匀速增量可以得到当前的格子偏移整体的量
	 */
	private float offset;
	private int sideConut;

	public Lottery(float width, float height, float side,
			TextureRegion... regions) {
		this.side = side;
		this.regions = regions;
		regionSize = regions.length;
		setSize(width, height);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		// Cells are added beyond the visible height so the scrolled strip still covers it; for
		// height 300 and side 100, n = (int) 1.5 + 1 = 2 and N = 5, spanning 200 above and below
		// the centre.
		int n = (int) (height / 2 / side) + 1;
		N = n * 2 + 1;
		// Rebuilding resets the strip to the order 0, 1, 2, … wrapping at regionSize, so any
		// resize discards the current reel position.
		list.clear();
		for (int i = 0; i < N; i++) {
			list.add(i % regionSize);
		}
	}

	private void drawRegionCenterAt(SpriteBatch batch, TextureRegion region,
			float x, float y) {
		batch.draw(region, x - getWidth() / 2, y - side / 2, getWidth(), side);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// For side 100 and distance 250, offset is 50 and tmpCount is 2.
		offset = distance % side;
		// 0 --- side/2 ---- side ---- side+side/2 -----2*side ---
		// 2*side+side/2 ---- 3*side
		int tmpCount = (int) (distance / side);
		// A change in the whole-cell count shifts every slot's index by one, wrapping at
		// regionSize, so the images appear to move one cell along.
		if (sideConut != tmpCount) {
			sideConut = tmpCount;
			for (int i = 0; i < N; i++) {
				list.set(i, (list.get(i) + 1) % regionSize);
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (clipBegin()) {
			float x = getX() + getWidth() / 2;
			for (int i = 0; i < N; i++) {
				// N / 2 is integer division, so slot N / 2 sits at the centre; with N = 5, slot 0
				// is two cells below it before the offset is subtracted.
				float y = getY() + getHeight() / 2 + (i - N / 2) * side
						- offset;
				drawRegionCenterAt(batch, regions[list.get(i)], x, y);
			}
			// Flushing before clipEnd makes the batched draws happen while the scissor clip is
			// still active.
			batch.flush();
			clipEnd();
		}
	}

	/**
	 * amountN is the number of whole cells to scroll over the given duration.
	 */
	public void run(int amountN, float duration, Interpolation interpolation) {
		MoveAction action = new MoveAction(this, amountN);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		addAction(action);
	}

	class MoveAction extends RelativeTemporalAction {

		private Lottery lottery;
		private int amountN;

		public MoveAction(Lottery owner, int amountN) {
			this.lottery = owner;
			this.amountN = amountN;
			// Creating the action resets the owner's scroll state, so each run() restarts counting
			// from the start of the reel.
			owner.distance = 0.1f;
			owner.sideConut = 0;
			owner.offset = 0;
		}

		/**
		 * RelativeTemporalAction passes the change in percent since the last update, so over the
		 * full duration the increments add up to amountN * side.
		 */
		@Override
		protected void updateRelative(float percentDelta) {
			// 匀速移动
			lottery.distance += (amountN * lottery.side * percentDelta);
		}
	}

	@Override
	public Lottery clone() {
		Lottery copy = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(this);
			ByteArrayInputStream bais = new ByteArrayInputStream(
					baos.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bais);
			copy = (Lottery) ois.readObject();
			// regions is transient and so is not written, and the copy reuses the same array.
			copy.regions = regions;
			copy.setPosition(getX(), getY());
			// Actor is not Serializable, so its position and size are not carried by the stream
			// and are set again here; setSize also rebuilds N and the index list.
			copy.setSize(getWidth(), getHeight());
		} catch (Exception e) {
			// Any exception during copying makes clone() return null.
			copy = null;
		}
		return copy;
	}
}
