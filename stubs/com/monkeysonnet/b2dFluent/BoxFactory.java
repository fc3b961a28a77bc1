// Stand-in for the b2dFluent library (com.monkeysonnet.b2dFluent), which no registry serves:
// only the members games/physics/Physics.java calls, building real Box2D bodies through libGDX.
package com.monkeysonnet.b2dFluent;

import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

/** A box fixture centred on the body, of a half width and half height. */
public class BoxFactory extends FixtureFactory {

    private final float halfWidth;
    private final float halfHeight;

    BoxFactory(float halfWidth, float halfHeight) {
        this.halfWidth = halfWidth;
        this.halfHeight = halfHeight;
    }

    @Override
    protected Shape createShape() {
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(halfWidth, halfHeight);
        return shape;
    }
}
