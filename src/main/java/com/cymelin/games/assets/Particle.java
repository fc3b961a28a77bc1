/*
 * Loads particle effects into public static fields and two lists, all drawing images from one
 * shared texture atlas. load must run before any field or list is used. It creates the atlas,
 * constructs each effect, loads each from its .p file, then adds the floor effects and pet effects
 * to their lists. Calling load again replaces the atlas, effects and lists with new instances.
 */
package com.cymelin.games.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;

public class Particle {
	/**
	 * Shared by every effect; each load call resolves the images named inside its .p file from
	 * this atlas.
	 */
	public static TextureAtlas atlas;
	
	//floor
	public static ParticleEffect cross_star;
	/**
	 * With cross_star above, the effects down to water_drop make up the floor group, 11 in all.
	 */
	public static ParticleEffect money;
	public static ParticleEffect butterfly;
	public static ParticleEffect colpo;
	public static ParticleEffect fire;
	public static ParticleEffect fireballs;
	public static ParticleEffect littleFire;
	public static ParticleEffect vetro;
	public static ParticleEffect ice_explode;
	public static ParticleEffect ice_fly;
	public static ParticleEffect water_drop;

	//pet
	public static ParticleEffect block_orange;
	/**
	 * With block_orange above, the effects down to xingchen5 make up the pet group, 25 in all.
	 */
	public static ParticleEffect block_blue;
	public static ParticleEffect xingchen3;
	public static ParticleEffect light_wave3;
	/**
	 * Loaded from particle/pet/2.p.
	 */
	public static ParticleEffect p2;
	public static ParticleEffect light_wave5;
	public static ParticleEffect block_green;
	public static ParticleEffect block_red;
	public static ParticleEffect light_wave2;
	public static ParticleEffect xingchen2;
	public static ParticleEffect block_yellow;
	public static ParticleEffect cross_star2;
	public static ParticleEffect bomb2;
	public static ParticleEffect block;
	public static ParticleEffect shengliyanhuo;
	/**
	 * Loaded from particle/pet/1.p.
	 */
	public static ParticleEffect p1;
	public static ParticleEffect xingchen4;
	public static ParticleEffect bomb;
	public static ParticleEffect meteor2;
	public static ParticleEffect light_wave4;
	public static ParticleEffect block_purple;
	public static ParticleEffect ice;
	public static ParticleEffect meteor_top;
	public static ParticleEffect meteor_bottom;
	public static ParticleEffect xingchen5;

	
	/**
	 * Holds the same instances as the fields, so changing an effect through either one affects
	 * both.
	 */
	public static ArrayList<ParticleEffect> floor;
	public static ArrayList<ParticleEffect> pet;
	public static final void load(){
		// The atlas is created first because every effect load below passes it.
		atlas = new TextureAtlas(Gdx.files.internal("particle/particle_atlas.pack"));
		
		floor = new ArrayList<ParticleEffect>();
		pet = new ArrayList<ParticleEffect>();
		
		//floor
		cross_star = new ParticleEffect();
		// Each field gets an empty effect first, since load is called on these instances below.
		money = new ParticleEffect();
		butterfly = new ParticleEffect();
		colpo = new ParticleEffect();
		fire = new ParticleEffect();
		fireballs = new ParticleEffect();
		littleFire = new ParticleEffect();
		vetro = new ParticleEffect();
		ice_explode = new ParticleEffect();
		ice_fly = new ParticleEffect();
		water_drop = new ParticleEffect();
		
		//pet
		block_orange = new ParticleEffect();
		block_blue = new ParticleEffect();
		xingchen3 = new ParticleEffect();
		light_wave3 = new ParticleEffect();
		p2 = new ParticleEffect();
		light_wave5 = new ParticleEffect();
		block_green = new ParticleEffect();
		block_red = new ParticleEffect();
		light_wave2 = new ParticleEffect();
		xingchen2 = new ParticleEffect();
		block_yellow = new ParticleEffect();
		cross_star2 = new ParticleEffect();
		bomb2 = new ParticleEffect();
		block = new ParticleEffect();
		shengliyanhuo = new ParticleEffect();
		p1 = new ParticleEffect();
		xingchen4 = new ParticleEffect();
		bomb = new ParticleEffect();
		meteor2 = new ParticleEffect();
		light_wave4 = new ParticleEffect();
		block_purple = new ParticleEffect();
		ice = new ParticleEffect();
		meteor_top = new ParticleEffect();
		meteor_bottom = new ParticleEffect();
		xingchen5 = new ParticleEffect();

		//floor
		cross_star.load(Gdx.files.internal("particle/star_tail.p"), atlas);
		// Field and file names differ for some effects; cross_star above reads star_tail.p.
		money.load(Gdx.files.internal("particle/money.p"), atlas);
		butterfly.load(Gdx.files.internal("particle/butterfly.p"), atlas);
		colpo.load(Gdx.files.internal("particle/colpo.p"), atlas);
		fire.load(Gdx.files.internal("particle/fire.p"), atlas);
		fireballs.load(Gdx.files.internal("particle/fireballs.p"), atlas);
		littleFire.load(Gdx.files.internal("particle/littleFire.p"), atlas);
		vetro.load(Gdx.files.internal("particle/vetro.p"), atlas);
		// ice_explode reads iceexplode.p, ice_fly reads icefly.p and water_drop reads water.p.
		ice_explode.load(Gdx.files.internal("particle/iceexplode.p"), atlas);
		ice_fly.load(Gdx.files.internal("particle/icefly.p"), atlas);
		water_drop.load(Gdx.files.internal("particle/water.p"), atlas);
		
		//pet
		block_orange.load(Gdx.files.internal("particle/pet/block_orange.p"), atlas);
		// Pet effect files live in the pet subfolder.
		block_blue.load(Gdx.files.internal("particle/pet/block_blue.p"), atlas);
		xingchen3.load(Gdx.files.internal("particle/pet/xingchen3.p"), atlas);
		light_wave3.load(Gdx.files.internal("particle/pet/light_wave3.p"), atlas);
		p2.load(Gdx.files.internal("particle/pet/2.p"), atlas);
		light_wave5.load(Gdx.files.internal("particle/pet/light_wave5.p"), atlas);
		block_green.load(Gdx.files.internal("particle/pet/block_green.p"), atlas);
		block_red.load(Gdx.files.internal("particle/pet/block_red.p"), atlas);
		light_wave2.load(Gdx.files.internal("particle/pet/light_wave2.p"), atlas);
		xingchen2.load(Gdx.files.internal("particle/pet/xingchen2.p"), atlas);
		block_yellow.load(Gdx.files.internal("particle/pet/block_yellow.p"), atlas);
		cross_star2.load(Gdx.files.internal("particle/pet/cross_star2.p"), atlas);
		bomb2.load(Gdx.files.internal("particle/pet/bomb2.p"), atlas);
		block.load(Gdx.files.internal("particle/pet/block.p"), atlas);
		shengliyanhuo.load(Gdx.files.internal("particle/pet/shengliyanhuo.p"), atlas);
		p1.load(Gdx.files.internal("particle/pet/1.p"), atlas);
		xingchen4.load(Gdx.files.internal("particle/pet/xingchen4.p"), atlas);
		bomb.load(Gdx.files.internal("particle/pet/bomb.p"), atlas);
		meteor2.load(Gdx.files.internal("particle/pet/meteor2.p"), atlas);
		light_wave4.load(Gdx.files.internal("particle/pet/light_wave4.p"), atlas);
		block_purple.load(Gdx.files.internal("particle/pet/block_purple.p"), atlas);
		ice.load(Gdx.files.internal("particle/pet/ice.p"), atlas);
		meteor_top.load(Gdx.files.internal("particle/pet/meteor_top.p"), atlas);
		meteor_bottom.load(Gdx.files.internal("particle/pet/meteor_bottom.p"), atlas);
		xingchen5.load(Gdx.files.internal("particle/pet/xingchen5.p"), atlas);


		//floor
		floor.add(cross_star);
		// The add order fixes the indices: floor.get(0) is cross_star and floor.get(10) is
		// water_drop.
		floor.add(money);
		floor.add(butterfly);
		floor.add(colpo);
		floor.add(fire);
		floor.add(fireballs);
		floor.add(littleFire);
		floor.add(vetro);
		floor.add(ice_explode);
		floor.add(ice_fly);
		floor.add(water_drop);
		
		//pet
		pet.add(block_orange);
		// The pet list runs from index 0 (block_orange) to 24 (xingchen5); p2 sits at index 4 and
		// p1 at index 15.
		pet.add(block_blue);
		pet.add(xingchen3);
		pet.add(light_wave3);
		pet.add(p2);
		pet.add(light_wave5);
		pet.add(block_green);
		pet.add(block_red);
		pet.add(light_wave2);
		pet.add(xingchen2);
		pet.add(block_yellow);
		pet.add(cross_star2);
		pet.add(bomb2);
		pet.add(block);
		pet.add(shengliyanhuo);
		pet.add(p1);
		pet.add(xingchen4);
		pet.add(bomb);
		pet.add(meteor2);
		pet.add(light_wave4);
		pet.add(block_purple);
		pet.add(ice);
		pet.add(meteor_top);
		pet.add(meteor_bottom);
		pet.add(xingchen5);

	}
	
}
