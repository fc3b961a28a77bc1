/*
 * Exposes string-keyed maps of actors and of groups, held as two separate lookups.
 */
package com.cymelin.games.listener;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.Map;

public interface Parseable {

    public Map<String, Actor> getActorMap();
    public Map<String, Group> getGroupMap();
}
