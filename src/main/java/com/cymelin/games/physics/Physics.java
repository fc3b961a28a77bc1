/*
 * Wraps a Box2D world for a scene2d game, where bodies live in meters and actors live in pixels,
 * converted at a fixed 50 pixels per meter. Each act call steps the world, then copies each body's
 * position and rotation onto the Actor stored as its user data. The Build helper makes circle and
 * box bodies from pixel values or from an actor, and attaches the actor so later steps can sync
 * it. As an input processor, a touch grabs a non-kinematic body with a mouse joint anchored on a
 * fixture-less ground body, a drag moves the joint and a release removes it. A meter-scale camera,
 * shared by all instances, turns touches into world points and drives the optional debug drawing.
 */
package com.cymelin.games.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.cymelin.games.game.ThGame;
import com.monkeysonnet.b2dFluent.B2d;
import com.monkeysonnet.b2dFluent.BodyFactory;
import com.monkeysonnet.b2dFluent.BoxFactory;

import java.util.Iterator;

/**
 * Box2D physics world
 */
public class Physics implements Disposable, InputProcessor {

    // position 1meter == 50pixels
    // speed unit 1m/s == 50px/s
    public static final float M2PX = 50f;
    /**
     * Multiply pixels by this to get meters: 100 px times 0.02 gives 2 m.
     */
    public static final float PX2M = 1 / M2PX;

    // camera:
    // apply M2PX transformation
    private static final Camera camera;

    // initialize the camera
    static {
        // The camera is static and built when the class loads, so the application listener must
        // already be a ThGame whose camera has its viewport set. Every Physics instance shares it.
        // The viewport is turned from pixels into meters: an 800x480 view becomes 16x9.6 m.
        // Centering at half the size puts world (0,0) at the bottom-left of the screen.
        ThGame game = (ThGame) Gdx.app.getApplicationListener();
        float with = game.camera.viewportWidth * PX2M;
        float height = game.camera.viewportHeight * PX2M;
        camera = new OrthographicCamera(with, height);
        camera.position.set(with / 2, height / 2, 0);
        camera.update();
    }

    // physics debug enable/disable flag
    private boolean debug = false;

    // bodies list
    private Array<Body> bodies = new Array<Body>();

    // joints list
    private Array<Joint> joints = new Array<Joint>();

    /**
     * At most one mouse joint exists at a time. It is created in touchDown and destroyed in
     * touchUp or when a new grab replaces it.
     */
    protected MouseJoint mouseJoint = null;
    /**
     * Set by the query callback during touchDown and read right after the query.
     */
    protected Body hitBody = null;
    /**
     * Reused for each drag target and each touch point, so touch handling allocates no vectors per
     * event.
     */
    Vector2 target = new Vector2();
    Vector3 testPoint = new Vector3();

    /**
     * Returning false stops the AABB query at the first fixture that really contains the point.
     * Returning true keeps searching, since the box only narrows the candidates.
     */
    QueryCallback callback = new QueryCallback() {
        @Override
        public boolean reportFixture(Fixture fixture) {

            // if the hit point is inside the fixture of the body
            // we report it
            if (fixture.testPoint(testPoint.x, testPoint.y)) {
                hitBody = fixture.getBody();
                return false;
            } else
                return true;
        }
    };

    /**
     * StaticBody used to do touch events
     */
    protected Body groundBody;

    /**
     * Owned by this object and freed in dispose along with the debug renderer.
     */
    private World world;
    private Box2DDebugRenderer render;
    private Matrix4 projMatrix;

    /**
     * Constructor World
     * 
     * @param gravity the world gravity
     * @param projMatrix the projection matrix the camera
     */
    public Physics(Vector2 gravity, Matrix4 projMatrix) {
        // The second argument lets bodies that come to rest fall asleep. This is why touchDown
        // wakes a grabbed body.
        world = new World(gravity, true);
        render = new Box2DDebugRenderer();
        this.projMatrix = projMatrix;
        // A default BodyDef gives a static body at the origin with no fixtures. It serves only as
        // the fixed end of the mouse joint.
        groundBody = world.createBody(new BodyDef());
    }

    /**
     * Constructor with default camera
     * 
     * @param gravity the world gravity
     */
    public Physics(Vector2 gravity) {
        // The camera's combined matrix object itself is passed in. draw updates the camera before
        // rendering, so camera moves appear in the debug view.
        this(gravity, camera.combined);
    }

    public void setGravity(Vector2 gravity) {
        world.setGravity(gravity);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public World getWorld() {
        return world;
    }

    /**
     * Finds the body whose user data is the given actor, or null
     */
    public Body getBody(Actor actor) {
        // Refills the reused array with every body in the world, then searches it linearly by
        // identity. The first body whose user data is this very actor wins. A null actor matches
        // the first body that has no user data.
        world.getBodies(bodies);

        Iterator<Body> bodiesList = bodies.iterator();
        Body body;
        while (bodiesList.hasNext()) {
            body = bodiesList.next();
            if (body.getUserData() == actor) return body;
        }
        return null;
    }

    /**
     * Creates four walls in region with bounds.
     * 
     * @param x1
     *            The region lower left corner x position
     * @param y1
     *            The region lower left corner y position
     * @param x2
     *            The region upper right corner x position
     * @param y2
     *            The region upper right corner y position
     */
    public void createWalls(float x1, float y1, float x2, float y2) {
        // Bounds come in pixels and become meters: walls for 0,0,800,480 run between (0,0) and
        // (16,9.6). Each wall is its own static edge body. The floor and ceiling get 0.1 friction
        // and the sides none, so bodies slide freely along the side walls.
        final float phyX1 = x1 * PX2M;
        final float phyY1 = y1 * PX2M;
        final float phyX2 = x2 * PX2M;
        final float phyY2 = y2 * PX2M;

        // create walls bodies
        // bottom
        B2d.staticBody().withFixture(B2d.edge().between(phyX1, phyY1, phyX2, phyY1).friction(0.1f))
                .create(world);

        // top
        B2d.staticBody().withFixture(B2d.edge().between(phyX1, phyY2, phyX2, phyY2).friction(0.1f))
                .create(world);

        // left
        B2d.staticBody().withFixture(B2d.edge().between(phyX1, phyY1, phyX1, phyY2).friction(0.0f))
                .create(world);

        // right
        B2d.staticBody().withFixture(B2d.edge().between(phyX2, phyY1, phyX2, phyY2).friction(0.0f))
                .create(world);
    }

    /**
     * Same four walls as the overload above, but each one then gets the given group index. In
     * Box2D, fixtures sharing a negative group never collide and those sharing a positive group
     * always do.
     */
    public void createWalls(float x1, float y1, float x2, float y2, short groupIndex) {
        final float phyX1 = x1 * PX2M;
        final float phyY1 = y1 * PX2M;
        final float phyX2 = x2 * PX2M;
        final float phyY2 = y2 * PX2M;

        // create walls bodies
        // bottom
        Body bottom = B2d.staticBody()
                .withFixture(B2d.edge().between(phyX1, phyY1, phyX2, phyY1).friction(0.1f))
                .create(world);
        changeGroupIndex(bottom, groupIndex);

        // top
        Body top = B2d.staticBody()
                .withFixture(B2d.edge().between(phyX1, phyY2, phyX2, phyY2).friction(0.1f))
                .create(world);
        changeGroupIndex(top, groupIndex);

        // left
        Body left = B2d.staticBody()
                .withFixture(B2d.edge().between(phyX1, phyY1, phyX1, phyY2).friction(0.0f))
                .create(world);
        changeGroupIndex(left, groupIndex);

        // right
        Body right = B2d.staticBody()
                .withFixture(B2d.edge().between(phyX2, phyY1, phyX2, phyY2).friction(0.0f))
                .create(world);
        changeGroupIndex(right, groupIndex);
    }

    /**
     * Update actor position and rotation using b2d body transformation
     * 
     * @param body the body to transform to an actor
     */
    public void updateActor(Body body) {
        // Any body with non-null user data must hold an Actor, or this cast throws. The body sits
        // at the actor's origin, so the origin is subtracted to get the actor's corner. For
        // example, a body at (2,3) m with origin (25,25) puts the actor at (75,125) px.
        final Actor actor = (Actor) body.getUserData();
        actor.setPosition(body.getPosition().x * M2PX - actor.getOriginX(), body.getPosition().y
                * M2PX - actor.getOriginY());
        actor.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
    }

    /**
     * Update all actors with body which has user data set as an actor
     */
    protected void updateActorsStatus() {
        // Reuses the shared bodies array, so calling this while iterating that array from getBody
        // would clash.
        world.getBodies(bodies);
        for (Body body : bodies) {
            if (body.getUserData() != null) updateActor(body);
        }
    }

    /**
     * World update world step using a real time step
     * 
     * @param delta
     *            The real time step
     */
    public void act(float delta) {
        // Steps by the real frame time with 10 velocity and 10 position iterations. Actors are
        // synced only after the step, so they show the new positions.
        world.step(delta, 10, 10);
        updateActorsStatus();
    }

    /**
     * Camera move by
     * 
     * @param x
     *            The translation x unit
     * @param y
     *            The translation y unit
     * @param z
     *            The translation z unit
     */
    public void cameraMoveBy(float x, float y, float z) {
        // Values are in meters, since the camera works in meters. Because the camera is static,
        // this moves it for every instance.
        camera.position.add(x, y, z);
    }

    /**
     * Camera move to x
     */
    public void cameraMoveToX(float posX) {
        // Only the position changes here. The camera matrices pick it up the next time draw calls
        // camera.update().
        camera.position.x = posX;
    }

    /**
     * Camera move to y
     */
    public void cameraMoveToY(float posY) {
        camera.position.y = posY;
    }

    /**
     * Change the group index of the actor's body to change collisions behavior
     * 
     * @param actor
     *            The actor whose body needs to change its group
     * @param newIndex
     *            The new group index
     */
    public void changeGroupIndex(Actor actor, int newIndex) {
        // Does nothing when no body carries this actor.
        final Body body = getBody(actor);
        if (body != null) changeGroupIndex(body, newIndex);
    }

    public void changeGroupIndex(Body body, int newIndex) {
        // Keeps each fixture's mask and category and replaces only the group. The int is cut to a
        // short, so 70000 becomes 4464.
        final Filter filter = new Filter();
        for (Fixture fix : body.getFixtureList()) {
            filter.groupIndex = (short) newIndex;
            filter.maskBits = fix.getFilterData().maskBits;
            filter.categoryBits = fix.getFilterData().categoryBits;
            fix.setFilterData(filter);
        }
    }

    /**
     * Debug draw of the world
     */
    public void draw() {
        // The camera is updated only here, so its matrices reflect moves made since the last debug
        // draw.
        if (debug) {
            camera.update();
            render.render(world, projMatrix);
        }
    }

    /**
     * Clean up
     */
    @Override
    public void dispose() {
        // Disposing the world also frees all its bodies and joints, so no Body taken from this
        // object may be used afterward.
        world.dispose();
        render.dispose();
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Converts screen pixels, with y pointing down, into world meters through the shared
        // camera. A tiny box of 0.0001 m around the point is then queried, and the callback checks
        // the exact point.
        camera.unproject(testPoint.set(x, y, 0));
        hitBody = null;
        world.QueryAABB(callback, testPoint.x - 0.0001f, testPoint.y - 0.0001f, testPoint.x + 0.0001f,
                testPoint.y + 0.0001f);
        if (hitBody == groundBody) hitBody = null;

        // Kinematic bodies cannot be dragged. Returning false lets other input processors handle
        // the touch.
        if (hitBody != null && hitBody.getType() == BodyType.KinematicBody)
            return false;

        if (hitBody != null) {
            MouseJointDef def = new MouseJointDef();
            def.bodyA = groundBody;
            def.bodyB = hitBody;
            // The target starts at the touch point, so the grab causes no initial jump. The force
            // limit scales with mass: a 2 kg body gets 2000 N, so light and heavy bodies follow at
            // a similar pace.
            def.collideConnected = true;
            def.target.set(testPoint.x, testPoint.y);
            def.maxForce = 1000.0f * hitBody.getMass();

            // Pointer and button are not told apart, so a second touch replaces the joint held by
            // the first.
            if (mouseJoint != null) world.destroyJoint(mouseJoint);
            mouseJoint = (MouseJoint) world.createJoint(def);
            // A sleeping body would otherwise ignore the joint.
            hitBody.setAwake(true);
            return true;
        } else
            return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        if (mouseJoint != null) {
            // Moves the joint target to the new touch point in meters. The joint then pulls the
            // body toward it on later steps.
            camera.unproject(testPoint.set(x, y, 0));
            mouseJoint.setTarget(target.set(testPoint.x, testPoint.y));
            return true;
        } else
            return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (mouseJoint != null) {
            // Destroying the joint lets the body go with whatever velocity it has.
            world.destroyJoint(mouseJoint);
            mouseJoint = null;
            return true;
        } else
            return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        // No key, hover or scroll input is used. Returning false passes these events on to other
        // processors.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    /**
     * One builder is shared, so build chains must not interleave.
     */
    private final Build builder = new Build();

    public Build getBuilder() {
        // Resets first so settings from an earlier chain do not carry over into a new one.
        return builder.reset();
    }

    public class Build {

        private BodyType type;
        private float density;
        private float friction;
        private float restitution;
        private boolean sensor;
        private short groupIndex;
        private short maskBits;
        private short categoryBits;

        private Build() {
            reset();
        }

        public Build reset() {
            type = BodyType.DynamicBody;
            density = 1;
            friction = .3f;
            restitution = 0;
            sensor = false;
            groupIndex = 0;
            // ~0 sets every mask bit, so by default the body collides with all categories.
            maskBits = ~0;
            categoryBits = 1;
            return this;
        }

        public Build type(BodyType type) {
            this.type = type;
            return this;
        }

        public Build density(float density) {
            this.density = density;
            return this;
        }

        public Build friction(float friction) {
            this.friction = friction;
            return this;
        }

        public Build restitution(float restitution) {
            this.restitution = restitution;
            return this;
        }

        public Build sensor(boolean sensor) {
            this.sensor = sensor;
            return this;
        }

        public Build group(short groupIndex) {
            this.groupIndex = groupIndex;
            return this;
        }

        public Build mask(short maskBits) {
            this.maskBits = maskBits;
            return this;
        }

        public Build category(short categoryBits) {
            this.categoryBits = categoryBits;
            return this;
        }

        // actor origin in pixels
        public Vector2 origin(Actor actor) {
            // Returns the actor's origin in stage pixels. The builders place the body there,
            // matching the origin subtraction in updateActor.
            return new Vector2(actor.getX() + actor.getOriginX(), actor.getY()
                    + actor.getOriginY());
        }

        // BodyFactory
        public BodyFactory getBodyFactory(BodyType bodyType) {
            // Any type other than dynamic or kinematic gives a static body. A null type throws.
            if (bodyType.equals(BodyDef.BodyType.DynamicBody)) {
                return B2d.dynamicBody();
            } else if (bodyType.equals(BodyDef.BodyType.KinematicBody)) {
                return B2d.kinematicBody();
            } else {
                return B2d.staticBody();
            }
        }

        /***** CIRCLE *****/

        // CIRCLE from pixel position and radius
        public Body build(float phyX, float phyY, float radius) {
            // Takes pixel position and radius and converts them to meters. createFixture copies
            // the shape, so it can be disposed right after.
            CircleShape shape = new CircleShape();
            shape.setRadius(radius * PX2M);

            FixtureDef fdef = new FixtureDef();
            fdef.shape = shape;
            fdef.density = density;
            fdef.friction = friction;
            fdef.restitution = restitution;
            fdef.isSensor = sensor;
            fdef.filter.groupIndex = groupIndex;
            fdef.filter.maskBits = maskBits;
            fdef.filter.categoryBits = categoryBits;

            BodyDef bdef = new BodyDef();
            bdef.type = type;
            bdef.position.set(phyX * PX2M, phyY * PX2M);

            Body body = world.createBody(bdef);
            body.createFixture(fdef);
            shape.dispose();

            return body;
        }

        // CIRCLE from pixel position vector
        public Body build(Vector2 phyPos, float radius) {
            return build(phyPos.x, phyPos.y, radius);
        }

        /***** BOX *****/

        // BOX from pixel position and size
        public Body build(float phyX, float phyY, float width, float height) {

            // The fluent chain sets no collision filter, so the builder's group, mask and category
            // are applied to each fixture after creation.
            Body body = getBodyFactory(type).at(phyX * PX2M, phyY * PX2M)
                    .allowSleep(true)
                    .withFixture(((BoxFactory) B2d.box(width * PX2M, height * PX2M).density(density)
                            .friction(friction).restitution(restitution))
                            .sensor(sensor)).create(world);

            final Filter filter = new Filter();
            filter.groupIndex = groupIndex;
            filter.maskBits = maskBits;
            filter.categoryBits = categoryBits;

            for (Fixture fix : body.getFixtureList()) {
                fix.setFilterData(filter);
            }

            return body;
        }

        // BOX from pixel position vector
        public Body build(Vector2 position, float width, float height) {
            return build(position.x, position.y, width, height);
        }

        /***** ACTOR *****/

        // CIRCLE from actor
        public Body buildCircle(Actor actor) {
            return buildCircle(actor, 1);
        }

        // CIRCLE from actor, scalable
        public Body buildCircle(Actor actor, float scaleable) {
            // The radius is half the actor's smaller side, times the scale. A 64x48 actor at scale
            // 1 gets 24 px, or 0.48 m. The body then takes the actor's rotation in radians and the
            // actor as user data, so act and getBody can find it.
            final Body circle = build(this.origin(actor), 0.5f * scaleable
                    * Math.min(actor.getWidth(), actor.getHeight()));
            circle.setTransform(circle.getPosition(), actor.getRotation() * MathUtils.degreesToRadians);
            circle.setUserData(actor);
            return circle;
        }

        // BOX from actor
        public Body buildBox(Actor actor) {
            return buildBox(actor, 1);
        }

        // BOX from actor, scalable
        public Body buildBox(Actor actor, float scaleable) {
            return buildBox(actor, scaleable, scaleable);
        }

        // BOX from actor, independent scale for x and y
        public Body buildBox(Actor actor, float scaleableX, float scaleableY) {
            // Passes half of each scaled side. A 100x40 actor at scale 1 gives 50 and 20 px, which
            // become 1 and 0.4 m for the box factory. Rotation and user data are then set as for
            // the circle.
            final Body box = build(this.origin(actor), 0.5f * scaleableX * actor.getWidth(),
                    0.5f * scaleableY * actor.getHeight());
            box.setTransform(box.getPosition(), actor.getRotation() * MathUtils.degreesToRadians);
            box.setUserData(actor);
            return box;
        }
    }
}
