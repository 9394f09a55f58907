/*
 * Finds a root of an IFunction by bisection between two bounds, treating values within epsilon of
 * zero as zero. sameSign decides which half keeps the sign change; main runs one sample equation.
 */
package com.rentanex.essencesmod;

import org.apache.logging.log4j.Logger;

public class EssencesSolve
{
	static Logger logger = EssencesMod.getLogger();
	
	/**
	 * Returns an endpoint that is already a root, or NaN if both ends lie on the same side.
	 * Otherwise it halves the interval at most 32 times and returns NaN if none of the midpoints
	 * comes within epsilon.
	 */
	public static float solveFor(IFunction func, float low, float high, float epsilon)
	{
		float funcLow = func.call(low), funcHigh = func.call(high);
		if (funcLow >= -epsilon && funcLow <= epsilon)
			return low;
		if (funcHigh >= -epsilon && funcHigh <= epsilon)
			return high;
		if (sameSign(funcLow, funcHigh, epsilon))
			return Float.NaN;
		for (int i=0; i<32; i++)
		{
			float middle = (low + high)/2, funcMiddle = func.call(middle);
			if (funcMiddle >= -epsilon && funcMiddle <= epsilon)
				return middle;
			if (sameSign(funcMiddle, funcLow, epsilon))
			{
				low = middle;
				funcLow = funcMiddle;
			}
			else
			{
				high = middle;
				funcHigh = funcMiddle;
			}
		}
		return Float.NaN;
	}
	
	/**
	 * A value within epsilon of zero has neither sign, so this is false for it.
	 */
	public static boolean sameSign(float a, float b, float epsilon)
	{
		return a < -epsilon && b < -epsilon || a > epsilon && b > epsilon;
	}
	
	public static void main(String[] args)
	{
		// The roots are -2 and 4, and only 4 lies in [1, 100]; f(1) = -9 and f(100) = 9792 differ
		// in sign.
		System.out.println(solveFor(x -> x*x - 2*x - 8, 1, 100, 0.0001F));
	}
}
