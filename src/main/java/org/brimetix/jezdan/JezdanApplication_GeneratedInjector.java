/*
 * Marker type that the application's generated component is cast to in onCreate.
 */
package org.brimetix.jezdan;

public interface JezdanApplication_GeneratedInjector {
}
