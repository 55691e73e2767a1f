// Stand-in for the mobile ads SDK, which no registry here serves: the status handed to the listener.
package com.google.android.gms.ads.initialization;

/**
 * The SDK's interface also has getAdapterStatusMap. This stub declares no methods.
 */
public interface InitializationStatus {
}
