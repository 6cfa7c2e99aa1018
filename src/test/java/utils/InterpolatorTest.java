/*
 * Checks linear interpolation through three knots and the hold at both ends.
 */
package utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class InterpolatorTest {
	private static final double[] X = { 1, 10, 30 }, Y = { 5, 50, 10 };

	@Test
	public void interpolatesBetweenAndHitsTheKnots() {
		// 5.5 is halfway from 1 to 10, giving 5 + 45/2 = 27.5; 20 is halfway from 10 to 30, giving
		// 30.
		assertArrayEquals(new double[] { 27.5, 50, 30 }, Interpolator.interpLinear(X, Y, new double[] { 5.5, 10, 20 }), 1e-12);
	}

	@Test
	public void holdsTheEndValuesOutsideTheTable() {
		// 0 and 300 lie outside 1..30 and take the end values 5 and 10.
		assertArrayEquals(new double[] { 5, 10 }, Interpolator.interpLinear(X, Y, new double[] { 0, 300 }), 1e-12);
	}
}
