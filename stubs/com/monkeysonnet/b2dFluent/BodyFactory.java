// Stand-in for the b2dFluent library (com.monkeysonnet.b2dFluent), which no registry serves:
// only the members games/physics/Physics.java calls, building real Box2D bodies through libGDX.
package com.monkeysonnet.b2dFluent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

/** Describes a body (type, position, sleeping) and its fixtures; create() adds it to a world. */
public class BodyFactory {

    private final BodyDef def = new BodyDef();
    private final Array<FixtureFactory> fixtures = new Array<FixtureFactory>();

    BodyFactory(BodyType type) {
        def.type = type;
    }

    public BodyFactory at(float x, float y) {
        def.position.set(x, y);
        return this;
    }

    public BodyFactory allowSleep(boolean allowSleep) {
        def.allowSleep = allowSleep;
        return this;
    }

    public BodyFactory withFixture(FixtureFactory fixture) {
        fixtures.add(fixture);
        return this;
    }

    public Body create(World world) {
        Body body = world.createBody(def);
        for (FixtureFactory fixture : fixtures) {
            fixture.create(body);
        }
        return body;
    }
}
