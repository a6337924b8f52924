// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): which feature layer to style.
package com.google.android.gms.maps.model;

public final class FeatureLayerOptions {
    public final String featureType;
    public final String datasetId;

    public FeatureLayerOptions(String featureType, String datasetId) {
        this.featureType = featureType;
        this.datasetId = datasetId;
    }
}
