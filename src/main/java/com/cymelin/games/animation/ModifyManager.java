/*
 * Keeps extra texture regions that are drawn alongside a keyframe's layers, each placed at the
 * first vertex of a named follow layer plus its own offset. Frames added by insertFrame go into an
 * insertion-ordered map and are drawn from draw whenever the layer being drawn matches their
 * beforeLayer. Frames added by insertFrameTop go into a separate list that drawTop draws. A name
 * may be used only once across the map and the top list, and getFrame and removeFrame search the
 * map first, then the list.
 */
package com.cymelin.games.animation;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class ModifyManager {
    Array<ModifyManager.InsertFrame> bottomFrames = new Array<ModifyManager.InsertFrame>();
    Array<ModifyManager.InsertFrame> topFrames = new Array<ModifyManager.InsertFrame>();
    /**
     * LinkedHashMap keeps insertion order, so frames that share a beforeLayer are drawn in the
     * order they were inserted.
     */
    HashMap<String, ModifyManager.InsertFrame> insertFrames = new LinkedHashMap<String, ModifyManager.InsertFrame>();
    Set<String> removeFrames = new HashSet<String>();

    /**
     * Runs once per layer and draws every map frame whose beforeLayer equals that layer's name; a
     * null beforeLayer makes the equals call throw NullPointerException.
     */
    void draw(SpriteBatch batch, float parentAlpha, float x, float y, KFrame kFrame, Frame frame) {
        for (ModifyManager.InsertFrame insertFrame : this.insertFrames.values()) {
            if (insertFrame.beforeLayer.equals(frame.name)) {
                insertFrame.draw(batch, parentAlpha, x, y, kFrame);
            }
        }

    }

    /**
     * Draws the top frames in the order they were added, with no layer matching.
     */
    void drawTop(SpriteBatch batch, float parentAlpha, float x, float y, KFrame kFrame) {
        Iterator<ModifyManager.InsertFrame> iterator = this.topFrames.iterator();

        while(iterator.hasNext()) {
            ModifyManager.InsertFrame insertFrame = iterator.next();
            insertFrame.draw(batch, parentAlpha, x, y, kFrame);
        }

    }

    /**
     * Throws if the name is a map key or equals the name of any top frame, and returns normally
     * otherwise.
     */
    private void checkNameUsed(String name) {
        if (this.insertFrames.containsKey(name)) {
            throw new IllegalArgumentException("The Name \"" + name + "\" has been used !");
        } else {
            Iterator<ModifyManager.InsertFrame> iterator = this.topFrames.iterator();

            ModifyManager.InsertFrame insertFrame;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                insertFrame = iterator.next();
            } while(!insertFrame.name.equals(name));

            throw new IllegalArgumentException("The Name \"" + name + "\" has been used !");
        }
    }

    public void insertFrame(String name, TextureRegion region, float offsetX, float offsetY, String beforeLayer, String followLayer) {
        // The check runs before anything is built, so a duplicate name leaves both collections
        // unchanged.
        this.checkNameUsed(name);
        ModifyManager.InsertFrame insertFrame = new ModifyManager.InsertFrame(name, region, offsetX, offsetY, followLayer);
        insertFrame.beforeLayer = beforeLayer;
        this.insertFrames.put(name, insertFrame);
    }

    public void insertFrameTop(String name, TextureRegion region, float offsetX, float offsetY, String followLayer) {
        this.checkNameUsed(name);
        this.topFrames.add(new ModifyManager.InsertFrame(name, region, offsetX, offsetY, followLayer));
    }

    /**
     * Looks in the map first, then scans the top list, and returns null when neither holds the
     * name.
     */
    public ModifyManager.InsertFrame getFrame(String name) {
        Iterator<ModifyManager.InsertFrame> iterator;
        ModifyManager.InsertFrame insertFrame;
        if (!this.insertFrames.containsKey(name)) {
            iterator = this.topFrames.iterator();

            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                insertFrame = iterator.next();
            } while(!insertFrame.name.equals(name));

            return insertFrame;
        } else {
            return this.insertFrames.get(name);
        }
    }

    public void removeFrame(String name) {
        Iterator<ModifyManager.InsertFrame> iterator;
        ModifyManager.InsertFrame insertFrame;
        if (!this.insertFrames.containsKey(name)) {
            iterator = this.topFrames.iterator();

            do {
                if (!iterator.hasNext()) {
                    return;
                }

                insertFrame = iterator.next();
            } while(!insertFrame.name.equals(name));

            // Passing true makes removeValue compare by identity, so it removes exactly the
            // instance that was found.
            this.topFrames.removeValue(insertFrame, true);
        } else {
            this.insertFrames.remove(name);
        }

    }

    public void removeFrameFromOriginFlash(String name) {
        // Only records the name in removeFrames; nothing is drawn or removed here.
        this.removeFrames.add(name);
    }

    /**
     * Declared as an inner class, so every instance is bound to an enclosing manager.
     */
    public class InsertFrame {
        public String name;
        public TextureRegion region;
        public float offsetX;
        public float offsetY;
        public String followLayer;
        public String beforeLayer;
        /**
         * begin and end default to 0, and an end of 0 means the frame is drawn on every keyframe.
         */
        public int begin;
        public int end;

        public InsertFrame(String name, TextureRegion region, float offsetX, float offsetY, String followLayer) {
            this.name = name;
            this.region = region;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.followLayer = followLayer;
        }

        /**
         * Sets a half-open range of keyframe indices, from begin up to but not including end.
         */
        public void setDuration(int begin, int end) {
            this.begin = begin;
            this.end = end;
        }

        /**
         * Returns the first layer whose name equals the given name, or null if none matches.
         */
        private Frame getFrameByName(KFrame kFrame, String name) {
            Iterator<Frame> iterator = kFrame.layers.iterator();

            Frame frame;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                frame = iterator.next();
            } while(!frame.name.equals(name));

            return frame;
        }

        public void draw(SpriteBatch batch, float parentAlpha, float x, float y, KFrame kFrame) {
            // For example, begin 2 and end 5 draw at indices 2, 3 and 4. A nonzero end with begin
            // at or above end never draws.
            if (this.end == 0 || this.begin < this.end && kFrame.index >= this.begin && kFrame.index < this.end) {
                // Saves the batch colour as packed bits so it can be restored after the alpha
                // tint.
                float color = batch.getColor().toFloatBits();
                batch.setColor(1.0F, 1.0F, 1.0F, parentAlpha);
                // The follow layer must exist in kFrame and have at least one element, or this
                // line throws. Vertices 0 and 1 are that element's first x and y.
                float[] vertices = this.getFrameByName(kFrame, this.followLayer).elements[0].vertices;
                batch.draw(this.region, this.offsetX + x + vertices[0], this.offsetY + y + vertices[1]);
                batch.setColor(color);
            }
        }
    }
}
