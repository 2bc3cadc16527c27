/*
 * Ordering contract for QSortAlgorithm: compare returns a negative, zero or positive value against
 * other.
 */
package tq.utils;

public interface QSortInterface
{
	int compare(Object other);
}
