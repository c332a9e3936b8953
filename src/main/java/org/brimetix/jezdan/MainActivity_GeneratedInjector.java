/*
 * Marker type that the activity's generated component is cast to during injection.
 */
package org.brimetix.jezdan;

public interface MainActivity_GeneratedInjector {
}
