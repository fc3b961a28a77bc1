/*
 * Runs a vertical climbing game in which a Box2D robot body rises at a constant speed while the
 * phone's tilt sets the direction of a sideways gravity. CopterView builds rows of obstacles above
 * the robot. Each row has two static holders around a gap, two kinematic cases that swing back and
 * forth, a cloud and a sensor strip. The robot touching a sensor raises a dirty flag, and
 * CopterView.act then scores a point and adds a row. Any other contact while the robot is in
 * ROBOT_GROUOP ends the game, and goOnContinue revives it. initGame reads view, which operater
 * creates.
 */
package com.cymelin.helicopter.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.cymelin.games.assets.Sounds;
import com.cymelin.games.assets.Textures;
import com.cymelin.games.game.ThGame;
import com.cymelin.games.physics.Physics;
import com.cymelin.games.scene.screen.THScene;
import com.cymelin.games.ui.ThImage;
import com.cymelin.games.utils.LogUtils;
import com.cymelin.games.utils.Utils;
import com.cymelin.helicopter.assets.Config;
import com.cymelin.helicopter.assets.FlurryManger;
import com.cymelin.helicopter.assets.Preference;
import com.cymelin.helicopter.assets.Properties;

public class Copter extends AbstractGame implements ContactListener {
    /**
     * Pixel height of a full fall animation; longer scroll distances are capped at this, and the
     * animation time scales against it up to FALL_TIME.
     */
    public static final float FALL_H = 1000;
    /**
     * How far the game had scrolled at the crash, written by fallRobotDown and read again by
     * fallRobotUp and goOnContinue.
     */
    public static float deadH;
    public static float dropH;
    public static final float FALL_TIME = 0.8f;
    /**
     * The gap centre is drawn from [xmin + gapLen/2, xmax - gapLen/2], so the whole gap stays
     * inside this range; with the defaults that is 160..320.
     */
    public static float xmin = 30;
    public static float xmax = 450;
    public static float gapLen = 260; // 间隙 width
    /**
     * Row id i sits at holderH + d * i, so with the defaults row 2 is at 920 + 800 = 1720 px.
     */
    public static float d = 400; // 板子间隔d
    public static float holderH = 920;
    /**
     * Horizontal distance of each case's pivot outside the edge of the gap.
     */
    public static float caseOffset = 40;
    /**
     * Upward velocity of the robot body in meters per second, set on start and again on continue.
     */
    public static float speed = 3;
    /**
     * Size of the sideways gravity; act picks its sign from headLeft every frame.
     */
    public static float gravity = 10;
    /**
     * Swing bounds in radians for the cases; CopterView.act reverses a case's rotation once it
     * passes either bound.
     */
    public static float lowerAngle = -0.4f;
    public static float upperAngle = 0.4f;
    public static float omega = 0.6f;
    CopterView view;
    /**
     * Seconds the robot blinks after a continue, spent in OTHER_GROUOP so that hits are ignored.
     */
    public static final float SAFE_TIME = 3;
    /**
     * In Box2D, fixtures that share the same negative group index never collide. So all obstacles
     * (-1) pass through each other, and a robot switched to -1 passes through them too; in group 0
     * the robot collides normally.
     */
    public static final short ROBOT_GROUOP = 0;
    public static final short OTHER_GROUOP = -1;
    public int lastIndex = SEQUENCE.length / 2;
    public float maxGravity;
    public float minGravity;
    /**
     * Symmetric weights read by findSequence: the first half is scaled by minGravity and the
     * second half by maxGravity.
     */
    public static final float SEQUENCE[] = {1, .75f, .5f, .25f, 0, .25f, .5f, .75f, 1};
    static int regionId;
    /**
     * Static, so the heading carries over between Copter instances; true draws the robot unflipped
     * and pulls it left.
     */
    static boolean headLeft = true;
    Vector2 impulse = new Vector2(0, 10);

    public Copter(THScene scene, boolean isReplay) {
        super(scene, isReplay);
    }

    /**
     * Flushes Properties and overwrites the shared tuning statics. gapLen and omega are later
     * replaced by addScore according to the score.
     */
    public static void loadAttribute() {
        Properties.flush();
        xmin = Properties.getValue("xmin");
        xmax = Properties.getValue("xmax");
        gapLen = Properties.getValue("gapLen");
        d = Properties.getValue("d");
        gravity = Properties.getValue("gravity");
        holderH = Properties.getValue("holderH");
        caseOffset = Properties.getValue("caseOffset");
        speed = Properties.getValue("speed");
        lowerAngle = Properties.getValue("lowerAngle");
        upperAngle = Properties.getValue("upperAngle");
        omega = Properties.getValue("omega");
    }

    @Override
    public void operater() {
        super.operater();
        // Must come before the view is built, because init → createOne reads xmin, xmax, gapLen, d
        // and the other loaded values.
        loadAttribute();
        view = new CopterView(Textures.findRegion("holder"));

        view.init();
    }

    @Override
    public void checkSuccess() {
    }

    @Override
    protected void initGame() {
        super.initGame();
        // Starts the climb; act overwrites the gravity direction on each running frame.
        Body body = view.physics.getBody(robot);
        body.setLinearVelocity(0, speed);
        view.physics.getWorld().setGravity(new Vector2(-gravity, 0));
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return super.touchDown(screenX, screenY, pointer, button);
    }

    /**
     * Walks the first half for the first weight i with g < SEQUENCE[i] * minGravity and returns i
     * - 1, then does the same over indices 5..8 with maxGravity, and otherwise returns the last
     * index. For example, with minGravity 4 and g 2.5, i = 1 gives 3, so it returns 0.
     */
    private int findSequence(float g) {
        for (int i = 1; i < SEQUENCE.length / 2; i++) {
            if (g < SEQUENCE[i] * minGravity) {
                return i - 1;
            }
        }
        for (int i = SEQUENCE.length / 2 + 1; i < SEQUENCE.length; i++) {
            if (g < SEQUENCE[i] * maxGravity) {
                return i - 1;
            }
        }
        return SEQUENCE.length - 1;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isRunning && !isOver) {
            // Between -1 and 1 the previous heading is kept, so a small tilt never flips the
            // robot: g = 0.5 keeps it, g = 2 turns it right and g = -2 turns it left.
            float g = -Gdx.input.getAccelerometerX();
            boolean newHeadLeft;
            if (g > 1) {
                newHeadLeft = false;
            } else if (g < -1) {
                newHeadLeft = true;
            } else {
                newHeadLeft = headLeft;
            }
            if (newHeadLeft != headLeft) {
                headLeft = newHeadLeft;
                // The flip sound plays only when the heading actually changes.
                Sounds.playSound("fx_flip");
            }

            robot.setScaleX(headLeft ? 1 : -1);
            view.physics.getWorld().setGravity(new Vector2(headLeft ? -gravity : gravity, 0));
        }
        // This sits outside the running check, so the world keeps stepping (the cases keep
        // swinging) after a crash and during the fall animations.
        view.physics.act(delta);
        view.act(delta);
    }

    @Override
    public void draw() {
        super.draw();
        // Keeps the physics camera in line with the scrolled gameGroup, 400 px above the group's
        // offset, converted to meters.
        view.physics.cameraMoveToY((400 - gameGroup.getY()) * Physics.PX2M);
        view.physics.draw();
    }

    /**
     * Reverses a crash: fallRobotUp undoes the fall scroll, then after FALL_TIME the robot is made
     * dynamic again at its crash height. This depends on deadH and dropH from the last
     * fallRobotDown.
     */
    public void goOnContinue() {
        isOver = false;
        hasEnd = false;

        robot.setHardNextXfl("loading");
        fallRobotUp();
        Sounds.playSound("fx_refresh");
        Sounds.playMusic("m_startmenu");

        addAction(Actions.delay(FALL_TIME, Actions.run(new Runnable() {

            @Override
            public void run() {
                // The group changes before the body becomes dynamic, so overlapping an obstacle at
                // the restore point does not set isOver; beginContact only ends the game in
                // ROBOT_GROUOP.
                view.physics.changeGroupIndex(robot, OTHER_GROUOP);
                view.physics.getBody(robot).setType(BodyDef.BodyType.DynamicBody);
                view.physics.getBody(robot).setLinearVelocity(0, speed);
                view.physics.getWorld().setGravity(new Vector2(headLeft ? -gravity : gravity, 0));
                Body body = view.physics.getBody(robot);
                // Undoes the -deadH meter shift applied in fallRobotDown.
                body.setTransform(body.getPosition().add(0, Physics.PX2M * deadH), 0);
                gameGroup.addActor(robot);
                isRunning = true;
                // blink while invulnerable, then restore normal collisions
                robot.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.1f), Actions
                        .fadeIn(0.1f))));
                robot.addAction(Actions.delay(SAFE_TIME, Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        // clearActions stops the forever blink, which may stop mid-fade, so alpha
                        // is forced back to opaque.
                        view.physics.changeGroupIndex(robot, ROBOT_GROUOP);
                        robot.clearActions();
                        robot.getColor().a = 1;
                    }
                })));

            }
        })));
    }

    /**
     * The jump is split so the visible drop is at most FALL_H. For deadH 2500, dropH is 1000: the
     * groups jump 1500 at once and animate 1000 over 0.8 s. For deadH 500 there is no jump and the
     * animation takes 0.4 s. The robot moves from gameGroup to this actor, and its body moves down
     * by deadH in meters.
     */
    private void fallRobotDown() {
        isRunning = false;
        deadH = -gameGroup.getY();
        dropH = deadH < FALL_H ? deadH : FALL_H;
        float dur = dropH / FALL_H * FALL_TIME;
        parseGroup.translate(0, deadH - dropH);
        parseGroup.addAction(Actions.moveBy(0, dropH, dur));
        gameGroup.translate(0, deadH - dropH);
        gameGroup.addAction(Actions.moveBy(0, dropH, dur));
        addActor(robot);
        Body body = view.physics.getBody(robot);
        body.setTransform(body.getPosition().add(0, -Physics.PX2M * deadH), 0);
    }

    /**
     * Mirrors fallRobotDown with negated amounts and the same duration, using the stored deadH and
     * dropH.
     */
    private void fallRobotUp() {
        isRunning = false;
        float dur = dropH / FALL_H * FALL_TIME;
        parseGroup.translate(0, -(deadH - dropH));
        parseGroup.addAction(Actions.moveBy(0, -dropH, dur));
        gameGroup.translate(0, -(deadH - dropH));
        gameGroup.addAction(Actions.moveBy(0, -dropH, dur));
    }

    @Override
    public void addScore(int score) {

        Sounds.playSound("fx_score");
        super.addScore(score);
        // difficulty grows every few points: narrower gap, faster swinging cases
        int level = ((getScreen().score + 3 - 1) / 5);
        gapLen = 260 - level * 10;
        omega = 0.6f + 0.2f * level;
        gapLen = gapLen < 200 ? 200 : gapLen;
        omega = omega > 2 ? 2 : omega;
    }

    /**
     * Replaces the first fixture (the box made by buildBox) with a quadrilateral whose bottom
     * spans the full width. The top slopes from the outer top corner down to mid-height at 0.45 w
     * on the gap side, for both the left and the right holder.
     */
    public void addHolderFixture(Body body, boolean isLeft) {
        body.destroyFixture(body.getFixtureList().get(0));
        Actor actor = (Actor) body.getUserData();
        float w = actor.getWidth() * Physics.PX2M;
        float h = actor.getHeight() * Physics.PX2M;
        int index = 0;
        float vertice[] = new float[8];

        vertice[index++] = isLeft ? -w / 2 : -w * .45f;
        vertice[index++] = isLeft ? h / 2 : 0;

        vertice[index++] = -w / 2;
        vertice[index++] = -h / 2;

        vertice[index++] = w / 2;
        vertice[index++] = -h / 2;

        vertice[index++] = isLeft ? .45f * w : w / 2;
        vertice[index++] = isLeft ? 0 : h / 2;

        PolygonShape ps = new PolygonShape();
        ps.set(vertice);
        FixtureDef fd = new FixtureDef();
        fd.shape = ps;
        fd.density = 1;
        fd.restitution = 0;
        // Keeps the holder in the obstacle group, so it never collides with the other obstacles.
        fd.filter.groupIndex = OTHER_GROUOP;
        body.createFixture(fd);
        ps.dispose();
    }

    /**
     * Swaps the box for two fixtures measured from the actor's origin height oh. One is a thin rod
     * 2 * m1 = 0.08 m wide over the upper half, reaching up to the pivot side. The other is a
     * full-width block over the lower half, which swings at the end of the rod.
     */
    public void addCaseFixture(Body body) {
        body.destroyFixture(body.getFixtureList().get(0));
        Actor actor = (Actor) body.getUserData();
        float w = actor.getWidth() * Physics.PX2M;
        float h = actor.getHeight() * Physics.PX2M;
        float oh = actor.getOriginY() * Physics.PX2M;

        float m1 = 0.04f;
        float vertice1[] = new float[8];
        float vertice2[] = new float[8];

        int index = 0;
        vertice1[index++] = -m1;
        vertice1[index++] = h - oh;

        vertice1[index++] = -m1;
        vertice1[index++] = h / 2 - oh;

        vertice1[index++] = m1;
        vertice1[index++] = h / 2 - oh;

        vertice1[index++] = m1;
        vertice1[index++] = h - oh;

        // One shape and FixtureDef serve both createFixture calls: the shape is reset between them
        // and disposed once after both.
        PolygonShape ps = new PolygonShape();
        FixtureDef fd = new FixtureDef();
        fd.shape = ps;
        fd.density = 1;
        fd.restitution = 0;
        fd.filter.groupIndex = OTHER_GROUOP;

        ps.set(vertice1);
        body.createFixture(fd);

        index = 0;
        vertice2[index++] = -w / 2;
        vertice2[index++] = h / 2 - oh;

        vertice2[index++] = -w / 2;
        vertice2[index++] = -oh;

        vertice2[index++] = w / 2;
        vertice2[index++] = -oh;

        vertice2[index++] = w / 2;
        vertice2[index++] = h / 2 - oh;

        ps.set(vertice2);
        body.createFixture(fd);
        ps.dispose();
    }

    /**
     * Owns the physics world and the row bodies, kept in five parallel arrays with one entry per
     * row; index 0 is the oldest row.
     */
    class CopterView {

        /**
         * Used both as the score beyond which the oldest row is destroyed and as a case pivot's
         * pixel distance below its top.
         */
        private static final int CACHE_DOWN = 10;
        private static final int CACHE_UP = 3;
        /**
         * Set by beginContact and handled in act, because Box2D locks the world during contact
         * callbacks, so bodies can't be created or destroyed there.
         */
        private boolean dirty;
        /**
         * Id of the next row to build; each new row is placed d higher than the last.
         */
        private int levelSize;
        private Physics physics = new Physics(new Vector2(0, 0));
        private TextureRegion region1;
        private TextureRegion region2;
        private Array<Body> lefts;
        private Array<Body> rights;
        private Array<Body> mids;
        private Array<Body> leftCases;
        private Array<Body> rightCases;

        public CopterView(TextureRegion region) {
            this.region1 = region;
            region2 = new TextureRegion(region);
            region2.flip(true, false);
            physics.getWorld().setContactListener(Copter.this);
            // The robot's box stays in group 0, so it collides with the group -1 obstacles by
            // default.
            physics.getBuilder().restitution(0).friction(0.1f).density(10).group(ROBOT_GROUOP)
                    .buildBox(robot, 0.5f);
            physics.createWalls(0, -1073741824, Config.WIDTH, 1073741824);

            lefts = new Array<Body>();
            rights = new Array<Body>();
            mids = new Array<Body>();
            leftCases = new Array<Body>();
            rightCases = new Array<Body>();
            caseRegion = Textures.findRegion("case");
            cloudRegion = Textures.findRegion("cloud");

        }

        public void init() {
            // The first CACHE_UP rows use ids 0..2, so the next id is 3.
            levelSize = CACHE_UP;
            for (int i = 0; i < CACHE_UP; i++) {
                createOne(i);
            }
        }

        /**
         * With gapLen 260 and a random centre of 240, the gap runs from 110 to 370: the left
         * holder ends at 110, the right holder starts at 370, and the case pivots sit at 70 and
         * 410 with caseOffset 40. Returns the left holder actor.
         */
        public ThImage createOne(int id) {
            float center = MathUtils.random(xmin + gapLen / 2, xmax - gapLen / 2);
            float YY = holderH + d * id;
            ThImage left = new ThImage(region1);
            gameGroup.addActor(left);
            left.setOriginCenter();
            Utils.ActorUtil.setOriginPosition(left,
                    center - gapLen / 2 - left.getWidth() / 2,
                    left.getHeight() / 2 + YY);
            Body body = physics.getBuilder().type(BodyDef.BodyType.StaticBody).group(OTHER_GROUOP)
                    .buildBox(left);
            addHolderFixture(body, true);
            lefts.add(body);

            ThImage right = new ThImage(region2);
            gameGroup.addActor(right);
            right.setOriginCenter();
            Utils.ActorUtil.setOriginPosition(right,
                    center + gapLen / 2 + right.getWidth() / 2,
                    right.getHeight() / 2 + YY);
            body = physics.getBuilder().type(BodyDef.BodyType.StaticBody).group(OTHER_GROUOP)
                    .buildBox(right);
            addHolderFixture(body, false);
            rights.add(body);

            ThImage leftCase = new ThImage(caseRegion);
            gameGroup.addActor(leftCase);
            leftCase.setOrigin(leftCase.getWidth() / 2, leftCase.getHeight() - CACHE_DOWN);
            Utils.ActorUtil.setOriginPosition(leftCase, center - gapLen / 2 - caseOffset, YY);

            body = physics.getBuilder().type(BodyDef.BodyType.KinematicBody).group(OTHER_GROUOP)
                    .buildBox(leftCase);
            // A new case starts at the previous case's current angle, so each column keeps
            // swinging roughly in step.
            if (leftCases.size > 0) {
                body.setTransform(body.getPosition(), leftCases.peek().getAngle());
            }
            body.setAngularVelocity(omega);
            addCaseFixture(body);
            leftCases.add(body);

            ThImage rightCase = new ThImage(caseRegion);
            gameGroup.addActor(rightCase);
            rightCase.setOrigin(rightCase.getWidth() / 2, rightCase.getHeight() - CACHE_DOWN);
            Utils.ActorUtil.setOriginPosition(rightCase, center + gapLen / 2 + caseOffset, YY);
            body = physics.getBuilder().type(BodyDef.BodyType.KinematicBody).group(OTHER_GROUOP)
                    .buildBox(rightCase);
            if (rightCases.size > 0) {
                body.setTransform(body.getPosition(), rightCases.peek().getAngle());
            }
            body.setAngularVelocity(omega);
            addCaseFixture(body);
            rightCases.add(body);

            ThImage cloud = new ThImage(cloudRegion);
            gameGroup.addActor(cloud);
            // Clouds alternate sides, centred midway between the screen edge and the gap edge with
            // ±50 px jitter, and are drawn behind the row.
            cloud.toBack();
            Vector2 randPos = new Vector2(MathUtils.random(-50, 50), MathUtils.random(-50, 50));
            if ((id & 1) == 0) {
                Utils.ActorUtil.setCenterPosition(cloud, (center - gapLen / 2) / 2 + randPos.x, randPos.y + YY);
            } else {
                Utils.ActorUtil.setCenterPosition(cloud, (center + gapLen / 2 + Config.WIDTH) / 2 + randPos.x, randPos.y
                        + YY);
            }

            RevoluteJointDef rjd = new RevoluteJointDef();
            rjd.initialize(lefts.peek(), leftCases.peek(), leftCases.peek().getWorldCenter());

            rjd.referenceAngle = .5f;
            rjd.enableMotor = true;
            rjd.enableLimit = true; // 打开旋转角度限制
            rjd.collideConnected = false;
            rjd.lowerAngle = -0.7f;
            rjd.upperAngle = .7f;
            // sensor line across the gap; passing it scores a point
            mids.add(physics.getBuilder().type(BodyDef.BodyType.StaticBody).group(ROBOT_GROUOP).sensor(true)
                    .build(240, YY, 240, 1));

            return left;

        }

        /**
         * addScore increments the score before the check. After 10 points, each pass destroys the
         * oldest row's five bodies and removes index 0 from every array so they stay aligned, then
         * adds one row on top.
         */
        public void flyOver() {
            System.out.println("---------------------- fly away");
            addScore(1);
            if (getScreen().score > CACHE_DOWN) {

                physics.getWorld().destroyBody(lefts.first());
                physics.getWorld().destroyBody(rights.first());
                physics.getWorld().destroyBody(leftCases.first());
                physics.getWorld().destroyBody(rightCases.first());
                physics.getWorld().destroyBody(mids.first());

                lefts.removeIndex(0);
                rights.removeIndex(0);
                leftCases.removeIndex(0);
                rightCases.removeIndex(0);
                mids.removeIndex(0);

            }
            createOne(levelSize++);

            LogUtils.error(Copter.class, getScreen().score + "-----"
                    + physics.getWorld().getBodyCount());

        }

        public void act(float delta) {
            if (isRunning) {
                // Shifts both groups down by the robot's height so it stays at a fixed place on
                // screen while it climbs.
                parseGroup.setY(-robot.getRobotOriginY());
                gameGroup.setY(-robot.getRobotOriginY());
            }
            if (!isOver) {
                if (dirty) {
                    dirty = false;
                    flyOver();
                    // New row actors were just added, so the robot is moved back to the front to
                    // draw above them.
                    robot.toFront();
                }
            } else {
                // hasEnd makes the crash handling run once per crash; goOnContinue clears it.
                if (!hasEnd) {
                    hasEnd = true;
                    Preference.setting.playCount++;
                    Sounds.playSound("fx_hit");
                    Sounds.stop();

                    robot.setHardNextXfl("boom");
                    // Making the body static freezes the robot where it hit.
                    physics.getBody(robot).setType(BodyDef.BodyType.StaticBody);

                    blink.whiteBlink();
                    fallRobotDown();
                    if (getScreen().score > Preference.setting.highscore) {
                        getScreen().finishStage.setNewRecord(true);
                        Preference.setting.highscore = getScreen().score;
                        FlurryManger.log(FlurryManger.HighScore, getScreen().score);
                    } else {
                        getScreen().finishStage.setNewRecord(false);
                    }

                    FlurryManger.log(FlurryManger.Play_Failed, getScreen().score);
                    getScreen().replayCount++;
                    // The rate prompt appears once, on the first crash with more than 2 points;
                    // otherwise the finish stage is shown.
                    if (!Preference.setting.hasRate && getScreen().score > 2) {
                        Preference.setting.hasRate = true;
                        getScreen().rateStage.show();
                    } else {
                        getScreen().finishStage.show();
                    }
                    Preference.save();
                    // gameCount counts every crash, and every sixth one shows a full-screen ad.
                    if (++gameCount % 6 == 0) {
                        ((ThGame) Gdx.app.getApplicationListener()).helper
                                .showFullScreenSmallAds(true, false);
                    }

                }
            }

            // Bounds are checked once per frame, so a case can overshoot by up to omega * delta.
            // With omega 0.6 and ±0.4 rad, one full swing takes about 2.7 s.
            for (Body tmpLeft : leftCases) {
                if (tmpLeft.getAngle() < lowerAngle) {
                    tmpLeft.setAngularVelocity(omega);
                }
                if (tmpLeft.getAngle() > upperAngle) {
                    tmpLeft.setAngularVelocity(-omega);
                }

            }
            for (Body tmpRight : rightCases) {
                if (tmpRight.getAngle() < lowerAngle) {
                    tmpRight.setAngularVelocity(omega);
                }
                if (tmpRight.getAngle() > upperAngle) {
                    tmpRight.setAngularVelocity(-omega);
                }

            }
            // Resets the rotation every frame so contacts never tip the robot.
            Body body = physics.getBody(robot);
            body.setTransform(body.getPosition(), 0);
        }
    }

    @Override
    public void dispose() {
        view.physics.dispose();
        super.dispose();
    }

    TextureRegion caseRegion;
    TextureRegion cloudRegion;

    /**
     * Only contacts that involve the robot count. A sensor raises dirty for scoring; any other
     * contact ends the game only while the robot's first fixture is in ROBOT_GROUOP, so it is
     * ignored during SAFE_TIME.
     */
    @Override
    public void beginContact(Contact contact) {
        Body body = view.physics.getBody(robot);
        if (contact.getFixtureA().getBody() == body || contact.getFixtureB().getBody() == body) {
            if (contact.getFixtureA().isSensor() || contact.getFixtureB().isSensor()) {
                LogUtils.log(Copter.class, "-------------");
                view.dirty = true;
            } else if (body.getFixtureList().get(0).getFilterData().groupIndex == ROBOT_GROUOP) {
                isOver = true;
            }
        }

    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }

    /**
     * Every 0.05 s the camera moves +8, -16, +8 px, nine steps in total, which is three cycles
     * that return it to where it started.
     */
    class ShakeCamera {
        Camera camera;
        float time;

        int count = 0;

        int offset = 8;

        float interval = 0.05f;

        private void shake(float delta) {
            if (count < 9) {
                time += delta;
                if (time > interval) {
                    time = 0;
                    switch (count % 3) {
                    case 0:
                        getCamera().position.y += offset;
                        break;

                    case 1:
                        getCamera().position.y -= offset * 2;
                        break;
                    case 2:
                        getCamera().position.y += offset;
                        break;
                    }
                    count++;
                }
            }
        }
    }

    private ShakeCamera shakeCamera = new ShakeCamera();
}
