// Stand-in for the b2dFluent library (com.monkeysonnet.b2dFluent), which no registry serves:
// only the members games/physics/Physics.java calls, building real Box2D bodies through libGDX.
package com.monkeysonnet.b2dFluent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;

/** A fixture's material and sensor flag; subclasses give its shape. */
public abstract class FixtureFactory {

    private final FixtureDef def = new FixtureDef();

    public FixtureFactory density(float density) {
        def.density = density;
        return this;
    }

    public FixtureFactory friction(float friction) {
        def.friction = friction;
        return this;
    }

    public FixtureFactory restitution(float restitution) {
        def.restitution = restitution;
        return this;
    }

    public FixtureFactory sensor(boolean sensor) {
        def.isSensor = sensor;
        return this;
    }

    /** A new shape for one fixture; create() disposes it. */
    protected abstract Shape createShape();

    Fixture create(Body body) {
        Shape shape = createShape();
        try {
            def.shape = shape;
            return body.createFixture(def);
        } finally {
            def.shape = null;
            shape.dispose();
        }
    }
}
