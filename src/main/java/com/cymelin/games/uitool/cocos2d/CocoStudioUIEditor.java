package com.cymelin.games.uitool.cocos2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.cymelin.games.assets.Fonts;
import com.cymelin.games.assets.Textures;
import com.cymelin.games.scene.group.CCGroup;
import com.cymelin.games.ui.ThImage;
import com.cymelin.games.ui.ThLabel;

/**
 * Builds a CCGroup from a CocoStudio UI export (JSON, "widgetTree"). The file of name N is the internal file
 * ui/N.json.
 * <ul>
 * <li>Panel: a Group (registered in getGroupMap), ImageView/Button: a ThImage with the region of its image file,
 * Label/LabelBMFont: a ThLabel (touch disabled) in the font that the file names, text centred in its box.</li>
 * <li>x, y: where the anchor point lies in the parent (origin: the parent's bottom-left corner, y up); the anchor
 * point becomes the actor's origin, around which it is scaled and rotated. Anchor default: 0, 0 for a Panel, 0.5,
 * 0.5 for the others (as CocoStudio).</li>
 * <li>rotation: clockwise degrees in CocoStudio, counter-clockwise in libGDX; opacity 0-255 to the colour's alpha.</li>
 * <li>Every named widget goes in getActorMap (panels too; the first one wins when names repeat) and is named, so that
 * a listener can tell it by event.getTarget().getName(). Panels only pass touches to their children unless the file
 * says touchAble.</li>
 * <li>The root widget's options are given to the returned group, and its children become the group's.</li>
 * </ul>
 */
public class CocoStudioUIEditor {
	private static final String PREFIX = "ui/";
	private static final String SUFFIX = ".json";

	public static CCGroup parseJsonFile(String name) {
		return parse(Gdx.files.internal(PREFIX + name + SUFFIX));
	}

	static CCGroup parse(FileHandle file) {
		JsonValue root = new JsonReader().parse(file);
		JsonValue tree = root.get("widgetTree");
		if (tree == null)
			throw new GdxRuntimeException("No widgetTree in " + file);
		CCGroup group = new CCGroup();
		apply(group, options(tree), true);
		addChildren(group, group, tree);
		return group;
	}

	private static void addChildren(CCGroup top, Group parent, JsonValue widget) {
		JsonValue children = widget.get("children");
		if (children == null)
			return;
		for (JsonValue child = children.child(); child != null; child = child.next()) {
			Actor actor = create(top, child);
			parent.addActor(actor);
			if (actor instanceof Group)
				addChildren(top, (Group) actor, child);
		}
	}

	private static Actor create(CCGroup top, JsonValue widget) {
		String classname = widget.getString("classname", "");
		JsonValue options = options(widget);
		Actor actor;
		boolean panel = false;
		if (classname.equals("Panel")) {
			actor = new Group();
			panel = true;
		} else if (classname.equals("ImageView") || classname.equals("Button")) {
			actor = image(options);
		} else if (classname.equals("Label") || classname.equals("LabelBMFont")) {
			actor = label(options);
		} else {
			throw new GdxRuntimeException("Unknown CocoStudio widget: " + classname);
		}
		apply(actor, options, panel);
		String name = actor.getName();
		if (name != null) {
			if (panel && !top.getGroupMap().containsKey(name))
				top.getGroupMap().put(name, (Group) actor);
			if (!top.getActorMap().containsKey(name))
				top.getActorMap().put(name, actor);
		}
		return actor;
	}

	private static JsonValue options(JsonValue widget) {
		JsonValue options = widget.get("options");
		return options == null ? new JsonValue(JsonValue.ValueType.object) : options;
	}

	private static ThImage image(JsonValue options) {
		JsonValue file = options.get("fileNameData");
		if (file == null)
			file = options.get("normalData");
		String path = file == null ? null : file.getString("path", null);
		if (path == null || path.isEmpty())
			return new ThImage();
		return new ThImage(Textures.findRegion(stripExtension(path)));
	}

	private static ThLabel label(JsonValue options) {
		String font = options.getString("fontName", null);
		JsonValue file = options.get("fileNameData");
		if ((font == null || font.isEmpty()) && file != null)
			font = file.getString("path", null);
		ThLabel label = new ThLabel(options.getString("text", ""), style(font));
		label.setAlignment(Align.center);
		return label;
	}

	private static Label.LabelStyle style(String font) {
		if (font == null || font.isEmpty())
			return Fonts.getStyle(null);
		return Fonts.getStyle(stripExtension(font.substring(font.lastIndexOf('/') + 1)));
	}

	private static String stripExtension(String path) {
		int dot = path.lastIndexOf('.');
		return dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
	}

	/** Gives the actor the name, size, anchor, position, scale, rotation, visibility and colour of the widget. */
	private static void apply(Actor actor, JsonValue o, boolean panel) {
		String name = o.getString("name", null);
		if (name != null && !name.isEmpty())
			actor.setName(name);
		float width = o.getFloat("width", actor.getWidth());
		float height = o.getFloat("height", actor.getHeight());
		if (actor instanceof Label && o.get("width") == null)
			width = ((Label) actor).getPrefWidth();
		if (actor instanceof Label && o.get("height") == null)
			height = ((Label) actor).getPrefHeight();
		actor.setSize(width, height);
		float defaultAnchor = panel ? 0 : 0.5f;
		float originX = o.getFloat("anchorPointX", defaultAnchor) * width;
		float originY = o.getFloat("anchorPointY", defaultAnchor) * height;
		actor.setOrigin(originX, originY);
		actor.setPosition(o.getFloat("x", 0) - originX, o.getFloat("y", 0) - originY);
		actor.setScale(o.getFloat("scaleX", 1), o.getFloat("scaleY", 1));
		actor.setRotation(-o.getFloat("rotation", 0));
		actor.setVisible(o.getBoolean("visible", true));
		actor.getColor().a = o.getFloat("opacity", 255) / 255f;
		if (panel)
			actor.setTouchable(o.getBoolean("touchAble", false) ? Touchable.enabled : Touchable.childrenOnly);
	}
}
