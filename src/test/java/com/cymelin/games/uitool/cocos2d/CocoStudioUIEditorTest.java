/*
 * Parses a small hand-written widget tree once into a group, then checks how panels, images,
 * labels and buttons are nested, named, placed, anchored, turned and drawn. Named widgets are
 * reached through the parsed root's actor map, and panels also through its group map. The last
 * test parses each layout the game ships with. It checks that the names the game relies on exist
 * with the right widget type, and that each listened-on button can be hit at its own centre.
 */
package com.cymelin.games.uitool.cocos2d;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.cymelin.games.Headless;
import com.cymelin.games.assets.Fonts;
import com.cymelin.games.assets.Textures;
import com.cymelin.games.scene.group.CCGroup;
import com.cymelin.games.ui.ThImage;
import com.cymelin.games.ui.ThLabel;
import java.io.File;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * JSON writes keys and string values unquoted, and every test here depends on the parser reading
 * that form; each SHIPPED cell holds space-separated names split by names(), and an empty cell
 * means none.
 */
public class CocoStudioUIEditorTest {
	/** root > box (Panel at 100, 200, opacity 128) > icon (play), caption (yh, anchor 0, 1); root > spun (Button) */
	static final String JSON = "{widgetTree: {classname: Panel, options: {name: root, width: 480, height: 800},"
			+ " children: [{classname: Panel, options: {name: box, x: 100, y: 200, width: 200, height: 100,"
			+ " opacity: 128}, children: ["
			+ "  {classname: ImageView, options: {name: icon, x: 50, y: 40, width: 100, height: 50,"
			+ "   fileNameData: {path: play.png}}},"
			+ "  {classname: Label, options: {name: caption, x: 10, y: 10, width: 40, height: 20, anchorPointX: 0,"
			+ "   anchorPointY: 1, text: Hi, fontName: yh}}]},"
			+ " {classname: Button, options: {name: spun, x: 240, y: 400, width: 64, height: 64, scaleX: 2,"
			+ "  scaleY: 0.5, rotation: 30, visible: false, normalData: {path: start.png}}}]}}";

	/** file, panels, labels, buttons that the code listens on, other widgets that the code looks up */
	static final String[][] SHIPPED = {
			{ "loading", "", "", "", "robot loading" },
			{ "mainmenu", "top left right", "", "play more_game rate film sound", "soundswitch" },
			{ "run", "running unrunning", "score", "pause start", "tap" },
			{ "film", "", "", "", "help girl tap" },
			{ "finish", "", "money need score highscore", "main_menu replay diamond buy continue",
					"goldicon new_record" },
			{ "rate", "", "", "back yes1", "" },
			{ "quit_1", "", "", "yes2 no1 more_game", "" },
			{ "quit_2", "", "", "yes2 no1 more_game", "" },
			{ "shop", "", "coin0 coin1 coin2 coin3 coin4 coin5 price0 price1 price2 price3 price4 price5",
					"back pack0 pack1 pack2 pack3 pack4 pack5", "" } };

	/**
	 * Built once in load() and shared by the tests; none of them changes it.
	 */
	static CCGroup ui;

	@BeforeClass
	public static void load() throws Exception {
		Headless.host(null);
		Fonts.load();
		// Both atlases are registered before parsing, because the parsed images are checked
		// against Textures.findRegion for their file names.
		Textures.putNonLoadTexture("load", new TextureAtlas(Gdx.files.internal("atlas/loading.atlas")));
		Textures.putNonLoadTexture("game", new TextureAtlas(Gdx.files.internal("atlas/game.atlas")));
		// parse takes a file handle, so the tree goes through a temporary file that is removed
		// when the JVM exits.
		File file = File.createTempFile("widgets", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), JSON.getBytes("UTF-8"));
		ui = CocoStudioUIEditor.parse(Gdx.files.absolute(file.getAbsolutePath()));
	}

	static Actor actor(String name) {
		// Gives null for a name that is not in the map, as happens for the root itself.
		return ui.getActorMap().get(name);
	}

	// nesting and the maps

	@Test
	public void panelsAreGroupsInBothMapsAndWidgetsStayInTheirPanel() {
		Group box = ui.getGroupMap().get("box");
		assertSame(box, actor("box"));
		assertSame(ui, box.getParent());
		assertSame(box, actor("icon").getParent());
		assertSame(box, actor("caption").getParent());
		assertSame(ui, actor("spun").getParent());
		// Only box counts as a panel here; the root is the returned group and is in neither map.
		assertEquals(1, ui.getGroupMap().size());
		assertNull(ui.getActorMap().get("root"));
		// A panel passes touches on to its children only.
		assertEquals(Touchable.childrenOnly, box.getTouchable());
	}

	@Test
	public void aNestedWidgetIsPlacedInsideItsPanelAndNamed() {
		Vector2 v = actor("icon").localToAscendantCoordinates(ui, new Vector2(50, 25));
		// The icon's origin (50, 25) sits at its given position (50, 40) inside box, and box sits
		// at (100, 200), so the point is (150, 240) in root coordinates.
		assertEquals(new Vector2(150, 240), v);
		assertEquals("icon", actor("icon").getName());
		assertEquals("caption", actor("caption").getName());
	}

	// anchors: x, y is the anchor point, which becomes the origin

	@Test
	public void theAnchorPointIsTheOriginAndTheGivenPosition() {
		Actor icon = actor("icon");
		// No anchor is given, so the anchor is the centre: x is 50 - 0.5 * 100 = 0 and y is 40 -
		// 0.5 * 50 = 15.
		assertEquals(new Vector2(0, 15), new Vector2(icon.getX(), icon.getY()));
		assertEquals(new Vector2(50, 25), new Vector2(icon.getOriginX(), icon.getOriginY()));
		assertEquals(new Vector2(100, 50), new Vector2(icon.getWidth(), icon.getHeight()));
		Actor caption = actor("caption");
		// Anchor (0, 1) keeps x at 10 and moves y to 10 - 1 * 20 = -10, so the given position is
		// the top-left corner.
		assertEquals(new Vector2(10, -10), new Vector2(caption.getX(), caption.getY()));
		assertEquals(new Vector2(0, 20), new Vector2(caption.getOriginX(), caption.getOriginY()));
	}

	@Test
	public void aPanelIsAnchoredAtItsCornerByDefault() {
		Actor box = actor("box");
		// Unlike icon, the panel's given position is not shifted.
		assertEquals(new Vector2(100, 200), new Vector2(box.getX(), box.getY()));
		assertEquals(new Vector2(0, 0), new Vector2(box.getOriginX(), box.getOriginY()));
	}

	// scale, rotation, visibility, opacity

	@Test
	public void scaleRotationClockwiseVisibilityAndOpacity() {
		Actor spun = actor("spun");
		assertEquals(new Vector2(2, 0.5f), new Vector2(spun.getScaleX(), spun.getScaleY()));
		// The file's 30 turns clockwise while libGDX rotation turns counterclockwise, hence -30.
		assertEquals(-30, spun.getRotation(), 0);
		assertFalse(spun.isVisible());
		assertTrue(actor("icon").isVisible());
		// Opacity 128 on the 0 to 255 scale becomes alpha 128 / 255.
		assertEquals(128 / 255f, actor("box").getColor().a, 1e-6);
		assertEquals(1, actor("icon").getColor().a, 0);
	}

	// what is drawn

	@Test
	public void imagesAndButtonsShowTheRegionOfTheirFile() {
		assertSame(Textures.findRegion("play"), ((ThImage) actor("icon")).getRegion());
		// A Button is parsed as an image that shows the region of its normalData file.
		assertSame(Textures.findRegion("start"), ((ThImage) actor("spun")).getRegion());
	}

	@Test
	public void labelsShowTheirTextInTheNamedFontAndTakeNoTouch() {
		ThLabel caption = (ThLabel) actor("caption");
		assertEquals("Hi", caption.getText().toString());
		assertSame(Fonts.getFont("yh"), caption.getStyle().font);
		assertEquals(Touchable.disabled, caption.getTouchable());
	}

	// the shipped files

	@Test
	public void everyShippedFileHasTheNamesTheCodeUsesAndItsButtonsTakeTheirClicks() {
		for (String[] row : SHIPPED) {
			// parseJsonFile takes a bare layout name rather than a path.
			CCGroup g = CocoStudioUIEditor.parseJsonFile(row[0]);
			for (String n : names(row[1]))
				assertTrue(row[0] + ": panel " + n, g.getGroupMap().get(n) != null);
			for (String n : names(row[2]))
				assertTrue(row[0] + ": label " + n, g.getActorMap().get(n) instanceof ThLabel);
			for (String n : names(row[4]))
				assertTrue(row[0] + ": " + n, g.getActorMap().get(n) instanceof ThImage);
			// what the code makes untouchable
			for (String n : new String[] { "soundswitch", "goldicon" })
				if (g.getActorMap().get(n) != null)
					g.getActorMap().get(n).setTouchable(Touchable.disabled);
			// The hit test comes after soundswitch and goldicon are made untouchable, as the game
			// does, so they cannot take a click meant for a button they overlap.
			for (String n : names(row[3])) {
				Actor a = g.getActorMap().get(n);
				assertTrue(row[0] + ": button " + n, a instanceof ThImage && ((ThImage) a).getRegion() != null);
				// The button's centre in root coordinates, taking in the anchors, scales and
				// rotations of every panel in between.
				Vector2 c = a.localToAscendantCoordinates(g, new Vector2(a.getWidth() / 2, a.getHeight() / 2));
				// The bounds are the 480 by 800 size that the test tree also gives its root.
				assertTrue(row[0] + ": " + n + " on screen at " + c, c.x > 0 && c.x < 480 && c.y > 0 && c.y < 800);
				// With touchable set to true, hit returns the topmost touchable actor at the
				// point, so a touchable widget covering the button fails this check.
				assertSame(row[0] + ": click on " + n, a, g.hit(c.x, c.y, true));
			}
		}
	}

	static String[] names(String s) {
		// Without the check, "".split(" ") would give one empty name, which no map holds.
		return s.isEmpty() ? new String[0] : s.split(" ");
	}
}
