package fr.quentinklein.slt;

/** STAND-IN for android-location-tracker's ProviderError (not served here): a provider that could not be used. */
public class ProviderError extends Exception {

    public ProviderError(String provider, String message) {
        super(provider + ": " + message);
    }
}
