/*
 * Group that fires "buttongroup:" plus its id on its ThStage when clicked anywhere inside it. It
 * can also be cloned together with its child layout. Cloning rebuilds the tree by hand: groups are
 * copied recursively, ThImage children through their own clone, and any other actor is left out.
 */
package com.cymelin.games.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.cymelin.games.listener.ClickActorListener;
import com.cymelin.games.scene.stage.ThStage;

public class ThButtonGroup extends Group implements Cloneable {

    public int id;

    // ---------------------------- 构造器(Constructor) --------------------------
    public ThButtonGroup() {
        super();
        addListener(new ClickActorListener(this) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The parent listener runs first, so its click bookkeeping is done before the
                // event is fired.
                super.clicked(event, x, y);
                ThButtonGroup.this.click(event, x, y);
            }
        });
    }

    // ----------------------------- 公有方法(Public Methods)

    public void click(InputEvent event, float x, float y) {
        // Uses the same gate as ThButton: first pointer only, on a stage, with a name set. The
        // name is required even though the fired string uses only the id.
        if (event.getPointer() == 0 && getStage() != null
                && getName() != null) {
            ((ThStage) getStage()).fire("buttongroup" + ":" + id);
        }
    }

    @Override
    public ThButtonGroup clone() {
        // The top call passes this, so the result is a ThButtonGroup and the cast holds.
        ThButtonGroup buttongroup = (ThButtonGroup) cloneGroup(this);
        buttongroup.id = id;
        return buttongroup;
    }

    /**
     * 递归复制组内的子Group与ThImage，其他类型的Actor不复制
     */
    public Group cloneGroup(Group group) {
        Group groupclone;
        // Only the root becomes a ThButtonGroup. Nested groups of any kind come back as plain
        // Group objects with no click listener or id.
        if (group == this) {
            groupclone = new ThButtonGroup();
        } else {
            groupclone = new Group();
        }
        groupclone.setBounds(group.getX(), group.getY(), group.getWidth(), group.getHeight());
        groupclone.setOrigin(group.getOriginX(), group.getOriginY());
        groupclone.setScale(group.getScaleX(), group.getScaleY());
        groupclone.setRotation(group.getRotation());
        groupclone.setName(group.getName());
        Array<Actor> children = group.getChildren();
        for (Actor _actor : children) {
            if (_actor instanceof Group) {
                groupclone.addActor(cloneGroup((Group) _actor));
            } else if (_actor instanceof ThImage) {
                ThImage thimageclone = ((ThImage) _actor).clone();
                groupclone.addActor(thimageclone);
            }
        }
        return groupclone;
    }
}
