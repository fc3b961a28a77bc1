// Stand-in for the b2dFluent library (com.monkeysonnet.b2dFluent), which no registry serves:
// only the members games/physics/Physics.java calls, building real Box2D bodies through libGDX.
package com.monkeysonnet.b2dFluent;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

/** Entry points: body factories of each type and the fixture factories. */
public final class B2d {

    private B2d() {
    }

    public static BodyFactory staticBody() {
        return new BodyFactory(BodyType.StaticBody);
    }

    public static BodyFactory dynamicBody() {
        return new BodyFactory(BodyType.DynamicBody);
    }

    public static BodyFactory kinematicBody() {
        return new BodyFactory(BodyType.KinematicBody);
    }

    /** A box fixture of the given half width and half height (PolygonShape.setAsBox). */
    public static BoxFactory box(float halfWidth, float halfHeight) {
        return new BoxFactory(halfWidth, halfHeight);
    }

    /** An edge fixture; set its ends with between(). */
    public static EdgeFactory edge() {
        return new EdgeFactory();
    }
}
