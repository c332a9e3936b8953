package org.brimetix.jezdan.capture;

/**
 * Marker type that the service's generated component is cast to in inject.
 */
public interface NotificationCaptureService_GeneratedInjector {
}
