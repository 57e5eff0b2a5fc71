package app.sdk.core.handlers;

/**
 * Told about data collection by the DataCollectionConfig that it is handed to.
 */
public interface DataCollectionHandler {
}
