package org.acra.annotation;

import org.acra.ReportingInteractionMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * STAND-IN for ACRA's ReportsCrashes annotation (ACRA is not served here): the members the
 * application class sets. Nothing reads it; no crash reports are sent.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReportsCrashes {
    String mailTo() default "";

    ReportingInteractionMode mode() default ReportingInteractionMode.TOAST;

    int resToastText() default 0;

    String formKey() default "";
}
