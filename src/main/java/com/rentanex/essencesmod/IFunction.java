/*
 * Single-method callback mapping one float damage value to another.
 */
package com.rentanex.essencesmod;

public interface IFunction {
	public float call(float damage);

}
