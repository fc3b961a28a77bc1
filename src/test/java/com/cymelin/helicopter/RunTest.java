/*
 * Plays runs through GameTest's helpers and sets the robot's body directly, to check the tilt
 * control, scoring through a gap, the speed-up as the score grows, the two kinds of crash and
 * pausing. Gaps are found from the first left and right holder bodies, whose user data are their
 * actors. Positions pass between pixels and the physics world through Physics.PX2M.
 */
package com.cymelin.helicopter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cymelin.games.Headless;
import com.cymelin.games.physics.Physics;
import com.cymelin.games.ui.ThLabel;
import com.cymelin.helicopter.assets.Preference;
import com.cymelin.helicopter.game.Copter;
import com.cymelin.helicopter.stage.PauseStage;

import org.junit.Test;

/** The copter's run: the start, the tilt, the gaps, the end and the pause. */
public class RunTest extends GameTest {

	@Test
	public void aTapStartsTheRunAndTheTiltTurnsAndPullsTheRobot() {
		run();
		Headless.accelerometerX = 5;
		// Two frames at +5 set the robot facing that way before the tilt changes sign.
		Headless.frames(2);
		Headless.played.clear();
		Headless.accelerometerX = -5;
		Headless.frames(1);
		assertTrue(Headless.played.contains("fx_flip"));
		// A negative tilt gives scale -1 and, as checked below, a pull to the right.
		assertEquals(-1, copter().robot.getScaleX(), 0);
		float x = robotBody().getPosition().x;
		Headless.seconds(0.3f);
		assertTrue(robotBody().getPosition().x > x);
		Headless.accelerometerX = 5;
		Headless.frames(1);
		assertEquals(1, copter().robot.getScaleX(), 0);
		// A positive tilt turns the robot back and points the world's gravity to the left.
		assertTrue(physics().getWorld().getGravity().x < 0);
	}

	/** Puts the robot, rising, at x px and dy px above the bottom of the first row of holders. */
	private float[] gap() {
		// The three values are the left edge of the gap, its right edge and the bottom of the row.
		Actor left = (Actor) bodies("lefts").first().getUserData();
		Actor right = (Actor) bodies("rights").first().getUserData();
		return new float[] { left.getX() + left.getWidth(), right.getX(), left.getY() };
	}

	private void robotAt(float x, float y) {
		Body body = robotBody();
		// Converts pixels to metres and sets the angle to 0.
		body.setTransform(x * Physics.PX2M, y * Physics.PX2M, 0);
		// Moves upward at the copter's speed, so the robot keeps rising as it does in a run.
		body.setLinearVelocity(0, Copter.speed);
	}

	@Test
	public void crossingAGapScores() {
		run();
		float[] gap = gap();
		// Midway across the gap and 40 px below the row, so the robot rises through it.
		robotAt((gap[0] + gap[1]) / 2, gap[2] - 40);
		until(() -> main().score == 1);
		assertFalse(copter().isOver);
		assertTrue(Headless.played.contains("fx_score"));
		// The score label updates one frame after the score.
		Headless.frames(1);
		assertEquals("1", ((ThLabel) copter().runMenu.getActorMap().get("score")).getText().toString());
	}

	@Test
	public void addScoreNarrowsTheGapAndSpeedsTheCasesAsTheScoreGrows() {
		run();
		copter().addScore(2);
		// At 2 points the gap is still 260, the value the attributes load.
		assertEquals(260, Copter.gapLen, 0);
		copter().addScore(1);
		assertEquals(250, Copter.gapLen, 0);
		// At 3 points the gap narrows to 250 and omega becomes 0.8.
		assertEquals(0.8f, Copter.omega, 1e-6);
		copter().addScore(100);
		// After a jump to 103 points the gap is 200 and omega is 2.
		assertEquals(200, Copter.gapLen, 0);
		assertEquals(2, Copter.omega, 0);
	}

	@Test
	public void aWallEndsTheRun() {
		run();
		crash();
		assertTrue(copter().isOver);
		assertFalse(copter().isRunning);
		assertTrue(Headless.played.contains("fx_hit"));
		assertEquals(1, Preference.setting.playCount);
		assertTrue(main().finishStage.visible);
	}

	@Test
	public void aHolderEndsTheRun() {
		run();
		float[] gap = gap();
		// 4 px left of the gap, under the left holder, 24 px above its bottom and rising into it.
		robotAt(gap[0] - 4, gap[2] + 24);
		until(() -> copter().hasEnd);
		assertEquals(0, main().score);
	}

	@Test
	public void thePauseButtonStopsTheRunAndStartCountsDown() {
		run();
		PauseStage pause = main().pauseStage;
		// pauseLabel and start are private fields of PauseStage, read by reflection.
		ThLabel label = (ThLabel) field(pause, PauseStage.class, "pauseLabel");
		click("pause");
		assertTrue(pause.visible);
		assertFalse(copter().acting);
		float y = robotBody().getPosition().y;
		Headless.seconds(1);
		// Physics has stopped: the robot has not moved in a second.
		assertEquals(y, robotBody().getPosition().y, 0);
		Headless.click((Actor) field(pause, PauseStage.class, "start"));
		assertEquals("3", label.getText().toString());
		// The extra 0.1 s takes the countdown past its first second.
		Headless.seconds(1.1f);
		assertEquals("2", label.getText().toString());
		Headless.seconds(1);
		assertEquals("1", label.getText().toString());
		// Still stopped while the label shows 1; the run resumes a second later.
		assertFalse(copter().acting);
		Headless.seconds(1);
		assertTrue(copter().acting);
		assertFalse(pause.visible);
	}

	@Test
	public void theBackKeyAndTheAppsPauseStopTheRun() {
		run();
		Headless.key(Keys.BACK);
		assertTrue(main().pauseStage.visible);
		assertFalse(copter().acting);
		Headless.seconds(1);
		Headless.key(Keys.BACK);
		// BACK on the pause screen acts like start: three seconds of countdown, plus 0.1 s.
		Headless.seconds(3.1f);
		assertTrue(copter().acting);

		// The application's own pause opens the same pause screen.
		game.pause();
		assertTrue(main().pauseStage.visible);
		assertFalse(copter().acting);
	}
}
