/*
 * Paired getters and setters for a melee distance, a melee angle and an increase flag.
 */
package com.rentanex.essencesmod;

public interface IMeleeSmartMob {

	public float getMeleeDist();
	public void setMeleeDist(float melee);

	public float getMeleeAng();
	public void setMeleeAng(float ang);
	
	public boolean getIncrease();
	public void setIncrease(boolean increase);
}
