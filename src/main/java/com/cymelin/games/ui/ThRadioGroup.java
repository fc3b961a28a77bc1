/*
 * Single-choice helper over a set of actors; it is not an actor itself. It puts one shared click
 * listener on each member and keeps the selected index. A click is traced from its target up
 * through its parents to the first member found, and that member's index is selected. Selection
 * sets the check flag on ThButton members and reports the index to the RadioListener. The
 * constructors select index 0 before any listener can be set, so that first selection is never
 * reported.
 */
package com.cymelin.games.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

/**
 * RadioGroup.java 的职责是 ：单选按钮组
 *
 */
public class ThRadioGroup {

	// 按钮组件列表
	private Array<Actor> actors;

	// 按钮选择事件
	private ClickListener clickListener;

	// 当前选中的按钮
	private int index;

	private RadioListener radioListener;

	/**
	 * 构造函数
	 *
	 * @param actors
	 *            按钮数组
	 */
	public ThRadioGroup(Actor... actors) {
		this.actors = new Array<Actor>();
		// Members keep the order given, and that order defines the indices.
		for (Actor actor : actors) {
			this.actors.add(actor);
		}
		clickListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getTarget();
				int index = -1;
				// Walking up the parents lets a click on a child inside a member count for that
				// member.
				while (actor != null) {
					// The comparison is by identity, so only the same actor instance matches.
					index = ThRadioGroup.this.actors.indexOf(actor, true);
					if (index != -1)
						break;
					actor = actor.getParent();
				}
				if (index != -1) {
					// setSelection会通知radioListener
					setSelection(index);
				}
			}
		};
		addListener(clickListener);

		// 默认选中第一个
		setSelection(0);
	}

	/**
	 * 构造函数
	 *
	 * @param group
	 *            按钮父组件
	 */
	public ThRadioGroup(Group group) {
		this.actors = new Array<Actor>();
		// Only the children present at this moment become members; actors added to the group later
		// are not included.
		for (Actor actor : group.getChildren()) {
			actors.add(actor);
		}
		clickListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getTarget();
				int index = -1;
				while (actor != null) {
					index = ThRadioGroup.this.actors.indexOf(actor, true);
					if (index != -1)
						break;
					actor = actor.getParent();
				}
				if (index != -1) {
					// setSelection会通知radioListener
					setSelection(index);
				}
			}
		};
		addListener(clickListener);

		// 默认选中第一个
		setSelection(0);
	}

	/**
	 * 添加按钮选择事件
	 *
	 * @param listener
	 */
	private void addListener(EventListener listener) {
		for (Actor actor : actors) {
			actor.addListener(listener);
		}
	}

	/**
	 * 获得当前选中的按钮编号
	 *
	 * @return
	 */
	public int getSelection() {
		return index;
	}

	/**
	 * 设置当前选中的按钮编号
	 *
	 * @param index
	 */
	public boolean setSelection(int index) {
		// An out-of-range index returns false and keeps the old selection. With no members, even
		// index 0 is rejected.
		if (index < 0 || index >= actors.size) {
			return false;
		}
		this.index = index;
		// 判断是否选中
		for (Actor actor : actors) {
			if (actor instanceof ThButton) {
				ThButton thButton = (ThButton) actor;
				// indexOf returns the first position, so an actor listed twice is checked only
				// when its first index is chosen.
				if (actors.indexOf(thButton, true) == index) {
					thButton.setCheck(true);
				} else {
					thButton.setCheck(false);
				}
			}
		}
		if (radioListener != null) {
			// Runs on every valid call, even when the index did not change.
			radioListener.onSelectionChange(index);
		}
		return true;
	}

	public void setRadioListener(RadioListener radioListener) {
		this.radioListener = radioListener;
	}

	/**
	 * 选择事件监听器
	 */
	public interface RadioListener {
		/**
		 * 选择改变事件
		 *
		 * @param index
		 *            选中的按钮编号
		 */
		void onSelectionChange(int index);
	}
}
