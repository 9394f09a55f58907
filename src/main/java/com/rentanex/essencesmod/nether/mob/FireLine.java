/*
 * A plain holder for a fire line or ring. All fields are public; the constructor sets all of them
 * except dist, which starts at 0, and shooter, which starts as null.
 */
package com.rentanex.essencesmod.nether.mob;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.Vec3d;

public class FireLine {
	public boolean isCircle;
	public float radMaxDist;
	public float dist = 0;
	public float damage;
	public Vec3d direction;
	public Vec3d start;
	public EntityLivingBase shooter;
	public FireLine(boolean isCircle, float radMaxDist, float damage, Vec3d direction, Vec3d start){
		this.isCircle = isCircle;
		this.radMaxDist = radMaxDist;
		this.damage = damage;
		this.direction = direction;
		this.start = start;
	}
}
