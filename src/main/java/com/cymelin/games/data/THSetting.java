/*
 * Public fields that libGDX Json writes and reads; subclasses fill first-launch values in init,
 * which THPreference calls only when no saved JSON exists.
 */
package com.cymelin.games.data;

/**
 * 保存在偏好设置里的游戏设置，由THPreference以JSON读写
 */
public abstract class THSetting {
	public boolean music;
	public boolean sound;
	public boolean adFree;
	public int highscore;
	public int playCount;
	/** 第一次启动的时间(ms) */
	public long date;
	/** 不是第一次启动 */
	public boolean seconder;
	public boolean hasMainMenu;
	public boolean hasMainPlay;
	public boolean hasFilm;
	public boolean hasTap;
	public boolean hasRate;
	public boolean hasConsume;
	/**
	 * Null until init or the saved JSON sets it.
	 */
	public DInterger gold;

	/**
	 * 第一次启动时，新建设置后调用
	 */
	public abstract void init();
}
