// Stand-in for AndroidAnnotations 2.x (com.googlecode.androidannotations:androidannotations-api): a plain annotation.
package com.googlecode.androidannotations.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnActivityResult {
    int value();
}
