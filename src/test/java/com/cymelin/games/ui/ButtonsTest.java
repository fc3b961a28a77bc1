/*
 * Checks two widgets on a headless libGDX: a switch button that cycles through its images on each
 * click, and a button group whose clone keeps its id and its children. Drawing is observed through
 * a SpriteBatch that records regions instead of rendering them, and messages are observed through
 * a stage that records what is fired.
 */
package com.cymelin.games.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.games.Headless;
import com.cymelin.games.game.ThGame;
import com.cymelin.games.scene.screen.THScene;
import com.cymelin.games.scene.stage.ThStage;

import cymelin.thandroid.pet.apis.DoodleHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The framework's switch button and button group. */
public class ButtonsTest {

	@BeforeClass
	public static void gdx() throws Exception {
		// Runs once for the class, before any SpriteBatch or stage is built, since both need a
		// started libGDX.
		Headless.start(new ThGame(new DoodleHelper.DefaultHelper(), "test"));
	}

	@Test
	public void aSwitchButtonStartsOnItsGivenImageAndAClickShowsTheNext() {
		TextureRegion[] images = { new TextureRegion(), new TextureRegion(), new TextureRegion() };
		final List<TextureRegion> drawn = new ArrayList<TextureRegion>();
		// Records, in order, each region the button asks to draw, and draws nothing.
		SpriteBatch batch = new SpriteBatch() {
			@Override
			public void draw(TextureRegion region, float x, float y, float width, float height) {
				drawn.add(region);
			}
		};
		// Starts on index 2, the last of the three images.
		ThSwitchButton button = new ThSwitchButton(images, 2);
		button.draw(batch, 1);
		// The expected list shows the click wrapping from the last image back to the first.
		button.click(null, 0, 0);
		button.draw(batch, 1);
		assertEquals(Arrays.asList(images[2], images[0]), drawn);
	}

	@Test
	public void aClonedButtonGroupFiresItsIdAndKeepsItsPanelsPlace() {
		final List<Object> fired = new ArrayList<Object>();
		ThStage stage = new ThStage(new THScene(0)) {
			@Override
			public void fire(Object msg) {
				fired.add(msg);
			}
		};
		ThButtonGroup group = new ThButtonGroup();
		group.id = 3;
		group.setName("level");
		Group panel = new Group();
		panel.setBounds(10, 20, 30, 40);
		panel.setScale(2);
		panel.setRotation(90);
		panel.setName("panel");
		group.addActor(panel);

		// The clone goes on the recording stage, so its click message lands in fired; the expected
		// message is the prefix joined to id 3.
		ThButtonGroup clone = group.clone();
		stage.addActor(clone);
		clone.click(new InputEvent(), 0, 0);
		assertEquals(Arrays.asList("buttongroup:3"), fired);
		Group copy = (Group) clone.getChildren().get(0);
		// The original panel's bounds, scale on both axes and rotation, compared exactly with a
		// delta of 0.
		assertArrayEquals(new float[] { 10, 20, 30, 40, 2, 2, 90 }, new float[] { copy.getX(), copy.getY(),
				copy.getWidth(), copy.getHeight(), copy.getScaleX(), copy.getScaleY(), copy.getRotation() }, 0);
		assertEquals("panel", copy.getName());
	}
}
