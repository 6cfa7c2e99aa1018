/*
 * Combines the seven noise models into the total trace by adding them in quadrature, the square
 * root of the sum of their squares.
 */
package game.noisemodels;

import org.gwoptics.graphics.graph2D.traces.ILine2DEquation;

public final class TotalNoise implements ILine2DEquation{

	@Override
	public double computePoint(double x, int i)
	{
		double totalNoise;
		double GG = GravityGradientNoise.getGravityGradientNoise(x);
		double RPN = RadiationPressureNoise.getRadiationPressureNoise(x);
		// Residual gas takes no frequency, so it adds the same amount at every x; e.g. parts 3 and
		// 4 with the rest zero give 5.
		double RG = ResidualGas.getResidualGas();
		double MTN = MirrorThermalNoise.getMirrorThermalNoise(x);
		double SN = SeismicNoise.getSeismicNoise(x);
		double SHN = ShotNoise.getShotNoise(x);
		double STN = SuspThermalNoise.getSuspThermalNoise(x);
		//SUM OF SOURCES
		totalNoise = Math.sqrt(
				(GG*GG)+
				(RPN*RPN)+
				(RG*RG)+
				(MTN*MTN)+
				(SN*SN)+
				(SHN*SHN)+
				(STN*STN));
		
		return totalNoise;
	}
}
