/*
 * Checks Physics against a real Box2D world: the wall edges, the bodies its builder makes, sensor
 * contacts, touch-driven mouse joints and collision groups. Lengths are asserted in meters, and
 * the expected numbers follow from 50 pixels per meter, so 480 px is 9.60 m. The natives and a
 * ThGame with a 480x800 camera, handed out as the application listener, are set up once; each test
 * gets a new Physics whose begin contacts are recorded, and disposes it afterwards.
 */
package com.cymelin.games.physics;

import static org.junit.Assert.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.*;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.cymelin.games.game.ThGame;
import cymelin.thandroid.pet.apis.DoodleHelper;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;

/** Physics' Box2D builders (walls, boxes, groups) on a real libGDX world. */
public class PhysicsTest {

    private static final float E = 1e-4f;
    private Physics physics;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<Contact> contacts = new ArrayList<Contact>();

    @BeforeClass
    public static void gdx() {
        GdxNativesLoader.load();
        final ThGame game = new ThGame(new DoodleHelper.DefaultHelper(), "test");
        game.camera = new OrthographicCamera(480, 800);
        Gdx.app = proxy(Application.class, game);
        Gdx.graphics = proxy(Graphics.class, null); // Box2DDebugRenderer asks isGL20Available
    }

    // answers listener for getApplicationListener, a 480x800 screen, else the return type's default value
    private static <T> T proxy(Class<T> type, final Object listener) {
        // A proxy must not return null for a primitive result, so a one-element array of the
        // return type supplies its zero value, such as 0f; void methods get null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (p, m, a) -> m.getName().equals("getApplicationListener") ? listener
                        : m.getName().equals("getWidth") ? 480 : m.getName().equals("getHeight") ? 800
                        : m.getReturnType() == boolean.class ? Boolean.FALSE
                        : m.getReturnType().isPrimitive() && m.getReturnType() != void.class
                                ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(m.getReturnType(), 1), 0)
                                : null));
    }

    @Before
    public void world() {
        physics = new Physics(new Vector2(0, -10));
        physics.getWorld().setContactListener(new ContactListener() {
            public void beginContact(Contact c) { contacts.add(c); }
            public void endContact(Contact c) { }
            public void preSolve(Contact c, Manifold m) { }
            public void postSolve(Contact c, ContactImpulse i) { }
        });
    }

    @After
    public void dispose() {
        physics.dispose();
    }

    private static Actor actor(float x, float y, float w, float h) {
        Actor a = new Actor();
        a.setBounds(x, y, w, h);
        a.setOrigin(w / 2, h / 2);
        return a;
    }

    private void steps(float seconds) {
        // Fixed steps of 1/60 s: 3 seconds is 180 calls.
        for (int i = 0; i < seconds * 60; i++) physics.act(1 / 60f);
    }

    /**
     * The cast only works on polygon fixtures such as the builder's boxes.
     */
    private static Vector2 vertex(Fixture f, int i) {
        Vector2 v = new Vector2();
        ((PolygonShape) f.getShape()).getVertex(i, v);
        return v;
    }

    private static void near(Vector2 v, float x, float y) {
        assertTrue(v + " vs " + x + "," + y, v.epsilonEquals(x, y, E));
    }

    private Array<Body> bodies() {
        Array<Body> all = new Array<Body>();
        physics.getWorld().getBodies(all);
        return all;
    }

    // ---- walls ----

    @Test
    public void wallsAreFourStaticEdgesOnThePixelBoundsInMeters() {
        // Pixel bounds 0, 50 to 480, 800 give edges from y 1 m to 16 m and x 0 to 9.6 m.
        physics.createWalls(0, 50, 480, 800);
        List<String> edges = new ArrayList<String>();
        for (Body b : bodies()) {
            if (b.getFixtureList().size == 0) continue; // Physics' own ground body for touches
            assertEquals(BodyType.StaticBody, b.getType());
            Fixture f = b.getFixtureList().get(0);
            Vector2 v1 = new Vector2(), v2 = new Vector2();
            ((EdgeShape) f.getShape()).getVertex1(v1);
            ((EdgeShape) f.getShape()).getVertex2(v2);
            // Locale.ROOT keeps the dot as decimal separator whatever the default locale.
            edges.add(String.format(java.util.Locale.ROOT, "%.2f,%.2f-%.2f,%.2f f%.1f", v1.x, v1.y, v2.x, v2.y, f.getFriction()));
        }
        assertEquals(4, edges.size());
        // Top and bottom edges carry friction 0.1, the side edges none.
        assertTrue(edges.toString(), edges.contains("0.00,1.00-9.60,1.00 f0.1"));
        assertTrue(edges.toString(), edges.contains("0.00,16.00-9.60,16.00 f0.1"));
        assertTrue(edges.toString(), edges.contains("0.00,1.00-0.00,16.00 f0.0"));
        assertTrue(edges.toString(), edges.contains("9.60,1.00-9.60,16.00 f0.0"));
    }

    @Test
    public void wallsWithAGroupPutEveryEdgeInIt() {
        // n counts fixtures over all bodies; the ground body has none, so the 4 are the edges.
        physics.createWalls(0, 0, 480, 800, (short) -4);
        int n = 0;
        for (Body b : bodies())
            for (Fixture f : b.getFixtureList()) {
                assertEquals(-4, f.getFilterData().groupIndex);
                n++;
            }
        assertEquals(4, n);
    }

    // ---- boxes ----

    @Test
    public void buildBoxCentresTheActorsBoxWithItsMaterialAndGroup() {
        Actor a = actor(100, 200, 50, 100);
        // The actor's centre, (125, 250) px, is (2.5, 5) m, and its 50x100 px box has half-extents
        // 0.5 by 1 m, so corners 0 and 2 are (-0.5, -1) and (0.5, 1).
        Body b = physics.getBuilder().density(2).friction(.5f).restitution(.25f).group((short) -3).buildBox(a);
        assertEquals(BodyType.DynamicBody, b.getType());
        assertSame(a, b.getUserData());
        assertEquals(2.5f, b.getPosition().x, E);
        assertEquals(5f, b.getPosition().y, E);
        assertTrue(b.isSleepingAllowed());
        Fixture f = b.getFixtureList().get(0);
        assertEquals(4, ((PolygonShape) f.getShape()).getVertexCount());
        near(vertex(f, 0), -.5f, -1);
        near(vertex(f, 2), .5f, 1);
        assertEquals(2f, f.getDensity(), E);
        assertEquals(.5f, f.getFriction(), E);
        assertEquals(.25f, f.getRestitution(), E);
        assertFalse(f.isSensor());
        assertEquals(-3, f.getFilterData().groupIndex);
    }

    @Test
    public void buildBoxScalesTheBox() {
        // A scale of 0.5 halves the half-extents: (0.5, 1) becomes (0.25, 0.5).
        Fixture f = physics.getBuilder().buildBox(actor(0, 0, 50, 100), .5f).getFixtureList().get(0);
        near(vertex(f, 2), .25f, .5f);
    }

    @Test
    public void buildTakesPixelCentreAndHalfSizeAndTheBuildersType() {
        for (BodyType t : BodyType.values()) {
            // Centre (240, 100) px and half-size (240, 1) px become (4.8, 2) m and (4.8, 0.02) m,
            // for every body type.
            Body b = physics.getBuilder().type(t).sensor(true).build(240, 100, 240, 1);
            assertEquals(t, b.getType());
            near(b.getPosition(), 4.8f, 2f);
            near(vertex(b.getFixtureList().get(0), 2), 4.8f, .02f);
            assertTrue(b.getFixtureList().get(0).isSensor());
        }
        assertTrue(physics.getBuilder().sensor(true).build(240, 100, 10).getFixtureList().get(0).isSensor());
    }

    // ---- simulation ----

    @Test
    public void aFallingBoxStopsOnTheBottomWall() {
        physics.createWalls(0, 0, 480, 800);
        // The 40 px box starts centred at (240, 420) px; resting on the bottom edge at 0 its
        // centre sits at half its 0.8 m height.
        Body b = physics.getBuilder().buildBox(actor(220, 400, 40, 40));
        steps(3);
        assertEquals(.4f, b.getPosition().y, .02f);
        assertEquals(0, b.getLinearVelocity().len(), .01f);
        assertFalse(contacts.isEmpty());
    }

    @Test
    public void aSensorReportsTheContactButDoesNotStopTheBox() {
        // No walls here: the box falls from 8.4 m through the sensor strip at 4 m and is below 0
        // within 2 s, and that overlap is the only begin contact.
        physics.getBuilder().type(BodyType.StaticBody).sensor(true).build(240, 200, 240, 1);
        Body b = physics.getBuilder().buildBox(actor(220, 400, 40, 40));
        steps(2);
        assertTrue(b.getPosition().y < 0);
        assertEquals(1, contacts.size());
        assertTrue(contacts.get(0).getFixtureA().isSensor() || contacts.get(0).getFixtureB().isSensor());
    }

    @Test
    public void aSecondTouchMovesTheOnlyMouseJointAndTheTouchUpEndsIt() {
        physics.getBuilder().buildBox(actor(100, 200, 50, 100));
        physics.getBuilder().buildBox(actor(300, 200, 50, 100));
        // Screen y runs down, so 550 becomes 800 - 550 = 250, the centre of the first box; the
        // second pointer lands on the second box at x 325.
        assertTrue(physics.touchDown(125, 550, 0, 0));
        assertTrue(physics.touchDown(325, 550, 1, 0));
        assertEquals(1, physics.getWorld().getJointCount());
        physics.touchUp(325, 550, 1, 0);
        assertEquals(0, physics.getWorld().getJointCount());
    }

    private float dropOntoFloorInGroup(int group) {
        // The floor's top is 4 m plus 5 px (0.1 m), 4.1 m, so a resting 0.8 m box is centred at
        // 4.5 m. The group is set through both overloads, by body and by actor.
        Body floor = physics.getBuilder().type(BodyType.StaticBody).build(240, 200, 240, 5);
        Actor a = actor(220, 400, 40, 40);
        Body b = physics.getBuilder().buildBox(a);
        physics.changeGroupIndex(floor, group);
        physics.changeGroupIndex(a, group);
        steps(2);
        return b.getPosition().y;
    }

    @Test
    public void sameNegativeGroupPassesThrough() {
        // Box2D never collides fixtures sharing a negative group, so the box passes the floor.
        assertTrue(dropOntoFloorInGroup(-2) < 0);
    }

    @Test
    public void samePositiveGroupCollides() {
        // A shared positive group always collides, so the box rests at 4.1 + 0.4 m.
        assertEquals(4.1f + .4f, dropOntoFloorInGroup(2), .02f);
    }
}
