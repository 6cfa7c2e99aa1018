package utils;

public final class Interpolator {
	/**
	 * Linear interpolation of the table (x ascending, y) at each xi. Outside the table the end
	 * values hold.
	 */
	public static double[] interpLinear(double[] x, double[] y, double[] xi) {
		double[] yi = new double[xi.length];
		for (int i = 0; i < xi.length; i++) {
			int k = 1;
			while (k < x.length - 1 && xi[i] > x[k])
				k++;
			double t = (xi[i] - x[k - 1]) / (x[k] - x[k - 1]);
			yi[i] = y[k - 1] + Math.max(0, Math.min(1, t)) * (y[k] - y[k - 1]);
		}
		return yi;
	}
}
