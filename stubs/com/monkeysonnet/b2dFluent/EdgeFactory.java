// Stand-in for the b2dFluent library (com.monkeysonnet.b2dFluent), which no registry serves:
// only the members games/physics/Physics.java calls, building real Box2D bodies through libGDX.
package com.monkeysonnet.b2dFluent;

import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Shape;

/** An edge fixture: a segment between two points in body coordinates. */
public class EdgeFactory extends FixtureFactory {

    private float x1, y1, x2, y2;

    EdgeFactory() {
    }

    public EdgeFactory between(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        return this;
    }

    @Override
    protected Shape createShape() {
        EdgeShape shape = new EdgeShape();
        shape.set(x1, y1, x2, y2);
        return shape;
    }
}
