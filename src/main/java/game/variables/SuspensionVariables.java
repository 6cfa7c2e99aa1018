package game.variables;

/**
 * The vibration isolation subsystem: a chain of PendNumber pendulum stages, each PendLength long,
 * holding a mirror of PendMass. The Suspensions panel writes them every frame.
 */
public final class SuspensionVariables {
	/** Mirror mass in kg. */
	public static float PendMass;
	/** Length of one stage in metres. */
	public static float PendLength;
	/** Stage length in centimetres times the number of stages, as the Suspensions panel sets it. */
	public static float PendTotLength;
	public static float PendNumber;
	/** Which setting the panel shows: "SuspNum", "SuspLen" or "SuspMas". */
	public static String SuspSubs;

	static {
		reset();
	}

	/** Each stage costs 1.5 million for each metre-plus-one of length, scaled by the square root of mass over 10 kg. */
	public static int getPendCost() {
		return (int) Math.round(1.5e6 * PendNumber * (1 + PendLength) * Math.sqrt(PendMass / 10.0));
	}

	/** One point for each stage after the first, each metre of stage length and each 25 kg of mirror. */
	public static int getPendComplex() {
		return (int) (PendNumber - 1 + PendLength + PendMass / 25);
	}

	/** Back to the start of a game: one short stage holding the lightest mirror. */
	public static void reset() {
		PendMass = 5;
		PendLength = 0.35f;
		PendNumber = 1;
		PendTotLength = PendLength * 100 * PendNumber;
		SuspSubs = "SuspNum";
	}
}
