/*
 * Draws one half of an image cut by a straight line of slope k through its center, as a textured
 * quad sent straight to the SpriteBatch. The quad corners and matching UVs are computed once in
 * local pixels. Each draw copies them, offset by the actor position and recolored with the batch
 * tint.
 */
package com.cymelin.games.scene.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Fine cracked image
 *
 */
public class SplitImageActor extends Actor {
	
	float w,h,region_k;			/** map width, map height and map wh ratio **/
	float u,v,u2,v2;			/** UV texture mapping**/
	/**
	 * Four vertices of five floats each: x, y, packed color, u, v. origin_vertices keeps local
	 * coordinates, so position offsets never accumulate.
	 */
	float[] vertices,origin_vertices;
	TextureRegion region;
	
	/**
	 * Constructors
	 * 
	 * @param image Texture Map
	 * @param k     the slope of the k line
	 * @param isFirst   First Half or Second Half
	 */
	public SplitImageActor(Image image,float k,boolean isFirst) {
		region = ((TextureRegionDrawable)image.getDrawable()).getRegion();
		
		obtainImageInfo(region);
		initShape(k,isFirst);
	}

	private void obtainImageInfo(TextureRegion region2) {
		w = region2.getRegionWidth();
		h = region2.getRegionHeight();
		
		u = region2.getU();
		v = region2.getV();
		
		u2 = region2.getU2();
		v2 = region2.getV2();
		
		region_k = h/w;
	}
	
	private void initShape(float k,boolean isFirst){
		boolean isHorizontal;
		float delta;
		
		// A slope flatter than the image's own h/w ratio cuts the left and right edges, giving
		// bottom and top pieces. For example, w=100, h=200, k=1 gives delta 50, a cut from (0,50)
		// to (100,150).
		if(Math.abs(k)<region_k){ //vertical cracked
			isHorizontal = false;
			delta = w*k*.5f;
		}else{ //horizontal cracked
			isHorizontal = true;
			// Steeper slopes cut the bottom and top edges instead: the cut crosses y=0 at
			// w/2-delta and y=h at w/2+delta.
			delta = h/k*.5f;
		}
		
		float color = Color.WHITE.toFloatBits();
		
		if(isHorizontal){ 
			float d,new_u;
			// Scales the pixel offset delta to the region's UV span. v is the region's top edge
			// and v2 its bottom, so vertices at y=0 use v2.
			d = delta/w*(u2-u);
			new_u = (u+u2)/2;
			
			if(isFirst){
			origin_vertices = new float[]{
					0,0,color, u,v2,
					w/2-delta,0,color, new_u - d,v2,
					w/2+delta,h,color, new_u + d,v,
					0,h,color, u,v
			};
			}else{
			origin_vertices = new float[]{
					w/2-delta,0,color, new_u - d,v2,
					w,0,color, u2,v2,
					w,h,color, u2,v,
					w/2+delta,h,color, new_u + d,v
			};
			}
		}else{			
			float d,new_v;
			d = delta/h*(v2-v);
			new_v = (v+v2)/2;
			
			if(isFirst){
			origin_vertices = new float[]{
					0,0,color, u,v2,
					w,0,color, u2,v2,
					w,h/2+delta,color, u2,new_v - d,
					0,h/2-delta,color, u, new_v + d
			};
			}else{
			origin_vertices = new float[]{
					0,h/2-delta,color, u, new_v + d,
					w,h/2+delta,color, u2,new_v - d,
					w,h,color, u2, v,
					0,h,color, u, v
			};
			}
		}
		
		vertices = new float[4*5];
		for(int i=0;i<4*5;i++){
			vertices[i] = origin_vertices[i];
		}
	}
	
	private void updatePosition(SpriteBatch batch){
		float x = getX(),y=getY(); 
		float color = batch.getColor().toFloatBits();
		
		for(int i=0;i<4;i++){
			vertices[i*5+0] = origin_vertices[i*5+0] + x;
			vertices[i*5+1] = origin_vertices[i*5+1] + y;
			vertices[i*5+2] = color;
		}
	}
	
	@Override
	public void draw(SpriteBatch batch,float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		updatePosition(batch);
		batch.draw(region.getTexture(),vertices,0,20);
	}
}
