// Stand-in for the gwoptics graph library's ValueType, written from its callers (not served by any registry).
package org.gwoptics;

/**
 * How an axis writes its tick labels: plain decimals or powers of ten (1e-20).
 */
public enum ValueType {
	DECIMAL, EXPONENT
}
