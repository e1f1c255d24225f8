package org.acra;

/** STAND-IN for ACRA's ReportingInteractionMode (ACRA is not served here): only the mode the app names. */
public enum ReportingInteractionMode {
    TOAST
}
