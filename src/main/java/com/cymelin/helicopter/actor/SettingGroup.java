/*
 * Slide-up settings panel, toggled by a checkable button, with sound and music switches. Button
 * clicks drive setVisible, which moves the panel up or down by len; panel clicks flip
 * Preference.setting flags, save them and set the matching switch's alpha. Drawing is clipped to a
 * len-high strip that starts 30 units above the button's y.
 */
package com.cymelin.helicopter.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.games.assets.Sounds;
import com.cymelin.games.ui.ThButton;
import com.cymelin.helicopter.assets.Preference;

public class SettingGroup extends Group {
	Group settingPanel;
	ThButton settingButton;
	Actor soundSwitch, musicSwitch;
	/**
	 * Slide distance, also used as the clip height.
	 */
	float len = 200;

	public SettingGroup(final ThButton settingButton, final Group settingPanel) {
		this.settingPanel = settingPanel;
		this.settingButton = settingButton;
		// The panel must contain children named "sound" and "music", or the later alpha updates
		// fail on null.
		soundSwitch = settingPanel.findActor("sound");
		musicSwitch = settingPanel.findActor("music");

		addActor(settingPanel);
		// The panel starts len below its laid-out spot, so the first show slides it back into
		// place.
		settingPanel.translate(0, -len);
		settingButton.setCanCheck(true);
		settingButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Visibility follows the button's checked state after the click.
				setVisible(settingButton.isCheck());
			};
		});
		settingPanel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				String name = event.getTarget().getName();
				// Only pointer 0 counts, and targets without a name are ignored.
				if (event.getPointer() == 0 && name != null) {
					if (name.equals("sound")) {
						Preference.setting.sound = !Preference.setting.sound;
						// Alpha 0 when the option is on and 1 when it is off, so the switch actor
						// shows only while the option is off.
						soundSwitch.getColor().a = Preference.setting.sound ? 0
								: 1;
						Preference.save();
					} else if (name.equals("music")) {
						Preference.setting.music = !Preference.setting.music;
						musicSwitch.getColor().a = Preference.setting.music ? 0
								: 1;
						Preference.save();
						// Music also calls Sounds.updateMusicState so playback follows the new
						// flag; sound has no such call.
						Sounds.updateMusicState();
					}
				}

			};
		});
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			// Switch alphas are re-read each time the panel opens.
			soundSwitch.getColor().a = Preference.setting.sound ? 0 : 1;
			musicSwitch.getColor().a = Preference.setting.music ? 0 : 1;
			settingPanel.addAction(Actions.sequence(Actions.visible(true),
					Actions.moveBy(0, len, .4f, Interpolation.pow3)));
			super.setVisible(true);
		} else {
			// Hiding does not call super.setVisible(false): the group stays visible and only the
			// panel is hidden at the end of the slide.
			settingPanel.addAction(Actions.sequence(
					Actions.moveBy(0, -len, .4f, Interpolation.pow3),
					Actions.visible(false)));
		}
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float parentAlpha) {
		// Flushing before clipping keeps already batched sprites out of the scissor area; the
		// flush inside draws the panel before clipEnd, and nothing is drawn when clipBegin returns
		// false.
		spriteBatch.flush();
		if (clipBegin(settingButton.getX() + 3, settingButton.getY() + 30,
				settingButton.getWidth(), len)) {
			super.draw(spriteBatch, parentAlpha);
			spriteBatch.flush();
			clipEnd();
		}

	}
}
